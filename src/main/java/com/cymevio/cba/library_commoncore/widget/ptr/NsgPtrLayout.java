/*
 * A PtrFrameLayout that sets up its own header when it is built, so layouts only need to declare
 * the content.
 */
package com.cymevio.cba.library_commoncore.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh layout with the library's plain header (arrow, status text, last update time).
 */
public class NsgPtrLayout extends PtrFrameLayout {

    public NsgPtrLayout(Context context) {
        this(context, null);
    }

    public NsgPtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NsgPtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        // The header is also registered as a UI handler, so it receives the pull, refresh and
        // complete callbacks and updates its arrow and text.
        addPtrUIHandler(header);
    }
}
