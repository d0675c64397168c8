/*
 * Factory for NetRepository: each get() resolves the RestClient, AplazameRestClient and
 * LambdaRestClient providers left to right, passes the three clients to
 * AppModule.provideNetRepository and rejects a null result with NullPointerException. It holds
 * only providers, not clients, so no client is built until get() is called, and a client is built
 * again on every call if its provider does not cache.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.data.net.AplazameRestClient;
import com.zalneto.data.net.LambdaRestClient;
import com.zalneto.data.net.RestClient;
import com.zalneto.data.repository.NetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetRepositoryFactory implements Factory<NetRepository> {
  private final AppModule module;

  private final Provider<RestClient> restClientProvider;

  private final Provider<AplazameRestClient> aplazameRestClientProvider;

  private final Provider<LambdaRestClient> lambdaRestClientProvider;

  public AppModule_ProvideNetRepositoryFactory(AppModule module,
      Provider<RestClient> restClientProvider,
      Provider<AplazameRestClient> aplazameRestClientProvider,
      Provider<LambdaRestClient> lambdaRestClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
    this.aplazameRestClientProvider = aplazameRestClientProvider;
    this.lambdaRestClientProvider = lambdaRestClientProvider;
  }

  @Override
  public NetRepository get() {
    // If any provider throws, the later ones are never asked and the module method is not called.
    return Preconditions.checkNotNull(
        module.provideNetRepository(restClientProvider.get(), aplazameRestClientProvider.get(), lambdaRestClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetRepository> create(AppModule module,
      Provider<RestClient> restClientProvider,
      Provider<AplazameRestClient> aplazameRestClientProvider,
      Provider<LambdaRestClient> lambdaRestClientProvider) {
    return new AppModule_ProvideNetRepositoryFactory(module, restClientProvider, aplazameRestClientProvider, lambdaRestClientProvider);
  }
}
