/*
 * Shows a club's players as a list in one tab of the club page. onViewCreated reads the club id
 * from the arguments and asks DataPresenter for the player info, and the reply comes back through
 * the DataView callbacks. onShowData builds a fresh ClubPlayerController over the players and sets
 * its adapter, onEmpty reuses the controller from onViewCreated to show the empty row, and onFail
 * swaps the list for the network error layout. The refresh button shows the progress bar and
 * repeats the same request.
 */
package com.cymevio.cba.feature.data.infoofclub;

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
import com.cymevio.cba.model.data.ClubInfo;

/**
 * 球队资料 菜单中的球员列表
 */
public class ClubPlayerFragment extends BaseFragment implements DataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    private DataPresenter presenter;
    private ClubPlayerController controller;
    private String clubId;
    @BindView(R.id.btRefresh)
    Button btRefresh;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    /***
     * 刷新点击事件
     */
    @OnClick(R.id.btRefresh)
    public void refresh(){
        // showData or onFail hides the progress bar again when the reply arrives.
        progressBar.setVisibility(View.VISIBLE);
        presenter.getClubPlayerInfo(0,clubId);
    }

    /***
     * 设置bundle
     * @param id club 的id
     * @return fragment
     */
    public static ClubPlayerFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        ClubPlayerFragment fragment = new ClubPlayerFragment();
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
        rlHead.setVisibility(View.VISIBLE);
        // An id missing from the arguments becomes an empty string.
        clubId = getArguments().getString("id", "");
        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.getClubPlayerInfo(0,clubId);
        // Only onEmpty uses this controller; onShowData replaces it with a new one.
        controller = new ClubPlayerController();

    }

    @Override
    public void onShowData(Response response) {
        showData();
        controller = new ClubPlayerController();
        // Casts without a check; a null players_info list makes the controller show its empty row.
        controller.setData(((ClubInfo) response.data).players_info,getContext());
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
        // A null list makes the controller build its single empty row.
        controller.setData(null,getActivity());
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
    /**
     * Shared by the success and empty paths: shows the list and hides the progress and error
     * views.
     */
    void showData(){
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }
}
