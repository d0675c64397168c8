package com.landeto.bkie.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static com.landeto.bkie.server.StubServer.Access.ANY;
import static com.landeto.bkie.server.StubServer.Access.OPEN;
import static com.landeto.bkie.server.StubServer.Access.SESSION;
import static com.landeto.bkie.server.Store.b;
import static com.landeto.bkie.server.Store.d;
import static com.landeto.bkie.server.Store.id;
import static com.landeto.bkie.server.Store.obj;
import static com.landeto.bkie.server.Store.s;

/**
 * Part of the stand-in for the app's API server: the Volley services, at the paths that are the
 * values of the R.string.service_* strings (src/main/res/values/strings_services.xml). Request
 * bodies use the request models' Java field names; ConnectionUtils judges success by the body's
 * response.status ("200"/"201").
 */
final class LegacyRoutes {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private LegacyRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("POST", "session/start", ANY, c -> {
            st.log.add(ApiRoutes.event("session_start", c, "push", c.str("push")));
            return null;
        });
        s.on("POST", "device", ANY, c -> {
            st.devices.put(String.valueOf(c.header("Device-Id")), obj("id", c.header("Device-Id"), "push_id", c.str("push_id"), "user", c.meId(),
                    "os", c.header("Device-Os"), "app_version", c.header("App-Version"), "adid", c.header("Device-Adid")));
            return null;
        });
        s.on("GET", "location", ANY, c -> {
            double lat = ApiRoutes.parse(c.header("Latitude"), Double.NaN), lng = ApiRoutes.parse(c.header("Longitude"), Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lng)) throw StubServer.fail(400, "No location in the request");
            if (c.me != null) {
                c.me.addProperty("latitude", lat);
                c.me.addProperty("longitude", lng);
            }
            st.log.add(ApiRoutes.event("location", c, "latitude", String.valueOf(lat), "longitude", String.valueOf(lng)));
            return null;
        });
        s.on("GET", "promotion", ANY, c -> {
            if (c.me == null) return null;
            JsonArray promotions = st.seed.getAsJsonArray("promotions");
            return promotions.size() == 0 ? null : promotions.get(0);
        });
        s.on("GET", "bullets", SESSION, c -> {
            int chats = 0, notifications = 0, cart = 0;
            for (JsonObject offer : st.offers.values())
                if (ApiRoutes.isParty(offer, c.meId()) && ApiRoutes.unread(offer, c.meId()) > 0) chats++;
            for (JsonObject offer : st.offers.values())
                if (c.meId().equals(s(offer, "seller")) && d(offer, "created") > d(c.me, "notifications_seen")) notifications++;
            for (JsonObject cm : st.comments)
                if (!c.meId().equals(s(cm, "user")) && st.products.containsKey(s(cm, "product"))
                        && c.meId().equals(s(st.products.get(s(cm, "product")), "owner")) && d(cm, "created") > d(c.me, "notifications_seen"))
                    notifications++;
            if (st.carts.containsKey(c.meId())) cart = st.carts.get(c.meId()).getAsJsonArray("products").size();
            return obj("message_bullet_count", chats, "message_bullet", chats > 0, "notification_bullet_count", notifications,
                    "notification_bullet", notifications > 0, "cart_items", cart);
        });

        // ---- accounts: the password arrives as SHA1(SHA1(plain)) in hex, and is stored in that form
        s.on("POST", "login", OPEN, c -> {
            JsonObject u = st.userByEmail(c.need("email"));
            if (u == null || !c.need("password").equalsIgnoreCase(s(u, "password_hash")))
                throw new StubServer.Fail(401, "1", "Wrong email or password");
            return session(st, c, u);
        });
        s.on("POST", "user", OPEN, c -> {
            String email = c.need("email").trim();
            if (!EMAIL.matcher(email).matches()) throw StubServer.fail(400, "The email is not valid");
            if (st.userByEmail(email) != null) throw StubServer.fail(409, "This email is already registered");
            if (!b(c.body, "accepted_terms")) throw StubServer.fail(400, "You must accept the terms and conditions");
            JsonObject u = obj("id", st.newId("u"), "email", email, "password_hash", c.need("password").toLowerCase(),
                    "first_name", c.need("first_name").trim(), "last_name", c.str("last_name") == null ? "" : c.str("last_name").trim(),
                    "signup_type", "email", "status", "ACTIVE", "language", "en", "has_accepted_terms", true,
                    "marketing_mailing", b(c.body, "accepted_notifications"), "invited_by", c.str("invited_by"),
                    "promotion_id", c.str("promotion_id"), "created", System.currentTimeMillis());
            st.users.put(id(u), u);
            c.status = 201;
            return session(st, c, u);
        });
        s.on("POST", "user/password/recover", OPEN, c -> {
            JsonObject u = st.userByEmail(c.need("email"));
            if (u == null) throw StubServer.fail(404, "No account uses this email");
            st.log.add(ApiRoutes.event("password_recover", c, "user", id(u), "reset_token", Store.token()));
            c.message = "We have sent an email to " + s(u, "email") + " to reset your password";
            return null;
        });
        s.on("POST", "user/password", SESSION, c -> {
            if (!c.need("old_password").equalsIgnoreCase(s(c.me, "password_hash")))
                throw StubServer.fail(400, "The current password is not correct");
            c.me.addProperty("password_hash", c.need("new_password").toLowerCase());
            c.message = "Your password has been changed";
            return null;
        });
    }

    /** Opens a session for the user and answers the user with its access token. */
    static JsonObject session(Store st, StubServer.Call c, JsonObject u) {
        String token = Store.token();
        st.sessions.put(token, id(u));
        if (c.str("push_id") != null && !c.str("push_id").isEmpty())
            st.devices.put(String.valueOf(c.header("Device-Id")), obj("id", c.header("Device-Id"), "push_id", c.str("push_id"), "user", id(u)));
        return st.userJson(u, c.base, token);
    }
}
