/*
 * Fills a RangeViewHolder's title, min, max and separator text fields by looking up their ids in
 * source, failing if any view is missing. On unbind it clears all four fields and drops the
 * target. The seek bars are not bound here, because the holder looks them up itself on each bind.
 */
package com.landeto.bkie.view.filters.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class RangeViewHolder_ViewBinding<T extends RangeViewHolder> implements Unbinder {
  protected T target;

  public RangeViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.row_filter_range_title, "field 'titleTextView'", TextView.class);
    target.minValueTextView = finder.findRequiredViewAsType(source, R.id.row_filter_range_min, "field 'minValueTextView'", TextView.class);
    target.maxValueTextView = finder.findRequiredViewAsType(source, R.id.row_filter_range_max, "field 'maxValueTextView'", TextView.class);
    target.rangeSeparatorTextView = finder.findRequiredViewAsType(source, R.id.row_filter_range_separator, "field 'rangeSeparatorTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null; after unbinding, all four text fields
    // are null, and binding the holder again would touch null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.minValueTextView = null;
    target.maxValueTextView = null;
    target.rangeSeparatorTextView = null;

    this.target = null;
  }
}
