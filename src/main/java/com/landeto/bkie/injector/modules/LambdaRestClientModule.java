/*
 * Dagger module providing one LambdaRestClient per component, built from the same ConnectionUtils
 * service URL call used for the other REST clients.
 */
package com.landeto.bkie.injector.modules;

import com.landeto.bkie.connection.ConnectionUtils;
import com.zalneto.data.net.LambdaRestClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LambdaRestClientModule {

    @Provides
    @Singleton
    LambdaRestClient provideLambdaRestClient() {
        return new LambdaRestClient(ConnectionUtils.getPostUrlFromServiceName(""));
    }
}
