/*
 * Looks up the list and the empty-state view by id from the source and stores them on the
 * fragment. unbind() nulls both fields and can run only once.
 */
package com.landeto.bkie.view.messages;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class MessagesFragment_ViewBinding<T extends MessagesFragment> implements Unbinder {
  protected T target;

  public MessagesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup throws if the id is missing, naming the field in the message; the list
    // view is also cast to RecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.my_messages_list, "field 'recyclerView'", RecyclerView.class);
    target.noMessagesView = finder.findRequiredView(source, R.id.my_messages_no_messages, "field 'noMessagesView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled by the first unbind(), so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noMessagesView = null;

    this.target = null;
  }
}
