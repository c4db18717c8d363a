/*
 * The three screens NsgEpoxyController can build: content with footers, network error, or empty.
 */
package com.cymevio.cba.library_commoncore.epoxy;

public enum EpoxyViewState {
    CONTENT, NET_ERROR, EMPTY
}
