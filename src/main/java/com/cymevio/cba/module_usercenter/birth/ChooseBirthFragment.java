/*
 * Shows a dialog with three wheels for year, month and day, and sends the chosen date as the
 * user's birthday. The year wheel offers the last 100 years ending with the current one, and the
 * day wheel is rebuilt whenever any wheel moves, so its length matches the selected month and
 * year. A shared Calendar follows the wheels through updateDays() and is used on confirm to refuse
 * a date later than now. On confirm the update request is sent, a ModifyBirthEvent with the date
 * string is posted on success, and the dialog closes without waiting for the reply.
 */
package com.cymevio.cba.module_usercenter.birth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.BaseChooseDialogFragment;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.R2;
import com.cymevio.cba.module_usercenter.UserRestClient;
import com.cymevio.cba.module_usercenter.event.ModifyBirthEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择生日
 */
public class ChooseBirthFragment extends BaseChooseDialogFragment implements OnWheelChangedListener {

  @BindView(R2.id.wvYear)
  WheelView yearWV;
  @BindView(R2.id.wvMonth)
  WheelView monthWV;
  @BindView(R2.id.wvDay)
  WheelView dayWV;

  private String[] yearArray = new String[100];// 可选择的年份
  private String[] monthArray = new String[12];
  /**
   * Replaced on every wheel change, so its length always equals the days of the month selected.
   */
  private String[] dayArray;
  /**
   * Set to the current year minus 100; year index i stands for fromYear + i + 1.
   */
  private int fromYear;
  /**
   * Holds the wheels' last selection after any change; before that it holds the moment the dialog
   * was built.
   */
  private Calendar calendar;
  /**
   * Localized suffixes appended to each wheel label.
   */
  private String yearStr, monthStr, dayStr;

  @OnClick(R2.id.cancellBtn)
  void cancell() {
    dismiss();
  }

  @OnClick(R2.id.confirmBtn)
  void confirm() {
    modifyBirthday();
  }

