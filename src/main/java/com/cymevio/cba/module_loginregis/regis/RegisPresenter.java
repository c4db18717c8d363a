package com.cymevio.cba.module_loginregis.regis;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.networkservice.LoginRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks input and drives the registration code calls for RegisView. Network work runs on the io
 * scheduler and results return on the main thread. Each outcome becomes a call back to the view.
 * Failures show the server message when errCode is non-zero, and a generic network error for any
 * throwable.
 */
public class RegisPresenter extends MvpPresenter<RegisView> {
    public RegisPresenter(@NonNull RegisView view) {
        super(view);
    }

    /**
     * Rejects null, empty or shorter-than-8-character numbers and shows the error itself, so
     * callers only need to return. Example: "1234567" has length 7 and fails, and "12345678"
     * passes.
     */
    private boolean isPhoneNumberValid(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 8) {

            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_phonenumber));

            return false;
        } else {
            return true;
        }
    }

    /**
     * When needCheckRegisted is true, the code is sent only after verifyPhoneNumber returns
     * errCode 0. Otherwise it is sent straight away.
     */
    public void getVCode(String phoneNumber, boolean needCheckRegisted) {
        if (!isPhoneNumberValid(phoneNumber)) {
            return;
        }

        if (needCheckRegisted) {
            LoginRestClient.getInstance().getUserService().verifyPhoneNumber(phoneNumber)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .filter(stringResponse -> {
                        // 1003: phone number already registered
                        if (stringResponse.errCode == 1003) {
                            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_phone_used));
                        } else if (stringResponse.errCode != 0) {
                            getView().showErrorInfo(stringResponse.message);
                        }

                        return stringResponse.errCode == 0;
                    })
                    .flatMap(stringResponse -> LoginRestClient.getInstance().getUserService().getVCode(phoneNumber))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResponse -> {
                        if (stringResponse.errCode != 0) {
                            getView().showErrorInfo(stringResponse.message);
                        } else {
                            getView().startCountDown();
                        }
                    }, throwable -> {
                        getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_network_broke));
                    });
        } else {
            LoginRestClient.getInstance().getUserService().getVCode(phoneNumber)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResponse -> {
                        if (stringResponse.errCode != 0) {
                            getView().showErrorInfo(stringResponse.message);
                        } else {
                            getView().startCountDown();
                        }
                    }, throwable -> {
                        getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_network_broke));
                    });
        }

    }

    /**
     * Runs three local checks in order: number, non-empty code, then agreement. Only the first
     * failure is shown, and no request is sent until all three pass.
     */
    public void verifyCode(String phoneNumber, String vCode, boolean isAgree) {
        if (!isPhoneNumberValid(phoneNumber)) {
            return;
        }

        if (TextUtils.isEmpty(vCode)) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_vcode));
            return;
        }

        if (!isAgree) {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_agreement));
            return;
        }

        LoginRestClient.getInstance().getUserService().verifyCode(phoneNumber, vCode)
                .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(stringResponse -> {
            if (stringResponse.errCode != 0) {
                getView().showErrorInfo(stringResponse.message);
            } else {
                // Passes back the same number and code, which the next page needs for the register
                // or reset call.
                getView().goSetPassPage(phoneNumber, vCode);
            }
        }, throwable -> {
            getView().showErrorInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_network_broke));
        });
    }

    /**
     * A missing response or empty data is ignored, and errors are swallowed, so the stored URL
     * keeps its old value, which is null the first time.
     */
    public void getRegisterAgreenment() {
        LoginRestClient.getInstance().getUserService().getSpecificConfig("RegisterAgreementH5")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configEntityResponse -> {

                    if (configEntityResponse != null && !TextUtils.isEmpty(configEntityResponse.data)) {
                        getView().onGetRegisAgreenment(configEntityResponse.data);
                    }

                }, throwable -> {

                });
    }
}
