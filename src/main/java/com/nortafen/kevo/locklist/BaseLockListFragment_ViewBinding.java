/*
 * Binds BaseLockListFragment's three views, two colors and two strings from the inflated layout;
 * ButterKnife.bind creates it, and the fragment keeps it as its Unbinder. The findRequired calls
 * fail, naming the field, if a view id is missing or has the wrong type.
 */
package com.nortafen.kevo.locklist;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.nortafen.kevo.R;

public class BaseLockListFragment_ViewBinding implements Unbinder {
  private BaseLockListFragment target;

  public BaseLockListFragment_ViewBinding(BaseLockListFragment target, View source) {
    this.target = target;

    target.listView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_my_locks, "field 'listView'", ListView.class);
    target.emptyListView = butterknife.internal.Utils.findRequiredView(source, R.id.empty_list, "field 'emptyListView'");
    target.listViewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_container_lock_list, "field 'listViewContainer'", SwipeRefreshLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.applePieLightBlue = android.support.v4.content.ContextCompat.getColor(context, R.color.applePieLightBlue);
    target.applePieDarkBlue = android.support.v4.content.ContextCompat.getColor(context, R.color.applePieDarkBlue);
    target.accept = res.getString(R.string.accept);
    target.reject = res.getString(R.string.reject);
  }

  @Override
  public void unbind() {
    BaseLockListFragment target = this.target;
    // unbind works once: the target is cleared first, so a second call throws. Only the view
    // fields are nulled, and the colors and strings stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyListView = null;
    target.listViewContainer = null;
  }
}