  public static ChooseBirthFragment newInstance() {
    Bundle args = new Bundle();
    ChooseBirthFragment fragment = new ChooseBirthFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_choose_birth, container, false);
    // Views must be bound before initWheelView(), which uses the wheel fields.
    ButterKnife.bind(this, view);
    initWheelView();
    return view;
  }

  private void initWheelView() {
    calendar = Calendar.getInstance();
    int curYear =calendar.get(Calendar.YEAR);
    int curMonth = calendar.get(Calendar.MONTH); //通过Calendar算出的月数要+1

    fromYear = curYear - 100; // 默认显示100年
    yearStr = getString(R.string.user_year);
    monthStr = getString(R.string.user_month);
    dayStr = getString(R.string.user_day);

    // The +1 offset makes entries run from the current year minus 99 up to the current year, so
    // index 99 is the current year.
    for (int i = 0;i<100;i++){
      yearArray[i] = fromYear + i + 1 + yearStr;
    }

    for (int i=0;i<12;i++){
      monthArray[i] = i + 1 + monthStr;
    }

    // The initial day list fits the current month; it is rebuilt once any wheel changes.
    int daysInMonth = calendar.getActualMaximum(Calendar.DATE);
    dayArray = new String[daysInMonth];
    for (int i=0;i<daysInMonth;i++){
      dayArray[i] = i + 1 + dayStr;
    }

    // Every adapter in this class applies the same dark text, default typeface and 40-pixel size.
    DateArrayAdapter yearAdapter = new DateArrayAdapter(getContext(),yearArray){
      @Override
      protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTypeface(Typeface.DEFAULT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,40);
      }
    };

    yearWV.setViewAdapter(yearAdapter);
    // The last entry is the current year, so the wheel opens on this year.
    yearWV.setCurrentItem(yearAdapter.getItemsCount()-1);
    yearWV.addChangingListener(this);

    monthWV.setViewAdapter(new DateArrayAdapter(getContext(),monthArray){
      @Override
      protected void configureTextView(TextView view) {
        super.configureTextView(view);

        view.setTextColor(Color.parseColor("#333333"));
        view.setTypeface(Typeface.DEFAULT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,40);
      }
    });
    // Calendar months start at 0, as the wheel indices do, so the index can be used directly.
    monthWV.setCurrentItem(curMonth);
    monthWV.addChangingListener(this);
    dayWV.setViewAdapter(new DateArrayAdapter(getContext(),dayArray){
      @Override
      protected void configureTextView(TextView view) {
        super.configureTextView(view);

        view.setTextColor(Color.parseColor("#333333"));
        view.setTypeface(Typeface.DEFAULT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,40);
      }
    });
    // The day index is one less than the day of the month.
    dayWV.setCurrentItem(calendar.get(Calendar.DATE) - 1);
    dayWV.addChangingListener(this);
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    // Every wheel shares this listener, so moving any of them, including the day wheel, rebuilds
    // the day list.
    updateDays(yearWV, monthWV, dayWV);
  }

  private void updateDays(WheelView yearWheelView, WheelView monthWheelView, WheelView dayWheelView) {
    // 先置为1号，避免切换月份时日期溢出到下个月
    calendar.set(Calendar.DATE, 1);
    // Uses the same index-to-year rule as the year labels, fromYear + index + 1.
    calendar.set(Calendar.YEAR, fromYear + yearWheelView.getCurrentItem()+1);
    calendar.set(Calendar.MONTH, monthWheelView.getCurrentItem());
    int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    dayArray = new String[maxDays];
    for (int i = 0;i<maxDays;i++){
      dayArray[i] = i +1 + dayStr;
    }
    dayWheelView.setViewAdapter(new DateArrayAdapter(getContext(), dayArray){
      @Override
      protected void configureTextView(TextView view) {
        super.configureTextView(view);

        view.setTextColor(Color.parseColor("#333333"));
        view.setTypeface(Typeface.DEFAULT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,40);
      }
    });

    // Keeps the day if the new month has it, otherwise clamps to the last day; moving from day 31
    // to a 28-day month gives min(28, 31) = 28, so index 27 is selected.
    int curDay = Math.min(maxDays, dayWheelView.getCurrentItem() + 1);
    dayWheelView.setCurrentItem(curDay - 1, true);

    // The calendar's day is set from the wheel after clamping, so the calendar matches what the
    // wheels show.
    calendar.set(Calendar.DATE, dayWheelView.getCurrentItem()+1);
  }

  /**
   * An inner class with no added behaviour; each use overrides configureTextView to style the
   * labels.
   */
  public class DateArrayAdapter extends ArrayWheelAdapter<String> {
    public DateArrayAdapter(Context context, String[] items) {
      super(context, items);
    }
  }
  private void modifyBirthday(){
    // Year, month and day are read from the wheels with the same offsets used to build their
    // labels.
    int choosedYear = fromYear + yearWV.getCurrentItem() + 1;
    int choosedMonth = monthWV.getCurrentItem()+ 1;
    int choosedDay = dayWV.getCurrentItem() + 1;
    // Parts are not zero-padded, so the third month and seventh day end the string as "-3-7".
    String choosedDate = choosedYear+"-"+choosedMonth+"-"+choosedDay;
    // The check uses the calendar kept by updateDays() rather than the values just read from the
    // wheels; a later date only shows a toast and the dialog stays open.
    if (calendar.after(Calendar.getInstance())){
      Toast.makeText(getActivity(),getString(R.string.user_cant_after_today),Toast.LENGTH_SHORT).show();
    }else {
      Log.i("Birthday", "modifyBirthday: "+choosedYear+"-"+choosedMonth+"-"+choosedDay);
      JsonObject jsonObject = new JsonObject();
      // The body carries the user id and the date string, and the stored token goes with it on the
      // request.
      jsonObject.addProperty("id", UserManager.getInstance().getId());
      jsonObject.addProperty("birthday",choosedDate);
      UserRestClient.getInstance()
              .getUserService()
              .updateUserInfo(UserManager.getInstance().getToken(),jsonObject)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(stringResponse -> {
                if (stringResponse.errCode == 0){
                  EventBus.getDefault().post(new ModifyBirthEvent(choosedDate));
                } else {
                  Toast.makeText(BaseApplication.getBaseApplicationContext(), stringResponse.message, Toast.LENGTH_SHORT).show();
                }
              }, throwable -> {
                Toast.makeText(BaseApplication.getBaseApplicationContext(), R.string.error_message_network, Toast.LENGTH_SHORT).show();
              });
      // The dialog closes as soon as the request starts, so the reply is handled through
      // application-context toasts and an EventBus event.
      dismiss();
    }
  }
}
