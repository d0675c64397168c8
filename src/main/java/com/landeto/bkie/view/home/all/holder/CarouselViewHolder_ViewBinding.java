/*
 * Wires a CarouselViewHolder's views for ButterKnife. The constructor looks up each required view
 * by id, stores it in the holder's fields and routes taps on the view-more container to
 * onViewMoreClick. unbind reverses this once, clearing the fields and the listener, and throws if
 * it is called again.
 */
package com.landeto.bkie.view.home.all.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class CarouselViewHolder_ViewBinding<T extends CarouselViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the holder's own field has been
   * nulled.
   */
  private View viewMoreContainerView;

  public CarouselViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.carouselTitleTextView = finder.findRequiredViewAsType(source, R.id.row_home_carousel_title, "field 'carouselTitleTextView'", TextView.class);
    target.viewMoreTitleTextView = finder.findRequiredViewAsType(source, R.id.row_home_carousel_view_more_title, "field 'viewMoreTitleTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.row_home_carousel_view_more_container, "field 'viewMoreContainer' and method 'onViewMoreClick'");
    target.viewMoreContainer = view;
    viewMoreContainerView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap calls onViewMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreClick();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.row_home_carousel_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carouselTitleTextView = null;
    target.viewMoreTitleTextView = null;
    target.viewMoreContainer = null;
    target.recyclerView = null;

    viewMoreContainerView.setOnClickListener(null);
    viewMoreContainerView = null;

    this.target = null;
  }
}
