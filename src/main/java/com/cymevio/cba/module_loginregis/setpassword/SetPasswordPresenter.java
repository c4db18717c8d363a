/*
 * Checks the two password entries, hashes the first with MD5Util and sends phone number, hash and
 * code to the user service. setPassword calls register for new accounts, and resetPassword calls
 * the service's setPassword. Both follow the same steps. They return silently when phone number or
 * code is empty, and they stop with a message when checkPassword rejects the entries. Otherwise
 * they run the request on the io scheduler and handle the reply on the main thread: errCode 0
 * shows a success message and calls backToLogin, other codes show the server message, and a thrown
 * error shows its message.
 */
package com.cymevio.cba.module_loginregis.setpassword;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.library_commoncore.util.MD5Util;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.networkservice.LoginRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetPasswordPresenter extends MvpPresenter<SetPasswordView> {
    public SetPasswordPresenter(@NonNull SetPasswordView view) {
        super(view);
    }

    /**
     * Returns true only when both entries are non-empty and equal, and it shows the matching
     * message itself, so callers just return on false. For example, "" and "abc" gives the
     * invalid-password message, and "abc" and "abd" gives the not-same message.
     */
    private boolean checkPassword(String passwordOne, String passwordTwo) {
        boolean result = false;
        if (TextUtils.isEmpty(passwordOne)) {
            this.getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password));
        } else if (TextUtils.isEmpty(passwordTwo)) {
            this.getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password));
        } else if (!passwordOne.equals(passwordTwo)) {
            this.getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password_not_same));
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 用户注册-设置密码
     */
    public void setPassword(String mobile, String passwordOne, String passwordTwo, String code) {
        // Missing phone number or code ends the call with no message to the user.
        if(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)){
            return;
        }

        if (!checkPassword(passwordOne, passwordTwo)) {
            return;
        }

        // Only passwordOne is hashed and sent; checkPassword has already ensured passwordTwo is
        // identical.
        LoginRestClient.getInstance().getUserService()
                .register(mobile, MD5Util.getMD5String(passwordOne), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResponse -> {
                    // The success message is shown before backToLogin finishes the screen, so it
                    // appears as the screen closes.
                    if (stringResponse.errCode == 0) {
                        this.getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_set_pass_success));
                        this.getView().backToLogin();
                    } else {
                        this.getView().showErrorInfo(stringResponse.message);
                    }

                }, throwable -> this.getView().showErrorInfo(throwable.getMessage()));
    }

    public void resetPassword(String mobile, String passwordOne, String passwordTwo, String code) {
        if(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)){
            return;
        }

        if (!checkPassword(passwordOne, passwordTwo)) {
            return;
        }

        LoginRestClient.getInstance().getUserService()
                .setPassword(mobile, MD5Util.getMD5String(passwordOne), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResponse -> {
                    if (stringResponse.errCode == 0) {
                        this.getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_set_pass_success));
                        this.getView().backToLogin();
                    } else {
                        this.getView().showErrorInfo(stringResponse.message);
                    }
                }, throwable -> this.getView().showErrorInfo(throwable.getMessage()));
    }
}
