package com.landeto.bkie.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.landeto.bkie.server.Store.obj;
import static com.landeto.bkie.server.Store.s;

/**
 * Part of the stand-in for the app's API server: it stands in for the translation service behind
 * product/{id}/translate/{lang}. No real translator is here: it translates word by word between
 * English and Spanish with the small dictionary below (either way), keeps each word it does not
 * know, and keeps punctuation and a leading capital. A product is written in its "language", or
 * else in its owner's.
 */
final class Translator {

    private static final String[] EN_ES = {
            "a", "un", "and", "y", "aluminium", "aluminio", "basket", "cesta", "battery", "bateria", "bike", "bicicleta",
            "blue", "azul", "boots", "botas", "box", "caja", "brown", "marron", "camping", "acampada", "charger", "cargador",
            "city", "ciudad", "denim", "vaquera", "desk", "escritorio", "dress", "vestido", "floor", "pie", "floral", "floral",
            "for", "para", "headphones", "auriculares", "jacket", "chaqueta", "kids", "infantil", "lamp", "lampara",
            "leather", "cuero", "linen", "lino", "loud", "potente", "mirror", "espejo", "new", "nuevo", "noise", "ruido",
            "oak", "roble", "one", "un", "phone", "telefono", "raincoat", "impermeable", "round", "redondo", "shade", "pantalla",
            "size", "talla", "small", "pequeno", "solid", "macizo", "speaker", "altavoz", "summer", "verano", "tall", "alta",
            "tent", "tienda", "the", "el", "twice", "dos veces", "two", "dos", "unlocked", "libre", "used", "usado",
            "very", "muy", "wall", "pared", "wireless", "inalambricos", "with", "con", "worn", "usada", "years", "anos",
            "yellow", "amarillo"};
    private static final Map<String, Map<String, String>> WORDS = new HashMap<>();
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    static {
        Map<String, String> toEs = new HashMap<>(), toEn = new HashMap<>();
        for (int i = 0; i < EN_ES.length; i += 2) {
            toEs.put(EN_ES[i], EN_ES[i + 1]);
            toEn.putIfAbsent(EN_ES[i + 1], EN_ES[i]);
        }
        WORDS.put("en>es", toEs);
        WORDS.put("es>en", toEn);
    }

    private Translator() {
    }

    static String languageOf(Store st, JsonObject p) {
        String lang = s(p, "language") != null ? s(p, "language") : s(st.users.get(s(p, "owner")), "language");
        return lang == null ? "en" : lang;
    }

    static boolean can(String from, String to) {
        return to != null && WORDS.containsKey(from + ">" + to.toLowerCase(Locale.ROOT));
    }

    static String translate(String text, String from, String to) {
        Map<String, String> words = WORDS.get(from + ">" + to.toLowerCase(Locale.ROOT));
        if (text == null || words == null) return text;
        Matcher m = WORD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String w = m.group(), t = words.getOrDefault(w.toLowerCase(Locale.ROOT), w);
            if (Character.isUpperCase(w.charAt(0))) t = Character.toUpperCase(t.charAt(0)) + t.substring(1);
            m.appendReplacement(out, Matcher.quoteReplacement(t));
        }
        return m.appendTail(out).toString();
    }

    /** Offers the caller's language (Accept-Language) in the detail's title_trans/description_trans when it can translate to it. */
    static void offer(Store st, JsonObject p, JsonObject detail, String acceptLanguage) {
        String to = acceptLanguage == null || acceptLanguage.length() < 2 ? null : acceptLanguage.substring(0, 2).toLowerCase(Locale.ROOT);
        if (!can(languageOf(st, p), to)) return;
        for (String k : new String[]{"title", "description"}) detail.add(k + "_trans", obj(to, translate(s(p, k), languageOf(st, p), to)));
    }
}
