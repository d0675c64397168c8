package com.zalneto.data.net;

import com.zalneto.data.net.logging.FHMLogger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the Api interface. The base URL comes from the constructor and must end
 * with "/", because every Api path is relative.
 */
public class RestClient {

    // Last Retrofit built; ErrorHandler only takes its Gson body converter from it.
    private static Retrofit retrofit;

    private final String baseUrl;
    private final Api apiObject;

    public RestClient(final String baseUrl) {
        this.baseUrl = baseUrl;

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new FHMLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Retrofit clientRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit = clientRetrofit;
        this.apiObject = clientRetrofit.create(Api.class);
    }

    public Api getApiObject() {
        return apiObject;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
