// Library stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry serves. Only the members the app calls. The builders collect the hit's fields in a map.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        private final Map<String, String> map = new HashMap<>();

        public ScreenViewBuilder() {
            map.put("&t", "screenview");
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class EventBuilder {

        private final Map<String, String> map = new HashMap<>();

        public EventBuilder() {
            map.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            map.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            map.put("&ea", action);
            return this;
        }

        public EventBuilder setValue(long value) {
            map.put("&ev", Long.toString(value));
            return this;
        }

        /**
         * Unlike the library, which numbers each added product and sends all its fields, this stub
         * keeps only the id, always under pr1, so a second product replaces the first.
         */
        public EventBuilder addProduct(Product product) {
            map.put("&pr1id", product.getId());
            return this;
        }

        public EventBuilder setProductAction(ProductAction action) {
            map.put("&pa", action.getAction());
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }
}
