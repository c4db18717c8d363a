/*
 * Progress dialog showing a custom loading layout with an optional text line and no window
 * dimming. The constructor inflates the layout, setMessage shows or hides its text, and show
 * installs that layout once the dialog is displayed.
 */
package com.cymevio.cba.library_commoncore.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cymevio.cba.library_commoncore.R;

/**
 * 圆形加载动画
 *
 */
public class CircularProgressDialog extends ProgressDialog {

    private Context mContext;
    private View mContentView;
    private TextView mShowText;


    public CircularProgressDialog(Context context) {
        this(context, 0);
    }

    public CircularProgressDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView(mContext);
    }

    public void initView(Context context) {
        //加载对话框布局
        mContentView = View.inflate(context, R.layout.circular_loading_view, null);
        mShowText = mContentView.findViewById(R.id.loading_info);

        //设置背景无遮罩
        getWindow().setDimAmount(0f);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            mShowText.setText(message);
            mShowText.setVisibility(View.VISIBLE);
        } else {
            mShowText.setVisibility(View.GONE);
        }
    }


    @Override
    public void show() {
        super.show();
        // Set after super.show so it replaces the layout the base ProgressDialog installs when it
        // is first created.
        this.setContentView(mContentView);
    }
}
