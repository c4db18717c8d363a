/*
 * Presenter that clears the app cache on an I/O thread and reports the result to its SettingView
 * on the main thread.
 */
package com.cymevio.cba.module_usercenter.setting;

import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.library_commoncore.util.CacheUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends MvpPresenter<SettingView> {

    public SettingPresenter(@NonNull SettingView view) {
        super(view);
    }

    public void cleancache() {
        // observeOn(io) before flatMap makes the clear run on an I/O thread. Any exception from
        // clearAllCache becomes an error and reaches onCleanFailed. The second observeOn moves
        // both callbacks to the main thread, where they touch views.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> {
                    CacheUtil.clearAllCache(BaseApplication.getBaseApplicationContext());
                    return Observable.just(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> getView().onCleanSuccess(),
                        throwable -> getView().onCleanFailed());
    }
}
