/*
 * Registers request handlers on a StubServer, each bound to an HTTP method, a path pattern whose
 * {} parts come back through c.arg and an access level, and all of them reading or changing the
 * one shared Store. A handler answers with a JSON object, a Raw page or null, or throws a failure
 * that carries a status and a message; some handlers also set c.status or c.message. Chats and
 * notifications are built from the Store's offers, comments, favourites, carts, purchases and seed
 * data. Ratings go through review and given, which allow one rating per user per deal. Login and
 * sign-up end in session, which issues a token, and profiles are assembled from profileProduct,
 * sellerPrices and reviewJson.
 */
package com.landeto.bkie.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    private static final List<String> REPORT_TYPES = Arrays.asList("fake", "category", "inappropiate", "other");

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
        s.on("POST", "push/track", ANY, c -> {
            st.log.add(ApiRoutes.event("push_open", c, "campaign_id", c.str("campaign_id"), "source", c.str("source"), "push_type", c.str("type")));
            return null;
        });
        s.on("GET", "location", ANY, c -> {
            double lat = ApiRoutes.parse(c.header("Latitude"), Double.NaN), lng = ApiRoutes.parse(c.header("Longitude"), Double.NaN);
            // The app sends empty Latitude/Longitude while the device has no location yet: nothing to register then.
            if (c.me != null && !Double.isNaN(lat) && !Double.isNaN(lng)) {
                c.me.addProperty("latitude", lat);
                c.me.addProperty("longitude", lng);
            }
            st.log.add(ApiRoutes.event("location", c, "latitude", c.header("Latitude"), "longitude", c.header("Longitude")));
            return null;
        });
        s.on("GET", "collections", ANY, c -> {
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : st.seed.getAsJsonArray("collections")) {
                String image = Store.abs(c.base, s(e, "image"));
                list.add(obj("id", s(e, "id"), "title", s(e, "title"), "images", obj("image", image, "thumbnail", image)));
            }
            return obj("collections", list);
        });
        s.on("GET", "notifications", SESSION, c -> {
            // What the bullets count as notifications (offers on my products, others' comments on them), newest first; reading clears them.
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject offer : st.offers.values())
                if (c.meId().equals(s(offer, "seller")) && st.products.containsKey(s(offer, "product")))
                    found.add(obj("type", "chat", "type_id", s(offer, "product"), "user_id", s(offer, "buyer"), "event", "offer", "created", d(offer, "created"),
                            "message", s(st.user(s(offer, "buyer")), "first_name") + " made an offer for " + s(st.products.get(s(offer, "product")), "title"),
                            "photo_url", Store.abs(c.base, s(st.user(s(offer, "buyer")), "photo_url"))));
            for (JsonObject cm : st.comments)
                if (!c.meId().equals(s(cm, "user")) && st.products.containsKey(s(cm, "product")) && c.meId().equals(s(st.products.get(s(cm, "product")), "owner")))
                    found.add(obj("type", "product", "type_id", s(cm, "product"), "user_id", s(cm, "user"), "event", "comment", "created", d(cm, "created"),
                            "message", s(st.user(s(cm, "user")), "first_name") + " asked about " + s(st.products.get(s(cm, "product")), "title") + ": " + s(cm, "text"),
                            "photo_url", Store.abs(c.base, s(st.user(s(cm, "user")), "photo_url"))));
            // Beside them, what the bullets do not count: saves of my products, my cart, collections holding what I saved, purchases, shop news.
            for (Map.Entry<String, Set<String>> fav : st.favorites.entrySet())
                for (String pid : fav.getValue())
                    if (!fav.getKey().equals(c.meId()) && st.products.containsKey(pid) && c.meId().equals(s(st.products.get(pid), "owner")))
                        found.add(obj("type", "product", "type_id", pid, "user_id", fav.getKey(), "event", "favourite",
                                "message", s(st.user(fav.getKey()), "first_name") + " saved your " + s(st.products.get(pid), "title"),
                                "photo_url", Store.abs(c.base, s(st.user(fav.getKey()), "photo_url"))));
            JsonObject cart = st.carts.get(c.meId());
            if (cart != null && cart.getAsJsonArray("products").size() > 0)
                found.add(obj("type", "cart", "event", "cart", "created", d(cart, "updated"),
                        "message", cart.getAsJsonArray("products").size() + (cart.getAsJsonArray("products").size() == 1 ? " product is" : " products are") + " waiting in your cart"));
            for (JsonElement col : st.seed.getAsJsonArray("collections"))
                for (String pid : Store.strings(col.getAsJsonObject().get("products")))
                    if (st.favs(c.meId()).contains(pid) && st.products.containsKey(pid)) {
                        found.add(obj("type", "collection", "type_id", s(col, "id"), "event", "collection", "photo_url", Store.abs(c.base, s(col, "image")),
                                "message", s(col, "title") + " has " + s(st.products.get(pid), "title") + " and more like it"));
                        break;
                    }
            for (JsonObject p : st.products.values())
                if (b(p, "sold") && (c.meId().equals(s(p, "buyer")) || c.meId().equals(s(p, "owner"))))
                    found.add(obj("type", "purchase", "type_id", id(p), "event", "purchase", "photo_url", st.thumbnail(p, c.base),
                            "message", (c.meId().equals(s(p, "owner")) ? "You sold your " : "You bought ") + s(p, "title")));
            for (JsonObject pur : st.purchases.values())
                if (c.meId().equals(s(pur, "user"))) {
                    JsonObject p = st.products.get(String.valueOf(s(pur, "product_id")));
                    found.add(obj("type", "purchase", "type_id", p != null ? id(p) : s(pur, "cart_id"), "event", "purchase", "created", d(pur, "created"),
                            "message", "Your purchase of " + (p != null ? s(p, "title") : "your cart") + " is " + s(pur, "status").toLowerCase()));
                }
            for (JsonElement sp : st.seed.getAsJsonArray("shop_products"))
                found.add(obj("type", "shop_product", "type_id", s(sp, "id"), "event", "shop", "created", d(sp.getAsJsonObject(), "created"),
                        "photo_url", Store.abs(c.base, s(sp, "image")), "message", "New in the shop: " + s(sp, "title")));
            found.sort((a, b) -> Double.compare(d(b, "created"), d(a, "created")));
            JsonArray list = new JsonArray();
            for (JsonObject n : found) list.add(n);
            c.me.addProperty("notifications_seen", System.currentTimeMillis());
            return obj("notifications", list);
        });
        s.on("GET", "shop/product/{}", ANY, c -> {
            JsonObject sp = st.find("shop_products", "id", c.arg(0));
            String image = Store.abs(c.base, s(sp, "image"));
            return obj("id", s(sp, "id"), "title", s(sp, "title"), "brand_title", s(sp, "brand"), "category_title", s(sp, "category"),
                    "description", s(sp, "description"), "price", Store.price(d(sp, "price"), 0), "images", obj("image", image, "thumbnail", image));
        });
        s.on("GET", "chat/{}", SESSION, c -> {
            // ChatProductData: the chat's product, the other party and the seller's other products.
            JsonObject offer = st.offers.get(c.arg(0));
            if (offer == null || !ApiRoutes.isParty(offer, c.meId()) || !st.products.containsKey(s(offer, "product"))) throw StubServer.fail(404, "Chat not found");
            JsonObject p = st.products.get(s(offer, "product")), other = st.user(s(offer, c.meId().equals(s(offer, "buyer")) ? "seller" : "buyer"));
            JsonObject cart = st.carts.get(c.meId());
            JsonArray more = new JsonArray();
            for (JsonObject q : st.visibleProducts(c.me))
                if (s(q, "owner").equals(s(p, "owner")) && !id(q).equals(id(p)) && !b(q, "sold"))
                    more.add(obj("id", id(q), "title", s(q, "title"), "status", "ACTIVE", "queue_type", "default", "available", true,
                            "price", Store.price(d(q, "price"), d(q, "pre_price")), "images", obj("image", st.thumbnail(q, c.base), "thumbnail", st.thumbnail(q, c.base))));
            return obj("id", id(p), "offer_id", id(offer), "first_name", s(other, "first_name"), "last_name", s(other, "last_name"),
                    "user_photo_url", Store.abs(c.base, s(other, "photo_url")), "user_photo_url_80", Store.abs(c.base, s(other, "photo_url")),
                    "title", s(p, "title"), "price", Store.price(d(p, "price"), d(p, "pre_price")), "product_thumbnail", st.thumbnail(p, c.base),
                    "ad_type", s(p, "ad_type"), "is_owner", c.meId().equals(s(p, "owner")), "is_sold", b(p, "sold"),
                    "is_in_cart", cart != null && Store.strings(cart.get("products")).contains(id(p)), "checkout", st.checkout(d(p, "price"), c.base),
                    "more_products", more);
        });
        s.on("GET", "chat/{}/messages", SESSION, c -> {
            // The chat about the product between id1 and id2 (one of them the caller), newest first, paged; reading marks it read.
            String other = c.meId().equals(c.query.get("id1")) ? c.query.get("id2") : c.meId().equals(c.query.get("id2")) ? c.query.get("id1") : null;
            JsonObject offer = other == null ? null : ChatSocket.find(st, c.arg(0), c.meId(), other);
            if (offer == null) throw StubServer.fail(404, "Chat not found");
            int size = Math.max(1, ApiRoutes.intQuery(c, "resPerPage")), page = Math.max(1, ApiRoutes.intQuery(c, "page"));
            JsonArray list = new JsonArray();
            int count = offer.getAsJsonArray("messages").size();
            for (int i = count - 1 - (page - 1) * size; i >= 0 && i >= count - page * size; i--) list.add(ChatSocket.wire(offer, i));
            offer.addProperty("seen_" + c.meId(), System.currentTimeMillis());
            return obj("messages", list);
        });
        s.on("GET", "promotion/member-get-member", SESSION, c -> {
            JsonObject mgm = st.find("promotions", "type", "mgm");
            String code = s(c.me, "first_name").toUpperCase() + "-" + c.meId().toUpperCase();
            return obj("title", s(mgm, "title"), "description", s(mgm, "description"), "code", code, "url", c.base + "pages/welcome?invited_by=" + c.meId(),
                    "share_message", s(mgm, "description") + " Code: " + code);
        });
        s.on("GET", "(faq|legal)/{}", OPEN, c -> {
            String text = s(st.seed.getAsJsonObject("pages"), c.arg(0) + "-" + c.arg(1));
            if (text == null) throw StubServer.fail(404, "No such page");
            return new StubServer.Raw(200, "text/html; charset=utf-8",
                    ("<html><body><p>" + text.replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8), null);
        });
        s.on("POST", "promotion/track", ANY, c -> {
            st.log.add(ApiRoutes.event("promotion_track", c, "promotion_id", c.str("promotion_id"), "action", c.need("action")));
            return null;
        });
        s.on("GET", "promotion", ANY, c -> {
            // The first promotion that this user has not closed yet.
            if (c.me == null) return null;
            for (JsonElement p : st.seed.getAsJsonArray("promotions")) {
                boolean closed = false;
                for (JsonObject e : st.log)
                    closed |= "promotion_track".equals(s(e, "type")) && c.meId().equals(s(e, "user")) && "close".equals(s(e, "action"))
                            && s(p, "promotion_id").equals(s(e, "promotion_id"));
                if (!closed) return p;
            }
            return null;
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

        // ---- reports of a product or a user by a user: a known reason; "other" needs the user's own words
        s.on("POST", "report/product/{}", SESSION, c -> {
            JsonObject p = ApiRoutes.visible(st, c, c.arg(0));
            String type = c.need("type"), comment = c.str("comment") == null ? "" : c.str("comment").trim();
            if (c.meId().equals(s(p, "owner"))) throw StubServer.fail(403, "You cannot report your own product");
            if (!REPORT_TYPES.contains(type)) throw StubServer.fail(400, "Unknown reason " + type);
            if (type.equals("other") && comment.isEmpty()) throw StubServer.fail(400, "Tell us what is wrong with this product");
            st.reports.add(obj("product", id(p), "user", c.meId(), "type", type, "comment", comment, "created", System.currentTimeMillis()));
            c.status = 201;
            c.message = "Thanks, we will review this product";
            return null;
        });
        s.on("POST", "report/user/{}", SESSION, c -> {
            String type = c.need("type"), comment = c.str("comment") == null ? "" : c.str("comment").trim();
            if (id(st.user(c.arg(0))).equals(c.meId())) throw StubServer.fail(403, "You cannot report yourself");
            if (!REPORT_TYPES.contains(type)) throw StubServer.fail(400, "Unknown reason " + type);
            if (type.equals("other") && comment.isEmpty()) throw StubServer.fail(400, "Tell us what is wrong with this user");
            st.reports.add(obj("reported_user", c.arg(0), "user", c.meId(), "type", type, "comment", comment, "created", System.currentTimeMillis()));
            c.status = 201;
            c.message = "Thanks, we will review this user";
            return null;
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
        s.on("POST", "user/photo", SESSION, c -> {
            byte[] photo = part(c, "photo");
            if (photo == null || photo.length == 0) throw StubServer.fail(400, "Missing photo");
            String name = c.meId() + "-" + Store.token() + ".jpg";
            st.images.put(name, photo);
            c.me.addProperty("photo_url", "img/" + name);
            return st.userJson(c.me, c.base, c.token);
        });
        s.on("POST", "user/verify/email", SESSION, c -> {
            if (b(c.me, "email_verified")) throw StubServer.fail(400, "Your email is already verified");
            st.log.add(ApiRoutes.event("verify_email", c, "email", s(c.me, "email"), "verify_token", Store.token()));
            c.message = "We have sent a verification email to " + s(c.me, "email");
            return null;
        });
        // Facebook and the phone sign-in service check the token and the number; the stand-in takes what they confirmed.
        s.on("POST", "user/verify/facebook", SESSION, c -> {
            c.need("facebook_token");
            c.me.addProperty("facebook_verified", true);
            return null;
        });
        s.on("POST", "user/verify/phone", SESSION, c -> {
            c.me.addProperty("phone_number", c.need("phone_number").trim());
            c.me.addProperty("phone_number_verified", true);
            return null;
        });
        s.on("GET", "user/{}/profile", ANY, c -> profile(st, c, st.user(c.arg(0))));

        // ---- ratings after a deal: each side rates the other once (the buyer in product/{id}/review, the seller in .../review/{buyer})
        s.on("POST", "product/{}/review", SESSION, c -> {
            JsonObject p = st.product(c.arg(0));
            return review(st, c, p, c.meId().equals(s(p, "buyer")) ? s(p, "owner") : s(p, "buyer"));
        });
        s.on("POST", "product/{}/review/{}", SESSION, c -> {
            JsonObject p = st.product(c.arg(0));
            if (!c.meId().equals(s(p, "owner")) || !c.arg(1).equals(s(p, "buyer"))) throw StubServer.fail(403, "Only the seller rates the buyer back");
            return review(st, c, p, c.arg(1));
        });
    }

    static Object review(Store st, StubServer.Call c, JsonObject p, String to) {
        if (!b(p, "sold") || s(p, "buyer") == null || !(c.meId().equals(s(p, "buyer")) || c.meId().equals(s(p, "owner"))))
            throw StubServer.fail(403, "You can only rate the other side of your own deals");
        int stars = (int) d(c.body, "stars");
        if (stars < 1 || stars > 5) throw StubServer.fail(400, "Choose from 1 to 5 stars");
        if (given(st, id(p), c.meId()) != null) throw StubServer.fail(409, "You have already rated this deal");
        st.reviews.add(obj("product", id(p), "from", c.meId(), "to", to, "stars", stars,
                "comment", c.str("comment") == null ? "" : c.str("comment").trim(), "created", System.currentTimeMillis()));
        c.message = "Thank you for your rating";
        return null;
    }

    static JsonObject given(Store st, String productId, String from) {
        for (JsonObject r : st.reviews) if (productId.equals(s(r, "product")) && from.equals(s(r, "from"))) return r;
        return null;
    }

    /** The profile (User with its lists, newest first): products, deals (sold, and bought for the user themself), favourites for the user themself, reviews received. */
    static JsonObject profile(Store st, StubServer.Call c, JsonObject u) {
        boolean self = id(u).equals(c.meId());
        JsonObject o = st.userJson(u, c.base, self ? c.token : null);
        JsonArray products = new JsonArray(), sold = new JsonArray(), favorites = new JsonArray(), reviews = new JsonArray();
        List<JsonObject> newestFirst = st.visibleProducts(c.me);
        newestFirst.sort((x, y) -> Double.compare(d(y, "created"), d(x, "created")));
        for (JsonObject p : newestFirst) {
            if (id(u).equals(s(p, "owner"))) products.add(profileProduct(st, c, p, id(u)));
            if (b(p, "sold") && (id(u).equals(s(p, "owner")) || self && id(u).equals(s(p, "buyer")))) sold.add(profileProduct(st, c, p, id(u)));
        }
        if (self) for (String pid : st.favs(id(u))) if (st.products.containsKey(pid)) favorites.add(profileProduct(st, c, st.products.get(pid), id(u)));
        for (JsonObject r : st.reviews) if (id(u).equals(s(r, "to"))) reviews.add(reviewJson(st, r, c.base));
        o.add("products", products);
        o.add("sold_products", sold);
        o.add("favorites", favorites);
        o.add("reviews", reviews);
        return o;
    }

    /**
     * UserProductDetail; a deal carries the buyer, whether the profile's user has rated it, and the rating they got in it; for the
     * buyer themself, the prices of the purchase it was paid in (its service line and total, as stored), and for the seller themself,
     * the fee, its VAT and the earnings of the sale; a deal paid in a purchase in the app has a sold_source.
     */
    static JsonObject profileProduct(Store st, StubServer.Call c, JsonObject p, String userId) {
        JsonObject o = st.listProduct(p, c.me, c.base);
        o.add("images", obj("thumbnail", st.thumbnail(p, c.base)));
        o.addProperty("ad_type", s(p, "ad_type"));
        o.addProperty("is_sold", b(p, "sold"));
        o.addProperty("is_new", "new".equals(s(p, "condition")));
        o.add("em_owner", st.owner(st.user(s(p, "owner")), c.base));
        if (s(p, "buyer") == null) return o;
        o.add("em_buyer", st.owner(st.user(s(p, "buyer")), c.base));
        o.addProperty("has_review", given(st, id(p), userId) != null);
        String other = userId.equals(s(p, "buyer")) ? s(p, "owner") : s(p, "buyer");
        if (given(st, id(p), other) != null) o.add("review", reviewJson(st, given(st, id(p), other), c.base));
        for (JsonObject pur : st.purchases.values())
            if ("SUCCEEDED".equals(s(pur, "status")) && Store.contains(pur.getAsJsonArray("products"), id(p))) {
                o.addProperty("sold_source", "app");
                if (s(p, "buyer").equals(c.meId()) && c.meId().equals(s(pur, "user")))
                    o.add("prices", obj("buyer_service_title", s(pur, "service_title"), "buyer_service", Store.price(d(pur, "service"), 0),
                            "buyer_total", Store.price(d(pur, "total"), 0)));
                else if (s(p, "owner").equals(c.meId())) sellerPrices(st, o, d(p, "price"));
            }
        return o;
    }

    /**
     * The seller's side of a sale at a price: the fee of the seller's rate that applies to it, the VAT on the fee and what
     * the seller gets, titled as the sell form's price info.
     */
    static void sellerPrices(Store st, JsonObject o, double price) {
        JsonObject fees = st.seed.getAsJsonObject("fees");
        double fee = 0, vat = 0;
        for (JsonElement e : fees.getAsJsonArray("seller_rates")) {
            JsonObject r = e.getAsJsonObject();
            if (d(r, "condition_from") <= price && price < d(r, "condition_to")) fee = "percentage".equals(s(r, "type")) ? price * d(r, "value") / 100 : d(r, "value");
        }
        Map<String, JsonObject> info = new HashMap<>();
        for (JsonElement i : fees.getAsJsonArray("seller_price_info")) info.put(s(i, "id"), i.getAsJsonObject());
        if (info.containsKey("iva")) vat = fee * d(info.get("iva"), "value") / 100;
        o.add("prices", obj("seller_service_title", s(info.get("fee"), "info"), "seller_service", Store.price(Store.round(fee), 0),
                "seller_service_iva_title", s(info.get("iva"), "info"), "seller_service_iva", Store.price(Store.round(vat), 0),
                "seller_earnings_title", s(info.get("seller_price"), "info")));
        o.add("seller_price", Store.price(Store.round(price - fee - vat), 0));
    }

    static JsonObject reviewJson(Store st, JsonObject r, String base) {
        JsonObject from = st.user(s(r, "from"));
        return obj("first_name", s(from, "first_name"), "last_name", s(from, "last_name"), "photo_url", Store.abs(base, s(from, "photo_url")),
                "photo_url_80", Store.abs(base, s(from, "photo_url")), "comment", s(r, "comment"), "stars", d(r, "stars"));
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] part(StubServer.Call c, String name) {
        String type = String.valueOf(c.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String body = new String(c.raw, StandardCharsets.ISO_8859_1), boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String p : body.split(Pattern.quote(boundary))) {
            int end = p.indexOf("\r\n\r\n");
            if (end < 0 || !p.substring(0, end).contains("name=\"" + name + "\"")) continue;
            String data = p.substring(end + 4);
            return data.substring(0, data.length() - (data.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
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
