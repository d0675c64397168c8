/*
 * Registers the catalogue, user, favourite, saved-search, chat, poll, cart, purchase, image and
 * page routes on a StubServer. Each handler reads the call's path arguments, query, body and
 * session user, and reads or changes the shared Store. Guard helpers such as visible, notMine,
 * mine, search, ownCart and ownPurchase stop a call by throwing fail with 403, 404 or 409. Cart,
 * cartSums and promoTotals price a cart or product from the seed's shipping fee and promo
 * percents. None of these routes ever sets a purchase to SUCCEEDED: the secure page and the
 * confirm route mark it FAILED.
 */
package com.landeto.bkie.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.landeto.bkie.server.Store.abs;
import static com.landeto.bkie.server.Store.b;
import static com.landeto.bkie.server.Store.d;
import static com.landeto.bkie.server.Store.id;
import static com.landeto.bkie.server.Store.item;
import static com.landeto.bkie.server.Store.obj;
import static com.landeto.bkie.server.Store.price;
import static com.landeto.bkie.server.Store.round;
import static com.landeto.bkie.server.Store.s;
import static com.landeto.bkie.server.Store.strings;
import static com.landeto.bkie.server.StubServer.Access.ANY;
import static com.landeto.bkie.server.StubServer.Access.OPEN;
import static com.landeto.bkie.server.StubServer.Access.SESSION;
import static com.landeto.bkie.server.StubServer.fail;

/**
 * Part of the stand-in for the app's API server: the Retrofit surface of com.zalneto.data.net.Api
 * (paths, verbs, bodies and entity JSON as Api, NetRepositoryImpl and the entities read them),
 * plus the images and pages the served URLs point at. Every answer is computed from the request
 * and the store.
 */
final class ApiRoutes {

    static final int PAGE = 10;

    private ApiRoutes() {
    }

