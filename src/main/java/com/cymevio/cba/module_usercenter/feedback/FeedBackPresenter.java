/*
 * Posts feedback text to the user service with the current user's token and reports the outcome
 * through FeedBackView, which the activity implements.
 */
package com.cymevio.cba.module_usercenter.feedback;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter extends MvpPresenter<FeedBackView> {
    /**
     * Instantiates a new feedback presenter.
     *
     * @param view the view
     */
    public FeedBackPresenter(@NonNull FeedBackView view) {
        super(view);
    }

    public void sendFeedBack(String feedbackStr) {
        // The request body is a JSON object with a single content property holding the text passed
        // in.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content",feedbackStr);
        // The request runs on an IO thread and its result on the main thread; any emitted response
        // counts as success, while any error shows a fixed network-error string rather than the
        // error's own message.
        UserRestClient.getInstance().getUserService().sendFeedback(UserManager.getInstance().getToken(),jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().sendSuccess(),throwable -> getView().toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network)));
    }
}
