/*
 * Binds a text filter row. It finds the autocomplete field in the source, assigns it to the holder
 * and adds a watcher that calls the holder's change handler on each text change. unbind reverses
 * this once; a second call throws IllegalStateException because the target has already been
 * cleared.
 */
package com.landeto.bkie.view.filters.holder.field;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class TextFieldViewHolder_ViewBinding<T extends TextFieldViewHolder> implements Unbinder {
  protected T target;

  private View autocompleteTextView;
  private TextWatcher autocompleteTextWatcher;

  public TextFieldViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.row_filter_autocomplete_text_view, "field 'autoCompleteTextView' and method 'onAutocompleteTextViewChanged'");
    // castView fails if the found view is not an AutoCompleteTextView.
    target.autoCompleteTextView = finder.castView(view, R.id.row_filter_autocomplete_text_view, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    autocompleteTextView = view;
    // Only onTextChanged forwards to the holder; nothing happens before or after a change.
    autocompleteTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAutocompleteTextViewChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(autocompleteTextWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder field is nulled before the watcher is removed; the binding's own view reference
    // keeps the removal working.
    target.autoCompleteTextView = null;

    ((TextView) autocompleteTextView).removeTextChangedListener(autocompleteTextWatcher);
    autocompleteTextWatcher = null;
    autocompleteTextView = null;

    // Clearing target marks this binding as unbound for the check at the top of unbind.
    this.target = null;
  }
}
