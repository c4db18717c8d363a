/*
 * User-center tab that shows either a login panel or the logged-in user's avatar and nickname,
 * chosen by UserManager.isLogin(). refreshUserview swaps the panels; when logged in, it asks
 * UserPresenter for the profile by token and the unread message count, and the results come back
 * through the UserView callbacks. Refreshes run on resume, when the tab becomes visible, after a
 * login and after an invalid token. Taps route to other screens through ARouter. The sponsor page
 * uses a URL fetched when the activity is created, and the presenter lives from onAttach to
 * onDestroy.
 */
package com.cymevio.cba.module_usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.entity.User;
import com.cymevio.cba.library_commoncore.imageloader.CircleTransformation;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.widget.UserTextLineView;

@Route(path = "/user/userfragment")
public class UserFragment extends BaseFragment implements UserView {


    @BindView(R2.id.loginLl)
    LinearLayout loginLayout;
    @BindView(R2.id.loginedCl)
    ConstraintLayout loginedLayout;
    @BindView(R2.id.systemInfo)
    UserTextLineView systemMessageLayout;
    @BindView(R2.id.iconIv)
    ImageView iconView;
    @BindView(R2.id.infoTv)
    TextView infoTv;

    private UserPresenter presenter;

    /**
     * Stays null until onGetSponsorUrl delivers a non-empty value, so a sponsor tap before then
     * passes a null url to the web view.
     */
    private String sponsorUrl;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created in onAttach so it already exists when onActivityCreated and onResume call into
        // it.
        presenter = new UserPresenter(this);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick(R2.id.loginPhoneTv)
    void loginWithPhone() {
        ARouter.getInstance().build("/login/login")
                .greenChannel()
                .navigation();
    }

    @OnClick(R2.id.loginWechatTv)
    void loginWithWechat() {
        // "WEIXIN" is the only login type the presenter acts on.
        presenter.thirdPartyLogin("WEIXIN", this.getActivity());
    }

    @OnClick(R2.id.systemInfo)
    void goMessage() {
        ARouter.getInstance().build("/user/systemmessage").navigation();
    }

    @OnClick(R2.id.selection)
    void goSelection() {
        ARouter.getInstance().build("/core/basewebview")
                .withString("title", getString(R.string.user_system_info))
                .withString("url", "http://app-host.example/club/s_agreement.html")
                .greenChannel().navigation();
    }

    @OnClick(R2.id.sponsor)
    void goSponsor() {
        ARouter.getInstance().build("/core/basewebview")
                .withString("title", getString(R.string.user_sponsor))
                .withString("url", sponsorUrl)
                .greenChannel().navigation();
    }

    @OnClick(R2.id.feedback)
    void feedBack() {
        ARouter.getInstance().build("/user/feedback").navigation();
    }

    @OnClick(R2.id.setting)
    void setting() {
        ARouter.getInstance().build("/user/setting").greenChannel().navigation();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sponsor URL is requested once each time the activity is created, not on every
        // resume.
        presenter.getSponsorUrl();
        // Tapping the logged-in panel passes the current User held by UserManager to the edit
        // screen as a parcelable.
        loginedLayout.setOnClickListener(view-> ARouter.getInstance()
                .build("/user/modifyuserdata")
                .withParcelable("user",UserManager.getInstance().getUser())
                .navigation());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserview();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A refresh on becoming the visible tab updates the login state when the user switches
        // tabs, not only on onResume.
        if (isVisibleToUser) {//当前页变成可视
            refreshUserview();
        }
    }

    private void refreshUserview() {
        if (UserManager.getInstance().isLogin()) {
            loginLayout.setVisibility(View.GONE);
            loginedLayout.setVisibility(View.VISIBLE);
            presenter.getUserByToken(UserManager.getInstance().getToken());
            presenter.getUnReadMessageCount(UserManager.getInstance().getId());
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            loginedLayout.setVisibility(View.GONE);
            // When logged out, no count is fetched, so the red dot is hidden here.
            systemMessageLayout.setRedDotVisibility(false);
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setMessageRedDotVisibility(boolean isVis) {
        systemMessageLayout.setRedDotVisibility(isVis);
    }

    @Override
    public void renderUserView(User user) {
        // A null user changes nothing. An empty portrait falls back to the default icon, loaded
        // images are cropped to a circle, and an empty nickname clears the text.
        if (user != null) {
            if (!TextUtils.isEmpty(user.portrait)) {
                ImageLoader.getInstance().load(user.portrait)
                        .placeHolder(R.drawable.ic_user_default)
                        .transform(new CircleTransformation())
                        .into(iconView);
            } else {
                iconView.setImageResource(R.drawable.ic_user_default);
            }
            infoTv.setText(!TextUtils.isEmpty(user.nickName) ? user.nickName : "");
        }
    }

    @Override
    public void onLoginSuccess() {
        refreshUserview();
    }

    @Override
    public void showInfo(String msg) {
        // Empty or null messages are dropped, so presenters can pass server messages through
        // without producing a blank toast.
        if(!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }

    @Override
    public void showProgress() {
        // The progress bar is shown only when the host activity is a BaseActivity; otherwise the
        // call does nothing. The same holds for dismissProgress.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressBar("", false);
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressBar();
        }
    }

    @Override
    public void onGetSponsorUrl(String url) {
        sponsorUrl = url;
    }

    @Override
    public void onTokenInvalid() {
        // The presenter has already logged out before calling this, so the refresh shows the login
        // panel again.
        refreshUserview();
    }
}
