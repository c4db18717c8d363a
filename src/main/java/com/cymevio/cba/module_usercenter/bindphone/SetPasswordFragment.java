/*
 * Completes phone binding by setting a password. It takes the phone and the SMS code from its
 * arguments, checks that the password was entered the same way twice, and sends the phone, the MD5
 * hash of the password and the code to bindPhone. On success it stores and saves the cached user's
 * phone number and finishes the hosting BindPhoneActivity. A failed result toasts the server
 * message, and an error toasts a fixed network message. The host's back handling goes from here to
 * SetPhoneFragment.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.MD5Util;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

public class SetPasswordFragment extends BaseFragment {
    /**
     * The values are stored with putCharSequence but are String objects, so getString returns them
     * in onViewCreated.
     */
    private static final String ARGS_PHONE = "args_phone";
    private static final String ARGS_CODE = "args_code";

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm)
    EditText etConfirm;

    private String phone;
    private String code;


    /**
     * Only this factory fills the arguments that onViewCreated reads.
     */
    public static SetPasswordFragment newInstance(String phone, String code) {
        Bundle args = new Bundle();
        args.putCharSequence(ARGS_PHONE, phone);
        args.putCharSequence(ARGS_CODE, code);
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_phone_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Read when the view is created, so they are set before doNext can be triggered.
        phone = getArguments().getString(ARGS_PHONE);
        code = getArguments().getString(ARGS_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BindPhoneActivity) getActivity()).setTitle("绑定手机");
    }

    /**
     * The Done key on the confirm field hides the keyboard and submits, and returning true
     * consumes it.
     */
    @OnEditorAction(R.id.et_confirm)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((BindPhoneActivity) getActivity()).hideKeyboard();
            doNext();
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_next)
    void doNext() {
        String password = etPassword.getText().toString().trim();
        String confirmPwd = etConfirm.getText().toString().trim();
        // The checks run in order, so a mismatch is reported before the format rule. For example,
        // "abc123" against "abc124" toasts the mismatch and never reaches the regex_password
        // pattern. Two empty fields are equal and go on to the pattern check.
        if (!TextUtils.equals(password, confirmPwd)) {
            toast("密码不一致, 请核对!");
        } else if (!Pattern.matches(getString(R.string.regex_password), password)) {
            toast("密码必须为6-16位字母或数字!");
        } else {
            ((BindPhoneActivity) getActivity()).showLoader();
            // The server receives the MD5Util hash of the password together with the phone and the
            // code from the arguments.
            UserRestClient.getInstance().getUserService()
                    .bindPhone(UserManager.getInstance().getToken(), phone, MD5Util.getMD5String(password), code)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        ((BindPhoneActivity) getActivity()).hideLoader();
                        // Same success handling as ResetPhoneFragment: store the number in the
                        // cached user, save it, and close the activity.
                        if (response.success) {
                            toast("您的手机号绑定成功!");
                            UserManager.getInstance().getUser().phoneNumber = phone;
                            UserManager.getInstance().saveToLocal();
                            getActivity().finish();
                        } else {
                            toast(response.message);
                        }
                    }, throwable -> {
                        ((BindPhoneActivity) getActivity()).hideLoader();
                        toast(R.string.error_message_network);
                    });
        }
    }
}
