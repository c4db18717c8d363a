/*
 * Binds ClubPlayerFragment's list, header, progress bar and network-error layout, and makes the
 * btRefresh button call the fragment's refresh method. Unbind nulls the fields and removes that
 * click listener.
 */
package com.cymevio.cba.feature.data.infoofclub;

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

public class ClubPlayerFragment_ViewBinding implements Unbinder {
  private ClubPlayerFragment target;

  /**
   * Held here because unbind nulls target.btRefresh before it removes the listener.
   */
  private View btRefreshView;

  @UiThread
  public ClubPlayerFragment_ViewBinding(final ClubPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    // Found once as a plain View, then both cast into the btRefresh field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btRefresh, "field 'btRefresh' and method 'refresh'");
    target.btRefresh = Utils.castView(view, R.id.btRefresh, "field 'btRefresh'", Button.class);
    btRefreshView = view;
    // DebouncingOnClickListener ignores clicks that come before its posted re-enable runs, so a
    // quick double tap does not start two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlHead = null;
    target.btRefresh = null;
    target.layoutNetError = null;
    target.progressBar = null;

    // Without this the button would keep calling refresh on the fragment through the listener
    // after unbind.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
