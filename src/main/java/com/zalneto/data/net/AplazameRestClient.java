/*
 * Hands its base URL to RestClient and adds nothing else.
 */
package com.zalneto.data.net;

public class AplazameRestClient extends RestClient {

    public AplazameRestClient(final String mAplazameBaseUrl) {
        super(mAplazameBaseUrl);
    }
}
