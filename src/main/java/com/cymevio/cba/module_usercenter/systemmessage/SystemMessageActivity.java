/*
 * System message list screen. On creation it marks the user's messages read, loads page 1, and
 * sets up a paginator and pull-to-refresh, both of which call
 * SystemMessagePresenter.getSystemMessage. The presenter sends page 1 to renderViewWithData, which
 * replaces the controller's data, and later pages to renderLoadMoreData, which appends them. Empty
 * and failed responses switch the controller to EMPTY or NET_ERROR. The activity is also the
 * controller's listener, so a retry reloads page 1.
 */
package com.cymevio.cba.module_usercenter.systemmessage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.entity.Message;
import com.cymevio.cba.library_commoncore.epoxy.EpoxyModelListener;
import com.cymevio.cba.library_commoncore.epoxy.EpoxyViewState;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.library_commoncore.widget.recyclerview.RecyclerViewPaginator;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.R2;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

@Route(path = "/user/systemmessage")
public class SystemMessageActivity extends BaseActivity implements SystemMessageView, EpoxyModelListener {

    @BindView(R2.id.titleTv)
    TextView titleView;
    @BindView(R2.id.leftTv)
    ImageButton leftTv;

    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Fires the load-more callback when the list scrolls near its end; it is stopped in onDestroy.
     */
    RecyclerViewPaginator paginator;

    private SystemMessagePresenter presenter;
    private SystemMessageController controller;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarView();
        presenter = new SystemMessagePresenter(this);
        controller = new SystemMessageController();
        // Registering this activity is what routes retry clicks to onRetryClicked.
        controller.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 新进入页面, 标记该用户消息为已读
        presenter.setMessageRead(UserManager.getInstance().getId());

        presenter.getSystemMessage(UserManager.getInstance().getId(), 1);

        // getNextPageNumber returns 0 when nothing is loaded yet or hasNext is false, and 0
        // suppresses the request. For example, a loaded page with hasNext true and next 3 makes
        // this request page 3.
        paginator = new RecyclerViewPaginator(recyclerView, () -> {
            if (controller.getNextPageNumber() != 0) {
                presenter.getSystemMessage(UserManager.getInstance().getId(),
                        controller.getNextPageNumber());
            }
        });
        recyclerView.setAdapter(controller.getAdapter());

        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from page 1, which the presenter routes to
                // renderViewWithData, so the list is replaced rather than appended to.
                presenter.getSystemMessage(UserManager.getInstance().getId(), 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        // Stopping the paginator prevents page requests after the presenter is destroyed.
        paginator.stop();
        super.onDestroy();
    }

    private void initToolbarView() {
        titleView.setText(getString(R.string.user_system_info));
        leftTv.setImageResource(R.drawable.core_ic_action_arrow_back);
        leftTv.setOnClickListener(v -> finish());
    }

    @Override
    public void toastInfo(String info) {
        // Null or empty server messages show no toast.
        if (!TextUtils.isEmpty(info)) {
            toast(info);
        }
    }

    @Override
    public void renderViewWithData(Message response) {
        // Ends any pull-to-refresh gesture before the new content is shown.
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(response, this);
        // Both footer flags follow hasNext: true shows a loading row, false shows the end of the
        // list.
        controller.setNoMoreData(!response.hasNext);
        controller.setLoadingMore(response.hasNext);
    }

    @Override
    public void renderLoadMoreData(Message response) {
        // Appends to the first page's data and leaves the view state as renderViewWithData set it.
        controller.addMessage(response);
        controller.setNoMoreData(!response.hasNext);
        controller.setLoadingMore(response.hasNext);
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }


    @Override
    public void showProgressbar() {
        showProgressBar(null, true);
    }

    @Override
    public void onNetWorkError() {
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
        // A model rebuild is requested so that the error state is drawn.
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        // Same as the error path, but shows the empty state.
        controller.setState(EpoxyViewState.EMPTY);
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        // Retry starts again from page 1, as a first load does.
        presenter.getSystemMessage(UserManager.getInstance().getId(), 1);
    }
}
