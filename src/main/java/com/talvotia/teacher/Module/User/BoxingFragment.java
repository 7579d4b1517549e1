/*
 * Fragment version of the avatar picker. It takes the "type" argument, launches a single-image
 * crop picker, uploads the first result as the avatar, then broadcasts and stores the new URL.
 * Once a result is handled it pops itself off the stack, whether the upload succeeded, failed or
 * the pick was cancelled. The picker is started from `onViewCreated`, so the result returns to
 * this fragment.
 */
package com.talvotia.teacher.Module.User;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.talvotia.teacher.Base.BaseNativeFragment;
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

public class BoxingFragment extends BaseNativeFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_boxing;
    }

    /**
     * Request code for the picker result; it is checked in `onActivityResult`.
     */
    private static final int REQUEST_CODE = 1024;
    private static final int COMPRESS_REQUEST_CODE = 2048;

    /**
     * Keeps the type in the arguments bundle, so `onViewCreated` can read it back after the
     * fragment is created.
     */
    public static BoxingFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        BoxingFragment fragment = new BoxingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no picker is launched and the fragment stays on screen.
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            getSinglePic(type);
        }
    }

    private void getSinglePic(String type) {
        // An empty cache directory means the picker is never started.
        final String destPath = BoxingFileHelper.getCacheDir(_mActivity);
        if (!TextUtils.isEmpty(destPath)) {
            // The crop target is `<cacheDir>/<millis>.png`, so each launch gets its own file name.
            final Uri destUri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(destPath)
                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                    .build();

            BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(
                    new BoxingCropOption(destUri)).withMediaPlaceHolderRes(R.mipmap.default_icon);
            // Only the exact string "camera" adds the camera entry; null or other values do not.
            if ("camera".equals(type)) {
                singleCropImgConfig.needCamera(R.mipmap.icon_default_camera);
            }
            // The intent is built from the host activity but started on this fragment, so the
            // result is delivered to this fragment's `onActivityResult`.
            Boxing.of(singleCropImgConfig).withIntent(_mActivity, com.bilibili.boxing_impl.ui.BoxingActivity.class)
                    .start(this, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            final ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (requestCode == REQUEST_CODE) {
                // If an OK result has no media, nothing is uploaded and the fragment is not
                // popped.
                if (medias != null && medias.size() > 0) {
                    AccountAPI.uploadAvatar(ImageUtils.bitmapToString(medias.get(0).getPath()))
                            .subscribe(avatarUrl -> {
                                Log.e("AAA", avatarUrl);
                                ChangeEvent<String> changeEvent = new ChangeEvent<>();
                                changeEvent.t = avatarUrl;
                                EventBus.getDefault().post(changeEvent);
                                // Only the first `User` row in Realm is updated; the instance is
                                // closed right after the commit.
                                Realm realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                User user = realm.where(User.class).findFirst();
                                user.avatar = avatarUrl;
                                realm.commitTransaction();
                                realm.close();
                                ToastUtils.showToast("修改成功");
                                // Pops only after the event is posted and Realm is written, so the
                                // fragment closes on both upload outcomes.
                                pop();
                            }, error -> {
                                ToastUtils.showToast("修改失败");
                                pop();
                            });
                }
            }
        }
        // A cancelled pick closes the fragment. Other non-OK result codes leave it open.
        if (resultCode == Activity.RESULT_CANCELED){
            pop();
        }
    }
}
