/*
 * Gives editable text fields a font picked by an integer XML attribute, using the same flow as the
 * other widgets in this package. Constructors with an AttributeSet call parseAttributes once the
 * superclass is built. It reads the code, turns it into a Typeface through obtaintTypeface and
 * applies it. obtaintTypeface consults a static per-class cache and delegates to createTypeface,
 * which loads an asset font, only when the code has not been loaded before.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.EditText;

import com.landeto.bkie.R;

/**
 * Custom version that applies the correct fonts to edit text views
 */
public class RobotoEditText extends EditText {

    /**
     * Integer codes for the typeface attribute, 0 to 17. createTypeface has a case for each, and
     * anything else throws.
     */
    private static final int ROBOTO_THIN = 0,
            ROBOTO_THIN_ITALIC = 1,
            ROBOTO_LIGHT = 2,
            ROBOTO_LIGHT_ITALIC = 3,
            ROBOTO_REGULAR = 4,
            ROBOTO_ITALIC = 5,
            ROBOTO_MEDIUM = 6,
            ROBOTO_MEDIUM_ITALIC = 7,
            ROBOTO_BOLD = 8,
            ROBOTO_BOLD_ITALIC = 9,
            ROBOTO_BLACK = 10,
            ROBOTO_BLACK_ITALIC = 11,
            BEBAS_NEUE = 12,
            BEBAS_NEUE_THIN = 13,
            BEBAS_NEUE_REGULAR = 14,
            BEBAS_NEUE_LIGHT = 15,
            BEBAS_NEUE_BOOK = 16,
            BEBAS_NEUE_BOLD = 17;

    /**
     * Shared by all RobotoEditText instances, separate from the caches of the other widget
     * classes. A code loaded here is loaded again the first time a RobotoButton requests it.
     */
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<>(16);

    /**
     * Built without attributes, so parseAttributes never runs and no custom font is set.
     */
    public RobotoEditText(Context context) {

        super(context);
    }

    public RobotoEditText(Context context, AttributeSet attrs) {

        // Super must run first so setTypeface acts on a constructed view.
        super(context, attrs);

        parseAttributes(context, attrs);
    }

    public RobotoEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        parseAttributes(context, attrs);
    }


    private void parseAttributes(Context context, AttributeSet attrs) {

        // Reads the shared RobotoTextView styleable. Only index 0, the typeface code, is consumed.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);

        // Missing attribute gives 0, i.e. ROBOTO_THIN. A field meant to use the system font must
        // therefore be built without attributes.
        int typefaceValue = values.getInt(0, 0);

        // The code is held in a local, so recycling here does not affect the lookup below.
        values.recycle();

        setTypeface(obtaintTypeface(context, typefaceValue));
    }

    private Typeface obtaintTypeface(Context context, int typefaceValue) throws IllegalArgumentException {

        // Null means not cached yet. For example, the first field with code 9 loads bold italic
        // and later ones get the stored instance.
        Typeface typeface = mTypefaces.get(typefaceValue);

        if (typeface == null) {
            typeface = createTypeface(context, typefaceValue);
            // The put happens only after createTypeface succeeds, so failing codes are never
            // cached and throw again on each attempt.
            mTypefaces.put(typefaceValue, typeface);
        }

        return typeface;
    }

    private Typeface createTypeface(Context context, int typefaceValue) throws IllegalArgumentException {

        Typeface typeface;
        // Each branch resolves a string resource to an asset path and calls
        // Typeface.createFromAsset on it.
        switch (typefaceValue) {
            case ROBOTO_THIN:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.thin));
                break;
            case ROBOTO_THIN_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.thin_italic));
                break;
            case ROBOTO_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.light));
                break;
            case ROBOTO_LIGHT_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.light_italic));
                break;
            case ROBOTO_REGULAR:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.regular));
                break;
            case ROBOTO_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.italic));
                break;
            case ROBOTO_MEDIUM:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.medium));
                break;
            case ROBOTO_MEDIUM_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.medium_italic));
                break;
            case ROBOTO_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bold));
                break;
            case ROBOTO_BOLD_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bold_italic));
                break;
            case ROBOTO_BLACK:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.black));
                break;
            case ROBOTO_BLACK_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.black_italic));
                break;
            case BEBAS_NEUE:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bebas_neue));
                break;
            case BEBAS_NEUE_THIN:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bebas_neue_thin));
                break;
            case BEBAS_NEUE_REGULAR:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bebas_neue_regular));
                break;
            case BEBAS_NEUE_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bebas_neue_light));
                break;
            case BEBAS_NEUE_BOOK:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bebas_neue_book));
                break;
            case BEBAS_NEUE_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bebas_neue_bold));
                break;
            default:
                // Codes outside 0 to 17 end up here. The exception escapes the constructor, so
                // inflation of the field fails.
                throw new IllegalArgumentException("Unknown `typeface` attribute value " + typefaceValue);
        }

        return typeface;
    }
}
