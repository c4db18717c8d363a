/*
 * Shows live match statistics with pull-to-refresh. onViewCreated registers on EventBus, reads the
 * match id and requests the data from DataPresenter, and the pull handler repeats that same
 * request. The presenter answers through the DataView callbacks. onShowData rebuilds a controller
 * from ScheduleInData and posts the match header as an event, onEmpty shows the controller's empty
 * row, and onFail swaps everything for the network-error layout. Each callback ends the pull
 * animation, and a RefreshMatchInEnableEvent turns pulling on or off.
 */
package com.cymevio.cba.feature.match.matchin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevio.cba.R;
import com.cymevio.cba.event.RefreshMatchHeadEvent;
import com.cymevio.cba.event.RefreshMatchInEnableEvent;
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.model.data.ScheduleInData;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchInFragment extends BaseFragment implements DataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrLayout)
    NsgPtrLayout ptrLayout;

    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.btRefresh)
    Button btRefresh;

    private DataPresenter presenter;
    private String matchId;
    private MatchInController controller;

    /**
     * The retry button shows the spinner and repeats the same request; the result callbacks decide
     * what becomes visible next.
     */
    @OnClick(R.id.btRefresh)
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        presenter.getMatchInInfo(matchId);
    }

    /**
     * The id stored here is read back in onViewCreated; a fragment created any other way has null
     * arguments.
     */
    public static MatchInFragment newInstance(String matchId) {
        MatchInFragment fragment = new MatchInFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data_list_common;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so a recreated view registers again
        // and no event reaches a view that is gone.
        EventBus.getDefault().register(this);

        matchId = getArguments().getString("id");

        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        presenter.getMatchInInfo(matchId);

        // A pull runs the same request as the first load, and each result callback calls
        // refreshComplete to stop the pull indicator.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getMatchInInfo(matchId);
            }
        });

        controller = new MatchInController();
    }

    @Override
    public void onShowData(Response data) {
        showData();
        ptrLayout.refreshComplete();

        // A new controller on each success means the adapter is swapped too; the cast requires the
        // payload to be ScheduleInData.
        controller = new MatchInController();
        controller.setData((ScheduleInData) data.data, getContext());

        // The header event is posted only when leagueMatch is present, so a response without it
        // leaves the header unchanged.
        if (((ScheduleInData) data.data).leagueMatch != null) {
            EventBus.getDefault().post(new RefreshMatchHeadEvent(((ScheduleInData) data.data).leagueMatch));
        }

        controller.requestModelBuild();
        recyclerView.setAdapter(controller.getAdapter());
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    @Override
    public void onFail() {
        progressBar.setVisibility(View.GONE);
        ptrLayout.refreshComplete();
        // ptrLayout is hidden along with the list, and showData makes both visible again on the
        // next success or empty result.
        ptrLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        showData();
        ptrLayout.refreshComplete();

        // Null data makes the controller build only its empty-state row; this reuses the
        // controller from onViewCreated or from the last success.
        controller.setData(null, getContext());
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    void showData() {
        ptrLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread because it changes ptrLayout, and only while registered,
     * between onViewCreated and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMatchInEnableEvent event) {
        ptrLayout.setEnabled(event.canPull);
    }
}
