/*
 * Shows a centered dialog with no title where the user edits their nickname. The current name is
 * passed in through the arguments bundle in newInstance, read in onCreate and written into the
 * EditText in onActivityCreated. Clicks on clear, cancel and confirm are throttled. Confirm passes
 * the trimmed text and the current user id to ModifyNickNamePresenter, which reports back through
 * toastInfo and callDismiss. The presenter is created together with the views in onCreateView and
 * destroyed in onDestroy.
 */
package com.cymevio.cba.module_usercenter.nickname;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.R2;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.concurrent.TimeUnit;

public class ModifyNickNameFragment extends RxDialogFragment implements ModifyNickNameView {

    ModifyNickNamePresenter presenter;
    /**
     * The annotations use R2 ids because R fields in a library module are not compile-time
     * constants, and annotation values must be constants.
     */
    @BindView(R2.id.nickNameEt)
    EditText nickNameEt;
    @BindView(R2.id.clearIv)
    ImageView clearIv;
    @BindView(R2.id.cancellBtn)
    Button cancellBtn;
    @BindView(R2.id.confirmBtn)
    Button confirmBtn;

    private String nickName;

    /**
     * Build the fragment this way rather than with the constructor: the name is kept in the
     * arguments bundle, which the platform restores when it recreates the fragment.
     */
    public static ModifyNickNameFragment newInstance(String nickName) {
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        ModifyNickNameFragment fragment = new ModifyNickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //去掉Dialog的title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, because otherwise getArguments()
        // returns null.
        nickName = getArguments().getString("nickName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_nick_name, container, false);
        ButterKnife.bind(this, view);
        presenter = new ModifyNickNamePresenter(this);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty name leaves the field blank. Otherwise the trimmed name is shown with
        // the cursor after its last character.
        if (!TextUtils.isEmpty(nickName)) {
            nickNameEt.setText(nickName.trim());
            nickNameEt.setSelection(nickNameEt.getText().length());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // By onStart the dialog's window exists, so its gravity and a transparent background
            // can be set here.
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }
    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
    private void initListener() {
        // throttleFirst passes the first click and drops any others within the next 500 ms. For
        // example, taps at 0, 200 and 600 ms run the action at 0 and at 600.
        RxView.clicks(clearIv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> nickNameEt.setText(""));
        RxView.clicks(cancellBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> dismiss());
        RxView.clicks(confirmBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {

                    // Length is checked by the presenter, which shows a toast and keeps the dialog
                    // open when the name is outside 2 to 15 characters.
                    presenter.modifyNickName(nickNameEt.getText().toString().trim(), UserManager.getInstance().getId());
                });
    }

    @Override
    public void toastInfo(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callDismiss() {
        dismiss();
    }
}
