/*
 * Draws a bitmap decoded from a resource with a rounded count badge over its top-right corner. The
 * constructor decodes the bitmap, and init sizes the badge from the count's length and the default
 * text size in pixels. The intrinsic size adds half the badge to the bitmap so the badge can
 * overhang it. draw shifts the bitmap down half a badge, then fills the badge and centres the
 * count in it unless the count is empty or "0". setMessageCount re-sizes the badge and
 * invalidates; the colour and text setters only change what the next draw uses.
 */
package com.cymevio.cba.library_commoncore.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class MessageDrawable extends Drawable {

    private static final int DEFAULT_ICON_COLOR = Color.parseColor("#FFDA17");
    private static final int DEFAULT_FONT_SIZE_DIP = 12;
    private static final int DEFAULT_ICON_PADDING_DIP = 2;
    private static final int DEFAULT_CORNER_RADIUS_DIP = 8;

    private Paint mTextPaint;

    private Context mContext;
    private Bitmap mBaseBitmap;

    private int mCountIconWidth;
    private int mCountIconHeight;

    @ColorInt
    private int mIconColor = DEFAULT_ICON_COLOR;
    @Nullable
    private String mMessageCount;

    /**
     * @param context      context
     * @param messageCount 消息数量
     * @param drawableRes  drawable 资源 id
     */
    public MessageDrawable(Context context, @Nullable String messageCount, @DrawableRes int drawableRes) {
        mContext = context;
        mBaseBitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableRes);
        // Null becomes empty so the length() calls in sizing and drawing need no null check; an
        // empty count draws no badge.
        mMessageCount = (messageCount == null) ? "" : messageCount;
        init();
    }


    private void init() {
        int textSize = dipToPx(mContext, DEFAULT_FONT_SIZE_DIP);
        mCountIconWidth = countIconWidth();
        // Badge height is one line of default text plus padding, e.g. at density 2 it is 24 + 4 =
        // 28 px; setTextSize doesn't change it.
        mCountIconHeight = textSize + dipToPx(mContext, DEFAULT_ICON_PADDING_DIP);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(textSize);
    }

    /**
     * set the consume message color
     *
     * @param iconColor color
     */
    public void setIconColor(@ColorInt int iconColor) {
        // Stored only, with no invalidateSelf, so the new colour appears at the next draw.
        this.mIconColor = iconColor;
    }

    /**
     * set the consume message count text color
     *
     * @param textColor text color
     */
    public void setTextColor(@ColorInt int textColor) {
        mTextPaint.setColor(textColor);
    }

    /**
     * set the consume message count text size
     *
     * @param textSize int textSize
     */
    public void setTextSize(int textSize) {
        // The size is in pixels, unlike the dip default, and it doesn't change the badge width or
        // height.
        mTextPaint.setTextSize(textSize);
    }

    /**
     * refresh the message count
     *
     * @param messageCount message count
     */
    public void setMessageCount(String messageCount) {
        this.mMessageCount = (messageCount == null) ? "" : messageCount;
        // The badge is sized for the new count, as init() sizes it for the first one.
        mCountIconWidth = countIconWidth();
        invalidateSelf();
    }

    /**
     * Counts each character as one default text size wide, plus padding, so "12" at density 2
     * gives 2 × 24 + 4 = 52 px.
     */
    private int countIconWidth() {
        return (mMessageCount.length() * dipToPx(mContext, DEFAULT_FONT_SIZE_DIP)) +
                dipToPx(mContext, DEFAULT_ICON_PADDING_DIP);
    }

    @Override
    public int getIntrinsicWidth() {
        // Half the badge overhangs past the bitmap's right edge, e.g. 48 + 52 / 2 = 74.
        return mBaseBitmap.getWidth() + mCountIconWidth / 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBaseBitmap.getHeight() + mCountIconHeight / 2;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Coordinates are taken from the canvas origin, not getBounds(); the half-badge offset
        // lets the badge top sit at y 0.
        canvas.drawBitmap(mBaseBitmap, 0, mCountIconHeight / 2, null);

        float radius = dipToPx(mContext, DEFAULT_CORNER_RADIUS_DIP);
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values.
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable iconDrawable = new ShapeDrawable(roundRectShape);
        iconDrawable.getPaint().setColor(mIconColor);
        iconDrawable.getPaint().setAntiAlias(true);

        if (!TextUtils.isEmpty(mMessageCount) && !TextUtils.equals("0", mMessageCount)) {
            int width = mBaseBitmap.getWidth();
            // Caps the badge at two thirds of the intrinsic width and shrinks the text to fit. For
            // a 48 px bitmap and "999" at density 2, 76 > (48 + 38) / 3 * 2 = 56, so the width
            // becomes 56 and the text size becomes 56 / 3 = 18. The clamped values stay in the
            // fields, and getIntrinsicWidth reads mCountIconWidth, so later draws compare against
            // the smaller size.
            if (mCountIconWidth > getIntrinsicWidth() / 3 * 2) {
                mCountIconWidth = (getIntrinsicWidth() / 3) * 2;
                int textSize = mCountIconWidth / mMessageCount.length();
                mTextPaint.setTextSize(textSize);
            }

            Rect rect = new Rect();
            // The badge is centred on x = bitmap width and spans y 0 to mCountIconHeight, so it
            // straddles the bitmap's top edge, which starts at half that height.
            rect.left = (width - mCountIconWidth / 2);
            rect.top = 0;
            rect.right = mCountIconWidth / 2 + width;
            rect.bottom = mCountIconHeight;

            iconDrawable.setBounds(rect);
            iconDrawable.draw(canvas);

            // With CENTER alignment, x is the badge centre. Subtracting the mean of descent and
            // ascent, where ascent is negative, puts the glyphs' vertical middle at the badge
            // middle.
            canvas.drawText(mMessageCount,
                    rect.left + rect.width() / 2,
                    rect.height() / 2 - ((mTextPaint.descent() + mTextPaint.ascent()) / 2),
                    mTextPaint);
        }

    }

    /**
     * Alpha and colour filters are ignored, since draw never reads them.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    private int dipToPx(@NonNull Context context, int dip) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 2 dip at density 1.5
        // gives (int) 3.5 = 3.
        return (int) (dip * metrics.density + 0.5);
    }
}
