/*
 * Fetches the sponsor page URL from the config entry named "SponsorH5" and reports it to a
 * SponsorView. The request runs on the IO scheduler and its result is handled on the Android main
 * thread. The progress bar is shown before the request and dismissed on both the success path and
 * the error path.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.network.RestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SponsorPresenter extends MvpPresenter<SponsorView> {

    public SponsorPresenter(@NonNull SponsorView view) {
        super(view);
    }

    public void getSponsorUrl() {
        getView().showProgressBar();

        RestClient.getInstance().getNewsService().getSpecificConfig("SponsorH5")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configEntityResponse -> {
                    getView().dismissProgressBar();
                    // A null response or an empty data string is treated the same as a failed
                    // request, so the view sees only a usable URL or an error.
                    if (configEntityResponse == null || TextUtils.isEmpty(configEntityResponse.data)) {
                        getView().onGetSponsorUrlError();
                    } else {
                        getView().onGetSponsorUrl(configEntityResponse.data);
                    }
                }, throwable -> {
                    getView().dismissProgressBar();
                    getView().onGetSponsorUrlError();
                });
    }
}
