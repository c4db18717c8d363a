/*
 * Runs the re-verification step before changing a bound phone: the user re-enters their password,
 * which is checked by a login call against the phone stored for the current user. A successful
 * login refreshes the stored login data and replaces this fragment with ResetPhoneFragment,
 * handing it the typed password. The keyboard's Done action and the next button both lead to
 * onNext().
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.MD5Util;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.R2;
import com.cymevio.cba.module_usercenter.UserRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyPasswordFragment extends BaseFragment {

  public static VerifyPasswordFragment newInstance() {
    return new VerifyPasswordFragment();
  }

  @BindView(R2.id.et_password)
  EditText etPassword;

  @Override
  protected int setLayoutResId() {
    return R.layout.fragment_phone_verify;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((BindPhoneActivity) getActivity()).setTitle("修改绑定");
  }

  @OnEditorAction(R2.id.et_password)
  boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only Done triggers the check and is consumed; other actions return false so the editor
    // handles them.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      ((BindPhoneActivity) getActivity()).hideKeyboard();
      onNext();
      return true;
    }
    return false;
  }

  @OnClick(R2.id.tv_next)
  void onNext() {
    // The phone comes from the stored user, not from any field, so this step relies on a user
    // already being held by UserManager.
    String phone = UserManager.getInstance().getUser().phoneNumber;
    String password = etPassword.getText().toString().trim();
    // Both values must be non-empty; otherwise one fixed message is shown and no request is made.
    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
      ((BindPhoneActivity) getActivity()).showLoader();
      // The password is sent as its MD5 string, while the trimmed plain text is what goes on to
      // the next fragment.
      UserRestClient.getInstance()
              .getUserService()
              .login(phone, MD5Util.getMD5String(password))
              .subscribeOn(Schedulers.io())
              .compose(bindToLifecycle())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> {
                ((BindPhoneActivity) getActivity()).hideLoader();
                // Error code 0 means the login passed; its data replaces the stored login before
                // the next step opens.
                if (response.errCode == 0) {
                  UserManager.getInstance().setLogin(response.data);
                  // The next step reuses the same fl_phone container, so this fragment leaves the
                  // screen.
                  getFragmentManager().beginTransaction()
                          .replace(R.id.fl_phone, ResetPhoneFragment.newInstance(password))
                          .commit();
                } else {
                  toast(response.message);
                }
              }, throwable -> {
                ((BindPhoneActivity) getActivity()).hideLoader();
                toast(R.string.error_message_network);
              });
    } else {
      toast("用户名或密码不能为空");
    }
  }
}
