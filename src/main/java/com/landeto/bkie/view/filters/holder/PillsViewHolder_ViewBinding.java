/*
 * Fills a PillsViewHolder's title and flow layout fields by looking up their ids in source,
 * failing if either view is missing, and clears both fields again on unbind.
 */
package com.landeto.bkie.view.filters.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

import org.apmem.tools.layouts.FlowLayout;

public class PillsViewHolder_ViewBinding<T extends PillsViewHolder> implements Unbinder {
  protected T target;

  public PillsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.row_filter_pills_title_text_view, "field 'titleTextView'", TextView.class);
    target.flowLayout = finder.findRequiredViewAsType(source, R.id.row_filter_pills_flow_layout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null; after unbinding, the holder's view
    // fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.flowLayout = null;

    this.target = null;
  }
}
