/*
 * Callbacks through which SponsorPresenter hands over the sponsor URL or its failure and controls
 * the progress bar.
 */
package com.cymevio.cba.feature.news;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface SponsorView extends MvpView {

    void onGetSponsorUrl(String url);

    void onGetSponsorUrlError();

    void showProgressBar();

    void dismissProgressBar();
}
