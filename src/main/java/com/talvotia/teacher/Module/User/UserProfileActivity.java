/*
 * Shows the avatar, name and school of the user returned by Account.user() and lets each be
 * changed. The avatar is changed through a camera-or-album choice that opens BoxingActivity, the
 * name in ModifyNicknameActivity, and the school through ChooseSchoolActivity. A school result
 * calls AccountAPI.schoolAdd and then getUserInfo. The activity stays registered on the default
 * EventBus from initView() until onDestroy(). Both the avatar ChangeEvent and UpdateEvent end in
 * initData() refreshing the three views.
 */
package com.talvotia.teacher.Module.User;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.ChangeEvent;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.Module.Login.ChooseSchoolActivity;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The teacher's avatar, name and school, each changed from its row.
 */
public class UserProfileActivity extends AbstractActivity {
    /**
     * Request code that ties the ChooseSchoolActivity result back to onActivityResult; no other
     * request is started here.
     */
    private static final int SCHOOL_REQUEST = 1;

    @BindView(R.id.avatar)
    AvatarView avatar;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.school)
    TextView school;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initView() {
        // The activity must be registered before a ChangeEvent or UpdateEvent is posted if it is
        // to receive it. This registration is paired with the unregister in onDestroy().
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Reads the user on every call, so calling initData() again after an update shows whatever
        // Account.user() returns at that moment.
        User user = Account.user();
        avatar.config(user.avatar);
        nickname.setText(user.name);
        school.setText(user.schoolName);
    }

    @OnClick({R.id.back, R.id.avatar_container, R.id.nickname_container, R.id.school_container})
    void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.avatar_container:
                BottomDialog dialog = new BottomDialog(this);
                // Both entries close the dialog and start BoxingActivity. They differ only in the
                // type extra, "camera" or "album".
                dialog.add("拍照", v -> pickAvatar(dialog, "camera")).add("从相册选择", v -> pickAvatar(dialog, "album")).show();
                break;
            case R.id.nickname_container:
                startActivity(new Intent(this, ModifyNicknameActivity.class));
                break;
            case R.id.school_container:
                // Started for a result so the chosen school comes back to onActivityResult under
                // SCHOOL_REQUEST.
                startActivityForResult(new Intent(this, ChooseSchoolActivity.class), SCHOOL_REQUEST);
                break;
        }
    }

    private void pickAvatar(BottomDialog dialog, String type) {
        dialog.dismiss();
        startActivity(new Intent(this, BoxingActivity.class).putExtra("type", type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code, the picker's own RESULT_CODE and non-null data; any
        // other result is ignored.
        if (requestCode == SCHOOL_REQUEST && resultCode == ChooseSchoolActivity.RESULT_CODE && data != null) {
            // school_id falls back to 0 when the extra is absent, and that 0 is sent as is.
            // flatMap starts getUserInfo only after schoolAdd emits, so initData() and the
            // UpdateEvent run only after both calls succeed. A failure in either call shows its
            // message as a toast.
            AccountAPI.schoolAdd(mToken, data.getIntExtra("school_id", 0))
                    .flatMap(x -> AccountAPI.getUserInfo(mToken))
                    .subscribe(x -> {
                        initData();
                        EventBus.getDefault().post(new UpdateEvent());
                    }, e -> ToastUtils.showToast(e.getMessage()));
        }
    }

    /** The new avatar; it is stored after this is posted, so the Me tab reloads after it. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAvatar(ChangeEvent<String> event) {
        // The avatar view is set from the event's value directly rather than through initData(),
        // which reads Account.user().
        avatar.config(event.t);
        EventBus.getDefault().post(new UpdateEvent());
    }

    /**
     * Any UpdateEvent, including the ones this screen posts itself, reloads the three views from
     * Account.user().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateEvent event) {
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() stops events from reaching the activity once
        // teardown has begun.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
