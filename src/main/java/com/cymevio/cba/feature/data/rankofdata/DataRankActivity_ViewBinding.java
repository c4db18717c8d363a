/*
 * Fills DataRankActivity's toolbar, back button, title, list, progress bar and error layout by id,
 * and sends btRefresh clicks to the activity's refresh. The activity marks refresh with
 * @OnClick(R.id.btRefresh), which is the method this listener calls.
 */
package com.cymevio.cba.feature.data.rankofdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class DataRankActivity_ViewBinding implements Unbinder {
  private DataRankActivity target;

  /**
   * The refresh button has no field on the activity, so this is the only reference unbind can use
   * to detach it.
   */
  private View btRefreshView;

  @UiThread
  public DataRankActivity_ViewBinding(DataRankActivity target) {
    // Root is the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataRankActivity_ViewBinding(final DataRankActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'toolBar'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", ViewGroup.class);
    // Throws if the layout has no btRefresh, even though no field holds it.
    view = Utils.findRequiredView(source, R.id.btRefresh, "method 'refresh'");
    btRefreshView = view;
    // The debouncer drops a click arriving before its posted re-enable, so quick taps start only
    // one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivBack = null;
    target.title = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.layoutNetError = null;

    // Stops the button from calling refresh on the unbound activity through the listener.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
