/*
 * Displays a paged, pull-to-refresh list of news for one type. The type comes from the fragment
 * arguments, defaulting to 1, and is set at attach time along with the controller and the
 * first-page request string. onActivityCreated creates a TypedNewsPresenter and wires
 * pull-to-refresh to reload page 1. It also wires a paginator to request the next page while the
 * controller reports one, then starts the first load. The presenter reports back through
 * renderViewWithData, loadMoreNews, onEmptyData and onNetWorkError, and these set the controller's
 * state and footer flags.
 */
package com.cymevio.cba.feature.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.epoxy.EpoxyModelListener;
import com.cymevio.cba.library_commoncore.epoxy.EpoxyViewState;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.library_commoncore.widget.recyclerview.RecyclerViewPaginator;
import com.cymevio.cba.model.news.NewsList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class TypedNewsFragment extends BaseFragment implements TypedNewsView, EpoxyModelListener {

    private static final String KEY_NEWS_TYPE = "news_type";

    private final int TYPE_INFO = 1;
    private final int TYPE_IMG = 8;
    private final int TYPE_BATTLE_INFO = 6;
    private final int TYPE_VIDEO = 4;

    private int type;
    private RecyclerViewPaginator paginator;
    /**
     * Built from the inherited requestBaseUrl format string. For type 4 the inserted part is
     * "_newsTypeId=4_pageSize=10_pageNo=1".
     */
    private String newsRequestParams;

    @BindView(R.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TypedNewsPresenter presenter;

    TypedNewsController controller;

    public static TypedNewsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NEWS_TYPE, type);
        TypedNewsFragment fragment = new TypedNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_typednews;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onActivityCreated, so type and controller are ready before any
        // request is sent.
        type = getArguments().getInt(KEY_NEWS_TYPE, TYPE_INFO);
        controller = new TypedNewsController();
        controller.setType(type);
        controller.setListener(this);
        newsRequestParams = String.format(requestBaseUrl, "_newsTypeId=" + type + "_pageSize=10_pageNo=1");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TypedNewsPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getTypedNews(String.format(requestBaseUrl, "_newsTypeId=" + type + "_pageSize=10_pageNo=1"));
            }
        });
        paginator = new RecyclerViewPaginator(recyclerView,
                () -> {
                    // A next page of 3 gives "..._pageSize=10" + "_pageNo=3". A value of 0 means
                    // no further page, and then no request is made.
                    if (controller.getNextPageNumber() != 0) {
                        presenter.loadMoreNews(String.format(requestBaseUrl, "_newsTypeId=" + type + "_pageSize=10") + "_pageNo=" + controller.getNextPageNumber()
                        );
                    }
                });
        presenter.getTypedNews(newsRequestParams);
        recyclerView.setAdapter(controller.getAdapter());
    }

    @Override
    public void resetRefreshViewState() {
        ptrLayout.refreshComplete();
    }

    @Override
    public void renderViewWithData(NewsList newsList) {
        // This replaces the whole list. If hasNext is true, the footer shows loading. If it is
        // false, the footer shows "no more data".
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(newsList);
        controller.setNoMoreData(!newsList.hasNext);
        controller.setLoadingMore(newsList.hasNext);
    }

    @Override
    public void loadMoreNews(NewsList newsList) {
        controller.addNews(newsList);
        // A page without data leaves the list and its footer as they were.
        if (newsList != null) {
            controller.setNoMoreData(!newsList.hasNext);
            controller.setLoadingMore(newsList.hasNext);
        }
    }

    @Override
    public void onShowProgressBar() {

    }

    @Override
    public void onDismissProgressBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress bar still shown by the host activity before the presenter and
        // paginator are stopped.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.dismissProgressBar();
        }
        presenter.destroy();
        paginator.stop();
    }

    @Override
    public void onRetryClicked() {
        onShowProgressBar();
        presenter.getTypedNews(String.format(requestBaseUrl, "_newsTypeId=" + type + "_pageSize=10_pageNo=1"));
    }

    @Override
    public void onNetWorkError() {
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
        // After the state change the models are rebuilt so the error view appears. onEmptyData
        // does the same for the empty view.
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.EMPTY);
        controller.requestModelBuild();
    }
}
