/*
 * Looks up BestPlayerRankFragment's list, progress bar, error layout, refresh button and list
 * container under the given root, wiring the button to the fragment's refresh; unbind clears them
 * and the listener.
 */
package com.cymevio.cba.feature.data.rankofbestplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class BestPlayerRankFragment_ViewBinding implements Unbinder {
  private BestPlayerRankFragment target;

  /**
   * Kept so unbind can reach the button after nulling the fragment's btRefresh field.
   */
  private View btRefreshView;

  @UiThread
  public BestPlayerRankFragment_ViewBinding(final BestPlayerRankFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btRefresh, "field 'btRefresh' and method 'refresh'");
    // The found view is cast to Button for the field; a different widget type at that id throws
    // here.
    target.btRefresh = Utils.castView(view, R.id.btRefresh, "field 'btRefresh'", Button.class);
    btRefreshView = view;
    // Clicks arriving before the debouncer re-enables are ignored, which keeps a double tap from
    // firing refresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.rlDataList = Utils.findRequiredViewAsType(source, R.id.rlDataList, "field 'rlDataList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestPlayerRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.layoutNetError = null;
    target.btRefresh = null;
    target.rlDataList = null;

    // Stops the button from reaching the fragment through its listener after unbind.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
