package com.cymevio.cba.library_commoncore.base;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Presenter of one view. The view is an activity or fragment of RxLifecycle's components, so
 * bindToLifecycle ends a request when that screen goes away.
 */
public abstract class MvpPresenter<V extends MvpView> {

    private V view;

    public MvpPresenter(@NonNull V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    protected <T> LifecycleTransformer<T> bindToLifecycle() {
        return ((LifecycleProvider<?>) view).bindToLifecycle();
    }

    public void destroy() {
        view = null;
    }
}
