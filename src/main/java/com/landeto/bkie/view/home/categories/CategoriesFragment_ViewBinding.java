package com.landeto.bkie.view.home.categories;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
  protected T target;

  public CategoriesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.categoryRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_categories_recycle_view, "field 'categoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryRecyclerView = null;

    this.target = null;
  }
}
