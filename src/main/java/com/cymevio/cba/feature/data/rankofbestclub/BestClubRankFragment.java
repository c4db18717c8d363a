/*
 * Loads the club leader board through DataPresenter and shows it in a RecyclerView driven by
 * BestClubRankController. The request starts in onViewCreated, and the presenter answers through
 * onShowData, onEmpty or onFail. These switch between the list, the progress bar and the
 * network-error layout. The refresh button repeats the same request with the same arguments.
 */
package com.cymevio.cba.feature.data.rankofbestclub;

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
import com.cymevio.cba.model.data.BestClubRank;
import com.cymevio.cba.model.data.BestDataRank;

public class BestClubRankFragment extends BaseFragment implements DataView {

    private static final String TYPE = "type";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.btRefresh)
    Button btRefresh;
    @BindView(R.id.rlDataList)
    RelativeLayout rlDataList;
    private BestClubRankController controller;
    private DataPresenter presenter;
    int sub;

    @OnClick({R.id.btRefresh})
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the same arguments as the first load: 0 and the sub value read from the fragment
        // arguments.
        presenter.getBestClubRank(0, sub);
    }

    /**
     * The type is stored under the key that onViewCreated reads back into sub.
     */
    public static BestClubRankFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        BestClubRankFragment fragment = new BestClubRankFragment();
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
        // Falls back to 2 when the fragment was created without a "type" argument.
        sub = getArguments().getInt(TYPE, 2);
        rlDataList.setBackgroundColor(getActivity().getResources().getColor(R.color.white_f3));
        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.getBestClubRank(0, sub);
        // Gives onEmpty a controller even before any data has arrived; onShowData replaces it with
        // a fresh one.
        controller = new BestClubRankController();
    }


    @Override
    public void onShowData(Response response) {
        showData();
        // Each successful response gets a new controller and the adapter is swapped to it, so no
        // models from an earlier response carry over.
        controller = new BestClubRankController();
        // The cast checks only that response.data is a BestDataRank; the element type of its lists
        // is not checked here.
        controller.setData((BestDataRank<BestClubRank>) response.data, getContext());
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
        // Null data makes the controller build only the empty-state model.
        controller.setData(null, getContext());
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment runs its own destruction.
        presenter.destroy();
        super.onDestroy();
    }

    void showData() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }
}
