package com.landeto.bkie.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * In-memory state of the stand-in server (part of the stand-in for the app's API server), seeded
 * from seed.json beside this class, plus the renderers that turn stored records into the JSON
 * shapes the app's entities and models read (snake_case keys). Callers hold the lock on the store.
 */
public final class Store {

    public final JsonObject seed;
    public final Map<String, JsonObject> users = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
            offers = new LinkedHashMap<>(), purchases = new LinkedHashMap<>(), searches = new LinkedHashMap<>(),
            carts = new LinkedHashMap<>(), devices = new LinkedHashMap<>();
    public final List<JsonObject> comments = new ArrayList<>(), reports = new ArrayList<>(), log = new ArrayList<>(), reviews = new ArrayList<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, Set<String>> favorites = new HashMap<>(), answers = new HashMap<>(), hiddenChats = new HashMap<>();
    public final Map<String, Boolean> communications = new HashMap<>();
    public final Map<String, String> promoCodes = new HashMap<>();
    /** Uploaded images by name, served at img/{name}. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** The storage and identity stand-in's state (AwsRoutes): objects by key, open-id tokens and credentials handed out. */
    public final Map<String, byte[]> objects = new HashMap<>();
    public final Map<String, JsonObject> awsTokens = new HashMap<>(), awsCredentials = new HashMap<>();
    private int ids = 100;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("offers")) offers.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("purchases")) purchases.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("searches")) searches.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("favorites").entrySet())
            for (JsonElement p : e.getValue().getAsJsonArray()) favs(e.getKey()).add(p.getAsString());
    }

    /** The store seeded from seed.json on the class path. */
    public static Store seeded() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    // ---- small helpers

    static String s(JsonElement o, String key) {
        JsonElement v = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static double d(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static boolean b(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    /** A JSON object from key/value pairs (strings, numbers, booleans, JSON or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    String newId(String prefix) {
        return prefix + (++ids);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Paths without a scheme are served by the stand-in itself. */
    static String abs(String base, String path) {
        return path == null || path.contains("://") ? path : base + path;
    }

    Set<String> favs(String userId) {
        return favorites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    JsonObject user(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw StubServer.fail(404, "User not found");
        return u;
    }

    JsonObject product(String id) {
        JsonObject p = products.get(id);
        if (p == null) throw StubServer.fail(404, "Product not found");
        return p;
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) if (email != null && email.trim().equalsIgnoreCase(s(u, "email"))) return u;
        return null;
    }

    JsonObject category(String id) {
        for (JsonElement c : seed.getAsJsonArray("categories")) if (s(c, "id").equals(id)) return c.getAsJsonObject();
        return null;
    }

    JsonObject find(String listKey, String idKey, String id) {
        for (JsonElement e : seed.getAsJsonArray(listKey)) if (id != null && id.equals(s(e, idKey))) return e.getAsJsonObject();
        throw StubServer.fail(404, "Not found: " + id);
    }

    static String id(JsonObject o) {
        return o == null ? null : s(o, "id");
    }

    /** Products others can see: not deleted, not expired (owners still see their own). */
    List<JsonObject> visibleProducts(JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values())
            if (!b(p, "expired") || s(p, "owner").equals(id(me))) list.add(p);
        return list;
    }

    // ---- renderers

    static JsonObject price(double amount, double pre) {
        JsonObject o = obj("amount", String.format(Locale.US, "%.2f", amount), "currency", "EUR", "symbol", "\u20ac", "has_discount", pre > amount);
        if (pre > amount) {
            o.addProperty("pre_amount", String.format(Locale.US, "%.2f", pre));
            o.addProperty("discount", "-" + Math.round(100 * (pre - amount) / pre) + "%");
        }
        return o;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    JsonObject owner(JsonObject u, String base) {
        return obj("id", id(u), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "place_name", s(u, "place_name"),
                "photo_url", abs(base, s(u, "photo_url")), "photo_url_80", abs(base, s(u, "photo_url")), "is_verified", b(u, "email_verified"));
    }

    int favCount(JsonObject p) {
        int count = 0;
        for (Set<String> f : favorites.values()) if (f.contains(id(p))) count++;
        return count;
    }

    String label(JsonObject p) {
        return b(p, "sold") ? "sold" : d(p, "pre_price") > d(p, "price") ? "discounted" : favCount(p) >= 2 ? "hot" : "";
    }

    boolean isFav(JsonObject p, JsonObject me) {
        return me != null && favs(id(me)).contains(id(p));
    }

    String categoryTitle(JsonObject p) {
        JsonObject c = category(s(p, "category"));
        return c == null ? "" : s(c, "title");
    }

    String thumbnail(JsonObject p, String base) {
        JsonArray images = p.getAsJsonArray("images");
        return images == null || images.size() == 0 ? "" : abs(base, images.get(0).getAsString());
    }

    /** A product as the domain Product reads it in home, collection and favourites lists. */
    JsonObject listProduct(JsonObject p, JsonObject me, String base) {
        return obj("id", id(p), "title", s(p, "title"), "category_title", categoryTitle(p), "label", label(p), "queue_type", "default",
                "thumbnail", thumbnail(p, base), "is_favorite", isFav(p, me), "price", price(d(p, "price"), d(p, "pre_price")),
                "owner_id", s(p, "owner"));
    }

    static JsonObject item(String type, String title, JsonElement item) {
        return obj("type", type, "title", title, "item", item);
    }

    /** A product as ProductEntity reads it (more_products of the detail). */
    JsonObject entityProduct(JsonObject p, JsonObject me, String base) {
        return obj("id", id(p), "title", s(p, "title"), "ad_type", s(p, "ad_type"), "category_title", categoryTitle(p), "label", label(p),
                "queue_type", "default", "is_favorite", isFav(p, me), "images", obj("thumbnail", thumbnail(p, base)),
                "price", price(d(p, "price"), d(p, "pre_price")), "owner", owner(user(s(p, "owner")), base));
    }

    /** ProductCheckoutEntity / PromoCodeEntity figures for a total: buyer fee and per-method fees. */
    JsonObject checkout(double amount, String base) {
        return checkout(amount, true, base);
    }

    /** The same for a total that pays the buyer fee or not (a cart does not). */
    JsonObject checkout(double amount, boolean buyerFee, String base) {
        JsonObject fees = seed.getAsJsonObject("fees");
        double fee = buyerFee ? round(Math.max(d(fees, "buyer_min"), amount * d(fees, "buyer_percent") / 100)) : 0;
        JsonArray payments = new JsonArray();
        for (JsonElement m : fees.getAsJsonArray("payments"))
            payments.add(obj("id", s(m, "id"), "service_title", s(m, "service_title"), "description", s(m, "description"),
                    "service", price(round((amount + fee) * d(m.getAsJsonObject(), "percent") / 100), 0)));
        return obj("buyer_service_title", s(fees, "buyer_service_title"), "buyer_service", price(fee, 0),
                "buyer_total", price(round(amount + fee), 0), "payments", payments);
    }

    /** ProductDetailEntity; a language translates title and description into it. */
    JsonObject detail(JsonObject p, JsonObject me, String base, String language) {
        JsonObject o = entityProduct(p, me, base), u = user(s(p, "owner"));
        o.remove("images");
        JsonArray images = new JsonArray();
        for (JsonElement i : p.getAsJsonArray("images")) images.add(abs(base, i.getAsString()));
        o.add("images", images);
        if (p.has("description")) o.add("description", p.get("description"));
        if (language != null) for (String k : new String[]{"title", "description"}) o.addProperty(k, Translator.translate(s(p, k), Translator.languageOf(this, p), language));
        o.addProperty("country_code", s(u, "country_code"));
        o.addProperty("city_name", s(u, "city_name"));
        JsonObject sub = null;
        JsonObject c = category(s(p, "category"));
        if (c != null) for (JsonElement e : c.getAsJsonArray("subcategories")) if (s(e, "id").equals(s(p, "subcategory"))) sub = e.getAsJsonObject();
        o.addProperty("subcategory_title", sub == null ? "" : s(sub, "title"));
        o.add("seller_price", price(d(p, "price"), 0));
        o.addProperty("is_new", "new".equals(s(p, "condition")));
        o.addProperty("is_sold", b(p, "sold"));
        o.addProperty("expired", b(p, "expired"));
        o.addProperty("owner_is_verified", b(u, "email_verified"));
        JsonObject cart = me == null ? null : carts.get(id(me));
        o.addProperty("is_in_cart", cart != null && contains(cart.getAsJsonArray("products"), id(p)));
        o.addProperty("cart_items", cart == null ? 0 : cart.getAsJsonArray("products").size());
        o.addProperty("product_views", String.valueOf((int) d(p, "views")));
        o.addProperty("product_favs", String.valueOf(favCount(p)));
        o.addProperty("show_chat_button", me == null || !id(me).equals(id(u)));
        o.addProperty("link_url", base + "pages/product-" + id(p));
        JsonArray more = new JsonArray();
        for (String k : new String[]{"condition", "brand", "size"})
            if (p.has(k)) more.add(obj("title", Character.toUpperCase(k.charAt(0)) + k.substring(1), "value", s(p, k), "value_title", valueTitle(k, s(p, k))));
        o.add("view_more", more);
        o.add("checkout", checkout(d(p, "price"), base));
        JsonArray list = new JsonArray();
        for (JsonObject q : visibleProducts(me))
            if (s(q, "owner").equals(id(u)) && !id(q).equals(id(p)) && list.size() < 6) list.add(entityProduct(q, me, base));
        o.add("more_products", obj("title", "More from " + s(u, "first_name"), "type", "owner", "products", list));
        return o;
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** UserEntity / domain User; private fields and the token only for the user themself (token given). */
    JsonObject userJson(JsonObject u, String base, String token) {
        boolean self = token != null;
        JsonObject o = new JsonObject();
        String[] pub = {"id", "first_name", "last_name", "place_name", "city_name", "country_code", "country_name", "status", "language"};
        String[] priv = {"email", "phone_number", "birthday", "nationality", "street", "building_number", "flat", "door",
                "postal_code", "bank_acc_iban", "signup_type"};
        for (String k : pub) if (u.has(k)) o.add(k, u.get(k));
        if (self) for (String k : priv) if (u.has(k)) o.add(k, u.get(k));
        o.addProperty("photo_url", abs(base, s(u, "photo_url")));
        for (String k : new String[]{"email_verified", "facebook_verified", "phone_number_verified"}) o.addProperty(k, b(u, k));
        if (self) {
            for (String k : new String[]{"has_accepted_terms", "marketing_mailing", "offer_mailing"}) o.addProperty(k, b(u, k));
            o.addProperty("latitude", d(u, "latitude"));
            o.addProperty("longitude", d(u, "longitude"));
            o.addProperty("access_token", token);
            // The countries the address may be in, as ModelMapper.parseValidatorsEntity reads them.
            o.add("validators", obj("countries_info", seed.get("countries")));
        }
        o.addProperty("profile_views", String.valueOf((int) d(u, "views")));
        int count = 0;
        double stars = 0;
        for (JsonObject r : reviews) if (id(u).equals(s(r, "to"))) {
            count++;
            stars += d(r, "stars");
        }
        o.addProperty("reviews_count", count);
        o.addProperty("reviews_avg", count == 0 ? 0 : stars / count);
        o.addProperty("show_chat_button", !self);
        return o;
    }

    // ---- search over products (home, collections)

    JsonObject filterDef(String id) {
        for (String list : new String[]{"filters", "category_filters"})
            for (JsonElement f : seed.getAsJsonArray(list)) if (s(f, "id").equals(id)) return f.getAsJsonObject();
        return null;
    }

    static double[] range(JsonElement v) {
        JsonArray a = v.isJsonArray() ? v.getAsJsonArray() : null;
        if (a == null || a.size() == 0) return null;
        if (a.size() == 2) return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()};
        String[] mm = a.get(0).getAsString().split("_");
        return mm.length == 2 ? new double[]{Double.parseDouble(mm[0]), Double.parseDouble(mm[1])} : null;
    }

    static List<String> strings(JsonElement v) {
        List<String> l = new ArrayList<>();
        if (v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) l.add(e.getAsString());
        else if (v.isJsonPrimitive()) l.add(v.getAsString());
        return l;
    }

    static boolean isFilterKey(String k) {
        return !k.equals("skip") && !k.equals("latitude") && !k.equals("longitude");
    }

    /** The products matching a home/collection body ({skip, filterId: values, search, latitude, longitude}), sorted. */
    List<JsonObject> search(List<JsonObject> from, JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        String sort = "newest";
        for (JsonObject p : from) {
            boolean ok = true;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                String k = e.getKey();
                if (!isFilterKey(k) || e.getValue().isJsonNull()) continue;
                if (k.equals("sort")) {
                    sort = strings(e.getValue()).isEmpty() ? sort : strings(e.getValue()).get(0);
                } else if (k.equals("search")) {
                    for (String text : strings(e.getValue())) {
                        String hay = (s(p, "title") + " " + s(p, "description") + " " + s(p, "brand")).toLowerCase(Locale.ROOT);
                        ok &= hay.contains(text.toLowerCase(Locale.ROOT).trim());
                    }
                } else {
                    JsonObject f = filterDef(k);
                    if (f == null) continue;
                    String field = f.has("field") ? s(f, "field") : k;
                    if ("range".equals(s(f, "type"))) {
                        double[] r = range(e.getValue());
                        ok &= r == null || (d(p, field) >= r[0] && d(p, field) <= r[1]);
                    } else {
                        List<String> values = strings(e.getValue());
                        ok &= values.isEmpty() || values.contains(s(p, field));
                    }
                }
            }
            if (ok) found.add(p);
        }
        final double lat = body.has("latitude") ? body.get("latitude").getAsDouble() : 0, lng = body.has("longitude") ? body.get("longitude").getAsDouble() : 0;
        Comparator<JsonObject> order = Comparator.comparingDouble(p -> -d(p, "created"));
        if (sort.equals("price_asc")) order = Comparator.comparingDouble(p -> d(p, "price"));
        if (sort.equals("price_desc")) order = Comparator.comparingDouble(p -> -d(p, "price"));
        if (sort.equals("distance")) order = Comparator.comparingDouble(p -> {
            JsonObject u = users.get(s(p, "owner"));
            return Math.hypot(d(u, "latitude") - lat, d(u, "longitude") - lng);
        });
        found.sort(order);
        return found;
    }

    /** A readable title for a selected filter value (saved-search names and descriptions). */
    String valueTitle(String filterId, String value) {
        JsonObject f = filterDef(filterId);
        if (f != null && "range".equals(s(f, "type"))) return value.replace("_", " - ") + " \u20ac";
        if (filterId.equals("category") && category(value) != null) return s(category(value), "title");
        for (JsonElement c : seed.getAsJsonArray("categories"))
            for (JsonElement sc : c.getAsJsonObject().getAsJsonArray("subcategories")) if (s(sc, "id").equals(value)) return s(sc, "title");
        if (f != null && f.has("values"))
            for (JsonElement v : f.getAsJsonArray("values")) if (value.equals(s(v, "id"))) return s(v, "title");
        return value;
    }

    /** Filter list (FilterGenericEntity): the base filters, with category values computed. */
    JsonArray filters() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("filters")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (id(f).equals("category")) {
                JsonArray values = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("categories"))
                    values.add(obj("id", s(c, "id"), "title", s(c, "title"), "next_filter", "searches/filters/category/" + s(c, "id")));
                f.add("values", values);
            }
            out.add(f);
        }
        return out;
    }

    /** The filters that follow a chosen category: subcategories, and sizes/brands found in it. */
    JsonArray categoryFilters(String categoryId) {
        JsonObject c = category(categoryId);
        if (c == null) throw StubServer.fail(404, "Category not found");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("category_filters")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (f.has("only") && !contains(f.getAsJsonArray("only"), categoryId)) continue;
            f.addProperty("after_filter_id", "category");
            f.addProperty("after_value_id", categoryId);
            if (id(f).equals("subcategory")) f.add("values", c.getAsJsonArray("subcategories").deepCopy());
            else if (!"text_field".equals(s(f, "type"))) {
                Set<String> seen = new LinkedHashSet<>();
                for (JsonObject p : products.values()) if (categoryId.equals(s(p, "category")) && p.has(s(f, "field"))) seen.add(s(p, s(f, "field")));
                JsonArray values = new JsonArray();
                for (String v : seen) values.add(obj("id", v, "title", v));
                f.add("values", values);
            }
            out.add(f);
        }
        return out;
    }
}
