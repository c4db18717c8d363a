package com.cymevio.cba.library_commoncore.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cymevio.cba.library_commoncore.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout a page names and binds its views; requestBaseUrl is the news request
 * parameters, with %s where a page puts its own.
 */
public abstract class BaseFragment extends RxFragment {

    protected String requestBaseUrl;
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int setLayoutResId();

    /** Set before super.onAttach, since pages read it in their own onAttach. */
    @Override
    public void onAttach(Context context) {
        requestBaseUrl = context.getString(R.string.request_base_params);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Unbound in onDestroy, since pages use their views in onDestroy before calling super. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void toast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }
}
