package com.landeto.bkie.aws;

import android.content.Context;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import java.lang.reflect.Field;

/**
 * Builds the S3 TransferUtility used for photo uploads. The server hands out a Cognito identity id
 * and an open-id token (service_session_aws); they are used as a developer-authenticated identity,
 * whose temporary credentials sign the uploads. The utility is kept while the same identity and
 * token are passed; reset() drops it, e.g. after NotAuthorizedException, so the next call builds a
 * fresh one. The system property bkie.aws.url, when set, points the identity and storage clients
 * and the public links of the uploads at that address instead of their own endpoints.
 */
public class AWSUtil {

    private static final Regions REGION = Regions.EU_WEST_1;
    private static final String IDENTITY_POOL_ID = "eu-west-1:00000000-0000-0000-0000-000000000000";
    private static final String PROVIDER_NAME = "login.bkie";
    private static final String BUCKET = "bucket.example";
    private static final String ENDPOINT_SETTING = "bkie.aws.url";

    private static TransferUtility sTransferUtility;
    private static CognitoCachingCredentialsProvider sCredentialsProvider;
    private static String sIdentityId;
    private static String sToken;

    public static synchronized TransferUtility getTransferUtility(Context context, String identityId, String token) {
        if (sTransferUtility == null || !equals(identityId, sIdentityId) || !equals(token, sToken)) {
            reset();
            sIdentityId = identityId;
            sToken = token;

            sCredentialsProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(),
                    new DeveloperAuthenticatedProvider(identityId, token), REGION);

            AmazonS3Client s3Client = new AmazonS3Client(sCredentialsProvider);
            s3Client.setRegion(Region.getRegion(REGION));
            String endpoint = System.getProperty(ENDPOINT_SETTING);
            if (endpoint != null) {
                identityClient(sCredentialsProvider).setEndpoint(endpoint);
                s3Client.setEndpoint(endpoint);
            }

            sTransferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(s3Client)
                    .defaultBucket(BUCKET)
                    .build();
        }
        return sTransferUtility;
    }

    public static synchronized void reset() {
        if (sCredentialsProvider != null) {
            sCredentialsProvider.clear();
        }
        sCredentialsProvider = null;
        sTransferUtility = null;
        sIdentityId = null;
        sToken = null;
    }

    /** The public link of an uploaded object (https://host/key), at the bkie.aws.url address when that is set. */
    public static String url(String link) {
        String endpoint = System.getProperty(ENDPOINT_SETTING);
        return endpoint == null ? link : endpoint + link.replaceFirst("^https?://", "");
    }

    /** The credentials provider's own identity client, which it does not hand out. */
    private static AmazonWebServiceClient identityClient(CognitoCredentialsProvider provider) {
        try {
            Field client = CognitoCredentialsProvider.class.getDeclaredField("cib");
            client.setAccessible(true);
            return (AmazonWebServiceClient) client.get(provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Identity whose id and token come from the app's own server, not from a Cognito login.
     */
    private static class DeveloperAuthenticatedProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

        private final String serverIdentityId;
        private final String serverToken;

        DeveloperAuthenticatedProvider(String identityId, String token) {
            super(null, IDENTITY_POOL_ID, REGION);
            this.serverIdentityId = identityId;
            this.serverToken = token;
            update(identityId, token);
        }

        @Override
        public String getProviderName() {
            return PROVIDER_NAME;
        }

        @Override
        public String refresh() {
            update(serverIdentityId, serverToken);
            return serverToken;
        }
    }
}
