/*
 * Supplies the profile presenter by resolving its three use cases through their providers and
 * passing them to the module's provides method. It keeps no instance, so each direct get() builds
 * a new presenter. In the component, this factory is wrapped in DoubleCheck, so there get() runs
 * at most once.
 */
package com.landeto.bkie.view.profile;

import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileActivityModule_ProvideProfileActivityPresenterFactory implements Factory<ProfileActivityContract.UserActionListener>
{
    private final ProfileActivityModule module;
    private final Provider<SaveUserUseCase> saveUserUseCaseProvider;
    private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;
    private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

    public ProfileActivityModule_ProvideProfileActivityPresenterFactory(
        ProfileActivityModule module, Provider<SaveUserUseCase> saveUserUseCaseProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider, Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider)
    { 
      this.module = module;
      this.saveUserUseCaseProvider = saveUserUseCaseProvider;
      this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
      this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    }

    @Override
    public ProfileActivityContract.UserActionListener get()
    {  
      // All three providers are queried before the module call, so a failure in any of them
      // surfaces before a presenter is built. A null return from the module throws
      // NullPointerException.
      return Preconditions.checkNotNull(module.provideProfileActivityPresenter(saveUserUseCaseProvider.get(), getLocalUserUseCaseProvider.get(), hasUserSessionUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by the component. It stores its arguments without checking them for
     * null.
     */
    public static Factory<ProfileActivityContract.UserActionListener> create(
        ProfileActivityModule module, Provider<SaveUserUseCase> saveUserUseCaseProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider, Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider)
    {  
      return new ProfileActivityModule_ProvideProfileActivityPresenterFactory(module, saveUserUseCaseProvider, getLocalUserUseCaseProvider, hasUserSessionUseCaseProvider);
    }
}
