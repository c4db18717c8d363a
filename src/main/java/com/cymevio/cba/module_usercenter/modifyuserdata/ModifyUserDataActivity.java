/*
 * Shows the logged-in user's profile for editing. onCreate takes the User from the intent, renders
 * it, and wires throttled click listeners that open a dialog fragment, route to phone binding, or
 * start the image picker. Each edit comes back as an EventBus event while the screen is started,
 * and every handler refetches the user by token and redraws through the same render method, which
 * also stores the user in UserManager. Avatar picking passes through the storage permission
 * dispatcher, and the picker's result is handed from onActivityResult to the presenter, which
 * reports back through the ModifyUserDataView callbacks.
 */
package com.cymevio.cba.module_usercenter.modifyuserdata;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.cba.imageselector.ui.BoxingActivity;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.entity.User;
import com.cymevio.cba.library_commoncore.imageloader.CircleTransformation;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.R2;
import com.cymevio.cba.module_usercenter.UserRestClient;
import com.cymevio.cba.module_usercenter.birth.ChooseBirthFragment;
import com.cymevio.cba.module_usercenter.city.ChooseRegionDialogFragment;
import com.cymevio.cba.module_usercenter.event.ModifyAvatarEvent;
import com.cymevio.cba.module_usercenter.event.ModifyBirthEvent;
import com.cymevio.cba.module_usercenter.event.ModifyGenderEvent;
import com.cymevio.cba.module_usercenter.event.ModifyNickNameEvent;
import com.cymevio.cba.module_usercenter.event.ModifyRegionEvent;
import com.cymevio.cba.module_usercenter.gender.ChooseGenderFragment;
import com.cymevio.cba.module_usercenter.model.WheelModel;
import com.cymevio.cba.module_usercenter.nickname.ModifyNickNameFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/user/modifyuserdata")
@RuntimePermissions
public class ModifyUserDataActivity extends BaseActivity implements ModifyUserDataView {

