/*
 * Dialog that asks before a highlight video is played. newInstance stores the URL in the
 * fragment's arguments, so the URL survives the fragment being recreated. onCreateDialog reads the
 * URL back and builds an alert whose positive button routes to the video page with a fixed title
 * and that URL.
 */
package com.cymevio.cba.feature.match.matchend;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.R;

/**
 * Asked before a highlight plays off Wi-Fi: going on opens the video page with the URL, cancelling
 * just closes the dialog.
 */
public class ChooseNetWorkFragment extends DialogFragment {

    public static ChooseNetWorkFragment newInstance(String url) {
        ChooseNetWorkFragment fragment = new ChooseNetWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String url = getArguments().getString("url");
        // The negative button has no listener, so tapping it only dismisses the dialog.
        // greenChannel sends the video route past the router's interceptors.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.match_video_not_wifi)
                .setPositiveButton(R.string.match_video_play, (dialog, which) ->
                        ARouter.getInstance().build("/data/video")
                                .withString("title", "集锦")
                                .withString("url", url)
                                .greenChannel()
                                .navigation())
                .setNegativeButton(R.string.match_video_cancel, null)
                .create();
    }
}
