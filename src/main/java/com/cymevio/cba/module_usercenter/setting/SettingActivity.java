/*
 * Settings screen reached through the "/user/setting" route. It shows the app version and the
 * current cache size, stores the push switch on UserManager, clears the cache through
 * SettingPresenter, offers logout only to a signed-in user, and opens a share dialog. Cache
 * clearing is a round trip: a tap sets isCleaning and calls the presenter, which reports back
 * through onCleanSuccess or onCleanFailed, and both reset the flag. The presenter is created in
 * onCreate before initView wires the listeners, and it is destroyed in onDestroy.
 */
package com.cymevio.cba.module_usercenter.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.CacheUtil;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.R2;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.umeng.message.PushAgent;

@Route(path = "/user/setting")
public class SettingActivity extends BaseActivity implements SettingView {
    @BindView(R2.id.leftTv)
    ImageButton leftTv;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.cachesizeTv)
    TextView cachesizeTv;
    @BindView(R2.id.versionTv)
    TextView versionTv;
    @BindView(R2.id.tv_push_selector)
    CheckedTextView tvPush;
    @BindView(R2.id.rl_clear)
    RelativeLayout cacheRl;
    @BindView(R2.id.rl_recommend)
    RelativeLayout recommendRl;
    @BindView(R2.id.tv_out)
    TextView logout;

    private SettingPresenter presenter;

    /**
     * Blocks a second clear while one is running; it is set by the cache row's click and reset
     * only by the two SettingView callbacks.
     */
    boolean isCleaning;


    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initView, because the cache row's listener calls it.
        presenter = new SettingPresenter(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_setting;
    }

    private void initView() {
        leftTv.setOnClickListener(v -> finish());
        titleTv.setText(getString(R.string.user_setting));
        // Fills the localized version format with a fixed version string.
        versionTv.setText(String.format(getString(R.string.user_version), "1.0.0.0"));
        tvPush.setChecked(UserManager.getInstance().pushEnabled);
        tvPush.setOnClickListener(view -> togglePush());

        // If the size lookup throws, the label keeps its layout default.
        try {
            cachesizeTv.setText(CacheUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
        }
        cacheRl.setOnClickListener(view -> {
            // Taps that arrive while a clear is still running are ignored.
            if (!isCleaning) {
                isCleaning = true;
                presenter.cleancache();
            }
        });
        // The listener below is attached either way, but a GONE row cannot be tapped.
        if (UserManager.getInstance().isLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }

        logout.setOnClickListener(view -> {
            UserManager.getInstance().logout();
            finish();
        });
        recommendRl.setOnClickListener(v -> {
            try {
                // Builds the share dialog through ARouter with title, summary, link and thumbnail
                // extras. If navigation yields null or another type, the cast or show call throws,
                // the exception is caught, and the tap does nothing.
                RxDialogFragment sharefragment = (RxDialogFragment) ARouter.getInstance()
                        .build("/share/sharefragment")
                        .withString("title", getString(R.string.user_cba_share))
                        .withString("summary", getString(R.string.user_cba_summary))
                        .withString("action_url", "http://app.example/app/welcome.html")
                        .withString("thumb_url", "http://static.example/images/256.png")
                        .navigation();
                sharefragment.show(getSupportFragmentManager(), "share");
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void onCleanSuccess() {
        isCleaning = false;
        toast(getString(R.string.user_clean_cache_success));
        // cachesizeTv is set to null when the bindings are cleared. The size is read again, so the
        // label shows the total left after clearing.
        if (cachesizeTv != null) {
            cachesizeTv.setText(CacheUtil.getTotalCacheSize(getApplicationContext()));
        }
    }

    @Override
    public void onCleanFailed() {
        // Resetting the flag lets the user try again after a failure.
        isCleaning = false;
        toast(getString(R.string.user_clean_cache_failed));
    }

    @SuppressWarnings("unused")
    @OnClick(R2.id.rl_push)
    void togglePush() {
        tvPush.toggle();
        // Reads the state after the toggle, so the stored flag always matches the new checkbox
        // state; it is saved at once and the push service follows it.
        UserManager.getInstance().pushEnabled = tvPush.isChecked();
        UserManager.getInstance().saveToLocal();
        if (tvPush.isChecked()) {
            PushAgent.getInstance(this).enable();
        } else {
            PushAgent.getInstance(this).disable();
        }
    }
}
