/*
 * Single-method callback told the position of a clicked item.
 */
package com.cymevio.cba.library_commoncore.widget.easybanner;

public interface OnItemClickListener {

    void onItemClick(int position);
}
