/*
 * Shows a share sheet anchored to the bottom of the screen that sends a web-page card to WeChat
 * chats or the WeChat timeline. onCreate turns the arguments bundle into one ShareContentWebPage
 * held in shareContent. The two share handlers, wired through ButterKnife in onCreateView, pass
 * that card to SsoShareManager with a target name and then close the dialog. onCreateDialog and
 * onStart set up the window: no title bar, a custom animation, bottom gravity, full width and a
 * transparent background. The cancel handler only closes the dialog.
 */
package com.cymevio.cba.library_commoncore.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SsoShareManager;
import com.liulishuo.share.content.ShareContent;
import com.liulishuo.share.content.ShareContentWebPage;
import com.cymevio.cba.library_commoncore.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * Registers the fragment with ARouter under this path, so other modules can look it up by path
 * string.
 */
@Route(path = "/share/sharefragment")
public class ShareFragment extends RxDialogFragment {
    public enum ShareType {
        NEWS,
        SOCIAL
    }

    /**
     * The binding class attaches this to the cancel view; dismissing closes the dialog without
     * sharing anything.
     */
    @OnClick(R.id.cancellTv)
    void cancell() {
        dismiss();
    }


    /**
     * Shares to a WeChat chat. If WeChat is not installed, it only shows a toast saying so and
     * leaves the dialog open.
     */
    @OnClick(R.id.wxLayout)
    void shareToWeixinFriends() {
        if (!ShareLoginSDK.isWeiXinInstalled(getContext())) {
            Toast.makeText(getContext(), "设备上没有微信客户端，无法分享！", Toast.LENGTH_SHORT).show();
        } else {
            // The result callbacks can run after the dismiss below, when the fragment may already
            // be detached, so the toasts use the application context captured here.
            final Context context = getContext().getApplicationContext();
            SsoShareManager.share(getActivity(), "WEIXIN_FRIEND", shareContent, new SsoShareManager.ShareStateListener() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    Toast.makeText(context, context.getString(R.string.core_share_success), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    Toast.makeText(context, context.getString(R.string.core_share_fail), Toast.LENGTH_SHORT).show();
                }
            });
            // Dismissed straight after starting the share, before any result arrives, so the
            // result toasts run after the dialog is gone and use the application context above.
            dismiss();
        }
    }

    /**
     * Same flow as shareToWeixinFriends, but the "WEIXIN_FRIEND_ZONE" target posts to the WeChat
     * timeline.
     */
    @OnClick(R.id.circleLayout)
    void shareToWeixinTimeline() {
        if (!ShareLoginSDK.isWeiXinInstalled(getContext())) {
            Toast.makeText(getContext(), "设备上没有微信客户端，无法分享！", Toast.LENGTH_SHORT).show();
        } else {
            final Context context = getContext().getApplicationContext();
            SsoShareManager.share(getActivity(), "WEIXIN_FRIEND_ZONE", shareContent, new SsoShareManager.ShareStateListener() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    Toast.makeText(context, context.getString(R.string.core_share_success), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    Toast.makeText(context, context.getString(R.string.core_share_fail), Toast.LENGTH_SHORT).show();
                }
            });
            dismiss();
        }
    }

    @NonNull
    public static ShareFragment newInstance() {
        Bundle args = new Bundle();
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Keys read from the arguments bundle in onCreate; callers must store the title, summary and
     * URLs under these names.
     */
    private static final String ARGS_SUMMARY = "summary";
    private static final String ARGS_TITLE = "title";
    private static final String ARGS_ACTION_URL = "action_url";
    private static final String ARGS_THUMB_URL = "thumb_url";
    private static final String ARGS_SHARE_TYPE = "share_type";

    /**
     * Built once in onCreate and passed unchanged to both share targets.
     */
    @Nullable
    private ShareContent shareContent;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is added, so it is set here at
        // creation rather than in onStart.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.shareDialogAnimation;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getArguments().getString(ARGS_TITLE, "");
        // The default is one space rather than empty, so a missing summary still gives non-empty
        // text for the title fallback below.
        String summary = getArguments().getString(ARGS_SUMMARY, " ");
        String actionUrl = getArguments().getString(ARGS_ACTION_URL);
        String thumbUrl = getArguments().getString(ARGS_THUMB_URL);
        if (summary.length() > 50)
            summary = summary.substring(0, 50);
        // A length above 15 means at least 16 chars, so substring(0, 16) stays in range.
        if (TextUtils.isEmpty(title) && summary.length() > 15)
            title = summary.substring(0, 16);
        if (TextUtils.isEmpty(title)) {
            title = summary;
        }
        shareContent = new ShareContentWebPage(title, summary, actionUrl, thumbUrl);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding attaches the click handlers to the inflated view; without it, no tap reaches
        // this fragment.
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog.
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
