/*
 * Assembles the chat fragment's object graph. Builder collects the ChatFragmentModule and the
 * UseCaseComponent; initialize chains a use-case provider into the module's presenter factory,
 * wraps that in DoubleCheck and hands it to ChatFragment's members injector, which inject then
 * runs on each fragment. Building only wires providers; the presenter and use case are created
 * when the first inject asks for them.
 */
package com.landeto.bkie.view.chat;

import com.landeto.bkie.fragments.ChatFragment;
import com.landeto.bkie.fragments.ChatFragment_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatFragmentComponent implements ChatFragmentComponent {
  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;
  private Provider<ChatFragmentContract.UserActionListener> provideChatFragmentPresenterProvider;
  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  private DaggerChatFragmentComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Adapts the parent component's method into a Provider; it is asked on every get, and a null
    // result raises NullPointerException.
    this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetLocalUserUseCase get() {
        return Preconditions.checkNotNull(
        useCaseComponent.provideGetLocalUserUseCase(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck creates the presenter once per component instance, so each fragment injected by
    // the same component shares it and the view held by the module.
    this.provideChatFragmentPresenterProvider = DoubleCheck.provider(ChatFragmentModule_ProvideChatFragmentPresenterFactory.create(builder.chatFragmentModule, provideGetLocalUserUseCaseProvider));

    this.chatFragmentMembersInjector = ChatFragment_MembersInjector.create(provideChatFragmentPresenterProvider);
  }

  @Override
  public void inject(ChatFragment fragment) {  
    chatFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ChatFragmentModule chatFragmentModule;
    private UseCaseComponent useCaseComponent;

    private Builder() {  
    }

    /**
     * Both inputs are required; the module is checked first, so with neither set the error names
     * ChatFragmentModule.
     */
    public ChatFragmentComponent build() {  
      if (chatFragmentModule == null) {
        throw new IllegalStateException(ChatFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatFragmentComponent(this);
    }

    /**
     * Null is rejected here, when the value is set, rather than in build.
     */
    public Builder chatFragmentModule(ChatFragmentModule chatFragmentModule) {  
      this.chatFragmentModule = Preconditions.checkNotNull(chatFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {  
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}
