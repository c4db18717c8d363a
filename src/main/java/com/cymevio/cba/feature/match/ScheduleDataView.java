/*
 * Callbacks a schedule screen receives from SchedulePresenter: data for the first page, for later
 * rows and for earlier rows, plus end-of-data, failure and empty outcomes.
 */
package com.cymevio.cba.feature.match;

import com.cymevio.cba.library_commoncore.base.MvpView;
import com.cymevio.cba.library_commoncore.base.Response;

public interface ScheduleDataView extends MvpView {
    void onShowData(Response data);

    void onLoadMoreShowDataSpecial(Object data);

    void onLoadUpShowDataSpecial(Object data);

    void onLoadMoreFinish();

    void onLoadMoreFailed();

    void onLoadUpFinish();

    void onLoadUpFailed();

    void onShowDataSpecial(Object data);

    void onFail();

    void onEmpty();

}
