package com.zalneto.data.net;

/**
 * Client for the product comments service. Like AplazameRestClient, it differs from RestClient
 * only in the base URL handed to the superclass.
 */
public class LambdaRestClient extends RestClient {

    public LambdaRestClient(final String mLambdaBaseUrl) {
        super(mLambdaBaseUrl);
    }
}
