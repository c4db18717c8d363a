/*
 * Epoxy model for the network-error layout, which forwards retry-button clicks to an
 * EpoxyModelListener. setListener returns the model so it can be chained before id and addTo, as
 * NsgEpoxyController does. The holder's retry field is filled by ButterKnife during bindView.
 */
package com.cymevio.cba.library_commoncore.epoxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.library_commoncore.R;

import javax.annotation.Nonnull;

public class CommonNetErrorModel extends EpoxyModelWithHolder<CommonNetErrorModel.CommonNetErrorModelHolder> {

    private EpoxyModelListener listener;

    @NonNull
    public CommonNetErrorModel setListener(@Nonnull EpoxyModelListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    protected CommonNetErrorModelHolder createNewHolder() {
        return new CommonNetErrorModelHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_net_error_common;
    }

    @Override
    public void bind(@NonNull CommonNetErrorModelHolder holder) {
        super.bind(holder);
        // The lambda reads listener when clicked, not when bound, so a listener set later still
        // gets the call; with none set, clicks do nothing.
        holder.retry.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRetryClicked();
            }
        });
    }

    static class CommonNetErrorModelHolder extends NsgEpoxyHolder {

        @Nullable
        @BindView(R.id.btRefresh)
        Button retry;
    }
}
