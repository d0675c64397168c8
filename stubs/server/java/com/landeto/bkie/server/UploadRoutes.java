/*
 * Registers the sell-form routes on a StubServer, each answering from the shared Store's seed data
 * and product map. The list of a category's fields comes from fields, which puts the condition
 * radio first and then every category filter except subcategory, skipping any whose only list does
 * not name the category. Both save and product call fields, so a body is read and a product
 * rendered against the same fields. Creating and editing both run save, which checks the category,
 * the subcategory, a positive amount and at least one photo before writing anything. Editing saves
 * into a deep copy and puts it in the map only after save returns, so a rejected edit leaves the
 * stored product as it was.
 */
package com.landeto.bkie.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.landeto.bkie.server.Store.abs;
import static com.landeto.bkie.server.Store.contains;
import static com.landeto.bkie.server.Store.d;
import static com.landeto.bkie.server.Store.id;
import static com.landeto.bkie.server.Store.obj;
import static com.landeto.bkie.server.Store.s;
import static com.landeto.bkie.server.StubServer.Access.ANY;
import static com.landeto.bkie.server.StubServer.Access.SESSION;
import static com.landeto.bkie.server.StubServer.fail;

/**
 * Part of the stand-in for the app's API server: the Volley services of the sell form (the
 * categories and each category's fields, the seller's rates, whether a place may sell "pro",
 * listing, reading and saving a product, a new price). Bodies use ProductNewRequest's field names
 * plus one entry per field of the category; answers are ProductNewEditResponse's data
 * ({product, filters}). A listed product joins the store like the seeded ones.
 */
final class UploadRoutes {

