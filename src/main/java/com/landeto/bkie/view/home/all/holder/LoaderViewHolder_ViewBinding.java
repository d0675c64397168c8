package com.landeto.bkie.view.home.all.holder;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class LoaderViewHolder_ViewBinding<T extends LoaderViewHolder> implements Unbinder {
  protected T target;

  public LoaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progressBar = finder.findRequiredViewAsType(source, R.id.row_loader_item_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;

    this.target = null;
  }
}
