/*
 * Checks a new nickname, sends it with the user's token to the profile update endpoint, and
 * reports the result to the view. On success it posts a ModifyNickNameEvent carrying the name,
 * shows a success toast and asks the view to close.
 */
package com.cymevio.cba.module_usercenter.nickname;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserRestClient;
import com.cymevio.cba.module_usercenter.event.ModifyNickNameEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNamePresenter extends MvpPresenter<ModifyNickNameView> {
    public ModifyNickNamePresenter(@NonNull ModifyNickNameView view) {
        super(view);
    }

    public void modifyNickName(String nickName, String userID) {
        // Accepts 2 to 15 UTF-16 chars: "A" fails, a 15-char name passes and a 16-char name fails.
        // The fragment trims first, so surrounding spaces do not count.
        if (TextUtils.isEmpty(nickName) || nickName.length() < 2 || nickName.length() > 15) {
            getView().toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.user_check_nickname));
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", userID);
        jsonObject.addProperty("nickName", nickName);
        UserRestClient.getInstance().getUserService()
                .updateUserInfo(UserManager.getInstance().getToken(), jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(stringResponse -> {
                    // Success is judged by errCode 0 here, not by the success flag that the avatar
                    // upload checks. On failure, an empty server message means no toast is shown.
                    if (stringResponse.errCode == 0) {
                        EventBus.getDefault().post(new ModifyNickNameEvent(nickName));
                        getView().toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.user_modify_success));
                        getView().callDismiss();
                    } else {
                        if (!TextUtils.isEmpty(stringResponse.message)) {
                            getView().toastInfo(stringResponse.message);
                        }
                    }
                }, throwable -> {
                    // A network or parsing error shows the generic failure text and leaves the
                    // dialog open.
                    getView().toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.user_modify_fail));
                });
    }
}
