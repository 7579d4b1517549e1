/*
 * Lets the user pick, or shoot, a single image, crop it and upload it as the avatar. `initView`
 * reads the "type" extra and launches the picker. `onActivityResult` uploads the first picked
 * media and broadcasts the returned URL as a `ChangeEvent`. It then stores the URL on the first
 * Realm `User` and shows a result toast.
 */
package com.talvotia.teacher.Module.User;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.ChangeEvent;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ImageUtils;
import com.talvotia.teacher.Util.ToastUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BoxingActivity extends AbstractActivity {

    /**
     * Matches the picker's result in `onActivityResult`; results with other request codes are
     * ignored.
     */
    private static final int REQUEST_CODE = 1024;
    private static final int COMPRESS_REQUEST_CODE = 2048;

    private void getSinglePic(String type) {
        // If no cache directory is available, the picker is never started.
        final String destPath = BoxingFileHelper.getCacheDir(this);
        if (!TextUtils.isEmpty(destPath)) {
            final Uri destUri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(destPath)
                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                    .build();

            BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(
                    new BoxingCropOption(destUri)).withMediaPlaceHolderRes(R.mipmap.default_icon);
            // The camera entry appears only when type is exactly "camera". A null or any other
            // value gives a gallery-only picker.
            if ("camera".equals(type)) {
                singleCropImgConfig.needCamera(R.mipmap.icon_default_camera);
            }
            Boxing.of(singleCropImgConfig).withIntent(this, com.bilibili.boxing_impl.ui.BoxingActivity.class)
                    .start(this, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks fall through with no upload and no toast.
        if (resultCode == Activity.RESULT_OK) {
            final ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (requestCode == REQUEST_CODE) {
                if (medias != null && medias.size() > 0) {
                    // Only the first selected item is used. Its file path is turned into a string
                    // by `ImageUtils.bitmapToString`, and that string is uploaded.
                    AccountAPI.uploadAvatar(ImageUtils.bitmapToString(medias.get(0).getPath()))
                            .subscribe(avatarUrl -> {
                                Log.e("AAA", avatarUrl);
                                ChangeEvent<String> changeEvent = new ChangeEvent<>();
                                changeEvent.t = avatarUrl;
                                EventBus.getDefault().post(changeEvent);
                                // A Realm instance is opened and closed inside the callback. Only
                                // the first stored `User` row gets the new avatar.
                                Realm realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                User user = realm.where(User.class).findFirst();
                                user.avatar = avatarUrl;
                                realm.commitTransaction();
                                realm.close();
                                ToastUtils.showToast("修改成功");
                                finish();
                            }, error -> {
                                ToastUtils.showToast("修改失败");
                                finish();
                            });
                    return;
                }
            }
        }
        // Cancelled, or nothing picked: there is nothing to upload.
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The extra may be null, which `getSinglePic` treats as "not camera".
        String type = getIntent().getStringExtra("type");
        getSinglePic(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boxing;
    }
}
