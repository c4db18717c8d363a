/*
 * Butter Knife binding for SettingActivity. The constructor looks up each required view under a
 * root view, assigns it to the activity's fields, and sends clicks on the push row to togglePush.
 * unbind undoes this exactly once: it nulls the fields and detaches the listener, and a second
 * call throws. The one-argument constructor uses the window's decor view as the root.
 */
package com.cymevio.cba.module_usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it, and that is how a repeated unbind is detected.
     */
    private SettingActivity target;

    /**
     * Kept only so that unbind can remove the click listener it installed.
     */
    private View viewRlPush;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the whole window, so the content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has another view type; the quoted field name
        // appears in that error.
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", ImageButton.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
        target.cachesizeTv = Utils.findRequiredViewAsType(source, R.id.cachesizeTv, "field 'cachesizeTv'", TextView.class);
        target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push_selector, "field 'tvPush'", CheckedTextView.class);
        target.cacheRl = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'cacheRl'", RelativeLayout.class);
        target.recommendRl = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'recommendRl'", RelativeLayout.class);
        target.logout = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'logout'", TextView.class);

        // The "method" label names the handler in the error raised if the row is missing.
        View view = Utils.findRequiredView(source, R.id.rl_push, "method 'togglePush'");
        viewRlPush = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // toggles push only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.togglePush();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftTv = null;
        target.titleTv = null;
        target.versionTv = null;
        target.cachesizeTv = null;
        target.tvPush = null;
        target.cacheRl = null;
        target.recommendRl = null;
        target.logout = null;

        // Detaching the listener stops the row from calling togglePush on an activity whose fields
        // are now null.
        viewRlPush.setOnClickListener(null);
        viewRlPush = null;
    }
}
