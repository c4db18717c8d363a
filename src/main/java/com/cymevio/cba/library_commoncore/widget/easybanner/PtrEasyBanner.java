/*
 * EasyBanner that reports when a touch starts and ends to an optional listener before normal
 * dispatch. A down event calls onInTouch, up or cancel calls onOutTouch, and other actions report
 * nothing; the base dispatch always runs, so the banner's own touch handling is unchanged.
 */
package com.cymevio.cba.library_commoncore.widget.easybanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带触摸状态回调的EasyBanner
 */
public class PtrEasyBanner extends EasyBanner {
    private OnTouchingListener onTouchingListener;

    public PtrEasyBanner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrEasyBanner(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchingListener(OnTouchingListener onTouchingListener) {
        this.onTouchingListener = onTouchingListener;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // With no listener set, events go straight to the base dispatch.
        if (null != onTouchingListener) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchingListener.onInTouch();
                    break;
                // Cancel counts as an end, so onOutTouch still fires when a parent takes over the
                // gesture.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    onTouchingListener.onOutTouch();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTouchingListener {
        void onInTouch();
        void onOutTouch();
    }

}
