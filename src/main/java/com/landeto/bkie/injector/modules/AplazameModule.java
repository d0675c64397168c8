/*
 * Dagger module that builds the Aplazame REST client and payment kit once per component under the
 * singleton scope, both from the same ConnectionUtils service URL call; the kit also receives the
 * test flag and token constants below.
 */
package com.landeto.bkie.injector.modules;

import com.landeto.bkie.connection.ConnectionUtils;
import com.zalneto.data.net.AplazameRestClient;
import com.zalneto.data.payment.AplazameKit;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AplazameModule {

    private static final boolean APLAZAME_TEST = true;
    private static final String APLAZAME_TOKEN = "";

    @Provides
    @Singleton
    AplazameRestClient provideAplazameRestClient() {
        return new AplazameRestClient(ConnectionUtils.getPostUrlFromServiceName(""));
    }

    @Provides
    @Singleton
    AplazameKit providePresenter() {
        return new AplazameKit(APLAZAME_TEST, ConnectionUtils.getPostUrlFromServiceName(""), APLAZAME_TOKEN);
    }
}
