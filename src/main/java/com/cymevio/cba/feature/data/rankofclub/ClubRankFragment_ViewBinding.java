/*
 * Binds ClubRankFragment's error layout, progress bar, list, refresh button and divider, and
 * forwards refresh-button clicks to the fragment's refresh; unbind reverses it.
 */
package com.cymevio.cba.feature.data.rankofclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class ClubRankFragment_ViewBinding implements Unbinder {
  private ClubRankFragment target;

  /**
   * Lets unbind remove the click listener after target.btRefresh is already null.
   */
  private View btRefreshView;

  @UiThread
  public ClubRankFragment_ViewBinding(final ClubRankFragment target, View source) {
    this.target = target;

    View view;
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btRefresh, "field 'btRefresh' and method 'refresh'");
    target.btRefresh = Utils.castView(view, R.id.btRefresh, "field 'btRefresh'", Button.class);
    btRefreshView = view;
    // A debouncing listener, so taps before its re-enable is posted back are dropped and refresh
    // is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    // The divider is kept as a plain View with no type check, so any view with id vDivide works.
    target.vDivide = Utils.findRequiredView(source, R.id.vDivide, "field 'vDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNetError = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.btRefresh = null;
    target.vDivide = null;

    // Removing the listener ends its reference to the fragment.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
