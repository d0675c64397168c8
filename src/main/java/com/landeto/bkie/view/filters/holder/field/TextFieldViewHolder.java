/*
 * Binds a text filter row in the filter list to a FilterGeneric. The autocomplete field gets a
 * suggestions adapter for that filter's id and shows the first selected value, if any. Each edit
 * is written back as the filter's single selected value. Views are bound in the constructor, so
 * setFilterViewHolder can use autoCompleteTextView directly.
 */
package com.landeto.bkie.view.filters.holder.field;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.landeto.bkie.R;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.view.filters.FiltersRecyclerViewAdapter;
import com.landeto.bkie.view.filters.holder.FilterViewHolder;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;

public class TextFieldViewHolder extends FilterViewHolder {

  UseCaseComponent useCaseComponent;
  FilterFieldSuggestionsAdapter textFieldSuggestionsAdapter;
  /**
   * True only during the clear in setFilterViewHolder, so that setText("") does not overwrite the
   * filter's selection.
   */
  private boolean clearingText;

  @BindView(R.id.row_filter_autocomplete_text_view) AutoCompleteTextView autoCompleteTextView;

  public TextFieldViewHolder(View itemView, FiltersRecyclerViewAdapter.OnAdapterInteractionsListener onAdapterInteractionsListener, UseCaseComponent useCaseComponent) {
    super(itemView, onAdapterInteractionsListener);

    // Binding here fills autoCompleteTextView and attaches the text watcher before any
    // setFilterViewHolder call.
    ButterKnife.bind(this, itemView);

    this.useCaseComponent = useCaseComponent;
  }

  @Override public String toString() {
    return super.toString();
  }

  @Override public void setFilterViewHolder(FilterGeneric filterGeneric) {
    setFilterGeneric(filterGeneric);
    // A threshold of 1 starts suggestions from the first typed character.
    autoCompleteTextView.setThreshold(1);
    autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
      String selected = (String) parent.getItemAtPosition(position);
      // Copies the picked suggestion into the field; through the text watcher, this also makes it
      // the selected value.
      autoCompleteTextView.setText(selected);
    });

    // A new adapter is created on each bind, so a recycled holder queries suggestions for the new
    // filter's id.
    textFieldSuggestionsAdapter =
        new FilterFieldSuggestionsAdapter(context, filterGeneric.getId(), useCaseComponent);

    autoCompleteTextView.setAdapter(textFieldSuggestionsAdapter);

    if (filterGeneric.hasSelectedValues()) {
      // Only the first selected value is shown, and it is cast to String.
      String selectedValue = (String) filterGeneric.getSelectedValues().get(0);
      // This setText also fires the change handler, which stores the same value back as the only
      // selection.
      autoCompleteTextView.setText(selectedValue);
    } else {
      // The flag surrounds the call because setText runs onAutocompleteTextViewChanged before it
      // returns.
      clearingText = true;
      autoCompleteTextView.setText("");
      clearingText = false;
    }
  }

  /**
   * The selection list is replaced on every change except the clear done while binding, so it
   * then holds exactly one entry, the current text, including "" after clearing.
   */
  @OnTextChanged(R.id.row_filter_autocomplete_text_view) public void onAutocompleteTextViewChanged() {
    if (clearingText) {
      return;
    }
    getFilterGeneric().setSelectedValues(new ArrayList<>());
    getFilterGeneric().getSelectedValues().add(autoCompleteTextView.getText().toString());
  }
}
