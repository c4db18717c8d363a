/*
 * Vertical, centred tab button whose icon, title, text size and text colours come from styled
 * attributes. The constructor reads and recycles those attributes, then init inflates the child
 * layout into this view, binds its views with ButterKnife, applies the title settings and starts
 * unselected. Selecting swaps the icon between the normal and selected drawables and passes the
 * state to the title so its colour list can follow; the red dot is toggled separately.
 */
package com.cymevio.cba.library_commoncore.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.cba.library_commoncore.R;
import com.cymevio.cba.library_commoncore.R2;

public class TabButtonLayout extends LinearLayout {

    @Nullable
    @BindView(R2.id.iv_icon)
    ImageView iconView;
    @Nullable
    @BindView(R2.id.tv_title)
    TextView titleView;
    @Nullable
    @BindView(R2.id.redDotTv)
    TextView dotTv;

    @Nullable
    private Drawable normalIconDrawable;

    @Nullable
    private Drawable selectedIconDrawable;

    @Nullable
    private String titleText;

    private int titleTextSize;

    @Nullable
    private ColorStateList textColorSelector;

    public TabButtonLayout(@NonNull Context context) {
        this(context, null);
    }

    public TabButtonLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButtonLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TabButtonLayout, defStyleAttr, 0);

        normalIconDrawable = attributes.getDrawable(R.styleable.TabButtonLayout_normalIconDrawable);
        selectedIconDrawable = attributes.getDrawable(R.styleable.TabButtonLayout_selectedIconDrawable);
        titleText = attributes.getString(R.styleable.TabButtonLayout_titleText);
        // Read in pixels and set as pixels; the fallback is 12sp in pixels.
        titleTextSize = attributes.getDimensionPixelSize(R.styleable.TabButtonLayout_titleTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textColorSelector = attributes.getColorStateList(R.styleable.TabButtonLayout_textColorSelector);

        // Recycled only after every value has been read, since a TypedArray cannot be used
        // afterwards.
        attributes.recycle();

        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        View.inflate(getContext(), R.layout.tab_button_layout, this);
        // Binding must follow the inflate, because the child views exist only afterwards, and must
        // precede the title setup below.
        ButterKnife.bind(this);
        titleView.setText(titleText);
        // For example, a titleTextSize of 14sp on a display with scaled density 3 arrives as 42
        // and is applied as 42 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTextColor(textColorSelector);
        // Runs the overridden setSelected so the icon starts with the normal drawable.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The title's selected state is what picks its colour from textColorSelector.
        titleView.setSelected(selected);
        iconView.setImageDrawable(selected ? selectedIconDrawable : normalIconDrawable);
    }

    public void setRedDotVisibility(boolean isShow) {
        // INVISIBLE rather than GONE keeps the dot's space, so neighbouring views do not shift.
        dotTv.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

}
