/*
 * Callback that CommonNetErrorModel calls when its retry button is clicked.
 */
package com.cymevio.cba.library_commoncore.epoxy;

public interface EpoxyModelListener {
    void onRetryClicked();
}
