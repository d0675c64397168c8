/*
 * Assembles the messages screen's graph: the builder takes a MessagesFragmentModule and a
 * UseCaseComponent, build verifies both, and initialize wires two use-case providers into the
 * module's presenter factory. The presenter is created lazily, once per component, and is then set
 * into every MessagesFragment passed to inject. The use cases are requested from UseCaseComponent
 * whenever the presenter factory runs, and DoubleCheck limits that to once.
 */
package com.landeto.bkie.view.messages;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.DeleteChatsUseCase;
import com.zalneto.domain.usecase.GetChatsUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessagesFragmentComponent implements MessagesFragmentComponent {
  private Provider<GetChatsUseCase> provideGetChatsUseCaseProvider;

  private Provider<DeleteChatsUseCase> provideDeleteChatsUseCaseProvider;

  private Provider<MessagesFragmentContract.UserActionListener> provideMessagesFragmentPresenterProvider;

  private MembersInjector<MessagesFragment> messagesFragmentMembersInjector;

  private DaggerMessagesFragmentComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Pulls GetChatsUseCase from the dependency component on every get and rejects a null result
    // with NullPointerException.
    this.provideGetChatsUseCaseProvider = new Factory<GetChatsUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetChatsUseCase get() {    
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetChatsUseCase(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Same pattern for DeleteChatsUseCase. Both providers must exist before the presenter factory
    // below is created, because it receives them.
    this.provideDeleteChatsUseCaseProvider = new Factory<DeleteChatsUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public DeleteChatsUseCase get() {    
        return Preconditions.checkNotNull(
            useCaseComponent.provideDeleteChatsUseCase(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck keeps the first presenter, so fragments injected by one component instance share
    // it. The argument order (module, get, delete) must match the factory's create signature.
    this.provideMessagesFragmentPresenterProvider = DoubleCheck.provider(MessagesFragmentModule_ProvideMessagesFragmentPresenterFactory.create(builder.messagesFragmentModule, provideGetChatsUseCaseProvider, provideDeleteChatsUseCaseProvider));

    this.messagesFragmentMembersInjector = MessagesFragment_MembersInjector.create(provideMessagesFragmentPresenterProvider);
  }

  @Override
  public void inject(MessagesFragment fragment) {  
    messagesFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MessagesFragmentModule messagesFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {  
    }

    /**
     * Fails with IllegalStateException naming the missing piece, checking the module first and
     * then the use-case component.
     */
    public MessagesFragmentComponent build() {  
      if (messagesFragmentModule == null) {
        throw new IllegalStateException(MessagesFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessagesFragmentComponent(this);
    }

    public Builder messagesFragmentModule(MessagesFragmentModule messagesFragmentModule) {  
      // Null is rejected here with NullPointerException instead of surfacing in build.
      this.messagesFragmentModule = Preconditions.checkNotNull(messagesFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {  
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}
