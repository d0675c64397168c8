/*
 * Supplies a FilterFieldSuggestionsAdapter with its GetFilterTextSuggestionsUseCase by reading it
 * from a UseCaseComponent. The Builder must receive a UseCaseComponent before build(). The
 * constructor then wires a provider over that component into a members injector, and inject(...)
 * runs that injector on the given adapter.
 */
package com.landeto.bkie.view.filters.holder.field;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetFilterTextSuggestionsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTextFieldViewHolderComponent implements TextFieldViewHolderComponent {
  /**
   * Fetches the use case from the builder's UseCaseComponent on each get(); nothing here caches
   * the result.
   */
  private Provider<GetFilterTextSuggestionsUseCase> provideGetFilterTextSuggestionsUseCaseProvider;

  private MembersInjector<FilterFieldSuggestionsAdapter> filterFieldSuggestionsAdapterMembersInjector;

  private DaggerTextFieldViewHolderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideGetFilterTextSuggestionsUseCaseProvider =
        new Factory<GetFilterTextSuggestionsUseCase>() {
          // Copies the component reference when initialize runs, so later changes to the Builder
          // do not affect this provider.
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetFilterTextSuggestionsUseCase get() {
            // A null from the UseCaseComponent fails here with a NullPointerException carrying
            // this message, rather than reaching the adapter.
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetFilterTextSuggestionsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.filterFieldSuggestionsAdapterMembersInjector =
        FilterFieldSuggestionsAdapter_MembersInjector.create(
            provideGetFilterTextSuggestionsUseCaseProvider);
  }

  @Override
  public void inject(FilterFieldSuggestionsAdapter filterFieldSuggestionsAdapter) {
    filterFieldSuggestionsAdapterMembersInjector.injectMembers(filterFieldSuggestionsAdapter);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public TextFieldViewHolderComponent build() {
      // Building without calling useCaseComponent(...) fails fast, with the component's class name
      // in the message.
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTextFieldViewHolderComponent(this);
    }

    @Deprecated
    public Builder textFieldViewHolderModule(TextFieldViewHolderModule textFieldViewHolderModule) {
      Preconditions.checkNotNull(textFieldViewHolderModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      // Null is rejected when set, so build() only sees null when this setter was never called.
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}
