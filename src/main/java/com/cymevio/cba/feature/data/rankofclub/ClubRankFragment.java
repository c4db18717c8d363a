/*
 * Shows the team ranking as a native list. On view creation it asks DataPresenter for the ranking
 * with arguments 0 and 2, and the presenter answers through the DataView callbacks. On success, a
 * fresh controller holding the returned list is put on the RecyclerView; empty data shows the
 * empty-state row. On failure, the list is hidden and the network error layout is shown, and its
 * button repeats the request. The presenter is released in onDestroy.
 */
package com.cymevio.cba.feature.data.rankofclub;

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
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.model.data.ClubRank;

import java.util.List;

/**
 * 联盟球队排行fragment
 */
public class ClubRankFragment extends BaseFragment implements DataView {
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btRefresh)
    Button btRefresh;
    @BindView(R.id.vDivide)
    View vDivide;

    private DataPresenter presenter;
    private ClubRankController controller;

    /**
     * Shows the progress bar and repeats the initial request. The result comes back through
     * onShowData, onEmpty or onFail.
     */
    @OnClick(R.id.btRefresh)
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        presenter.getClubRank(0,2);
    }

    public static ClubRankFragment newInstance() {
        return new ClubRankFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data_list_common_no_ptr;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vDivide.setVisibility(View.VISIBLE);
        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.getClubRank(0,2);
        // If no data has arrived yet, onEmpty uses this controller; onShowData replaces it with a
        // new one.
        controller = new ClubRankController();
    }

    @Override
    public void onShowData(Response data) {
        showData();
        controller = new ClubRankController();
        // The cast is unchecked, so the payload must really be a list of ClubRank. Otherwise the
        // error appears only when the controller reads the elements.
        controller.setData((List<ClubRank>) data.data, getContext());
        controller.requestModelBuild();
        // Each response gets its own controller, so its adapter replaces whatever adapter the list
        // showed before.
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
        // Null data makes the controller build only the empty-state row.
        controller.setData(null, getContext());
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Both the data and empty paths use this: it shows the list and hides the progress bar and
     * error layout.
     */
    void showData() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }
}
