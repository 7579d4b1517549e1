/*
 * Lets the user change their password with three fields: the current password, a new one and the
 * new one again. A shared text watcher makes submit clickable only when all three fields hold
 * non-blank text. On submit the new and confirm values must match, then the current password is
 * checked with AccountAPI.verify. Only if that returns error_code 0 is the new password sent with
 * updateUser. After that succeeds, all local Realm data is wiped, a CloseActivityEvent is posted
 * and the screen closes.
 */
package com.talvotia.teacher.Module.User;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

import io.realm.Realm;

import com.talvotia.teacher.Module.User.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class ModifyPwdActivity extends AbstractActivity {

  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.title)
  TextView  title;

  @BindView(R.id.old_pwd)
  EditText old_pwd;
  @BindView(R.id.new_pwd)
  EditText new_pwd;
  @BindView(R.id.confirm_pwd)
  EditText confirm_pwd;
  @BindView(R.id.submit)
  Button   submit;

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    title.setText("修改密码");

    // The same watcher instance is attached to all three fields, so an edit in any one of them
    // re-checks every field.
    confirm_pwd.addTextChangedListener(textWatcher);
    new_pwd.addTextChangedListener(textWatcher);
    old_pwd.addTextChangedListener(textWatcher);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_pwd;
  }

  /**
   * The edit fields are bound here too, but the switch has no case for them, so tapping them does
   * nothing extra.
   */
  @OnClick({R.id.old_pwd, R.id.new_pwd, R.id.confirm_pwd, R.id.submit, R.id.back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.submit:
        modifyPwd();
        break;
    }
  }

  private void modifyPwd() {
    final String newPwd = new_pwd.getText().toString().trim();
    final String confirmPwd = confirm_pwd.getText().toString().trim();
    // Both values are trimmed before the comparison, so "abc " and "abc" count as a match. An
    // empty pair also matches, but the watcher keeps submit unclickable in that case.
    if (!newPwd.equals(confirmPwd)) {
      ToastUtils.showToast("两次输入的密码不一致");
      return;
    }

    // mToken is inherited from AbstractActivity. The old password is trimmed the same way as the
    // new ones before it is checked.
    AccountAPI.verify(mToken, old_pwd.getText().toString().trim())
        .subscribe(jsonObject -> {
          int result = jsonObject.optInt("error_code");
          if (result == 0) {
            AccountAPI.updateUser(mToken, "password", newPwd)
                .subscribe(jsonObject1 -> {
                  // deleteAll inside a transaction removes every object from the default Realm,
                  // not just the password. The instance is closed right after the commit.
                  Realm realm = Realm.getDefaultInstance();
                  realm.beginTransaction();
                  realm.deleteAll();
                  realm.commitTransaction();
                  realm.close();
                  // SettingActivity and VerifyPwdActivity subscribe to CloseActivityEvent and
                  // finish when it arrives, so the whole settings chain closes.
                  EventBus.getDefault()
                      .post(new CloseActivityEvent());
                  // The main screen goes to the login screen.
                  EventBus.getDefault().post(new LoginEvent());
                  finish();
                }, error -> ToastUtils.showToast(error.getMessage()));

          } else if (result == 1000) {
            ToastUtils.showToast("密码错误");
          } else {
            ToastUtils.showToast(jsonObject.optString("msgs"));
          }
        }, error -> {
          ToastUtils.showToast(error.getMessage());
        });
  }

  /**
   * Only onTextChanged does any work. It reads the live text of all three fields rather than the
   * changed text it is given.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      String oldPwd = old_pwd.getText().toString().trim();
      final String newPwd = new_pwd.getText().toString().trim();
      String confirmPwd = confirm_pwd.getText().toString().trim();

      // Any field that is empty after trimming, even one made of spaces only, switches to the
      // disabled background and sets setClickable(false).
      if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
        submit.setBackground(getResources().getDrawable(R.drawable.shape_bt_confirm_disable));
        submit.setClickable(false);
      } else {
        submit.setBackground(getResources().getDrawable(R.drawable.shape_bt_confirm_enable));
        submit.setClickable(true);
      }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

}
