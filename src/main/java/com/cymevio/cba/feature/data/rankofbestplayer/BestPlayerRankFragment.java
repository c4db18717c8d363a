/*
 * Hosts the player leaderboard screen. It reads a sub-type from its arguments and asks
 * DataPresenter for the ranking. It then answers the presenter's DataView callbacks by switching
 * between a progress bar, a network-error layout and the RecyclerView. A successful result is
 * wrapped in a new BestPlayerRankController whose adapter is set on the list. An empty result
 * reuses the current controller with null data, so only the empty-state row appears.
 */
package com.cymevio.cba.feature.data.rankofbestplayer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.model.data.BestDataRank;
import com.cymevio.cba.model.data.PlayerRank;

public class BestPlayerRankFragment extends BaseFragment implements DataView {
    private static final String TYPE = "type";
    private DataPresenter presenter;
    /**
     * Second argument of every getBestPlayerRank call. It is read from the "type" argument in
     * onViewCreated and defaults to 2 when that argument is absent.
     */
    int sub;
    private BestPlayerRankController controller;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.pb) ProgressBar progressBar;
    @BindView(R.id.layoutNetError) ViewGroup layoutNetError;
    @BindView(R.id.btRefresh) Button btRefresh;
    @BindView(R.id.rlDataList) RelativeLayout rlDataList;

    @OnClick(R.id.btRefresh)
    public void refresh() {
        // Only the progress bar is shown here; the error layout stays visible until a callback
        // runs showData or onFail.
        progressBar.setVisibility(View.VISIBLE);
        presenter.getBestPlayerRank(0,sub);
    }

    public static BestPlayerRankFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        BestPlayerRankFragment fragment = new BestPlayerRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data_list_common_no_ptr;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the first request below, which passes it to the presenter.
        this.sub = getArguments().getInt(TYPE, 2);
        rlDataList.setBackgroundColor(getActivity().getResources().getColor(R.color.white_f3));
        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.getBestPlayerRank(0,sub);
        // Gives onEmpty a controller to work with; onShowData replaces it with a new one on every
        // successful load.
        controller = new BestPlayerRankController();
    }

    @Override
    public void onShowData(Response data) {
        showData();
        controller = new BestPlayerRankController();
        // Assumes the presenter delivers a BestDataRank<PlayerRank> in data.data; any other type
        // throws ClassCastException here.
        controller.setData((BestDataRank<PlayerRank>) data.data, getContext());
        controller.requestModelBuild();
        recyclerView.setAdapter(controller.getAdapter());
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    @Override
    public void onFail() {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        showData();
        // Null data makes the controller build only its empty-state model.
        controller.setData(null, getContext());
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }
    void showData() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment runs its own teardown.
        presenter.destroy();
        super.onDestroy();
    }
}
