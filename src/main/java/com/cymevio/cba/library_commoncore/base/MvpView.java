package com.cymevio.cba.library_commoncore.base;

/**
 * Marker of the view side of a presenter; each screen's view interface extends it.
 */
public interface MvpView {
}
