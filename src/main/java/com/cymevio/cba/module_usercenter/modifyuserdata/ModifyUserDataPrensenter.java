/*
 * Takes an image picked through Boxing, compresses it, uploads it as the user's avatar and stores
 * the returned key on the profile. onImageCropResult takes the first picked image and calls
 * compressImageThenUpload. That method checks the storage folder with isDirValid, compresses the
 * image, then polls until a compressed path exists and passes it to uploadUserAvatar. The upload
 * is chained to the profile update: the image service returns a key, which is sent as "portrait"
 * with the user's token. Progress and error toasts go back through the view, and success is
 * announced with a ModifyAvatarEvent on the default EventBus.
 */
package com.cymevio.cba.module_usercenter.modifyuserdata;

import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing.utils.ImageCompressor;
import com.google.gson.JsonObject;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.entity.UploadedImage;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserRestClient;
import com.cymevio.cba.module_usercenter.event.ModifyAvatarEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ModifyUserDataPrensenter extends MvpPresenter<ModifyUserDataView>{
    /**
     * Holds the polling subscription so that its own callbacks can dispose it after the upload
     * starts or on error. It is replaced on each call to compressImageThenUpload that passes the
     * empty-path check.
     */
    Disposable disposable;
    public ModifyUserDataPrensenter(@NonNull ModifyUserDataView view) {
        super(view);
    }

    /**
     * Returns true when BoxingFileHelper.createFile succeeds for the folder, and false if either
     * exception is thrown. On false the user sees the storage-denied toast, and
     * compressImageThenUpload compresses into app-context storage instead.
     */
    public boolean isDirValid(String dir) {
        boolean exist = true;
        try {
            exist = BoxingFileHelper.createFile(dir);
        } catch (ExecutionException e) {
            e.printStackTrace();
            exist = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            exist = false;
        }

        if (!exist) {
            getView().toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.boxing_storage_deny));
        }
        return exist;
    }

    //压缩图片，压缩完成后上传
    public void compressImageThenUpload(String sdDir, final ImageMedia imageMedia) {
        if (isDirValid(sdDir)) {
            // removeExif runs only when compress returns true.
            if (imageMedia.compress(new ImageCompressor(new File(sdDir)), 1024)) {
                imageMedia.removeExif();
            }

        } else {

            // This is the fallback when the external folder is unusable: the compressor is built
            // from the application context instead of a folder.
            if (imageMedia.compress(new ImageCompressor(BaseApplication.getBaseApplicationContext()), 1024)) {
                imageMedia.removeExif();
            }


        }
       //压缩失败时没有压缩路径，提示后不再上传
       if (TextUtils.isEmpty(imageMedia.getCompressPath())) {
           getView().toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.user_modify_fail));
           return;
       }
       //轮询压缩结果，拿到压缩路径后上传并停止轮询
       disposable= Observable.interval(500, 500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(aLong -> {
        if (!TextUtils.isEmpty(imageMedia.getCompressPath())) {


            // The upload starts and the subscription is disposed right away, so later ticks never
            // start a second upload for the same image.
            uploadUserAvatar(imageMedia.getCompressPath());
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        } }, throwable -> {
           // Any error in the polling stream only stops it, and the user gets no toast from here.
           if (!disposable.isDisposed()) {
               disposable.dispose();
           }
        });

    }

    /**
     * Only the first returned item is used, and only if it is an ImageMedia with a non-empty path.
     * Anything else is ignored without a message.
     */
    public void onImageCropResult(Intent data) {
        final List<BaseMedia> medias = Boxing.getResult(data);
        if (medias != null && medias.size() > 0) {
            final BaseMedia baseMedia = medias.get(0);
            if (baseMedia instanceof ImageMedia) {
                if (!TextUtils.isEmpty(baseMedia.getPath())) {
                    ImageMedia imageMedia = ((ImageMedia) baseMedia);
                    // When the reported size is 0, the size is filled in from the file's byte
                    // length as a string. For example, a 204800-byte file gives "204800".
                    if (imageMedia.getSize()==0) {
                        imageMedia.setSize(new File(baseMedia.getPath()).length()+"");
                    }
                   // The compression target is a cba/compressImage folder under external storage,
                   // and isDirValid decides whether it can be used.
                   compressImageThenUpload(Environment.getExternalStorageDirectory().getAbsolutePath() +
                           "/cba/compressImage",imageMedia);
                }
            }
        }
    }

    /**
     * 上传图像到服务器
     * @param imageFilePath
     */
    private void uploadUserAvatar(String imageFilePath) {
        // The progress bar opened here is closed on every path below: a missing file, a server
        // response or an error.
        getView().showProgressbar(BaseApplication.getBaseApplicationContext().getString(R.string.user_image_uploding));
        File imagefile = new File(imageFilePath);
        if (!imagefile.exists()) {
            getView().dismissProgressbar();
            getView().toastInfo("error");

        } else {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), imagefile);

            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", imagefile.getName(), requestFile);

            UserRestClient.getInstance().getImageService().uploadImage(body)
                    .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                    .map(new Function<UploadedImage, String>() {
                        @Override
                        public String apply(UploadedImage uploadedImage) throws Exception {
                            // A result only counts when requestSuccess() is true and key is
                            // non-empty. Otherwise the RuntimeException carries the localized
                            // failure text, which the error consumer below shows as a toast.
                            if (uploadedImage.requestSuccess() && !TextUtils.isEmpty(uploadedImage.key)) {
                                return uploadedImage.key;
                            } else {
                                throw new RuntimeException(BaseApplication.getBaseApplicationContext().getString(R.string.user_modify_fail));

                            }
                        }

                    }).flatMap(new Function<String, ObservableSource<Response<String>>>() {

                @Override
                public ObservableSource<Response<String>> apply(String imageKey) throws Exception {
                    // The key becomes the "portrait" value and is sent with the current user's id
                    // and token to updateUserInfo, the endpoint the nickname presenter also uses.
                    JsonObject object = new JsonObject();
                    object.addProperty("id", UserManager.getInstance().getId());
                    object.addProperty("portrait", imageKey);
                    return UserRestClient.getInstance().getUserService().updateUserInfo(UserManager.getInstance().getToken(), object);
                }
            }).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<String>>() {
                @Override
                public void accept(Response<String> response) throws Exception {
                    ModifyUserDataPrensenter.this.getView().dismissProgressbar();
                    // On success only the event is posted, with no toast. A failed response shows
                    // the server message instead.
                    if (response.success) {
                        EventBus.getDefault().post(new ModifyAvatarEvent());

                    } else {
                        getView().toastInfo(response.message);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ModifyUserDataPrensenter.this.getView().dismissProgressbar();
                    // An error with an empty message closes the progress bar without a toast.
                    if (!TextUtils.isEmpty(throwable.getMessage())){
                        getView().toastInfo(throwable.getMessage());
                    }


                }
            });
        }

    }


}
