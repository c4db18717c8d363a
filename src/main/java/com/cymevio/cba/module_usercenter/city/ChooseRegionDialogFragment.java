/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district, filled
 * from the region_data.json asset that Gson parses into a province tree. onViewCreated loads the
 * tree and calls reloadProvince, which in turn runs reloadCity and then reloadDistrict. Each
 * reload resets its wheel to item 0 and sets the matching current* field. onChanged keeps those
 * fields in step as the user scrolls. Confirm sends the chosen ids to updateUserInfo and, on
 * success, posts a ModifyRegionEvent over EventBus; the dialog closes as soon as the request
 * starts.
 */
package com.cymevio.cba.module_usercenter.city;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.BaseChooseDialogFragment;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserRestClient;
import com.cymevio.cba.module_usercenter.event.ModifyRegionEvent;
import com.cymevio.cba.module_usercenter.model.WheelModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ListWheelAdapter;

import org.greenrobot.eventbus.EventBus;

public class ChooseRegionDialogFragment extends BaseChooseDialogFragment implements OnWheelChangedListener {
    @BindView(R.id.wv_city) WheelView wvCity;
    @BindView(R.id.wv_district) WheelView wvDistrict;
    @BindView(R.id.wv_province) WheelView wvProvince;
    /**
     * cityList and districtList are replaced whole by the reload methods, either with the selected
     * parent's own list or with a one-item placeholder list.
     */
    private List<WheelModel.City> cityList = new ArrayList<>();
    private List<WheelModel.Province> provinceList = new ArrayList<>();
    private List<WheelModel.District> districtList = new ArrayList<>();
    /**
     * The current* fields hold the selection that doNext sends. currentCity and currentDistrict
     * are null when the parent has no children, and doNext turns that null into "0".
     */
    private WheelModel.Province currentProvince;
    private WheelModel.City currentCity;
    private WheelModel.District currentDistrict;

    public static ChooseRegionDialogFragment newInstance() {
        return new ChooseRegionDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog gets its content, which is why it is called
        // here, before the view from onCreateView is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 无标题
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimation;//dialog 动画
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_region_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 配置滚轮
        AssetManager am = getActivity().getAssets();
        // try-with-resources closes the asset stream even if reading fails. An IOException is
        // swallowed, so provinceList keeps the empty list it started with.
        try (InputStream is = am.open("region_data.json")) {
            WheelModel model = new Gson().fromJson(new InputStreamReader(is, "UTF-8"),
                    WheelModel.class);
            provinceList = model.root.province;
        } catch (IOException e) {

        }
        // This check catches a failed read and also a parsed tree whose province array is null or
        // empty. In that case the wheels get no listeners or adapters.
        if (this.provinceList == null || this.provinceList.size() == 0) {
            return;
        }
        // One listener serves all three wheels, and onChanged tells them apart by reference.
        wvCity.addChangingListener(this);
        wvProvince.addChangingListener(this);
        wvDistrict.addChangingListener(this);


        // Fills all three wheels in cascade and selects item 0 at each level.
        reloadProvince();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Done in onStart, once the dialog window exists: the window is pinned to the bottom,
        // spans the full width and is only as tall as the wheels. getDialog returns null when the
        // fragment is not shown as a dialog.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //setup background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void onDestroyView() {
        // The shared listener is detached before the views are torn down, so the wheels stop
        // calling back into this fragment.
        wvProvince.removeChangingListener(this);
        wvCity.removeChangingListener(this);
        wvDistrict.removeChangingListener(this);
        super.onDestroyView();
    }

