/*
 * Exercises the profile editing screen under Robolectric, mostly for a newly registered, logged-in
 * user. A row opens a dialog fragment under a fixed tag, the test sets the dialog's wheels or text
 * field, and confirm sends the change. The test then waits until the row shows the new value. Rows
 * accept one tap per half second, so later taps in a test first sleep 600 ms. The avatar tests
 * back the media store with a one-picture content provider, answer the storage permission request
 * by hand and carry the picker's result back to the profile.
 */
package com.cymevio.cba.module_usercenter.modifyuserdata;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.cymevio.cba.imageselector.ui.BoxingActivity;
import com.cymevio.cba.library_commoncore.entity.User;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserDataActivityTest extends UserCenterTest {

    /** Taps a row (rows take one tap per half second) and returns the dialog it opens. */
    private static DialogFragment open(ModifyUserDataActivity profile, int row, String tag) {
        // 600 ms clears the half-second limit even when the previous tap came just before; a
        // shorter pause lets the click be dropped and the lookup below fail.
        sleep(600);
        profile.findViewById(row).performClick();
        idle(0);
        // The idle step before this lets the fragment transaction run, so the dialog can be found
        // under its tag.
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " dialog", dialog);
        return dialog;
    }

    /**
     * Pauses the test thread; an interrupt becomes an AssertionError, so callers declare no
     * checked exception and the test fails instead of going on without the pause.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the row with this id shows exactly the expected text; that text is also the
     * wait's description, so a timeout names the value that never appeared.
     */
    private static void waitForRow(ModifyUserDataActivity profile, int id, String expected) {
        waitFor(expected, () -> expected.equals(text(profile.getWindow().getDecorView(), id)));
    }

    /**
     * Selects a wheel item by zero-based index: in the tests below, month index 1 gives February
     * and day index 28 gives the 29th.
     */
    private static void wheel(DialogFragment dialog, int id, int item) {
        ((WheelView) dialog.getView().findViewById(id)).setCurrentItem(item);
    }

    @Test
    public void theProfileShowsTheUsersData() {
        // A fixed account whose server-side profile holds the values checked below, including no
        // region, which leaves that row empty.
        login("13800000001", PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        View root = profile.getWindow().getDecorView();
        assertEquals("球迷小王", text(root, R.id.nickNameTv));
        // The middle four digits of the phone number are masked.
        assertEquals("138****0001", text(root, R.id.phoneNumberTv));
        assertEquals("1990-05-20", text(root, R.id.birthdayTv));
        assertEquals(string(R.string.user_male), text(root, R.id.genderTv));
        assertEquals("", text(root, R.id.religionTv));
    }

    @Test
    public void theNicknameChangesOnce() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        DialogFragment dialog = open(profile, R.id.nickNameLayout, "nickName");
        ((EditText) dialog.getView().findViewById(R.id.nickNameEt)).setText("灌篮");
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        waitForRow(profile, R.id.nickNameTv, "灌篮");
        // Confirming closes the dialog, which may still be in the middle of its removal when
        // checked.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());

        // A second tap must wait out the tap limit; the nickname can change only once, so this tap
        // shows a toast and opens no dialog.
        sleep(600);
        profile.findViewById(R.id.nickNameLayout).performClick();
        idle(0);
        assertEquals(string(R.string.user_nickname_modified), toast());
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("nickName"));
    }

    @Test
    public void aNicknameMustHaveTwoToFifteenCharacters() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        DialogFragment dialog = open(profile, R.id.nickNameLayout, "nickName");
        EditText name = dialog.getView().findViewById(R.id.nickNameEt);
        // Three characters with the spaces but one without, so the name is refused by its trimmed
        // length and the dialog stays open.
        name.setText(" 灌 ");
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        idle(0);
        assertEquals(string(R.string.user_check_nickname), toast());
        assertTrue(dialog.isAdded());

        // Sixteen characters are typed but the field keeps fifteen, so the longest allowed name is
        // the first fifteen.
        name.setText("一二三四五六七八九十一二三四五六");
        assertEquals(15, name.length());
        // Waits out the half-second tap limit before the second confirm.
        sleep(600);
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        waitForRow(profile, R.id.nickNameTv, "一二三四五六七八九十一二三四五");
    }

    @Test
    public void theGenderChanges() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        DialogFragment dialog = open(profile, R.id.genderLayout, "gender");
        dialog.getView().findViewById(R.id.femaleTv).performClick();
        waitForRow(profile, R.id.genderTv, string(R.string.user_female));
        // The female choice is stored on the user as sex "2".
        assertEquals("2", UserManager.getInstance().getUser().sex);
    }

    @Test
    public void aGenderThatCannotBeSentShowsTheNetworkError() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        DialogFragment dialog = open(profile, R.id.genderLayout, "gender");
        // The server address is swapped only after the profile has loaded, so only the gender
        // request goes to port 1 on this machine, where the connection is expected to fail.
        String server = System.getProperty("cba.server");
        System.setProperty("cba.server", "http://127.0.0.1:1/");
        try {
            dialog.getView().findViewById(R.id.maleTv).performClick();
            // The error toast names the unreachable address, which tells it apart from any other
            // toast.
            waitFor("the network error", () -> toast() != null && toast().contains("127.0.0.1:1"));
        } finally {
            // Restored in finally so a failed wait does not leave later tests pointed at the
            // unreachable address.
            System.setProperty("cba.server", server);
        }
        // A failed send leaves the new user's stored gender unset.
        assertNull(UserManager.getInstance().getUser().sex);
    }

    @Test
    public void theBirthdayChanges() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        DialogFragment dialog = open(profile, R.id.birthLayout, "birth");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The formula puts this year at index 99, so the wheel starts 99 years back and index 2000
        // - thisYear + 99 selects 2000, a leap year that has 29 February.
        wheel(dialog, R.id.wvYear, 2000 - thisYear + 99);
        wheel(dialog, R.id.wvMonth, 1);
        wheel(dialog, R.id.wvDay, 28);
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        waitForRow(profile, R.id.birthdayTv, "2000-02-29");
    }

    @Test
    public void aBirthdayAfterTodayIsRefusedAndTodayIsTaken() {
        Calendar today = Calendar.getInstance();
        assumeFalse("no later day on the wheels on 31 December",
                today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DATE) == 31);
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        DialogFragment dialog = open(profile, R.id.birthLayout, "birth");
        // The year wheel is left as it opens, on the current year, which the refusal relies on.
        // Tomorrow is day index equal to today's date, since index d is day d + 1 (on the 14th,
        // index 14 is the 15th). On a month's last day, tomorrow is instead the next month's first
        // day.
        boolean lastOfMonth = today.get(Calendar.DATE) == today.getActualMaximum(Calendar.DATE);
        if (lastOfMonth) {
            wheel(dialog, R.id.wvMonth, today.get(Calendar.MONTH) + 1);
            wheel(dialog, R.id.wvDay, 0);
        } else {
            wheel(dialog, R.id.wvDay, today.get(Calendar.DATE));
        }
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        idle(0);
        assertEquals(string(R.string.user_cant_after_today), toast());
        // A refused date keeps the dialog open, so the same dialog can be set again.
        assertTrue(dialog.isAdded());

        // Month index equals Calendar.MONTH, which also counts from zero, and day index date - 1
        // is today itself, the latest day allowed.
        wheel(dialog, R.id.wvMonth, today.get(Calendar.MONTH));
        wheel(dialog, R.id.wvDay, today.get(Calendar.DATE) - 1);
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        // %tF formats the calendar as year-month-day with dashes, the row's format.
        waitForRow(profile, R.id.birthdayTv, String.format("%tF", today));
    }

    @Test
    public void theRegionChanges() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        // The region row's dialog is looked up under the tag "birth".
        DialogFragment dialog = open(profile, R.id.religionLayout, "birth");
        // Province, city and district indices 2, 1 and 1 pick the entry shown below, joined with
        // dashes.
        wheel(dialog, R.id.wv_province, 2);
        wheel(dialog, R.id.wv_city, 1);
        wheel(dialog, R.id.wv_district, 1);
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        waitForRow(profile, R.id.religionTv, "广东省-深圳市-南山区");
    }

    @Test
    public void aRegionWithoutCityOrDistrictIsSentAsZeroAndShownWithoutThem() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        DialogFragment dialog = open(profile, R.id.religionLayout, "birth");
        wheel(dialog, R.id.wv_province, 2);
        // City index 2 under this province has no districts, so the row shows two parts and the
        // district id is sent as "0".
        wheel(dialog, R.id.wv_city, 2);
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        waitForRow(profile, R.id.religionTv, "广东省-东莞市");
        assertEquals("0", UserManager.getInstance().getUser().districtid);

        // Reopening goes through open, which waits out the tap limit first.
        dialog = open(profile, R.id.religionLayout, "birth");
        // Province index 4 has no cities, so the row shows only the province and the city id is
        // sent as "0".
        wheel(dialog, R.id.wv_province, 4);
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        waitForRow(profile, R.id.religionTv, "香港特别行政区");
        assertEquals("0", UserManager.getInstance().getUser().cityid);
    }

    /** An image in the device's pictures, listed by its media store. */
    private static File deviceImage() throws IOException {
        // A 600 by 400 PNG in the camera folder of external storage, larger than the 300 by 300
        // crop checked later.
        File image = new File(Environment.getExternalStorageDirectory(), "DCIM/court.png");
        image.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", image);
        // The path must be set before the provider is registered and queried, since each query
        // returns this static value.
        DeviceMedia.path = image.getAbsolutePath();
        // Registered under the media store authority, so media queries made inside the app reach
        // this provider.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        return image;
    }

    /** The device's media store: one picture. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance and the test never holds it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The URI, projection, selection and sort order are ignored: each query yields one row
            // with only the file path column, so the picker lists exactly one image.
            MatrixCursor media = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            media.addRow(new Object[]{path});
            return media;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Taps the avatar row; storage permission is not held yet, so the app asks for it. */
    private static ShadowActivity.PermissionsRequest tapAvatar(ModifyUserDataActivity profile) {
        profile.findViewById(R.id.avatarLayout).performClick();
        idle(0);
        // The shadow records the last permission request; the exact array check proves storage
        // alone was asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        return request;
    }

    /** Taps the avatar row, grants storage, picks the device image and hands its crop to the profile; returns the crop. */
    private static BaseMedia pickTheDeviceImage(ModifyUserDataActivity profile) {
        ShadowActivity.PermissionsRequest request = tapAvatar(profile);
        // Granting on the application shadow first makes later permission checks agree with the
        // granted result passed in below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The profile starts the picker for a result; the intent's component names the activity it
        // asked for.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(BoxingActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is launched with the very intent the profile sent, so it gets the same
        // extras.
        BoxingActivity picker = launch(BoxingActivity.class, pick.intent);
        GridView grid = picker.findViewById(com.cymevio.cba.R.id.boxingGrid);
        // One cell, for the single row the media provider returns.
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result goes back with the intent the profile started, so the profile
        // handles it as the answer to its own request.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The first media in the picker's result is the cropped image the profile received.
        return Boxing.getResult(shadowOf(picker).getResultIntent()).get(0);
    }

    @Test
    public void theAvatarIsPickedCroppedCompressedUploadedAndShown() throws IOException {
        login(register(), PASSWORD);
        deviceImage();
        ModifyUserDataActivity profile = openProfile();
        BaseMedia cropped = pickTheDeviceImage(profile);
        // The crop lies under the app's cropImage folder and measures 300 by 300, though the
        // source was 600 by 400.
        assertTrue(cropped.getPath().contains("/cba/cropImage/"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the image's size without decoding its pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals(300, size.outWidth);
        assertEquals(300, size.outHeight);

        // The upload finishes asynchronously; a non-null portrait on the stored user marks it
        // done.
        waitFor("the uploaded avatar", () -> UserManager.getInstance().getUser().portrait != null);
        assertEquals(string(R.string.user_modify_success), toast());
        File[] compressed = new File(Environment.getExternalStorageDirectory(), "cba/compressImage").listFiles();
        // Exactly one compressed file is written.
        assertEquals(1, compressed.length);
        // The server returns that file's bytes at the portrait address, so the compressed file,
        // not the crop, was uploaded.
        byte[] served = get(UserManager.getInstance().getUser().portrait);
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), served);
    }

    @Test
    public void anAvatarThatCannotBeCompressedIsNotUploadedAndSaysSo() throws IOException {
        login(register(), PASSWORD);
        deviceImage();
        // Storage that takes no compression folder: a file holds each folder's name.
        for (File dir : new File[]{new File(Environment.getExternalStorageDirectory(), "cba/compressImage"),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "compressImage")}) {
            dir.getParentFile().mkdirs();
            // createNewFile returns true only if nothing was there, so each blocking file is new.
            assertTrue(dir.createNewFile());
        }
        ModifyUserDataActivity profile = openProfile();
        pickTheDeviceImage(profile);
        // With no folder to write to, compression fails and the failure toast shows.
        assertEquals(string(R.string.user_modify_fail), toast());
        // Pending work is allowed to run, so a late upload would have had the chance to set a
        // portrait.
        settle();
        assertNull(UserManager.getInstance().getUser().portrait);
    }

    @Test
    public void withoutStoragePermissionThePickerDoesNotOpen() {
        login(register(), PASSWORD);
        ModifyUserDataActivity profile = openProfile();
        ShadowActivity.PermissionsRequest request = tapAvatar(profile);
        // A denial explains in a toast why the picker needs storage.
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(string(R.string.user_storage_permission), toast());

        // With the rationale flag set, the next tap shows an explanation dialog instead of asking
        // at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // Clears the earlier toast, so the check below proves the rationale's negative button
        // shows it again.
        ShadowToast.reset();
        // Waits out the tap limit before the second avatar tap.
        sleep(600);
        profile.findViewById(R.id.avatarLayout).performClick();
        idle(0);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(string(R.string.user_storage_permission), toast());
        // Drains each activity the profile started; none may be the picker, and an intent without
        // a component counts as not the picker.
        for (Intent started; (started = shadowOf(profile).getNextStartedActivity()) != null; ) {
            assertNotEquals(BoxingActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void thePhoneNumberIsMasked() {
        // Eleven digits keep the first three and last four around four stars; seven digits keep
        // the first three plus stars; six digits show nothing.
        String[][] cases = {{"13812345678", "138****5678"}, {"1381234", "138****"}, {"138123", ""}};
        for (String[] c : cases) {
            User user = new User();
            user.phoneNumber = c[0];
            // Launched straight with a user extra and no login, so the screen shows the user
            // passed in.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserDataActivity.class).putExtra("user", user);
            ModifyUserDataActivity profile = launch(ModifyUserDataActivity.class, intent);
            // The raw number is the assertion message, naming the case that failed.
            assertEquals(c[0], c[1], text(profile.getWindow().getDecorView(), R.id.phoneNumberTv));
        }
    }
}
