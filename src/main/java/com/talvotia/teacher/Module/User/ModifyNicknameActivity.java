/*
 * Edits the user's display name. The field is prefilled from `Account.user()`, and clear empties
 * it. Confirm sends the trimmed text through `updateUser` with the stored token. On success the
 * first Realm `User` gets the new name, an `UpdateEvent` is posted and the activity finishes. On
 * error the exception message is shown and the screen stays open.
 */
package com.talvotia.teacher.Module.User;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class ModifyNicknameActivity extends AbstractActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initData() {
        User user = Account.user();
        nickname.setText(user.name);
    }

    @Override
    protected void initView() {
        title.setText("修改姓名");
        back.setOnClickListener(v -> finish());
        clear.setOnClickListener(v -> nickname.setText(""));
        confirm.setOnClickListener(v -> {
            // This local `nickname` is the trimmed text; `this.nickname` is the `EditText`. An
            // empty entry is sent as an empty string.
            String nickname = this.nickname.getText().toString().trim();
            AccountAPI.updateUser(mToken, "name", nickname).subscribe(x -> {
                ToastUtils.showToast("修改成功");
                // Realm is written before `UpdateEvent` is posted, so listeners that read the
                // stored user see the new name.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                User user = realm.where(User.class).findFirst();
                user.name = nickname;
                realm.commitTransaction();
                realm.close();

                EventBus.getDefault().post(new UpdateEvent());
                finish();
            }, e -> {
                ToastUtils.showToast(e.getMessage());
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.confirm)
    Button confirm;

}
