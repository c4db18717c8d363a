/*
 * Fetches schedule pages from the data service and hands each outcome to the bound
 * ScheduleDataView. The three methods differ only in the third argument to getAllSchedule (0 for
 * the first page, 1 for more-down, -1 for more-up) and in which callbacks they call. A response
 * with data goes to the matching show method. A null or empty response goes to the empty or finish
 * callback. An error is logged and reported as a failure.
 */
package com.cymevio.cba.feature.match;

import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.network.RestClient;
import com.cymevio.cba.util.Logger;

public class SchedulePresenter extends MvpPresenter<ScheduleDataView> {

    public SchedulePresenter(ScheduleDataView view) {
        super(view);
    }

    public void getAllScheduleInfo(int year, int pageNum) {
        // The fragment calls this with year 0 and page 0, both on creation and on every reload.
        RestClient.getInstance().getDataService().getAllSchedule(year, pageNum, 0)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            // A null response or an empty data list goes to onEmpty, so
                            // onShowDataSpecial only ever receives data.
                            if (response != null && response.data.size() != 0){
                                getView().onShowDataSpecial(response);
                            } else {
                                getView().onEmpty();
                            }
                        }
                        ,
                        throwable -> {
                            Logger.w(throwable);
                            getView().onFail();
                        }
                );
    }

    public void getMoreDownAllScheduleInfo(int year, int row) {
        // row is the cursor from the last response. An empty answer calls onLoadMoreFinish, which
        // the fragment uses to stop paging down.
        RestClient.getInstance().getDataService().getAllSchedule(year, row, 1)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            if (response != null && response.data.size() != 0){
                                getView().onLoadMoreShowDataSpecial(response);
                            } else {
                                getView().onLoadMoreFinish();
                            }
                        }
                        ,
                        throwable -> {
                            Logger.w(throwable);
                            getView().onLoadMoreFailed();
                        }
                );
    }

    public void getMoreUpAllScheduleInfo(int year, int row) {
        // An empty answer calls onLoadUpFinish, and the fragment then sets pageUp to -1 to block
        // further pulls.
        RestClient.getInstance().getDataService().getAllSchedule(year, row, -1)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                            if (response != null && response.data.size() != 0){
                                getView().onLoadUpShowDataSpecial(response);
                            } else {
                                getView().onLoadUpFinish();
                            }
                        }
                        ,
                        throwable -> {
                            // An error is logged and sent to onLoadUpFailed, which only closes the
                            // pull, so pageUp keeps its value and a later pull can retry.
                            Logger.w(throwable);
                            getView().onLoadUpFailed();
                        }
                );
    }
}
