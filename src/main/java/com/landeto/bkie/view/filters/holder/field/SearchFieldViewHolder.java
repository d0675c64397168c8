/*
 * Extends the text filter row with a delete button that clears the typed text. The button is shown
 * when the bound filter already has a selected value, and afterwards it follows the text length on
 * each change. Clearing goes through setText, so it runs through the same change handler.
 */
package com.landeto.bkie.view.filters.holder.field;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.landeto.bkie.R;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.view.filters.FiltersRecyclerViewAdapter;
import com.zalneto.domain.models.FilterGeneric;

public class SearchFieldViewHolder extends TextFieldViewHolder {

  @BindView(R.id.row_filter_delete_search_button) Button deleteSearchButton;

  public SearchFieldViewHolder(View itemView, FiltersRecyclerViewAdapter.OnAdapterInteractionsListener onAdapterInteractionsListener, UseCaseComponent useCaseComponent) {
    super(itemView, onAdapterInteractionsListener, useCaseComponent);
  }

  @Override public void setFilterViewHolder(FilterGeneric filterGeneric) {
    super.setFilterViewHolder(filterGeneric);

    // When there is no selected value, the button keeps whatever visibility it already has.
    if (filterGeneric.hasSelectedValues()) {
      deleteSearchButton.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.row_filter_delete_search_button) public void onDeleteSearchButtonClick() {
    // Setting "" fires the text-change callback, which records "" as the selection and hides the
    // button.
    autoCompleteTextView.setText("");
  }

  @Override @OnTextChanged(R.id.row_filter_autocomplete_text_view)
  public void onAutocompleteTextViewChanged() {
    super.onAutocompleteTextViewChanged();

    // Typing "a" shows the button; deleting back to length 0 hides it with GONE, so it takes no
    // layout space.
    deleteSearchButton.setVisibility(
        autoCompleteTextView.getText().length() > 0 ? View.VISIBLE : View.GONE);
  }
}
