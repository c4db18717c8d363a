/*
 * Feedback screen: a text box whose every change toggles the send button and refreshes a count of
 * characters left out of 200, and a send button that hands the trimmed text to a FeedBackPresenter
 * created in onCreate. The presenter reports back through FeedBackView, either toasting an error
 * text or, on success, toasting and leaving the screen. Touching the header hides the soft
 * keyboard if it is showing, and the presenter is destroyed together with the activity.
 */
package com.cymevio.cba.module_usercenter.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.module_usercenter.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * 意见反馈
 */
@Route(path="/user/feedback")
public class FeedBackActivity extends BaseActivity implements FeedBackView{
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.titleTv)
    TextView tvTitle;
    @BindView(R.id.activity_advice_advice)
    EditText etFeedback;
    @BindView(R.id.activity_advice_count)
    TextView tvTip;
    @BindView(R.id.activity_advice_send)
    Button sendBtn;
    private FeedBackPresenter presenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        // The presenter lives from here until onDestroy, where it is destroyed before the activity
        // finishes tearing down.
        presenter = new FeedBackPresenter(this);
    }

    private void setToolbar() {
        tvTitle.setText("意见反馈");
    }

    @OnTextChanged(R.id.activity_advice_advice)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptiness is checked on the raw text, so whitespace-only input enables the button and is
        // only rejected later by the trimmed check in doNext.
        if (TextUtils.isEmpty(s)) {
            sendBtn.setEnabled(false);
        } else {
            sendBtn.setEnabled(true);
        }
        // Counts untrimmed characters, including spaces: 15 typed characters give 200 - 15 = 185
        // left.
        tvTip.setText("剩余" + (200 - s.toString().length()) + "字");
    }

    @OnClick(R.id.activity_advice_send)
    void doNext() {
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入您的意见反馈");
        } else {
            presenter.sendFeedBack(content);
        }
    }

    @OnTouch(R.id.flHead)
    boolean touchToHideKeyboard() {
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so the header still receives it after the
        // keyboard is hidden.
        return false;
    }

    public void hideKeyboard() {
        if (KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            UIUtil.hideKeyboard(this);
        }
    }

    @OnClick(R.id.leftTv)
    void onBack() {
        onBackPressed();
    }


    @Override
    public void toastInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            toast(info);
        }
    }

    @Override
    public void sendSuccess() {
        toast(R.string.user_send_success);
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
