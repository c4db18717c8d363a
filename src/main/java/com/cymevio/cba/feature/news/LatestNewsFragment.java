/*
 * Shows the latest-news feed: a pull-to-refresh layout around a RecyclerView driven by a
 * LatestController. LatestNewsPresenter loads the first page, and its results come back through
 * the LatestNewsView callbacks, which set the controller's state, data and footer flags. Scrolling
 * near the end requests the next page through a RecyclerViewPaginator. A RefreshReadedNewsEvent
 * marks an article as read and updates its read count. Setup happens in onActivityCreated, after
 * the presenter is created in onAttach and the fragment is registered on the EventBus in onCreate.
 */
package com.cymevio.cba.feature.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cymevio.cba.R;
import com.cymevio.cba.event.RefreshReadedNewsEvent;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.epoxy.EpoxyModelListener;
import com.cymevio.cba.library_commoncore.epoxy.EpoxyViewState;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.library_commoncore.widget.recyclerview.RecyclerViewPaginator;
import com.cymevio.cba.model.news.HomeCombinedData;
import com.cymevio.cba.model.news.NewsList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestNewsFragment extends BaseFragment
    implements LatestNewsView, EpoxyModelListener {
    @BindView(R.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    @BindView(R.id.newsRecyclerview)
    RecyclerView newsRecyclerview;

    private LatestController controller;
    private LatestNewsPresenter homePresenter;
    private RecyclerViewPaginator paginator;
    /**
     * The set comes from the presenter and is passed to the controller. Additions made in the
     * event handler therefore change the set the controller reads.
     */
    private Set<String> reaedNewsIds;
    private String newsRequestParams;
    private String rollRequestParams;

    public static LatestNewsFragment newInstance() {
        return new LatestNewsFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_latestnews;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        homePresenter = new LatestNewsPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so a view recreated without a new
        // onCreate stays registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. It adds the article's links to the read set and patches its
     * read count, then asks for a model build so the item is redrawn as read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshReadedNewsEvent(RefreshReadedNewsEvent event) {
        String newsId = event.getNewsId();
        String readTimes = event.getReadTimes();
        String links = event.getLinks();
        // The links are added only after the read set has been loaded in onActivityCreated.
        if (event != null && reaedNewsIds != null) {
            reaedNewsIds.add(links);
            controller.setReadedNewsData(reaedNewsIds);
        }
        controller.refreshNewsReadTimes(newsId, readTimes);
        controller.requestModelBuild();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 拼接请求参数
        newsRequestParams = String.format(requestBaseUrl, "_newsTypeId=0_pageSize=10_pageNo=1");
        // The first-page news request is newsTypeId 0, ten items per page, page 1. The roll
        // request adds no suffix to the same base string.
        rollRequestParams = String.format(requestBaseUrl, "");

        controller = new LatestController();
        controller.setListener(this);

        // 配置PtrLayout
        ptrLayout.disableWhenHorizontalMove(true);
        controller.setPtrLayout(ptrLayout);
        // With no item animator, rebuilt rows are swapped without change animations.
        newsRecyclerview.setItemAnimator(null);
        newsRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads both the news and the rolls, passing true where the
                // first load passes false.
                homePresenter.loadData(getActivity(), true, newsRequestParams, rollRequestParams);
            }
        });
        paginator = new RecyclerViewPaginator(
            newsRecyclerview, () -> {
            // A next page of 0 means the last loaded page had no next page, so no request is made.
            if (controller.getNextPageNumber() == 0) {
                return;
            }
            // The page number is appended after the shared type and size parameters, in the same
            // form as the first-page request.
            homePresenter.loadMoreNews(String.format(requestBaseUrl, "_newsTypeId=0_pageSize=10") + "_pageNo=" + controller.getNextPageNumber());
        });
        reaedNewsIds = homePresenter.getReaedNewsIds();
        newsRecyclerview.setAdapter(controller.getAdapter());
        // The progress bar is shown before the first load. The presenter is expected to hide it
        // through onDismissProgressBar.
        this.onShowProgressBar();
        homePresenter.loadData(getActivity(), false, newsRequestParams, rollRequestParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.dismissProgressBar();
        }
        // Stops the paginator before the presenter is destroyed, so scrolling can no longer
        // trigger a load on it.
        paginator.stop();
        homePresenter.destroy();
    }

    @Override
    public void resetRefreshViewState() {
        ptrLayout.refreshComplete();
    }

    @Override
    public void renderViewWithData(HomeCombinedData data) {
        // The read set is handed over before the data so the next build picks the right model for
        // each article. data.newsList must be non-null because its hasNext is read below.
        controller.setState(EpoxyViewState.CONTENT);
        controller.setReadedNewsData(reaedNewsIds);
        controller.setData(data, getActivity());
        controller.setNoMoreData(!data.newsList.hasNext);
        controller.setLoadingMore(data.newsList.hasNext);
    }

    @Override
    public void loadMoreNews(NewsList list) {
        // Pages after the first are appended to the controller's stored list instead of replacing
        // it.
        controller.addNews(list);
        // A page without data leaves the list and its footer as they were.
        if (list != null) {
            controller.setNoMoreData(!list.hasNext);
            controller.setLoadingMore(list.hasNext);
        }
    }

    @Override
    public void onShowProgressBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressBar("", true);
        }
    }

    @Override
    public void onDismissProgressBar() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.dismissProgressBar();
        }
    }

    @Override
    public void onNetWorkError() {
        // Switching state alone does not redraw the list, so a model build is requested right
        // after.
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        controller.setState(EpoxyViewState.EMPTY);
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        // A retry uses the same reload as pull-to-refresh.
        homePresenter.loadData(getActivity(), true, newsRequestParams, rollRequestParams);
    }

}
