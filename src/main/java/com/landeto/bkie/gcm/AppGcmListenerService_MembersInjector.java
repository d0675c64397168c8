/*
 * Fills the bitmap use case field of AppGcmListenerService from a Provider.
 * DaggerPushServiceComponent makes one through create and calls it for each service instance it
 * injects.
 */
package com.landeto.bkie.gcm;

import com.zalneto.domain.usecase.GetBitmapFromUrlUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppGcmListenerService_MembersInjector implements MembersInjector<AppGcmListenerService> {
    private final Provider<GetBitmapFromUrlUseCase> getBitmapFromUrlUseCaseProvider;

    public AppGcmListenerService_MembersInjector(Provider<GetBitmapFromUrlUseCase> getBitmapFromUrlUseCaseProvider) {
        this.getBitmapFromUrlUseCaseProvider = getBitmapFromUrlUseCaseProvider;
    }

    @Override
    public void injectMembers(AppGcmListenerService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call; with the factory in
        // DaggerPushServiceComponent, this fetches the use case from UseCaseComponent each time.
        instance.getBitmapFromUrlUseCase = getBitmapFromUrlUseCaseProvider.get();
    }

    public static MembersInjector<AppGcmListenerService> create(Provider<GetBitmapFromUrlUseCase> getBitmapFromUrlUseCaseProvider) {
        return new AppGcmListenerService_MembersInjector(getBitmapFromUrlUseCaseProvider);
    }

    /**
     * Static variant that sets the same field without the null check that injectMembers performs.
     */
    public static void injectGetBitmapFromUrlUseCase(AppGcmListenerService instance, Provider<GetBitmapFromUrlUseCase> getBitmapFromUrlUseCaseProvider) {
        instance.getBitmapFromUrlUseCase = getBitmapFromUrlUseCaseProvider.get();
    }
}
