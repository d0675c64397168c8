/*
 * Connects one saved-search row to its views. The constructor looks up the title, description and
 * switch into the holder's fields and attaches click listeners to the rename, edit and delete
 * views that call the matching holder methods. unbind reverses this by clearing the holder fields
 * and the listeners, and it can run only once per binding.
 */
package com.landeto.bkie.view.searches;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class SearchesAdapter$SearchesViewHolder_ViewBinding<T extends SearchesAdapter.SearchesViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the rename listener; the two fields below do the same for the edit
   * and delete views.
   */
  private View view2131297160;

  private View view2131297159;

  private View view2131297157;

  public SearchesAdapter$SearchesViewHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // has another type, so a row layout missing any of these views cannot be bound.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.row_saved_search_title_text_view, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = finder.findRequiredViewAsType(source, R.id.row_saved_search_description_text_view, "field 'descriptionTextView'", TextView.class);
    target.aSwitch = finder.findRequiredViewAsType(source, R.id.row_saved_search_switch, "field 'aSwitch'", Switch.class);
    view2131297160 = finder.findRequiredView(source, R.id.row_saved_search_rename_text_view, "method 'onRenameButtonClick'");
    // The click reaches doClick, which only calls the holder method; the holder then works out
    // which saved search the row shows.
    view2131297160.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenameButtonClick();
      }
    });
    view2131297159 = finder.findRequiredView(source, R.id.row_saved_search_edit_text_view, "method 'onEditButtonClick'");
    view2131297159.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClick();
      }
    });
    view2131297157 = finder.findRequiredView(source, R.id.row_saved_search_delete_text_view, "method 'onDeleteButtonClick'");
    view2131297157.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.aSwitch = null;

    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;

    this.target = null;
  }
}
