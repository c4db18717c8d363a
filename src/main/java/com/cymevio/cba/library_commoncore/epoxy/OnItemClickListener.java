/*
 * Generic callback that receives a clicked item and the view that was clicked.
 */
package com.cymevio.cba.library_commoncore.epoxy;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(T item, View view);
}
