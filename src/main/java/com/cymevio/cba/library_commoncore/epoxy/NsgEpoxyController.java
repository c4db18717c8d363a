/*
 * Base Epoxy controller that chooses what to build from state. For CONTENT it adds the subclass's
 * models, then optional loading and no-more footers; otherwise it adds a single empty or
 * network-error model. Subclasses supply buildModelsImpl, and callers set state, listener and
 * flags, then trigger a build.
 */
package com.cymevio.cba.library_commoncore.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.cymevio.cba.library_commoncore.R;

public abstract class NsgEpoxyController extends EpoxyController {
    EpoxyViewState state = EpoxyViewState.CONTENT;
    protected EpoxyModelListener listener;

    private boolean loadingMore;
    private boolean noMore;

    /**
     * Only stores the state, without requesting a build, so the change appears at the next build.
     */
    public void setState(EpoxyViewState state) {
        this.state = state;
    }

    public void setListener(EpoxyModelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        if (state == EpoxyViewState.CONTENT) {
            buildModelsImpl();
            new LoadMoreModel()
                    .id("loadMore")
                    .addIf(loadingMore, this);
            new DataNoMoreModel()
                    .id("noMore")
                    .addIf(noMore, this);
        } else if (state == EpoxyViewState.EMPTY) {
            new CommonEmptyModel()
                    .id("empty")
                    .addTo(this);
        } else if (state == EpoxyViewState.NET_ERROR) {
            // The listener is passed in at build time, so one set after a build reaches the model
            // only on the next build.
            new CommonNetErrorModel()
                    .setListener(listener)
                    .id("netError")
                    .addTo(this);
        }
    }

    protected abstract void buildModelsImpl();

    /**
     * Only stores the flag; unlike setLoadingMore, it doesn't request a build.
     */
    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * Requests a build at once, so the loading footer appears or disappears without further calls.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        requestModelBuild();
    }

    /**
     * A raw EpoxyModel with no holder, used only to show the loading layout.
     */
    private static class LoadMoreModel extends EpoxyModel {
        @Override
        protected int getDefaultLayout() {
            return R.layout.epoxy_load_more;
        }
    }

}