    @OnClick(R.id.confirmBtn)
    void doNext() {
        JsonObject param = new JsonObject();
        param.addProperty("id", UserManager.getInstance().getId());
        // currentProvince is read without a null check, so this relies on reloadProvince having
        // set it.
        param.addProperty("provinceid", currentProvince.prcode);
        // "0" marks an absent city or district. For example, a province with no city list sends
        // cityid "0" and districtid "0".
        param.addProperty("cityid", currentCity == null ? "0" : currentCity.ctcode);
        param.addProperty("districtid", currentDistrict == null ? "0" : currentDistrict.zipcode);
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where both the toast and the EventBus post happen.
        UserRestClient.getInstance()
                .getUserService()
                .updateUserInfo(UserManager.getInstance().getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                               @Override
                               public void accept(Response response) throws Exception {
                                   // The event goes out only on errCode 0; a failed request or
                                   // error posts nothing and shows a toast.
                                   if (response.errCode == 0) {
                                       // The label joins each chosen level's toString with "-".
                                       // For example, province A with city B and no district gives
                                       // "A-B". The ids repeat the ones sent in the request.
                                       EventBus.getDefault().post(
                                               new ModifyRegionEvent(currentProvince.toString() +
                                                       (currentCity == null ? "" : "-" + currentCity.toString()) +
                                                       (currentDistrict == null ? "" : "-" + currentDistrict.toString()),
                                               currentProvince.prcode,
                                               currentCity == null ? "0" : currentCity.ctcode,
                                               currentDistrict == null ? "0" : currentDistrict.zipcode));
                                   } else {
                                       // The application context is used because dismiss has
                                       // already run by the time this main-thread callback fires.
                                       Toast.makeText(BaseApplication.getBaseApplicationContext(), response.message, Toast.LENGTH_SHORT).show();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Every throwable, whether from the network or anywhere else,
                                // produces the same generic network message.
                                Toast.makeText(BaseApplication.getBaseApplicationContext(), R.string.error_message_network, Toast.LENGTH_SHORT).show();
                            }
                        });
        // Dismisses at once instead of waiting for the response. The callbacks read the fragment's
        // current* fields, which dismissal does not clear.
        dismiss();
    }

    @OnClick(R.id.cancellBtn)
    void cancell() {
        dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change reloads the city wheel, which reloads the district wheel, so the lower
        // levels always restart at item 0.
        if (wheel == wvProvince) {
            currentProvince = this.provinceList.get(newValue);
            reloadCity();
        } else if (wheel == wvCity) {
            // When the province has no cities, the city wheel holds only the placeholder entry.
            // The scroll is then ignored and currentCity stays null.
            if (currentProvince.city == null || currentProvince.city.size() == 0) return;
            currentCity = currentProvince.city.get(newValue);
            reloadDistrict();
        } else if (wheel == wvDistrict) {
            if (currentProvince.city == null || currentProvince.city.size() == 0 ||
                    currentCity == null || currentCity.district == null || currentCity.district.size() == 0)
                return;
            // newValue indexes currentCity.district directly, which matches the list
            // reloadDistrict gave the wheel.
            currentDistrict = currentCity.district.get(newValue);
        }
    }

    private void reloadProvince() {
        // Each reload builds a fresh adapter with the same styling: dark grey text, the default
        // typeface, and 40 raw pixels that do not scale with screen density.
        wvProvince.setViewAdapter(new ListWheelAdapter<WheelModel.Province>(getActivity(), provinceList) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }

        });
        //set default select item
        wvProvince.setCurrentItem(0);
        // The selection is read back from the wheel after it is set, so currentProvince matches
        // what the wheel shows.
        currentProvince = provinceList.get(wvProvince.getCurrentItem());
        reloadCity();
    }

    private void reloadCity() {
        boolean hasCity = true;
        if (currentProvince.city == null || currentProvince.city.size() == 0) {
            hasCity = false;
        }
        if (!hasCity) {
            // A province with no cities gets a one-item list holding an empty City, so the wheel
            // is never empty. currentCity is then null rather than that placeholder.
            cityList = new ArrayList<>();
            cityList.add(new WheelModel.City());
        } else {
            cityList = currentProvince.city;
        }
        wvCity.setViewAdapter(new ListWheelAdapter<WheelModel.City>(getActivity(), cityList) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }

        });
        //set default select item
        wvCity.setCurrentItem(0);
        // currentCity is set here directly rather than left to onChanged, so it is correct after
        // every reload.
        currentCity = hasCity ? cityList.get(wvCity.getCurrentItem()) : null;
        reloadDistrict();
    }

    private void reloadDistrict() {
        boolean hasDistrict = true;
        // This follows the same placeholder scheme as reloadCity. A null currentCity, a null
        // district list or an empty one each give one empty District and a null currentDistrict.
        if (currentCity == null || currentCity.district == null || currentCity.district.size() == 0) {
            hasDistrict = false;
        }
        if (!hasDistrict) {
            districtList = new ArrayList<>();
            districtList.add(new WheelModel.District());
        } else {
            districtList = currentCity.district;
        }
        wvDistrict.setViewAdapter(new ListWheelAdapter<WheelModel.District>(getActivity(), districtList) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }

        });
        //set default select item
        wvDistrict.setCurrentItem(0);
        currentDistrict = hasDistrict ? districtList.get(wvDistrict.getCurrentItem()) : null;
    }
}
