/*
 * Inflates its row layout into itself and sets itself up as a horizontal, vertically centred
 * LinearLayout. It then binds the child views and shows the android:text attribute from XML in the
 * text view. The red dot is switched later from code.
 */
package com.cymevio.cba.library_commoncore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.cba.library_commoncore.R;
import com.cymevio.cba.library_commoncore.R2;

/**
 * A settings-style row: icon, text, red dot and arrow.
 */
public class UserTextLineView extends LinearLayout {

    @Nullable
    @BindView(R2.id.infoTv)
    TextView infoText;
    @Nullable
    @BindView(R2.id.iconIv)
    ImageView iconImage;
    @Nullable
    @BindView(R2.id.arrowIv)
    ImageView iconArrow;
    @Nullable
    @BindView(R2.id.dot)
    ImageView dot;

    public UserTextLineView(Context context) {
        this(context, null);
    }

    public UserTextLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTextLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root adds the layout's children straight into this row, so
        // binding must come after this line.
        View.inflate(context, R.layout.widget_user_text_line, this);
        ButterKnife.bind(this);
        // Only android:text is read, and index 0 of the TypedArray matches the single entry in the
        // array. With no text attribute set, getText returns null and the text view is left empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        infoText.setText(a.getText(0));
        a.recycle();
    }

    public void setRedDotVisibility(boolean isShow) {
        // INVISIBLE keeps the dot's space, so the arrow does not move.
        dot.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }
}
