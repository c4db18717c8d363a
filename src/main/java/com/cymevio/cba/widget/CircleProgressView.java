/*
 * Draws a skip label inside a translucent disc whose red ring grows clockwise from the top. The
 * ring's sweep follows a five-second animator that runs from 0 to 360 degrees. The animator starts
 * when the view is attached and is cancelled on detach or through stopAnimator. Each animation
 * frame invalidates the view, so onDraw reads the current sweep.
 */
package com.cymevio.cba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ad's skip button: "跳过" inside a ring that fills up over the ad's five seconds.
 */
public class CircleProgressView extends View {

    private static final long DURATION = 5000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f).setDuration(DURATION);

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    public void stopAnimator() {
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a sixteenth of the width, and the oval is inset by it on every side. For a
        // 64 px square, the stroke is 4 and the oval spans 4 to 60.
        float stroke = getWidth() / 16f;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawOval(ring, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.RED);
        // The arc starts at -90 degrees, the top. Its sweep is the animated value, which is 180 at
        // 2.5 s.
        canvas.drawArc(ring, -90f, (Float) animator.getAnimatedValue(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() / 3.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting ascent and descent and halving moves the baseline so the text's middle sits
        // on the view's vertical centre.
        canvas.drawText("跳过", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
