package com.landeto.bkie.view.home.all.holder;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class SequenceViewHolder_ViewBinding<T extends SequenceViewHolder> implements Unbinder {
  protected T target;

  public SequenceViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.row_home_sequence_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
