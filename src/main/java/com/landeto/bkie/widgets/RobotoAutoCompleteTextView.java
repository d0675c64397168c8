/*
 * Gives an autocomplete text field a font chosen by an integer XML attribute. The constructors
 * that take an AttributeSet call parseAttributes after super. parseAttributes reads the code, gets
 * a Typeface from obtaintTypeface and applies it with setTypeface. obtaintTypeface checks a static
 * cache shared by every instance of this class and calls createTypeface, which loads a font file
 * from assets, only on a cache miss.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.AutoCompleteTextView;

import com.landeto.bkie.R;

/**
 * Custom version that applies the correct fonts to autocomplete textviews
 */
public class RobotoAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Codes for the typeface attribute. Only 0 to 12 exist in this class, so a value of 13 or
     * more, which the other widgets in this package accept, reaches the default branch and throws.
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
            BEBAS_NEUE = 12;

    /**
     * Static cache keyed by code. Every field declared with, say, value 8 shares one bold Typeface
     * for the life of the process.
     */
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<>(16);

    /**
     * Takes no attributes, so no custom font is applied and the superclass font stays.
     */
    public RobotoAutoCompleteTextView(Context context) {

        super(context);
    }

    public RobotoAutoCompleteTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        parseAttributes(context, attrs);
    }

    public RobotoAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {

        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);

        // Reads index 0 of the RobotoTextView styleable. When the XML sets nothing, the default 0
        // selects ROBOTO_THIN.
        int typefaceValue = values.getInt(0, 0);

        // The code is already copied into an int, so the array can be recycled before the font
        // loads.
        values.recycle();

        setTypeface(obtaintTypeface(context, typefaceValue));
    }

    private Typeface obtaintTypeface(Context context, int typefaceValue) throws IllegalArgumentException {

        // A miss returns null. Only then is the asset read, so later views with the same code skip
        // the load.
        Typeface typeface = mTypefaces.get(typefaceValue);

        if (typeface == null) {
            typeface = createTypeface(context, typefaceValue);
            // The cache is written only after createTypeface returns, so a code that throws leaves
            // no entry.
            mTypefaces.put(typefaceValue, typeface);
        }

        return typeface;
    }

    private Typeface createTypeface(Context context, int typefaceValue) throws IllegalArgumentException {

        Typeface typeface;
        // Each case turns a string resource into an asset path and loads that file. For example,
        // code 4 reads R.string.regular.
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
            // The exception propagates out of the constructor, so an unknown code such as 13 stops
            // the view from being created instead of falling back to a default font.
            default:
                throw new IllegalArgumentException("Unknown `typeface` attribute value " + typefaceValue);
        }

        return typeface;
    }
}
