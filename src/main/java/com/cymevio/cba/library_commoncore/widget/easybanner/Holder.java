/*
 * createView builds a page view; UpdateUI fills it with one position's data.
 */
package com.cymevio.cba.library_commoncore.widget.easybanner;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);
    void UpdateUI(Context context, int position, T data);
}
