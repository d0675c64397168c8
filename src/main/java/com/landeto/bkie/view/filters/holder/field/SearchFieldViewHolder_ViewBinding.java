/*
 * Binds the search row. The parent binding first sets up the autocomplete field; then this class
 * looks up the delete button, stores it on the holder and routes its clicks and the field's text
 * changes to the holder. unbind releases the parent's bindings first, then clears the button
 * reference and removes the listeners it added.
 */
package com.landeto.bkie.view.filters.holder.field;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class SearchFieldViewHolder_ViewBinding<T extends SearchFieldViewHolder> extends TextFieldViewHolder_ViewBinding<T> {
  private View deleteSearchButtonView;

  private View autocompleteTextView;
  private TextWatcher autocompleteTextWatcher;

  public SearchFieldViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails when the layout lacks the view; the description names the field and
    // method that needed it.
    view = finder.findRequiredView(source, R.id.row_filter_delete_search_button, "field 'deleteSearchButton' and method 'onDeleteSearchButtonClick'");
    target.deleteSearchButton = finder.castView(view, R.id.row_filter_delete_search_button, "field 'deleteSearchButton'", Button.class);
    deleteSearchButtonView = view;
    // The debouncing listener collapses rapid repeated clicks into one call to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSearchButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.row_filter_autocomplete_text_view, "method 'onAutocompleteTextViewChanged'");
    autocompleteTextView = view;
    // Only onTextChanged forwards to the holder; the before and after callbacks do nothing.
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
    // Keeps the target before super.unbind(), which clears this.target.
    T target = this.target;

    super.unbind();
    target.deleteSearchButton = null;

    // Removing the click listener releases the holder captured by the anonymous listener; the
    // watcher is then removed using the same instance that was added.
    deleteSearchButtonView.setOnClickListener(null);
    deleteSearchButtonView = null;

    ((TextView) autocompleteTextView).removeTextChangedListener(autocompleteTextWatcher);
    autocompleteTextWatcher = null;
    autocompleteTextView = null;
  }
}
