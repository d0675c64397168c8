/*
 * Dagger members injector that fills AppController.logoutUseCase from a LogoutUseCase provider.
 * create wraps the provider, and injectMembers rejects a null target and then assigns
 * provider.get(). The static injectLogoutUseCase does the same assignment without the null check.
 */
package com.landeto.bkie.connection;

import com.zalneto.domain.usecase.LogoutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppController_MembersInjector implements MembersInjector<AppController> {
    private final Provider<LogoutUseCase> logoutUseCaseProvider;
    
    public AppController_MembersInjector(Provider<LogoutUseCase> logoutUseCaseProvider) {  
        this.logoutUseCaseProvider = logoutUseCaseProvider;
    }
    
    public static MembersInjector<AppController> create(Provider<LogoutUseCase> logoutUseCaseProvider) {  
        return new AppController_MembersInjector(logoutUseCaseProvider);
    }

   @Override
    public void injectMembers(AppController instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again; whether that yields a fresh instance depends on its
        // binding.
        instance.logoutUseCase = logoutUseCaseProvider.get();
    }

    public static void injectLogoutUseCase(AppController instance, Provider<LogoutUseCase> logoutUseCaseProvider) {  
        instance.logoutUseCase = logoutUseCaseProvider.get();
    }
}
