/*
 * Backs an autocomplete dropdown with text suggestions for one filter. Its Filter asks the
 * injected use case for suggestions that match the typed text, then stores them together with that
 * text. getView bolds the first case-insensitive occurrence of the text inside each suggestion.
 * The use case is injected in the constructor, so it is set before any filtering can run.
 */
package com.landeto.bkie.view.filters.holder.field;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetFilterTextSuggestionsUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilterFieldSuggestionsAdapter extends BaseAdapter implements Filterable {

  private Context mContext;
  /**
   * Replaced as a whole in publishResults; it starts empty, so getCount returns 0 before the first
   * successful filter.
   */
  private List<String> resultList = new ArrayList<>();
  /**
   * Holds the text that produced resultList; an empty value means no highlighting.
   */
  private String currentSearchText = "";

  String filterId;

  @Inject GetFilterTextSuggestionsUseCase getFilterTextSuggestionsUseCase;

  public FilterFieldSuggestionsAdapter(Context context, String filterId,
      UseCaseComponent useCaseComponent) {
    this.filterId = filterId;
    this.mContext = context;

    // The builder rejects a null UseCaseComponent with an exception, so the adapter cannot be
    // created without one.
    DaggerTextFieldViewHolderComponent.builder()
        .useCaseComponent(useCaseComponent)
        .build()
        .inject(this);
  }

  @Override
  public int getCount() {
    return resultList.size();
  }

  @Override
  public String getItem(int position) {
    return resultList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row position doubles as its id, so ids do not follow an item when the results change.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A row is inflated only when the list does not hand back a recycled view.
    if (convertView == null) {
      LayoutInflater inflater =
          (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.row_filter_text_field_row_suggestion, parent, false);
    }

    String suggestion = getItem(position);

    // Null or empty search text skips highlighting and shows the suggestion unchanged.
    if (currentSearchText != null && !currentSearchText.equalsIgnoreCase("")) {
      SpannableStringBuilder str = new SpannableStringBuilder(suggestion);

      Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(
          R.string.black));

      // The span takes only the style flags of the asset typeface, not the typeface itself.
      StyleSpan boldSpan = new StyleSpan(typeface.getStyle());

      // Matching compares lowercased copies: for the suggestion "Red Wine" and the text "wine",
      // startIndex is 4 and the span covers 4 to 8.
      int startIndex = suggestion.toLowerCase().indexOf(currentSearchText.toLowerCase());
      // A suggestion that does not contain the text (indexOf gives -1) is shown plain.
      if (startIndex >= 0) {
        str.setSpan(boldSpan, startIndex, startIndex + currentSearchText.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ((TextView) convertView.findViewById(
            R.id.row_filter_text_field_row_suggestion_value)).setText(str);
      } else {
        ((TextView) convertView.findViewById(
            R.id.row_filter_text_field_row_suggestion_value)).setText(suggestion);
      }
    } else {
      ((TextView) convertView.findViewById(
          R.id.row_filter_text_field_row_suggestion_value)).setText(suggestion);
    }

    return convertView;
  }

  @Override
  public Filter getFilter() {

    // A new Filter is created on each call; performFiltering runs on a worker thread and
    // publishResults on the UI thread, and both read the adapter's fields.
    Filter filter = new Filter() {
      @Override protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // A null constraint yields an empty result with count 0, which publishResults treats as no
        // matches.
        if (charSequence != null) {
          List<String> suggestions =
              getFilterTextFieldSuggestions(filterId, charSequence.toString());
          filterResults.values = suggestions;
          filterResults.count = suggestions.size();
        }
        return filterResults;
      }

      @Override protected void publishResults(CharSequence charSequence, FilterResults results) {
        // Zero matches leave the previous list and search text in place and only invalidate the
        // data set.
        if (results != null && results.count > 0) {
          resultList = (List<String>) results.values;
          currentSearchText = charSequence.toString();
          notifyDataSetChanged();
        } else {
          notifyDataSetInvalidated();
        }
      }
    };

    return filter;
  }

  /**
   * Sets the filter id and text on the use case and then executes it, so the parameters have to be
   * set before execute().
   */
  private List<String> getFilterTextFieldSuggestions(String filterId, String currentText) {
    getFilterTextSuggestionsUseCase.setFilterTextSuggestionsUseCase(filterId, currentText);
    return getFilterTextSuggestionsUseCase.execute();
  }
}
