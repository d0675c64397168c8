/*
 * Dagger module supplying the singleton RestClient, built from the ConnectionUtils service URL,
 * that the net repository receives.
 */
package com.landeto.bkie.injector.modules;

import com.landeto.bkie.connection.ConnectionUtils;
import com.zalneto.data.net.RestClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RestClientModule {

    @Provides
    @Singleton
    RestClient providePresenter() {
        return new RestClient(ConnectionUtils.getPostUrlFromServiceName(""));
    }
}
