/*
 * Switches an EditText between two asset fonts as the user types, using the regular face while the
 * field is empty and the medium face once it holds text. The constructor loads both faces from
 * asset paths named by string resources and applies the regular one. The watcher must still be
 * registered on the same EditText to react to edits.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.landeto.bkie.R;

public class CustomTextWatcher implements TextWatcher
{
    private EditText mEditText;

    Typeface defaultTypeface;
    Typeface typeface;

    public CustomTextWatcher(Context context, EditText editText) {
        mEditText = editText;

        defaultTypeface = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.regular));
        typeface = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.medium));

        mEditText.setTypeface(defaultTypeface);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each edit briefly resets to the regular face before the change is applied.
        mEditText.setTypeface(defaultTypeface);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mEditText.setTypeface(typeface);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // During an edit, the face goes to regular before the change and to medium during it, and
        // this final step decides by length. Clearing the field therefore ends on regular.
        if(s.length() <= 0)
            mEditText.setTypeface(defaultTypeface);
        else
            mEditText.setTypeface(typeface);

    }
}
