package com.cymevio.cba.feature.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymevio.cba.R;
import com.cymevio.cba.model.app.AppUpdate;

/**
 * Offers a newer version: what it brings, later, or update (the download page). A version too old
 * to keep using can only be updated.
 */
public class AppUpdateDialog extends Dialog {

    TextView tvContent;
    Button closeBtn;
    Button updateBtn;

    private final AppUpdate appUpdate;

    public AppUpdateDialog(Context context, AppUpdate appUpdate) {
        super(context);
        this.appUpdate = appUpdate;
        setContentView(R.layout.dialog_app_update);
        ButterKnife.bind(this);
        setCancelable(!appUpdate.isTooOld);
        tvContent.setText(appUpdate.isTooOld ? appUpdate.forceUpdateTip : appUpdate.latestVersionInfo);
        closeBtn.setVisibility(appUpdate.isTooOld ? View.GONE : View.VISIBLE);
    }

    void negativeClick() {
        dismiss();
    }

    void positiveClick() {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdate.url)));
    }
}
