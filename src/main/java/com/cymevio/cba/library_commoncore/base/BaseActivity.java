/*
 * Every screen's onCreate runs in a fixed order: the optional translucent status bar, then the
 * onBeforeSetContentView hook, then the layout, then ButterKnife binding. Subclasses therefore
 * find their views bound as soon as super.onCreate returns. One CircularProgressDialog is created
 * on first use, reused by later showProgressBar calls and dismissed in onDestroy. Extending
 * RxAppCompatActivity makes each screen a lifecycle provider for Rx streams.
 */
package com.cymevio.cba.library_commoncore.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cymevio.cba.library_commoncore.widget.CircularProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout a screen names, binds its views and offers the shared progress dialog and toasts.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Null until the first showProgressBar; dismissProgressBar checks for that case.
     */
    private CircularProgressDialog progressDialog;

    @LayoutRes
    protected abstract int setLayoutResId();

    /**
     * A simple screen draws under a translucent status bar; the others keep the system bar.
     */
    protected abstract boolean setIsSimpleActivity();

    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Runs after the status-bar flag and before setContentView, so window features that must be
     * requested before the content is set can go here.
     */
    protected void onBeforeSetContentView() {
    }

    protected void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat); older devices keep an opaque status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the hook must come before setContentView, and ButterKnife.bind after
        // it, because the views it looks up exist only once the layout is inflated.
        if (setIsSimpleActivity()) {
            setTranslucentStatus();
        }
        onBeforeSetContentView();
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
    }

    /**
     * Pushes a title bar below the translucent status bar.
     */
    protected void enableTranslucentStatusBar(RelativeLayout titleBar) {
        // Looks up the platform's status_bar_height dimen by name; if it is missing (id 0), the
        // padding is unchanged. For example, a 72 px bar on a title bar with 10 px top padding
        // gives 82 px.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public void showProgressBar(String info, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new CircularProgressDialog(this);
        }
        // Applied on every call because the same dialog instance is reused.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        progressDialog.setMessage(info);
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    protected void onDestroy() {
        // Dismisses before the window goes so that a showing dialog does not outlive it.
        dismissProgressBar();
        super.onDestroy();
    }
}
