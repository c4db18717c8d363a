/*
 * Runs the phone-binding step in which the user enters a phone number, receives an SMS code and
 * validates it before moving on to the password step. Tapping the verify view first checks the
 * number with the server and, only if it passes, asks for a code and starts a 60-second countdown
 * on that same view. The countdown's disposable is state shared between countDown() and the phone
 * field's text watcher, so editing the number cancels the countdown and re-enables the button.
 * doNext() sends the phone and code together and, on success, swaps in SetPasswordFragment inside
 * the activity's fl_phone container.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.R2;
import com.cymevio.cba.module_usercenter.UserRestClient;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SetPhoneFragment extends BaseFragment {

  /**
   * Countdown length in seconds; the interval in countDown() emits ticks 0 through 60, which map
   * to labels 60 down to 0, so the label shows 61 values.
   */
  private static final int COUNT_DOWN = 60;

  /**
   * Non-null only while a countdown started by countDown() is alive; the phone text watcher
   * disposes it and resets it to null.
   */
  private Disposable countDownDisposable;

  public static SetPhoneFragment newInstance() {
    return new SetPhoneFragment();
  }

  @BindView(R2.id.et_phone)
  EditText etPhone;
  @BindView(R2.id.tv_verify)
  TextView tvSend;
  @BindView(R2.id.et_verify_code)
  EditText etCode;

  @Override
  protected int setLayoutResId() {
    return R.layout.fragment_phone;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // RxTextView emits the field's current text on subscribe, but the disposable is still null
    // then. Any later edit disposes a running countdown, and its doOnDispose restores the button
    // so a new code can be requested for the new number.
    RxTextView.textChanges(etPhone).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(charSequence -> {
              if (countDownDisposable != null) {
                countDownDisposable.dispose();
                countDownDisposable = null;
              }
            });
  }

  @Override
  public void onResume() {
    super.onResume();
    ((BindPhoneActivity) getActivity()).setTitle("绑定手机");
  }

  @OnClick(R2.id.tv_verify)
  void sendCode() {
    // The value is trimmed, and only its length is checked, so any 11 non-blank characters pass,
    // not just digits.
    String phone = etPhone.getText().toString().trim();
    if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
      ((BindPhoneActivity) getActivity()).showLoader();
      UserRestClient.getInstance()
              .getUserService()
              .verifyPhoneNumber(phone)
              .subscribeOn(Schedulers.io())
              .compose(bindToLifecycle())
              .filter(stringResponse -> {
                // Only failures hide the loader here; on success the stream goes on to sendCode,
                // whose subscriber hides it.
                if (stringResponse.errCode != 0) {
                  ((BindPhoneActivity) getActivity()).hideLoader();
                }

                // Error code 1003 gets a local string resource; any other response, including
                // success, toasts the server's message.
                if (stringResponse.errCode == 1003) {
                  toast(BaseApplication.getBaseApplicationContext().getString(R.string.user_phone_used));
                } else {
                  toast(stringResponse.message);
                }
                // A rejected response emits nothing and the chain completes, so the subscriber
                // below never runs for it.
                return stringResponse.errCode == 0;
              })
              .flatMap(stringResponse ->
                  UserRestClient.getInstance().getUserService().sendCode(phone))
              .compose(bindToLifecycle())
              .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> {
                ((BindPhoneActivity) getActivity()).hideLoader();
                // On success the cursor moves to the code field and the countdown starts; a failed
                // send leaves the button enabled for a retry.
                if (response.success) {
                  etCode.requestFocus();
                  toast(response.message);
                  countDown();
                } else {
                  toast(response.message);
                }
              }, throwable -> {
                ((BindPhoneActivity) getActivity()).hideLoader();
                // Covers a network failure in either the check or the send request.
                toast(R.string.error_message_network);
              });
    } else {
      toast("请输入正确的手机号");
    }
  }

  @OnEditorAction(R2.id.et_verify_code)
  boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the keyboard's Done action submits the code and is consumed; returning false for other
    // actions keeps the default editor behaviour.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      ((BindPhoneActivity) getActivity()).hideKeyboard();
      doNext();
      return true;
    }
    return false;
  }

  @OnClick(R2.id.tv_next)
  void doNext() {
    // Only an empty code is rejected locally; the phone is not re-checked here and is sent as it
    // now stands in its field.
    if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
      toast("验证码不能为空");
    } else {
      ((BindPhoneActivity) getActivity()).showLoader();
      String phone = etPhone.getText().toString().trim();
      String code = etCode.getText().toString().trim();
      UserRestClient.getInstance()
              .getUserService()
              .validateCode(phone, code)
              .subscribeOn(Schedulers.io())
              .compose(bindToLifecycle())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> {
                ((BindPhoneActivity) getActivity()).hideLoader();
                if (response.success) {
                  // The phone and code are handed on to the password step, which replaces this
                  // fragment in the same container.
                  getFragmentManager().beginTransaction()
                          .replace(R.id.fl_phone, SetPasswordFragment.newInstance(phone, code))
                          .commit();
                } else {
                  toast(response.message);
                }
              }, throwable -> {
                ((BindPhoneActivity) getActivity()).hideLoader();
                toast(R.string.error_message_network);
              });
    }
  }


  private void countDown() {
    // takeUntil lets the tick that reaches 60 through before completing, so map turns ticks 0..60
    // into 60..0. The view is disabled on subscribe, and both completion and disposal, including
    // disposal when the view is destroyed, call enableSendCodeBtn.
    countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .takeUntil(aLong -> aLong >= COUNT_DOWN)
            .map(aLong -> COUNT_DOWN - aLong)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .doOnSubscribe(disposable -> tvSend.setEnabled(false))
            .doOnDispose(this::enableSendCodeBtn)
            .doOnComplete(this::enableSendCodeBtn)
            .subscribe(aLong -> tvSend.setText(String.format("%s秒", aLong)));
  }

  /**
   * Restores the send view after a countdown ends or is cancelled, relabelling it for a repeat
   * request.
   */
  private void enableSendCodeBtn() {
    tvSend.setText("重新获取");
    tvSend.setEnabled(true);
  }
}
