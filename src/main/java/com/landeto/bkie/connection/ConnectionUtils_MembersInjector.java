/*
 * Dagger members injector that fills ConnectionUtils.getLocalUserUseCase from a
 * GetLocalUserUseCase provider. injectMembers throws NullPointerException for a null target and
 * otherwise assigns provider.get(). The field must be visible within this package, since it is
 * written directly.
 */
package com.landeto.bkie.connection;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionUtils_MembersInjector implements MembersInjector<ConnectionUtils> {
    private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;
    
    public ConnectionUtils_MembersInjector(Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
        this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    }
    
    public static MembersInjector<ConnectionUtils> create(Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
        return new ConnectionUtils_MembersInjector(getLocalUserUseCaseProvider);
    }

   @Override
    public void injectMembers(ConnectionUtils instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.getLocalUserUseCase = getLocalUserUseCaseProvider.get();
    }

    /**
     * Static variant: a null instance fails with a plain NullPointerException on the field write
     * rather than the explicit message.
     */
    public static void injectGetLocalUserUseCase(ConnectionUtils instance, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
        instance.getLocalUserUseCase = getLocalUserUseCaseProvider.get();
    }
}