    static void register(StubServer s, Store st) {
        // ---- catalogue: home, collections, categories, filters, products
        s.on("POST", "home", ANY, c -> home(st, c));
        s.on("POST", "collection/{}", ANY, c -> {
            JsonObject col = st.find("collections", "id", c.arg(0));
            List<JsonObject> members = new ArrayList<>();
            for (String pid : strings(col.get("products"))) if (st.products.containsKey(pid)) members.add(st.products.get(pid));
            members.retainAll(st.visibleProducts(c.me));
            List<JsonObject> found = st.search(members, c.body);
            int skip = skip(c), end = Math.min(skip + PAGE, found.size());
            JsonArray items = new JsonArray();
            for (JsonObject p : found.subList(Math.min(skip, end), end)) items.add(item("product", "", st.listProduct(p, c.me, c.base)));
            return obj("products", items, "next_skip", end < found.size() ? end : 0, "total_items", found.size(),
                    "collection_image", abs(c.base, s(col, "image")));
        });
        s.on("GET", "categories", ANY, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("categories"))
                list.add(obj("id", s(e, "id"), "title", s(e, "title"), "photo_url", abs(c.base, s(e, "photo_url")),
                        "count", st.search(st.visibleProducts(c.me), obj("category", s(e, "id"))).size()));
            return obj("categories", list);
        });
        s.on("GET", "searches/filters", ANY, c -> st.filters());
        s.on("GET", "searches/filters/category/{}", ANY, c -> st.categoryFilters(c.arg(0)));
        s.on("POST", "product/search_suggestions", ANY, c -> suggestions(st, c.str("search"), null));
        s.on("POST", "suggestions/{}", ANY, c -> suggestions(st, c.str("search"), c.arg(0)));
        s.on("GET", "product/{}", ANY, c -> {
            JsonObject p = visible(st, c, c.arg(0));
            if (!s(p, "owner").equals(c.meId())) p.addProperty("views", d(p, "views") + 1);
            st.log.add(event("product_view", c, "product", id(p), "from", c.query.get("from"), "queue_type", c.query.get("queue_type")));
            JsonObject detail = st.detail(p, c.me, c.base, null);
            Translator.offer(st, p, detail, c.header("Accept-Language"));
            return detail;
        });
        s.on("GET", "product/{}/translate/{}", ANY, c -> {
            JsonObject p = visible(st, c, c.arg(0));
            if (!Translator.can(Translator.languageOf(st, p), c.arg(1))) throw fail(404, "No translation into " + c.arg(1));
            return st.detail(p, c.me, c.base, c.arg(1));
        });
        s.on("DELETE", "product/{}", SESSION, c -> {
            st.products.remove(id(mine(st, c)));
            return null;
        });
        s.on("PUT", "product/{}/expire", SESSION, c -> {
            mine(st, c).addProperty("expired", b(c.body, "expired"));
            return null;
        });
        s.on("GET", "product/{}/comments", ANY, c -> comments(st, c));
        s.on("POST", "product/{}/comment", SESSION, c -> {
            visible(st, c, c.arg(0));
            st.comments.add(obj("product", c.arg(0), "user", c.meId(), "text", c.need("text").trim(), "created", System.currentTimeMillis()));
            c.status = 201;
            return comments(st, c);
        });
        s.on("GET", "purchase_intent/product/{}", ANY, c -> {
            st.log.add(event("purchase_intent", c, "product", id(visible(st, c, c.arg(0)))));
            return null;
        });

        // ---- session, user
        s.on("DELETE", "session", ANY, c -> {
            if (c.token != null) st.sessions.remove(c.token);
            return null;
        });
        s.on("GET", "user/data", SESSION, c -> st.userJson(c.me, c.base, c.token));
        s.on("PUT", "user/data", SESSION, c -> {
            for (String k : new String[]{"first_name", "last_name", "phone_number", "birthday", "nationality", "street",
                    "building_number", "flat", "door", "postal_code", "city_name", "place_name", "country_code", "country_name", "bank_acc_iban"})
                if (c.str(k) != null) c.me.addProperty(k, c.str(k));
            return null;
        });
        s.on("GET", "user/{}/profile/data", ANY, c -> {
            JsonObject u = st.user(c.arg(0));
            if (!c.arg(0).equals(c.meId())) u.addProperty("views", d(u, "views") + 1);
            return st.userJson(u, c.base, c.arg(0).equals(c.meId()) ? c.token : null);
        });
        s.on("PUT", "user/accept-terms", SESSION, c -> {
            c.me.addProperty("has_accepted_terms", true);
            c.me.addProperty("marketing_mailing", b(c.body, "accepted_notifications"));
            for (String type : new String[]{"push", "email"}) st.communications.put(c.meId() + "/promotions/" + type, b(c.body, "accepted_notifications"));
            return null;
        });
        s.on("GET", "communications", SESSION, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("communications"))
                for (String type : strings(e.getAsJsonObject().get("types")))
                    list.add(obj("id", s(e, "id"), "title", s(e, "title"), "type", type,
                            "status", st.communications.getOrDefault(c.meId() + "/" + s(e, "id") + "/" + type, true)));
            return list;
        });
        s.on("PUT", "communications/{}", SESSION, c -> {
            String type = c.need("type");
            if (!strings(st.find("communications", "id", c.arg(0)).get("types")).contains(type)) throw fail(400, "Unknown type " + type);
            st.communications.put(c.meId() + "/" + c.arg(0) + "/" + type, b(c.body, "status"));
            return null;
        });

        // ---- favourites (newest first)
        s.on("GET", "favorites", SESSION, c -> {
            List<String> pids = new ArrayList<>(st.favs(c.meId()));
            Collections.reverse(pids);
            JsonArray list = new JsonArray();
            for (String pid : pids) if (st.products.containsKey(pid)) list.add(item("product", "", st.listProduct(st.products.get(pid), c.me, c.base)));
            return obj("favorite_products", list);
        });
        s.on("PUT", "favorite/product/{}", SESSION, c -> {
            st.favs(c.meId()).add(id(visible(st, c, c.arg(0))));
            return null;
        });
        s.on("DELETE", "favorite/product/{}", SESSION, c -> {
            st.favs(c.meId()).remove(c.arg(0));
            return null;
        });

        // ---- saved searches (filters stored as lists of value ids, ranges as "min_max")
        s.on("POST", "searches", SESSION, c -> {
            JsonObject filters = searchFilters(st, c.body);
            JsonObject search = obj("id", st.newId("s"), "user", c.meId(), "filters", filters, "name", searchName(st, filters), "is_active", true);
            st.searches.put(id(search), search);
            c.status = 201;
            return obj("id", id(search));
        });
        s.on("GET", "searches", SESSION, c -> searchPage(st, c, intQuery(c, "skip")));
        s.on("GET", "searches/{}", SESSION, c -> {
            JsonObject saved = search(st, c).getAsJsonObject("filters");
            JsonArray list = st.filters();
            if (saved.has("category")) list.addAll(st.categoryFilters(strings(saved.get("category")).get(0)));
            for (JsonElement f : list) if (saved.has(id(f.getAsJsonObject()))) f.getAsJsonObject().add("selected_values", saved.get(id(f.getAsJsonObject())));
            return list;
        });
        s.on("PUT", "searches/{}", SESSION, c -> {
            search(st, c).add("filters", searchFilters(st, c.body));
            return null;
        });
        s.on("DELETE", "searches/{}", SESSION, c -> {
            st.searches.remove(id(search(st, c)));
            return searchPage(st, c, 0);
        });
        s.on("PUT", "searches/{}/name", SESSION, c -> {
            search(st, c).addProperty("name", c.need("name").trim());
            return null;
        });
        s.on("PUT", "searches/{}/alert-status", SESSION, c -> {
            search(st, c).addProperty("is_active", b(c.body, "status"));
            return null;
        });

        // ---- chats and offers (an offer is the chat between buyer and seller about a product)
        s.on("GET", "v2/chats", SESSION, c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject offer : st.offers.values())
                if (isParty(offer, c.meId()) && st.products.containsKey(s(offer, "product")) && !hidden(st, c.meId()).contains(id(offer))) mine.add(offer);
            mine.sort((x, y) -> Double.compare(lastDate(y), lastDate(x)));
            int skip = intQuery(c, "skip"), end = Math.min(skip + 20, mine.size());
            JsonArray results = new JsonArray();
            for (JsonObject offer : mine.subList(Math.min(skip, end), end)) results.add(chat(st, offer, c.me, c.base));
            return paged(results, end < mine.size() ? end : -1);
        });
        s.on("POST", "chats/delete", SESSION, c -> {
            for (String oid : c.body.has("offer_ids") ? strings(c.body.get("offer_ids")) : new ArrayList<String>()) {
                if (!st.offers.containsKey(oid) || !isParty(st.offers.get(oid), c.meId())) throw fail(404, "Chat not found: " + oid);
                hidden(st, c.meId()).add(oid);
            }
            return null;
        });
        s.on("POST", "offer/product/{}", SESSION, c -> {
            // The seller opens a buyer's chat (a notification's other_id names the buyer).
            if (st.products.containsKey(c.arg(0)) && c.meId().equals(s(st.products.get(c.arg(0)), "owner")) && c.str("other_id") != null) {
                JsonObject chat = ChatSocket.find(st, c.arg(0), c.meId(), c.str("other_id"));
                if (chat == null) throw fail(404, "Chat not found");
                return obj("id", id(chat));
            }
            JsonObject p = notMine(st, c, c.arg(0)), offer = null;
            for (JsonObject o : st.offers.values()) if (c.arg(0).equals(s(o, "product")) && c.meId().equals(s(o, "buyer"))) offer = o;
            if (offer == null) {
                offer = obj("id", st.newId("o"), "product", id(p), "buyer", c.meId(), "seller", s(p, "owner"), "status", "OPEN",
                        "messages", new JsonArray(), "created", System.currentTimeMillis());
                st.offers.put(id(offer), offer);
                c.status = 201;
            }
            // The offer request carries the price under "currency" (bid is always 0).
            double amount = parse(c.str("currency"), 0);
            offer.addProperty("amount", amount > 0 ? amount : d(p, "price"));
            for (String k : new String[]{"source", "offer_type"}) offer.addProperty(k, c.str(k));
            for (String uid : new String[]{s(offer, "buyer"), s(offer, "seller")}) hidden(st, uid).remove(id(offer));
            return obj("id", id(offer));
        });

        // ---- home polls, answered per user (per device for guests)
        s.on("POST", "sequence/answer", ANY, c -> {
            String type = c.need("poll_type"), option = c.need("id");
            boolean known = false;
            for (JsonElement seq : st.seed.getAsJsonArray("sequences"))
                for (JsonElement it : seq.getAsJsonObject().getAsJsonArray("items"))
                    if (type.equals(s(it, "poll_type"))) for (JsonElement opt : it.getAsJsonObject().getAsJsonArray("options")) known |= option.equals(s(opt, "id"));
            if (!known) throw fail(404, "Unknown poll answer " + type + "/" + option);
            st.answers.computeIfAbsent(c.who(), k -> new LinkedHashSet<>()).add(type);
            st.log.add(event("poll_answer", c, "poll_type", type, "id", option));
            return null;
        });

        // ---- cart, promo codes, purchases
        s.on("GET", "cart", SESSION, c -> cart(st, activeCart(st, c.meId()), c.base));
        // The same call adds a product and, from the cart screen, takes out one that is already in it.
        s.on("POST", "cart", SESSION, c -> {
            JsonObject cart = activeCart(st, c.meId());
            if (!cart.getAsJsonArray("products").remove(new JsonPrimitive(c.need("product_id"))))
                cart.getAsJsonArray("products").add(id(notMine(st, c, c.need("product_id"))));
            cart.addProperty("updated", System.currentTimeMillis());
            return cart(st, cart, c.base);
        });
        s.on("GET", "cart/{}", SESSION, c -> cart(st, ownCart(st, c), c.base));
        s.on("PUT", "cart/{}/code", SESSION, c -> {
            st.promoCodes.put(c.meId() + "/" + id(ownCart(st, c)), promoCode(st, c));
            return cart(st, ownCart(st, c), c.base);
        });
        s.on("DELETE", "cart/{}/code", SESSION, c -> {
            st.promoCodes.remove(c.meId() + "/" + id(ownCart(st, c)));
            return cart(st, ownCart(st, c), c.base);
        });
        s.on("GET", "purchase_intent/cart/{}", SESSION, c -> {
            st.log.add(event("purchase_intent", c, "cart", id(ownCart(st, c))));
            return null;
        });
        s.on("PUT", "product/{}/code", SESSION, c -> {
            st.promoCodes.put(c.meId() + "/" + c.arg(0), promoCode(st, c));
            return promoTotals(st, c);
        });
        s.on("DELETE", "product/{}/code", SESSION, c -> {
            st.promoCodes.remove(c.meId() + "/" + c.arg(0));
            return promoTotals(st, c);
        });
        s.on("POST", "purchases/card", SESSION, c -> {
            String pid = id(purchase(st, c, "mangopay", "PENDING"));
            return obj("redirect_url", c.base + "purchases/" + pid + "/secure", "callback_url", c.base + "purchases/" + pid + "/confirm");
        });
        s.on("POST", "purchases/card/events/add-card", SESSION, c -> {
            st.log.add(event("card_added", c, "product_id", c.str("product_id"), "cart_id", c.str("cart_id")));
            return null;
        });
        s.on("POST", "purchases/aplazame", SESSION, c -> obj("id", id(purchase(st, c, "aplazame", "CREATED"))));
        // The app names the cart (or product) whose open Aplazame purchase is to be cancelled.
        s.on("POST", "purchases/aplazame/cancel", SESSION, c -> {
            JsonObject purchase = null;
            for (JsonObject p : st.purchases.values())
                if (c.meId().equals(s(p, "user")) && "aplazame".equals(s(p, "method")) && "CREATED".equals(s(p, "status"))
                        && c.need("cart_id").equals(s(p, p.has("cart_id") ? "cart_id" : "product_id"))) purchase = p;
            if (purchase == null) throw fail(404, "Purchase not found");
            purchase.addProperty("status", "CANCELLED");
            return obj("id", id(purchase));
        });
        s.on("POST", "purchases/cetelem", SESSION, c -> {
            JsonObject purchase = purchase(st, c, "cetelem", "PENDING");
            String pid = id(purchase);
            return obj("purchase_id", pid, "url", c.base + "purchases/" + pid + "/secure", "return_url", c.base + "purchases/" + pid + "/confirm",
                    "data", "purchase_id=" + pid + "&amount=" + s(purchase, "total"));
        });
        s.on("GET", "purchase/{}", SESSION, c -> obj("status", s(ownPurchase(st, c, c.arg(0)), "status")));
        // The payment page of the stand-in: no payment provider stands behind it, so the payment is
        // not authorised and the page sends the browser straight to the callback.
        StubServer.Handler secure = c -> {
            JsonObject purchase = st.purchases.get(c.arg(0));
            if (purchase == null) throw fail(404, "Purchase not found");
            purchase.addProperty("status", "FAILED");
            return new StubServer.Raw(302, "text/plain", new byte[0],
                    c.base + "purchases/" + c.arg(0) + "/confirm?purchase_id=" + c.arg(0) + "&result=not_authorised");
        };
        s.on("GET", "purchases/{}/secure", OPEN, secure);
        s.on("POST", "purchases/{}/secure", OPEN, secure);
        s.on("PUT", "purchases/{}/confirm", SESSION, c -> {
            ownPurchase(st, c, c.arg(0)).addProperty("status", "FAILED");
            throw new StubServer.Fail(402, "007", "The payment was not authorised");
        });
        s.on("GET", "deal/creditcard/registration", SESSION, c -> {
            String regId = st.newId("reg");
            st.log.add(event("card_registration", c, "id", regId));
            return obj("deal_access_key", Store.token(), "deal_prereg_data", Store.token(), "deal_prereg_id", regId,
                    "deal_registration_url", c.base + "deal/creditcard/registration/" + regId);
        });
        // Aplazame's plan simulator (its own API: no envelope, its token ignored); amounts in cents. The
        // app's simulator lists plan i as i + 1 months, so the plans run from 1 to 12 months, 1% a month.
        s.on("GET", "instalment-plan-simulator", OPEN, c -> {
            JsonArray instalments = new JsonArray();
            for (int n = 1; n <= 12; n++) {
                int monthly = (int) Math.ceil(intQuery(c, "amount") * (1 + 0.01 * n) / n);
                instalments.add(obj("num_instalments", n, "amount", monthly, "downpayment_amount", monthly));
            }
            JsonArray choices = new JsonArray();
            choices.add(obj("instalments", instalments));
            return new StubServer.Raw(200, "application/json; charset=utf-8", obj("choices", choices).toString().getBytes(StandardCharsets.UTF_8), null);
        });

        // ---- what the served URLs point at: images (a plain colour per name) and text pages
        s.on("GET", "img/{}", OPEN, c -> {
            if (st.images.containsKey(c.arg(0))) return new StubServer.Raw(200, "image/jpeg", st.images.get(c.arg(0)), null);
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor((c.arg(0).hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 240, 240);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new StubServer.Raw(200, "image/png", png.toByteArray(), null);
        });
        s.on("GET", "pages/{}", OPEN, c -> {
            String text = s(st.seed.getAsJsonObject("pages"), c.arg(0));
            JsonObject p = c.arg(0).startsWith("product-") ? st.products.get(c.arg(0).substring(8)) : null;
            if (p != null) text = s(p, "title") + ": " + s(p, "description");
            if (text == null) throw fail(404, "No such page");
            // A product's page carries the Open Graph tags that link previews read.
            String head = p == null ? "" : "<head>" + og("title", s(p, "title")) + og("image", st.thumbnail(p, c.base)) + og("description", s(p, "description")) + "</head>";
            return new StubServer.Raw(200, "text/html; charset=utf-8",
                    ("<html>" + head + "<body><p>" + text.replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8), null);
        });
    }

    // ---- helpers

    static String og(String property, String content) {
        return "<meta property=\"og:" + property + "\" content=\"" + content.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\">";
    }

    static int skip(StubServer.Call c) {
        return c.body.has("skip") ? c.body.get("skip").getAsInt() : 0;
    }

    static int intQuery(StubServer.Call c, String key) {
        try {
            return Integer.parseInt(c.query.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            throw fail(400, "Bad " + key);
        }
    }

    static double parse(String v, double fallback) {
        try {
            return Double.parseDouble(v.replace(',', '.'));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static JsonObject event(String type, StubServer.Call c, String... kv) {
        JsonObject o = obj("type", type, "user", c.meId(), "device", c.header("Device-Id"), "time", System.currentTimeMillis());
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** The product if this caller may see it. */
    static JsonObject visible(Store st, StubServer.Call c, String pid) {
        JsonObject p = st.product(pid);
        if (!st.visibleProducts(c.me).contains(p)) throw fail(404, "Product not found");
        return p;
    }

    /** A product the caller may buy or make an offer on. */
    static JsonObject notMine(Store st, StubServer.Call c, String pid) {
        JsonObject p = visible(st, c, pid);
        if (s(p, "owner").equals(c.meId())) throw fail(403, "This is your own product");
        if (b(p, "sold")) throw fail(409, "This product is already sold");
        return p;
    }

    static JsonObject mine(Store st, StubServer.Call c) {
        JsonObject p = st.product(c.arg(0));
        if (!s(p, "owner").equals(c.meId())) throw fail(403, "This product is not yours");
        return p;
    }

    static JsonObject suggestions(Store st, String text, String field) {
        Set<String> out = new LinkedHashSet<>();
        String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (JsonObject p : st.visibleProducts(null))
            for (String k : field != null ? new String[]{field} : new String[]{"title", "brand"}) {
                String v = s(p, k);
                if (v != null && !q.isEmpty() && v.toLowerCase(Locale.ROOT).contains(q) && out.size() < 10) out.add(v);
            }
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        return obj("suggestions", list);
    }

    static JsonArray comments(Store st, StubServer.Call c) {
        JsonArray list = new JsonArray();
        String status = c.query.get("status");
        for (JsonObject cm : st.comments) {
            if (!c.arg(0).equals(s(cm, "product")) || (status != null && !status.equalsIgnoreCase(cm.has("status") ? s(cm, "status") : "ACTIVE"))) continue;
            JsonObject u = st.users.get(s(cm, "user"));
            list.add(obj("text", s(cm, "text"), "created", cm.get("created").getAsLong(), "user", obj("id", id(u),
                    "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "photo_url", abs(c.base, s(u, "photo_url")))));
        }
        return list;
    }

    /** The home feed: one page of matching products; the first page of the plain home also carries the widgets. */
    static JsonObject home(Store st, StubServer.Call c) {
        boolean plain = true;
        for (String k : c.body.keySet()) plain &= !Store.isFilterKey(k) || strings(c.body.get(k)).isEmpty();
        List<JsonObject> found = st.search(st.visibleProducts(c.me), c.body);
        int skip = skip(c), end = Math.min(skip + PAGE, found.size());
        List<JsonObject> page = found.subList(Math.min(skip, end), end);
        JsonArray items = new JsonArray();
        boolean widgets = plain && skip == 0;
        if (widgets) for (JsonElement bn : st.seed.getAsJsonArray("banners"))
            items.add(item("banner", "", obj("image_url", abs(c.base, s(bn, "image_url")), "link", abs(c.base, s(bn, "link")))));
        for (int i = 0; i < page.size(); i++) {
            items.add(item("product", "", st.listProduct(page.get(i), c.me, c.base)));
            if (!widgets) continue;
            if (i == 1) items.add(item("carousel", "Categories", categoryCarousel(st)));
            if (i == 3) homeCollections(st, c, items);
            if (i == 5) homeSequences(st, c, items);
            if (i == 7) homePromos(st, c, items, found);
        }
        return obj("items", items, "num_of_ads", 0, "next_skip", end < found.size() ? end : 0, "total_items", found.size());
    }

    static JsonObject categoryCarousel(Store st) {
        JsonArray list = new JsonArray();
        for (JsonElement cat : st.seed.getAsJsonArray("categories")) list.add(obj("id", "category", "title", s(cat, "title"), "value", s(cat, "id")));
        return obj("items_type", "category_filter", "items", list);
    }

    /** The first collection as a product carousel with a "see all" action, the others as cards. */
    static void homeCollections(Store st, StubServer.Call c, JsonArray items) {
        boolean first = true;
        for (JsonElement e : st.seed.getAsJsonArray("collections")) {
            if (!first) {
                items.add(item("collection", s(e, "title"), obj("id", s(e, "id"), "title", s(e, "title"), "image", abs(c.base, s(e, "image")))));
                continue;
            }
            first = false;
            JsonArray list = new JsonArray();
            for (String pid : strings(e.getAsJsonObject().get("products")))
                if (st.products.containsKey(pid) && st.visibleProducts(c.me).contains(st.products.get(pid))) list.add(st.listProduct(st.products.get(pid), c.me, c.base));
            items.add(item("carousel", s(e, "title"), obj("items_type", "product", "items", list,
                    "action", obj("id", s(e, "id"), "title", "See all", "type", "collection"))));
        }
    }

    /** Polls stay on the home until the caller (user, or device for guests) has answered them all. */
    static void homeSequences(Store st, StubServer.Call c, JsonArray items) {
        Set<String> answered = st.answers.getOrDefault(c.who(), new LinkedHashSet<>());
        for (JsonElement e : st.seed.getAsJsonArray("sequences")) {
            JsonObject seq = e.getAsJsonObject().deepCopy();
            boolean open = false;
            for (JsonElement it : seq.getAsJsonArray("items")) {
                it.getAsJsonObject().addProperty("answered", answered.contains(s(it, "poll_type")));
                open |= !answered.contains(s(it, "poll_type"));
            }
            if (open) items.add(item("sequence", s(seq, "title"), seq));
        }
    }

    /** Valid promo codes, and the discounted products as one multi-product row. */
    static void homePromos(Store st, StubServer.Call c, JsonArray items, List<JsonObject> found) {
        for (JsonElement e : st.seed.getAsJsonArray("promos"))
            if (!expired(s(e, "end_date"))) items.add(item("promo", s(e, "title"), promo(e, c.base)));
        JsonArray reduced = new JsonArray();
        for (JsonObject p : found) if (d(p, "pre_price") > d(p, "price") && !b(p, "sold")) reduced.add(st.listProduct(p, c.me, c.base));
        if (reduced.size() > 0) items.add(item("multiproduct", "Just reduced", obj("items", reduced)));
    }

    static JsonObject promo(JsonElement e, String base) {
        return obj("code", s(e, "code"), "title", s(e, "title"), "end_date", s(e, "end_date"), "image", abs(base, s(e, "image")),
                "more_info", abs(base, s(e, "more_info")));
    }

    static boolean expired(String endDate) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(endDate).getTime() + 86400000L < System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    // ---- saved searches

    static JsonObject search(Store st, StubServer.Call c) {
        JsonObject search = st.searches.get(c.arg(0));
        if (search == null || !c.meId().equals(s(search, "user"))) throw fail(404, "Saved search not found");
        return search;
    }

    /** The body's known filters, as lists of strings (ranges as "min_max"). */
    static JsonObject searchFilters(Store st, JsonObject body) {
        JsonObject filters = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!Store.isFilterKey(e.getKey()) || (st.filterDef(e.getKey()) == null && !e.getKey().equals("search"))) continue;
            JsonArray values = new JsonArray();
            for (String v : strings(e.getValue())) values.add(v);
            if (values.size() > 0) filters.add(e.getKey(), values);
        }
        if (filters.size() == 0) throw fail(400, "Choose at least one filter to save a search");
        return filters;
    }

    static String searchName(Store st, JsonObject filters) {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : filters.entrySet())
            for (String v : strings(e.getValue())) parts.add(e.getKey().equals("search") ? "\"" + v + "\"" : st.valueTitle(e.getKey(), v));
        return String.join(", ", parts);
    }

    /** A page of the caller's searches; the filters map carries value titles (the list shows them). */
    static JsonObject searchPage(Store st, StubServer.Call c, int skip) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject search : st.searches.values()) if (c.meId().equals(s(search, "user"))) mine.add(search);
        int end = Math.min(skip + PAGE, mine.size());
        JsonArray results = new JsonArray();
        for (JsonObject search : mine.subList(Math.min(skip, end), end)) {
            JsonObject titles = new JsonObject();
            for (Map.Entry<String, JsonElement> e : search.getAsJsonObject("filters").entrySet()) {
                JsonArray t = new JsonArray();
                for (String v : strings(e.getValue())) t.add(st.valueTitle(e.getKey(), v));
                titles.add(e.getKey(), t);
            }
            results.add(obj("id", id(search), "name", s(search, "name"), "is_active", b(search, "is_active"), "filters", titles));
        }
        return paged(results, end < mine.size() ? end : -1);
    }

    static JsonObject paged(JsonArray results, int nextSkip) {
        return obj("results", results, "pagination", obj("next_skip", nextSkip));
    }

    // ---- chats

    static Set<String> hidden(Store st, String userId) {
        return st.hiddenChats.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    static boolean isParty(JsonObject offer, String userId) {
        return userId.equals(s(offer, "buyer")) || userId.equals(s(offer, "seller"));
    }

    static double lastDate(JsonObject offer) {
        JsonArray m = offer.getAsJsonArray("messages");
        return m.size() > 0 ? d(m.get(m.size() - 1).getAsJsonObject(), "date") : d(offer, "created");
    }

    /** Unread = messages from the other party after the user last read the chat. */
    static int unread(JsonObject offer, String userId) {
        int n = 0;
        for (JsonElement m : offer.getAsJsonArray("messages"))
            if (!userId.equals(s(m, "from")) && d(m.getAsJsonObject(), "date") > d(offer, "seen_" + userId)) n++;
        return n;
    }

    static JsonObject chat(Store st, JsonObject offer, JsonObject me, String base) {
        JsonObject other = st.user(s(offer, id(me).equals(s(offer, "buyer")) ? "seller" : "buyer")), p = st.products.get(s(offer, "product"));
        JsonArray m = offer.getAsJsonArray("messages");
        int unread = unread(offer, id(me));
        return obj("offer_id", id(offer), "user_id", id(other), "first_name", s(other, "first_name"), "last_name", s(other, "last_name"),
                "photo_url", abs(base, s(other, "photo_url")), "photo_url_80", abs(base, s(other, "photo_url")), "product_id", id(p),
                "title", s(p, "title"), "thumbnail", st.thumbnail(p, base), "last_message", m.size() > 0 ? s(m.get(m.size() - 1), "text") : "",
                "date", Store.date((long) lastDate(offer)), "offer_status", s(offer, "status"),
                "message_status", unread > 0 ? "UNREAD" : "READ", "message_count", unread);
    }

    // ---- cart and purchases

    static JsonObject activeCart(Store st, String userId) {
        return st.carts.computeIfAbsent(userId, k -> obj("id", st.newId("cart"), "status", "ACTIVE", "products", new JsonArray()));
    }

    static JsonObject ownCart(Store st, StubServer.Call c) {
        JsonObject cart = st.carts.get(c.meId());
        if (cart == null || !c.arg(0).equals(id(cart))) throw fail(404, "Cart not found");
        return cart;
    }

    /** The known promo code the body names, if the caller may still use it (first purchase, not expired). */
    static String promoCode(Store st, StubServer.Call c) {
        JsonObject promo = null;
        for (JsonElement e : st.seed.getAsJsonArray("promos")) if (c.need("promo_code").trim().equalsIgnoreCase(s(e, "code"))) promo = e.getAsJsonObject();
        if (promo == null || expired(s(promo, "end_date")) || hasPaid(st, c.meId())) throw fail(400, "This promo code is not valid");
        return s(promo, "code");
    }

    static boolean hasPaid(Store st, String userId) {
        for (JsonObject p : st.purchases.values()) if (userId.equals(s(p, "user")) && "SUCCEEDED".equals(s(p, "status"))) return true;
        return false;
    }

    /** Products in the cart grouped by seller; each basket pays one shipping. Returns {products, shipping}. */
    static double[] cartSums(Store st, JsonObject cart, Map<String, List<JsonObject>> bySeller) {
        double master = 0;
        for (String pid : strings(cart.get("products"))) {
            JsonObject p = st.products.get(pid);
            if (p == null) continue;
            bySeller.computeIfAbsent(s(p, "owner"), k -> new ArrayList<>()).add(p);
            master += d(p, "price");
        }
        return new double[]{round(master), round(bySeller.size() * d(st.seed.getAsJsonObject("fees"), "shipping"))};
    }

    static double percentOf(Store st, String code) {
        for (JsonElement e : st.seed.getAsJsonArray("promos")) if (code != null && code.equals(s(e, "code"))) return d(e.getAsJsonObject(), "percent");
        return 0;
    }

    /** CartEntity (also what the Volley cart services answer). */
    static JsonObject cart(Store st, JsonObject cart, String base) {
        String userId = null;
        for (Map.Entry<String, JsonObject> e : st.carts.entrySet()) if (e.getValue() == cart) userId = e.getKey();
        Map<String, List<JsonObject>> bySeller = new LinkedHashMap<>();
        double[] sums = cartSums(st, cart, bySeller);
        double shipping = d(st.seed.getAsJsonObject("fees"), "shipping"), total = round(sums[0] + sums[1]);
        String code = st.promoCodes.get(userId + "/" + id(cart));
        double discount = round(total * percentOf(st, code) / 100);
        JsonArray baskets = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : bySeller.entrySet()) {
            JsonArray ps = new JsonArray();
            double sum = 0;
            for (JsonObject p : e.getValue()) {
                ps.add(obj("id", id(p), "title", s(p, "title"), "price", price(d(p, "price"), d(p, "pre_price")), "status", b(p, "sold") ? "SOLD" : "ACTIVE",
                        "queue_type", "default", "available", !b(p, "sold") && !b(p, "expired"),
                        "images", obj("thumbnail", st.thumbnail(p, base), "image", st.thumbnail(p, base))));
                sum += d(p, "price");
            }
            baskets.add(obj("id", id(cart) + "-" + e.getKey(), "seller", st.owner(st.user(e.getKey()), base), "master_price", price(round(sum), 0),
                    "shipping_price", price(shipping, 0), "total_price", price(round(sum + shipping), 0), "products", ps));
        }
        JsonObject o = obj("id", id(cart), "status", s(cart, "status"), "is_first", userId == null || !hasPaid(st, userId),
                "updated", Store.date((long) d(cart, "updated")), "master_price", price(sums[0], 0), "shipping_price", price(sums[1], 0),
                "total_price", price(total, 0), "discount_price", price(discount, 0), "total_price_discount", price(round(total - discount), 0),
                "has_promo", code != null, "baskets", baskets, "payments", st.checkout(round(total - discount), false, base).get("payments"));
        for (JsonElement e : st.seed.getAsJsonArray("promos")) if (s(e, "code").equals(code)) {
            JsonObject promo = promo(e, base);
            promo.addProperty("promo_code", code);
            o.add("promo", promo);
        }
        return o;
    }

    static boolean isCart(Store st, StubServer.Call c, String id) {
        return st.carts.containsKey(c.meId()) && id.equals(id(st.carts.get(c.meId())));
    }

    /** Amount before fees of what the id names: the caller's cart (products plus shipping) or a product. */
    static double amountOf(Store st, StubServer.Call c, String id) {
        if (isCart(st, c, id)) {
            double[] sums = cartSums(st, st.carts.get(c.meId()), new LinkedHashMap<>());
            if (sums[0] == 0) throw fail(409, "Your cart is empty");
            return round(sums[0] + sums[1]);
        }
        return d(notMine(st, c, id), "price");
    }

    /** PromoCodeEntity: the discount of the applied code and the fees on the discounted amount. */
    static JsonObject promoTotals(Store st, StubServer.Call c) {
        double amount = amountOf(st, c, c.arg(0));
        double discount = round(amount * percentOf(st, st.promoCodes.get(c.meId() + "/" + c.arg(0))) / 100);
        JsonObject totals = st.checkout(round(amount - discount), !isCart(st, c, c.arg(0)), c.base);
        return obj("discount_price", price(discount, 0), "buyer_total_discount", totals.get("buyer_total"), "payments", totals.get("payments"));
    }

    /**
     * Opens a purchase of a product or of the caller's cart, priced by the store (the client's price is kept beside it), with the
     * products bought and its service line: a cart's shipping, a product's buyer fee.
     */
    static JsonObject purchase(Store st, StubServer.Call c, String method, String status) {
        String what = c.str("cart_id") != null ? c.str("cart_id") : c.need("product_id");
        double amount = amountOf(st, c, what);
        boolean cart = isCart(st, c, what);
        String code = st.promoCodes.get(c.meId() + "/" + what);
        JsonObject totals = st.checkout(round(amount - round(amount * percentOf(st, code) / 100)), !cart, c.base);
        double total = Double.parseDouble(s(totals.getAsJsonObject("buyer_total"), "amount"));
        for (JsonElement pm : totals.getAsJsonArray("payments"))
            if (method.equals(s(pm, "id"))) total += Double.parseDouble(s(pm.getAsJsonObject().getAsJsonObject("service"), "amount"));
        JsonObject purchase = obj("id", st.newId("pur"), "user", c.meId(), c.str("cart_id") != null ? "cart_id" : "product_id", what,
                "method", method, "status", status, "total", String.format(Locale.US, "%.2f", total), "client_price", c.str("purchase_price"),
                "promo_code", code, "created", System.currentTimeMillis(),
                "products", cart ? st.carts.get(c.meId()).get("products") : Collections.singletonList(what),
                "service_title", cart ? "Shipping" : s(totals, "buyer_service_title"),
                "service", cart ? cartSums(st, st.carts.get(c.meId()), new LinkedHashMap<>())[1] : d(totals.getAsJsonObject("buyer_service"), "amount"));
        st.purchases.put(id(purchase), purchase);
        c.status = 201;
        return purchase;
    }

    static JsonObject ownPurchase(Store st, StubServer.Call c, String purchaseId) {
        JsonObject purchase = st.purchases.get(purchaseId);
        if (purchase == null || !c.meId().equals(s(purchase, "user"))) throw fail(404, "Purchase not found");
        return purchase;
    }
}
