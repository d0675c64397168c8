/*
 * Looks up the fragment's list and empty view by id when constructed and writes them into its
 * fields. unbind() sets both fields back to null, which is why setFavouritesProducts checks
 * recyclerView for null.
 */
package com.landeto.bkie.view.home.favourites;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class FavouritesFragment_ViewBinding<T extends FavouritesFragment> implements Unbinder {
  protected T target;

  public FavouritesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail if the id is missing from source, naming the field in the message.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.fragment_favourites_list, "field 'recyclerView'", RecyclerView.class);
    target.favouritesEmptyView = finder.findRequiredView(source, R.id.fragment_favourites_list_empty, "field 'favouritesEmptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.favouritesEmptyView = null;

    this.target = null;
  }
}
