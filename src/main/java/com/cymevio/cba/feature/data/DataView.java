/*
 * Callbacks that DataPresenter uses to report a result, an untyped schedule payload, a failure or
 * an empty result.
 */
package com.cymevio.cba.feature.data;

import com.cymevio.cba.library_commoncore.base.MvpView;
import com.cymevio.cba.library_commoncore.base.Response;

public interface DataView extends MvpView {
	void onShowData(Response data);

	void onShowDataSpecial(Object data);

	void onFail();

	void onEmpty();
}
