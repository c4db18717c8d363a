/*
 * Wires the four tab views of a TabGroupLayout. Each tab gets a debounced click listener that
 * forwards to the target's onClick, and the target's tabList is filled from the same four ids in
 * the fixed order home, match, data, mine. unbind undoes both steps and may run only once.
 */
package com.cymevio.cba.library_commoncore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.library_commoncore.R;

public class TabGroupLayout_ViewBinding implements Unbinder {
  private TabGroupLayout target;

  private View[] tabViews;

  @UiThread
  public TabGroupLayout_ViewBinding(TabGroupLayout target) {
    this(target, target);
  }

  @UiThread
  public TabGroupLayout_ViewBinding(final TabGroupLayout target, View source) {
    this.target = target;

    // A missing id throws in this loop, before tabList is set, so the list below is only built
    // once all four views have been found.
    int[] ids = {R.id.tab_home, R.id.tab_match, R.id.tab_data, R.id.tab_mine};
    tabViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      tabViews[i] = view;
      // Debounced, so a quick double tap does not reach onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.tabList = Utils.listOf(
        Utils.findOptionalViewAsType(source, R.id.tab_home, "field 'tabList'", TabButtonLayout.class),
        Utils.findOptionalViewAsType(source, R.id.tab_match, "field 'tabList'", TabButtonLayout.class),
        Utils.findOptionalViewAsType(source, R.id.tab_data, "field 'tabList'", TabButtonLayout.class),
        Utils.findOptionalViewAsType(source, R.id.tab_mine, "field 'tabList'", TabButtonLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TabGroupLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabList = null;

    // The listeners are cleared so the tab views stop holding the target through these anonymous
    // listeners.
    for (View view : tabViews) {
      view.setOnClickListener(null);
    }
    tabViews = null;
  }
}
