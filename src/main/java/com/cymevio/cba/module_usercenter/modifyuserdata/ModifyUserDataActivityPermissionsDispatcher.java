/*
 * Drives the storage permission check for avatar picking on ModifyUserDataActivity.
 * requestLocalPicturesWithCheck either opens the picker at once, shows the activity's rationale
 * dialog, or asks the system with request code 0. The answer arrives through the activity's
 * onRequestPermissionsResult, which must forward here.
 */
package com.cymevio.cba.module_usercenter.modifyuserdata;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ModifyUserDataActivityPermissionsDispatcher {
  /**
   * Any other request code is ignored in onRequestPermissionsResult.
   */
  private static final int REQUEST_REQUESTLOCALPICTURES = 0;

  private static final String[] PERMISSION_REQUESTLOCALPICTURES = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ModifyUserDataActivityPermissionsDispatcher() {
  }

  static void requestLocalPicturesWithCheck(ModifyUserDataActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCALPICTURES)) {
      target.requestLocalPictures();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCALPICTURES)) {
      target.showRationaleForStorage(new RequestLocalPicturesPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCALPICTURES, REQUEST_REQUESTLOCALPICTURES);
    }
  }

  static void onRequestPermissionsResult(ModifyUserDataActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTLOCALPICTURES:
      // All grants succeeded: open the picker. On denial, if a rationale is no longer wanted the
      // user chose never ask again; otherwise it was a plain denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestLocalPictures();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCALPICTURES)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class RequestLocalPicturesPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so an open rationale dialog does not keep a finished activity alive; once it is
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<ModifyUserDataActivity> weakTarget;

    private RequestLocalPicturesPermissionRequest(ModifyUserDataActivity target) {
      this.weakTarget = new WeakReference<ModifyUserDataActivity>(target);
    }

    @Override
    public void proceed() {
      ModifyUserDataActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCALPICTURES, REQUEST_REQUESTLOCALPICTURES);
    }

    @Override
    public void cancel() {
      ModifyUserDataActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForStorage();
    }
  }
}
