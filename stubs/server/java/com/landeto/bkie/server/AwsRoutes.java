package com.landeto.bkie.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.landeto.bkie.server.Store.obj;
import static com.landeto.bkie.server.Store.s;
import static com.landeto.bkie.server.StubServer.Access.OPEN;
import static com.landeto.bkie.server.StubServer.Access.SESSION;

/**
 * Stands in for the photo storage the app uploads to and the identity service that signs those
 * uploads (Amazon S3 and Cognito identity), which cannot be had here; part of the stand-in for the
 * app's API server. The app's server hands out a developer identity and an open-id token
 * (session/aws); the identity call (GetCredentialsForIdentity) trades them for temporary
 * credentials; an upload signed with those credentials stores the object under its key, and the
 * object is served back at aws/{host}/{key}: the storage keeps one bucket, whatever public host
 * name the link uses. aws.AWSUtil points its clients here under the bkie.aws.url setting.
 */
final class AwsRoutes {

    private static final Pattern CREDENTIAL = Pattern.compile("Credential=([^/]+)/");
    private static final long HOUR = 3600_000L;

    private AwsRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("GET", "session/aws", SESSION, c -> {
            if (s(c.me, "aws_identity_id") == null) c.me.addProperty("aws_identity_id", "eu-west-1:" + Store.token());
            String token = Store.token();
            st.awsTokens.put(token, obj("user", c.meId(), "identity_id", s(c.me, "aws_identity_id"), "expires", System.currentTimeMillis() + HOUR));
            return obj("identity_id", s(c.me, "aws_identity_id"), "token", token);
        });
        s.on("POST", "aws/?", OPEN, c -> {
            if (!"AWSCognitoIdentityService.GetCredentialsForIdentity".equals(c.header("X-Amz-Target")))
                return error(400, "InvalidParameterException", "Unsupported call " + c.header("X-Amz-Target"));
            String token = s(c.body.getAsJsonObject("Logins"), "cognito-identity.amazonaws.com");
            JsonObject issued = token == null ? null : st.awsTokens.get(token);
            if (issued == null || !s(issued, "identity_id").equals(c.str("IdentityId")) || Store.d(issued, "expires") < System.currentTimeMillis())
                return error(400, "NotAuthorizedException", "Invalid login token.");
            String keyId = "ASIA" + Store.token().substring(0, 16).toUpperCase(), sessionToken = Store.token() + Store.token();
            long expires = System.currentTimeMillis() + HOUR;
            st.awsCredentials.put(keyId, obj("user", s(issued, "user"), "session_token", sessionToken, "expires", expires));
            return json(200, obj("IdentityId", c.str("IdentityId"), "Credentials", obj("AccessKeyId", keyId, "SecretKey", Store.token(),
                    "SessionToken", sessionToken, "Expiration", expires / 1000)));
        });
        s.on("PUT", "aws/{}/(.+)", OPEN, c -> {
            Matcher m = CREDENTIAL.matcher(String.valueOf(c.header("Authorization")));
            JsonObject credentials = m.find() ? st.awsCredentials.get(m.group(1)) : null;
            if (credentials == null || !s(credentials, "session_token").equals(c.header("X-Amz-Security-Token"))
                    || Store.d(credentials, "expires") < System.currentTimeMillis())
                return new StubServer.Raw(403, "application/xml", ("<Error><Code>InvalidAccessKeyId</Code><Message>The AWS access key Id you provided"
                        + " does not exist in our records.</Message></Error>").getBytes(StandardCharsets.UTF_8), null);
            byte[] data = String.valueOf(c.header("X-Amz-Content-Sha256")).startsWith("STREAMING-") ? unchunk(c.raw) : c.raw;
            st.objects.put(c.arg(1), data);
            st.log.add(obj("type", "upload", "user", s(credentials, "user"), "bucket", c.arg(0), "key", c.arg(1), "acl", c.header("X-Amz-Acl"),
                    "size", data.length));
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) md5.append(String.format("%02x", b));
            c.exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            return new StubServer.Raw(200, "application/xml", new byte[0], null);
        });
        s.on("GET", "aws/{}/(.+)", OPEN, c -> st.objects.containsKey(c.arg(1))
                ? new StubServer.Raw(200, "image/jpeg", st.objects.get(c.arg(1)), null)
                : error(404, "NoSuchKey", "The specified key does not exist."));
    }

    /** The payload of an aws-chunked body: "hex-size;chunk-signature=...\r\n" data "\r\n", ending with a zero-size chunk. */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String header = new String(body, at, eol - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static StubServer.Raw json(int status, JsonObject body) {
        return new StubServer.Raw(status, "application/x-amz-json-1.1", body.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    static StubServer.Raw error(int status, String type, String message) {
        return json(status, obj("__type", type, "message", message));
    }
}