    @BindView(R2.id.leftTv)
    ImageButton leftTv;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.avatarIv)
    ImageView userAvatar;
    @BindView(R2.id.nickNameTv)
    TextView nickName;
    @BindView(R2.id.phoneNumberTv)
    TextView phoneNumber;
    @BindView(R2.id.birthdayTv)
    TextView birthdayTv;
    @BindView(R2.id.religionTv)
    TextView regionTv;
    @BindView(R2.id.genderTv)
    TextView genderTv;

    @BindView(R2.id.nickNameLayout)
    RelativeLayout nickNameLayout;
    @BindView(R2.id.phoneNumberLayout)
    RelativeLayout phoneNumberLayout;
    @BindView(R2.id.genderLayout)
    RelativeLayout genderLayout;
    @BindView(R2.id.birthLayout)
    RelativeLayout birthLayout;
    @BindView(R2.id.religionLayout)
    RelativeLayout regionLayout;
    @BindView(R2.id.avatarLayout)
    RelativeLayout avatarLayout;

    /**
     * User being shown, set once from the "user" intent extra; later refreshes render the fetched
     * user without reassigning this field.
     */
    User loginedUser;

    /**
     * Shared by the picker launch and onActivityResult; the two must match for the crop result to
     * reach the presenter.
     */
    private static final int REQUEST_IMG_CODE = 17;

    private ModifyUserDataPrensenter prensenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, which makes initViewWithUserData toast and finish.
        loginedUser = getIntent().getParcelableExtra("user");
        prensenter = new ModifyUserDataPrensenter(this);
        // The bound views are used right after super.onCreate, so they must be bound by then.
        titleTv.setText(getString(R.string.user_modify_file));
        leftTv.setOnClickListener(v -> finish());
        initViewWithUserData(loginedUser);
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so modify events posted while the screen is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        prensenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_user_data;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    /**
     * Renders one User into every row; called on create and after each successful refetch. A null
     * user toasts and finishes instead. Otherwise the user is written to UserManager first, so the
     * nickname click check reads this same copy.
     */
    private void initViewWithUserData(User user) {
        if (user == null) {
            toast(getString(R.string.user_user_null));
            finish();
        } else {
            UserManager.getInstance().updateUser(user);
            //头像
            if (!TextUtils.isEmpty(user.portrait)) {
                ImageLoader.getInstance()
                        .load(user.portrait)
                        .placeHolder(R.drawable.ic_user_default)
                        .transform(new CircleTransformation())
                        .into(userAvatar);
            }
            //昵称
            nickName.setText(TextUtils.isEmpty(user.nickName) ? "" : user.nickName);
            // Masks the middle of the number. With 11 or more chars it shows the first three, four
            // stars, then chars 7 to 10, e.g. "12345678901" becomes "123****8901", and anything
            // past the eleventh char is dropped. With 7 to 10 chars only the first three plus
            // stars show, e.g. "1234567" becomes "123****". Shorter or empty shows nothing.
            if (!TextUtils.isEmpty(user.phoneNumber)) {
                if (user.phoneNumber.length() >= 11) {
                    phoneNumber.setText(user.phoneNumber.substring(0, 3).concat("****").concat(user.phoneNumber.substring(7, 11)));
                } else if (user.phoneNumber.length() >= 7) {
                    phoneNumber.setText(user.phoneNumber.substring(0, 3).concat("****"));
                } else {
                    phoneNumber.setText("");
                }
            } else {
                phoneNumber.setText("");
            }
            //生日:
            String birthdayStr = null;
            if (!TextUtils.isEmpty(user.birthday)) {
                // birthday is read as epoch milliseconds, so a non-empty value must be a plain
                // decimal number.
                birthdayStr = this.userBirthdayFormat(user);
            }
            birthdayTv.setText(TextUtils.isEmpty(birthdayStr) ? "" : birthdayStr);

            //区域
            String areaString = parseRegionCode(user);
            regionTv.setText(areaString);

            //性别: 1 -男 , 2 -女
            if (!TextUtils.isEmpty(user.sex) && user.sex.equals("1")) {
                genderTv.setText(getString(R.string.user_male));
                Drawable start = ContextCompat.getDrawable(this, R.drawable.ic_gender_male);
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set to its minimum size first.
                start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
                genderTv.setCompoundDrawables(start, null, null, null);
            } else if (!TextUtils.isEmpty(user.sex) && user.sex.equals("2")) {
                genderTv.setText(getString(R.string.user_female));
                Drawable start = ContextCompat.getDrawable(this, R.drawable.ic_gender_female);
                start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
                genderTv.setCompoundDrawables(start, null, null, null);
            }

            // Applied on every render, even when no icon was set.
            genderTv.setCompoundDrawablePadding(10);
        }
    }

    /**
     * Each row's clicks pass throttleFirst: after one click, further clicks in the next 500 ms are
     * dropped, which keeps a double tap from opening two dialogs.
     */
    private void initListeners() {
        //修改昵称
        RxView.clicks(nickNameLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    //用户的有效次数
                    if (!TextUtils.isEmpty(UserManager.getInstance().getUser().changeNickNameTimes) && UserManager.getInstance().getUser().changeNickNameTimes.equals("0")) {
                        ModifyNickNameFragment.newInstance(UserManager.getInstance().getUser().nickName).show(getSupportFragmentManager(), "nickName");
                    } else {
                        toast(getString(R.string.user_nickname_modified));
                    }
                });
        //修改性别
        RxView.clicks(genderLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> ChooseGenderFragment.newInstance().show(getSupportFragmentManager(), "gender"));
        //修改生日
        RxView.clicks(birthLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> ChooseBirthFragment.newInstance().show(getSupportFragmentManager(), "birth"));
        //修改地区
        RxView.clicks(regionLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> ChooseRegionDialogFragment.newInstance().show(getSupportFragmentManager(), "birth"));
        //修改手机号码
        RxView.clicks(phoneNumberLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> ARouter.getInstance().build("/user/bindphone").navigation());
        //修改头像
        RxView.clicks(avatarLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Goes through the dispatcher so requestLocalPictures runs only once storage
                    // permission is held.
                    ModifyUserDataActivityPermissionsDispatcher.requestLocalPicturesWithCheck(this);
                });
    }

    /**
     * Shows the success toast at once, before the fetch, then reloads the user by the stored token
     * on an io thread and redraws on the main thread. A failed fetch is ignored and the old values
     * stay on screen.
     */
    private void refreshUserInfo() {
        Toast.makeText(this, getString(R.string.user_modify_success), Toast.LENGTH_SHORT).show();
        UserRestClient.getInstance().getUserService().getUserInfoByToken(UserManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    initViewWithUserData(response.data);
                }, throwable -> {
                });
    }

    /**
     * Turns the user's province, city and district ids into "Province-City-District" by looking
     * them up in region_data.json, which is read and parsed on every call. Each level is searched
     * only inside the level matched above it, and a city or district id that is empty or "0" is
     * skipped. Missing levels are left out, e.g. a matched province and city with district "0"
     * gives "Province-City". Returns null for a null user or unreadable or empty data.
     */
    private String parseRegionCode(User user) {
        if (user == null)
            return null;
        List<WheelModel.Province> provinces = null;

        WheelModel.Province province = null;
        WheelModel.City city = null;
        WheelModel.District district = null;
        //解析json
        AssetManager assetManager = this.getAssets();
        try (InputStream is = assetManager.open("region_data.json")) {
            WheelModel model = new Gson().fromJson(new InputStreamReader(is, "UTF-8"), WheelModel.class);
            // An IOException leaves provinces null, so the method returns null.
            provinces = model.root.province;
        } catch (IOException e) {
        }

        if (provinces != null && provinces.size() != 0) {
            if (!TextUtils.isEmpty(user.provinceid)) {

                for (WheelModel.Province temp : provinces) {
                    if (TextUtils.equals(user.provinceid, temp.prcode)) {
                        province = temp;
                        break;
                    }
                }
            }

            if (province != null && province.city != null && province.city.size() != 0 && !TextUtils.isEmpty(user.cityid) && !TextUtils.equals("0", user.cityid)) {
                for (WheelModel.City temp : province.city) {
                    if (TextUtils.equals(user.cityid, temp.ctcode)) {
                        city = temp;
                        break;
                    }
                }
            }

            if (province != null && city != null && city.district != null && city.district.size() != 0 && !TextUtils.isEmpty(user.districtid) && !TextUtils.equals("0", user.districtid)) {
                for (WheelModel.District temp : city.district) {
                    if (TextUtils.equals(user.districtid, temp.zipcode)) {
                        district = temp;
                        break;
                    }
                }
            }

            // A dash is added only before a part that exists, so no stray separators appear; no
            // province match gives "".
            return (province == null ? "" : province.toString()) + (city == null ? "" : "-" + city.toString())
                    + (district == null ? "" : "-" + district.toString());
        }
        return null;
    }
    @Override
    public void toastInfo(String info) {
        // Empty messages from the presenter are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(info)) {
            toast(info);
        }
    }

    @Override
    public void showProgressbar(String info) {
        showProgressBar(TextUtils.isEmpty(info) ? "" : info, true);
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_IMG_CODE is handled, and resultCode is not checked: the presenter receives
        // data as delivered, whether or not a crop was made.
        switch (requestCode) {
            case REQUEST_IMG_CODE:
                prensenter.onImageCropResult(data);
                break;
        }
    }


    //*****************************事件************************************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyNickNameEvent(ModifyNickNameEvent event) {
        // All five modify events do the same: toast success and refetch the whole user, since the
        // screen always renders the server's copy.
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyGenderEvent(ModifyGenderEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyBirthEvent(ModifyBirthEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyRegionEvent(ModifyRegionEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyAvatarEvent(ModifyAvatarEvent event) {
        refreshUserInfo();
    }

    //**************************权限*************************************
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestLocalPictures() {
        // Runs only with storage permission granted. The crop output goes under cba/cropImage on
        // external storage, named by the current millisecond so each pick gets a new file. Nothing
        // launches if the presenter rejects that directory.
        if (prensenter.isDirValid(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cba/cropImage")) {
            Uri destUri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cba/cropImage")
                    .appendPath(String.format(Locale.CHINA, "%s.jpg", System.currentTimeMillis()))
                    .build();

            // Single-image mode with paging and a camera entry; the crop is capped at 300 by 300
            // pixels, and the result returns to onActivityResult under REQUEST_IMG_CODE.
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needPaging(true).withCropOption(new BoxingCropOption(destUri)
                            .withMaxResultSize(300, 300))
                    .withMediaPlaceHolderRes(R.drawable.img_default_layer)
                    .withAlbumPlaceHolderRes(R.drawable.img_default_layer)
                    .needCamera(R.drawable.ic_camera);
            Boxing.of(config)
                    .withIntent(this, BoxingActivity.class)
                    .start(this, REQUEST_IMG_CODE);
        }
    }

    @OnShowRationale(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForStorage(@NonNull final PermissionRequest request) {
        // Allow re-requests the permission through request.proceed; Deny calls request.cancel,
        // which leads to showDeniedForStorage.
        new AlertDialog.Builder(this)
                .setMessage(R.string.user_storage_permission_deny)
                .setPositiveButton(R.string.user_allow, (dialog, button) -> {
                    request.proceed();
                }).setNegativeButton(R.string.user_deny, (dialog, button) -> {
            request.cancel();
        }).show();
    }

    @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForStorage() {
        Toast.makeText(this, R.string.user_storage_permission, Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForStorage() {
        Toast.makeText(this, R.string.user_storage_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the grant result never reaches requestLocalPictures or the
        // denial handlers.
        ModifyUserDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    //*************************时间************************************
    private String userBirthdayFormat(User user) {
        // Formats user.birthday, taken as epoch milliseconds, as yyyy-MM-dd in the device's
        // default time zone; returns null only for a null user.
        String result = null;
        if (user != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(Long.parseLong(user.birthday));
            result = sdf.format(date);
        }
        return result;
    }
}
