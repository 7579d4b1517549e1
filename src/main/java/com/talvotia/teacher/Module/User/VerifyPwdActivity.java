/*
 * Asks for the current password before the phone number can be changed. A text watcher makes
 * submit clickable only while the field holds non-blank text, and the clear button empties the
 * field. Submit sends the trimmed password to AccountAPI.verify with the inherited mToken. On
 * error_code 0 it opens ModifyPhoneActivity and stays open underneath. The activity also listens
 * for CloseActivityEvent so that logout or a finished password change closes it.
 */
package com.talvotia.teacher.Module.User;

import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyPwdActivity extends AbstractActivity {

  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.title)
  TextView  title;


  @BindView(R.id.pwd)
  EditText  pwd;
  @BindView(R.id.clear_pwd)
  ImageView clear_pwd;
  @BindView(R.id.submit)
  Button    submit;

  @Override
  protected void initData() {
    // The title is set in initData here, where the other activities set it in initView. Both hooks
    // come from AbstractActivity.
    title.setText("修改手机号");
  }

  @Override
  protected void initView() {
    EventBus.getDefault()
        .register(this);
    pwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String pwdStr = pwd.getText()
            .toString()
            .trim();
        // A field holding only spaces counts as empty, so submit stays disabled.
        if (!TextUtils.isEmpty(pwdStr)) {
          submit.setBackground(getResources().getDrawable(R.drawable.shape_bt_confirm_enable));
          submit.setClickable(true);
        } else {
          submit.setBackground(getResources().getDrawable(R.drawable.shape_bt_confirm_disable));
          submit.setClickable(false);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_verify_pwd;
  }

  @OnClick({R.id.back, R.id.clear_pwd, R.id.submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.clear_pwd:
        // Setting empty text fires the watcher, which makes submit unclickable again.
        pwd.setText("");
        break;
      case R.id.submit:
        AccountAPI.verify(mToken, pwd.getText()
            .toString()
            .trim())
            .subscribe(jsonObject -> {
              int errorCode = jsonObject.optInt("error_code");
              // Success starts the next screen without finishing this one. It closes only on back
              // or on a CloseActivityEvent.
              if (errorCode == 0) {
                Intent intent = new Intent(VerifyPwdActivity.this, ModifyPhoneActivity.class);
                startActivity(intent);
              } else {
                ToastUtils.showToast("验证失败");
              }
            }, throwable -> {
              ToastUtils.showToast("验证失败");
            });
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void close(CloseActivityEvent event) {
    finish();
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault()
        .unregister(this);
    super.onDestroy();
  }
}
