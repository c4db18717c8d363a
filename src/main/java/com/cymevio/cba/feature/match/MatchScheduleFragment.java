/*
 * Shows the match schedule as a day-grouped list, fetched through SchedulePresenter and rendered
 * by MatchScheduleController. The first page loads on creation. After that, a pull-down asks for
 * earlier rows using pageUp, and the paginator asks for later rows using pageDown. The presenter
 * answers through the ScheduleDataView callbacks here. Both cursors take the rowNum of each
 * response, and -1 marks a side as having no more data. A header bar above the list shows the day
 * at the top, and a scroll listener moves and relabels it from the first visible position. A
 * failure swaps the list for an error layout whose button, like the FAB, reloads from scratch.
 */
package com.cymevio.cba.feature.match;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.library_commoncore.widget.recyclerview.RecyclerViewPaginator;
import com.cymevio.cba.model.data.MatchSchedule;
import com.cymevio.cba.model.data.MonthDayType;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MatchScheduleFragment extends BaseFragment implements ScheduleDataView {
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
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tvMatchHead)
    TextView mSuspensionBar;
    private SchedulePresenter presenter;
    private MatchScheduleController controller;
    private List<MonthDayType> monthDayTypeList;
    private RecyclerViewPaginator paginator;
    /**
     * Row cursor for load-more requests, copied from each response's rowNum. It becomes -1 after
     * an empty load-more, so the paginator callback stops asking until a full reload sets it
     * again.
     */
    private int pageDown = 0;
    /**
     * Row cursor for pull-down requests. A pull only fetches while this is above 1, so both 1 and
     * the -1 set by onLoadUpFinish end the pull at once.
     */
    private int pageUp = 0;
    /**
     * Height of the header bar, read on each scroll-state change. It stays 0 until the first such
     * change.
     */
    private int mSuspensionHeight;
    /**
     * Adapter position last seen as first visible. -1 means none yet, so the first onScrolled
     * checks position 0 and then records a real position.
     */
    private int mCurrentPosition = -1;
    /**
     * Index into monthDayTypeList of the day last put on the bar by updateSuspensionBar.
     * updateSuspensionBarUp relabels only while this is at least 1.
     */
    private int currentHeadPosition = 0;
    /**
     * Replaced in onActivityCreated before it is attached to the list.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    private RecyclerView.OnScrollListener onScrollListener;

    @OnClick(R.id.btRefresh)
    public void refresh() {
        refreshUI();
    }

    @OnClick(R.id.fab)
    public void refreshFab() {
        refreshUI();
    }

    /**
     * Clears the header tracking so the reload starts with no day selected, then shows the spinner
     * and requests the first page. The answer arrives in onShowDataSpecial, onEmpty or onFail.
     */
    private void refreshUI() {
        mCurrentPosition = -1;
        currentHeadPosition = 0;
        progressBar.setVisibility(View.VISIBLE);
        presenter.getAllScheduleInfo(0, 0);
    }


    public static MatchScheduleFragment newInstance() {
        return new MatchScheduleFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_schedule;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new SchedulePresenter(this);
        // Each view gets its own manager; one manager belongs to one list at a time.
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A response with data reaches onShowDataSpecial, which builds its own controller. The
        // controller created at the end of this method serves the paginator and onEmpty until
        // then.
        presenter.getAllScheduleInfo(0, 0);

        ptrLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no earlier rows left, the pull is ended right away so the refresh header
                // does not stay open.
                if (pageUp > 1) {
                    presenter.getMoreUpAllScheduleInfo(0, pageUp);
                } else {
                    ptrLayout.refreshComplete();
                }
            }
        });
        // The paginator invokes this to fetch later rows. When pageDown is -1 it only clears the
        // controller's loading flag.
        paginator = new RecyclerViewPaginator(recyclerView, () -> {

            controller.setLoadingMore(true);

            if (pageDown != -1) {
                presenter.getMoreDownAllScheduleInfo(0, pageDown);
                controller.setLoadingMore(false);

            } else {
                controller.setLoadingMore(false);
            }
        });
        controller = new MatchScheduleController();
    }


    @Override
    public void onShowData(Response data) {

    }

    @Override
    public void onLoadMoreShowDataSpecial(Object data) {
        // Appends the new days to the shared list and rebuilds on the same controller and adapter,
        // unlike the pull-up path. The response's rowNum becomes the next load-more cursor.
        MatchSchedule matchSchedule = (MatchSchedule) data;
        pageDown = matchSchedule.rowNum;
        monthDayTypeList.addAll(matchSchedule.data);
        controller.setData(monthDayTypeList, getContext(), false);
        controller.requestModelBuild();
        controller.setLoadingMore(false);

    }


    @Override
    public void onLoadUpShowDataSpecial(Object data) {
        // Prepends earlier days, then sets a fresh controller and adapter, so positions count
        // again from the new first row. Each prepended day takes one head row plus one row per
        // match. For example, 2 days with 3 and 4 matches give sum = 7 + 2 = 9, and the list
        // scrolls to position 8, the last prepended row. The bar stays hidden until the next
        // scroll shows it.
        ptrLayout.refreshComplete();
        MatchSchedule matchSchedule = (MatchSchedule) data;
        pageUp = matchSchedule.rowNum;
        monthDayTypeList.addAll(0, matchSchedule.data);
        controller = new MatchScheduleController();
        controller.setData(monthDayTypeList, getContext(), false);
        controller.requestModelBuild();
        recyclerView.setAdapter(controller.getAdapter());
        // count the prepended rows (one head per day plus its matches) to keep the previous position
        int sum = 0;
        for (int i = 0; i < matchSchedule.data.size(); i++) {
            sum = sum + matchSchedule.data.get(i).matchDataList.size();
        }
        sum = sum + matchSchedule.data.size();
        recyclerView.scrollToPosition(sum - 1);
        mSuspensionBar.setVisibility(View.GONE);
    }

    /**
     * The paginator callback stops requesting once this is -1. Only onShowDataSpecial sets the
     * cursor again.
     */
    @Override
    public void onLoadMoreFinish() {
        pageDown = -1;
        controller.setLoadingMore(false);
    }

    @Override
    public void onLoadMoreFailed() {
        controller.setLoadingMore(false);
    }

    @Override
    public void onLoadUpFinish() {
        // With -1 the pageUp > 1 check fails, so later pulls finish without a request.
        pageUp = -1;

        ptrLayout.refreshComplete();

    }

    @Override
    public void onLoadUpFailed() {
        ptrLayout.refreshComplete();

    }

    @Override
    public void onShowDataSpecial(Object data) {
        // A full load sets both cursors from the same rowNum, so earlier and later requests start
        // from one point. The shared list is replaced rather than merged.
        mCurrentPosition = -1;

        showData();
        ptrLayout.refreshComplete();
        MatchSchedule matchSchedule = (MatchSchedule) data;
        monthDayTypeList = matchSchedule.data;
        pageDown = matchSchedule.rowNum;
        pageUp = matchSchedule.rowNum;

        if (monthDayTypeList.size() != 0) {
            controller = new MatchScheduleController();

            controller.setData(matchSchedule.data, getContext(), false);
            controller.requestModelBuild();
            recyclerView.setAdapter(controller.getAdapter());
            // Opens at the controller's target row, then labels the bar with the day of that row's
            // head.
            recyclerView.scrollToPosition(controller.getTargetPosition());
            initOnScrollListener();
            updateSuspensionBarUp();
            mSuspensionBar.setText(TimeHelper.getMatchTime(monthDayTypeList.get(controller.getHeadPosition(controller.getTargetPosition())).day_type));
        } else {
            onEmpty();
        }
    }


    private void initOnScrollListener() {
        // The listener of an earlier refresh goes, so each scroll runs one.
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bar's height is reread here because it may change after layout.
                mSuspensionHeight = mSuspensionBar.getHeight();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the row after the first visible one is a day head, the bar is pushed up as
                // that head meets it. For example, with a 40 px bar and the head's top at 25,
                // setY(-15) shifts the bar up 15 px. Scrolling toward the top (dy < 0) relabels
                // with updateSuspensionBarUp; otherwise updateSuspensionBar is used.
                if (controller.getAdapter().getItemViewType(mCurrentPosition + 1) == R.layout.item_match_schedule_head) {
                    View view = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                    if (view != null) {
                        if (view.getTop() <= mSuspensionHeight) {
                            mSuspensionBar.setY(-(mSuspensionHeight - view.getTop()));

                            if (dy < 0){
                                updateSuspensionBarUp();
                            }else {
                                updateSuspensionBar();
                            }
                        } else  {
                            mSuspensionBar.setY(0);
                            updateSuspensionBar();
                        }
                    }
                }


                // A new first visible row puts the bar back at 0 and labels it from that row's
                // day.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateSuspensionBar();
                }

                // At the top of the list, where it cannot scroll further up, the bar is hidden;
                // anywhere else it shows.
                if (!recyclerView.canScrollVertically(-1)) {
                    mSuspensionBar.setVisibility(View.GONE);
                } else {
                    mSuspensionBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void updateSuspensionBar() {
        // Maps the current adapter position to a day index and records it in currentHeadPosition.
        // The checks skip position -1, a list not loaded yet, and an index past the end of the
        // list.
        if (mCurrentPosition >= 0 && monthDayTypeList != null && controller.getHeadPosition(mCurrentPosition) < monthDayTypeList.size()) {
            currentHeadPosition = controller.getHeadPosition(mCurrentPosition);
            mSuspensionBar.setText(TimeHelper.getMatchTime(monthDayTypeList.get(controller.getHeadPosition(mCurrentPosition)).day_type));

        }
    }

    private void updateSuspensionBarUp() {
        // Labels from the head of mCurrentPosition, but only while the last recorded day index
        // lies between 1 and size - 1.
        if (currentHeadPosition >= 1 && currentHeadPosition < monthDayTypeList.size()) {

            mSuspensionBar.setText(TimeHelper.getMatchTime(monthDayTypeList.get(controller.getHeadPosition(mCurrentPosition)).day_type));
        }
    }

    @Override
    public void onFail() {
        // Hides the list, bar and spinner and shows only the error layout. refreshComplete also
        // closes a pull that is still running.
        mSuspensionBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ptrLayout.refreshComplete();
        ptrLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        showData();
        ptrLayout.refreshComplete();
        mSuspensionBar.setVisibility(View.GONE);
        // Reuses the existing controller with null data and sets its adapter, so the list shows
        // whatever the controller builds for no schedule.
        controller.setData(null, getActivity(), false);
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and stops the paginator before the base class tears down.
        presenter.destroy();
        paginator.stop();
        super.onDestroy();
    }

    /**
     * Reverses onFail: the list and pull layout show, and the spinner and error layout hide.
     */
    void showData() {
        ptrLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }

}