    private UploadRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("GET", "upload/categories", ANY, c -> {
            JsonArray values = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("categories"))
                values.add(obj("id", s(e, "id"), "title", s(e, "title"), "subcategories", e.getAsJsonObject().get("subcategories")));
            return obj("values", values);
        });
        s.on("GET", "upload/filters/{}", ANY, c -> obj("filters", fields(st, c.arg(0))));
        s.on("GET", "upload/filters/subcategory/{}", ANY, c -> obj("filters", fields(st, categoryOf(st, c.arg(0)))));
        s.on("GET", "upload/values/{}", ANY, c -> {
            JsonObject field = st.filterDef(c.arg(0));
            if (field == null || !field.has("upload_values")) throw fail(404, "No such field");
            return obj("values", values(field));
        });
        s.on("GET", "upload/rates", SESSION, c -> {
            JsonObject fees = st.seed.getAsJsonObject("fees");
            return obj("price_info", fees.get("seller_price_info"), "rates", fees.get("seller_rates"));
        });
        s.on("PUT", "product/ad_type", SESSION, c -> obj("ad_type",
                contains(st.seed.getAsJsonObject("fees").getAsJsonArray("pro_countries"), String.valueOf(c.str("country_code"))) ? "pro" : "not_applicable"));
        s.on("POST", "product", SESSION, c -> {
            JsonObject p = obj("id", st.newId("p"), "owner", c.meId(), "created", System.currentTimeMillis());
            save(st, c, p);
            st.products.put(id(p), p);
            c.status = 201;
            return obj("product", product(st, p, c.base));
        });
        s.on("GET", "product/{}/edit", SESSION, c -> {
            JsonObject p = ApiRoutes.mine(st, c);
            return obj("product", product(st, p, c.base), "filters", fields(st, s(p, "category")));
        });
        s.on("PUT", "product/{}/edit", SESSION, c -> {
            JsonObject p = ApiRoutes.mine(st, c).deepCopy();
            save(st, c, p);
            st.products.put(id(p), p);
            return obj("product", product(st, p, c.base));
        });
        s.on("PUT", "product/{}/price", SESSION, c -> {
            JsonObject p = ApiRoutes.mine(st, c);
            double amount = ApiRoutes.parse(c.str("amount"), 0);
            if (amount <= 0) throw fail(400, "Missing amount");
            p.addProperty("price", amount);
            return null;
        });
    }

    /** The category a subcategory belongs to. */
    static String categoryOf(Store st, String subcategoryId) {
        for (JsonElement c : st.seed.getAsJsonArray("categories"))
            for (JsonElement sc : c.getAsJsonObject().getAsJsonArray("subcategories")) if (s(sc, "id").equals(subcategoryId)) return s(c, "id");
        throw fail(404, "Subcategory not found");
    }

    static JsonArray values(JsonObject field) {
        JsonArray values = new JsonArray();
        for (JsonElement v : field.getAsJsonArray("upload_values")) values.add(obj("id", v.getAsString(), "title", v.getAsString()));
        return values;
    }

    /** The fields a product of the category carries: the condition, then the category's own (text or list). */
    static JsonArray fields(Store st, String categoryId) {
        if (st.category(categoryId) == null) throw fail(404, "Category not found");
        JsonObject condition = st.filterDef("condition");
        JsonArray out = new JsonArray();
        out.add(obj("id", "condition", "title", s(condition, "title"), "type", "radio", "values", condition.get("values")));
        for (JsonElement e : st.seed.getAsJsonArray("category_filters")) {
            JsonObject f = e.getAsJsonObject();
            if (id(f).equals("subcategory") || (f.has("only") && !contains(f.getAsJsonArray("only"), categoryId))) continue;
            if ("text_field".equals(s(f, "type"))) out.add(obj("id", id(f), "title", s(f, "title"), "type", "field"));
            else out.add(obj("id", id(f), "title", s(f, "title"), "type", "list", "selector_type", "unique",
                    "service", "upload/values/" + id(f), "values", values(f)));
        }
        return out;
    }

    /** Checks a listing's required values and writes the body into the product record. */
    static void save(Store st, StubServer.Call c, JsonObject p) {
        String category = c.need("category"), subcategory = c.str("subcategory");
        if (st.category(category) == null) throw fail(400, "Unknown category " + category);
        if (subcategory != null && !categoryOf(st, subcategory).equals(category)) throw fail(400, "Unknown subcategory " + subcategory);
        double amount = ApiRoutes.parse(c.str("amount"), 0);
        if (amount <= 0) throw fail(400, "Missing amount");
        JsonArray images = new JsonArray();
        for (String k : new String[]{"photo1", "photo2", "photo3", "photo4"}) if (c.str(k) != null && !c.str(k).isEmpty()) images.add(c.str(k));
        if (images.size() == 0) throw fail(400, "Missing photo1");
        p.addProperty("title", c.need("title").trim());
        p.addProperty("description", c.str("description") == null ? "" : c.str("description").trim());
        p.addProperty("category", category);
        p.addProperty("subcategory", subcategory);
        p.addProperty("price", amount);
        p.addProperty("pre_price", ApiRoutes.parse(c.str("original_price"), 0));
        p.addProperty("ad_type", c.str("ad_type"));
        p.add("images", images);
        for (String k : new String[]{"currency", "latitude", "longitude", "city_name", "country_name", "country_code", "postal_code", "phone_number"})
            if (c.body.has(k)) p.add(k, c.body.get(k));
        for (JsonElement f : fields(st, category)) {
            JsonElement v = c.body.get(id(f.getAsJsonObject()));
            if (v != null && v.isJsonArray()) v = v.getAsJsonArray().size() == 0 ? null : v.getAsJsonArray().get(0);
            if (v == null || v.isJsonNull()) p.remove(id(f.getAsJsonObject()));
            else p.addProperty(id(f.getAsJsonObject()), v.getAsString());
        }
    }

    /** A product as ProductNewEditProduct reads it. */
    static JsonObject product(Store st, JsonObject p, String base) {
        JsonArray images = new JsonArray(), specs = new JsonArray();
        for (JsonElement i : p.getAsJsonArray("images")) images.add(abs(base, i.getAsString()));
        for (JsonElement f : fields(st, s(p, "category")))
            if (p.has(id(f.getAsJsonObject()))) specs.add(obj("id", id(f.getAsJsonObject()), "value", s(p, id(f.getAsJsonObject()))));
        JsonObject o = obj("id", id(p), "title", s(p, "title"), "description", s(p, "description"), "ad_type", s(p, "ad_type"),
                "category", s(p, "category"), "subcategory", s(p, "subcategory"), "price", Store.price(d(p, "price"), 0),
                "images", images, "specs", specs, "old_version", false);
        if (d(p, "pre_price") > 0) o.add("original_price", Store.price(d(p, "pre_price"), 0));
        // A product listed without a place of its own (the seeded ones) is where its owner is.
        JsonObject owner = st.user(s(p, "owner"));
        for (String k : new String[]{"latitude", "longitude", "city_name", "country_name", "country_code", "postal_code", "phone_number"})
            if (p.has(k) || owner.has(k)) o.add(k, p.has(k) ? p.get(k) : owner.get(k));
        return o;
    }
}
