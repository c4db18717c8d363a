/*
 * Bottom-anchored dialog offering two gender choices and a cancel option. Taps on each choice,
 * throttled to one per 500 ms, send the user's id and the chosen sex value with the token to the
 * user service. The dialog closes at once, and a reply with errCode 0 is broadcast as a
 * ModifyGenderEvent on the default EventBus for other screens to pick up. Errors that carry a
 * message are shown as a toast.
 */
package com.cymevio.cba.module_usercenter.gender;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserRestClient;
import com.cymevio.cba.module_usercenter.event.ModifyGenderEvent;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChooseGenderFragment extends RxDialogFragment{

  @BindView(R.id.maleTv)
  TextView maleTv;
  @BindView(R.id.femaleTv)
  TextView femaleTv;
  @BindView(R.id.cancellTv)
  TextView cancellTv;

  public static ChooseGenderFragment newInstance() {
    Bundle bundles = new Bundle();
    ChooseGenderFragment chooseGenderFragment = new ChooseGenderFragment();
    // The arguments bundle is set but left empty.
    chooseGenderFragment.setArguments(bundles);
    return chooseGenderFragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Window features must be requested before content is added, which is why the title is dropped
    // here rather than in onStart.
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // request a window without the title
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_choose_gender, container, false);
    // Binding must come before initListeners, which subscribes to the bound views.
    ButterKnife.bind(this, view);
    initListeners();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog can be null when the fragment is not shown as a dialog, so the window is only
    // styled when one exists.
    if (dialog != null) {
      // set gravity
      dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      // set background transparent
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  private void initListeners() {
    // throttleFirst passes the first tap and drops the rest for 500 ms: taps at 0, 300 and 600 ms
    // give two requests.
    RxView.clicks(maleTv)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> {
          modifyGender("1");
        });
    RxView.clicks(femaleTv)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> {
          modifyGender("2");
        });
    RxView.clicks(cancellTv)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> {
          dismiss();
        });
  }

  private void modifyGender(String gender){
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("id", UserManager.getInstance().getId());
    jsonObject.addProperty("sex", gender);

    // subscribeOn moves the request to an IO thread wherever it sits in the chain, and observeOn
    // delivers the reply on the main thread.
    UserRestClient.getInstance().getUserService()
        .updateUserInfo(UserManager.getInstance().getToken(),jsonObject)
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        .subscribe(stringResponse -> {
          // Any other errCode is ignored silently; only errCode 0 notifies listeners with the
          // chosen value.
          if(stringResponse.errCode == 0){
            EventBus.getDefault().post(new ModifyGenderEvent(gender));
          }
        }, throwable -> {
          if (!TextUtils.isEmpty(throwable.getMessage())) {
            Toast.makeText(BaseApplication.getBaseApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
          }
        });
    // Dismissal does not wait for the reply, so the result reaches the app only through the event
    // or the toast.
    dismiss();
  }
}
