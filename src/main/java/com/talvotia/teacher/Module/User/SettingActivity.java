/*
 * Settings hub that shows the account's masked phone number and links to the phone-change flow,
 * the password change and the about page. Cache clearing only shows a toast. Logging out wipes the
 * default Realm, posts CloseActivityEvent and finishes. The activity registers with EventBus so
 * that a CloseActivityEvent from itself or from ModifyPwdActivity also closes it.
 */
package com.talvotia.teacher.Module.User;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

import io.realm.Realm;

import com.talvotia.teacher.Module.User.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends AbstractActivity {

  @BindView(R.id.back)
  ImageView     back;
  @BindView(R.id.title)
  TextView      title;
  @BindView(R.id.modify_phone)
  FrameLayout   modify_phone;
  @BindView(R.id.modify_pwd)
  FrameLayout   modify_pwd;
  @BindView(R.id.clear_cache)
  FrameLayout   clear_cache;
  @BindView(R.id.about_us)
  FrameLayout   about_us;
  @BindView(R.id.quite)
  TextView      quite;
  @BindView(R.id.tv_cache)
  TextView      tv_cache;
  @BindView(R.id.tv_phone)
  TextView      tv_phone;

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    EventBus.getDefault()
        .register(this);
    title.setText("设置中心");
    String phoneNum;
    phoneNum = Account.user()
        .cellphone;
    // The first three characters and everything from index 7 on are kept, so "12345678901" shows
    // as "123****8901". The number must be at least seven characters long, or substring throws.
    String top = phoneNum.substring(0, 3);
    String last = phoneNum.substring(7, phoneNum.length());
    tv_phone.setText(String.format("%s****%s", top, last));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @OnClick({R.id.back, R.id.modify_phone, R.id.modify_pwd, R.id.clear_cache, R.id.about_us, R.id.quite})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.modify_phone:
        // Changing the phone starts with VerifyPwdActivity, which checks the password before it
        // opens ModifyPhoneActivity.
        Intent modify = new Intent(SettingActivity.this, VerifyPwdActivity.class);
        startActivity(modify);
        break;
      case R.id.modify_pwd:
        Intent intent = new Intent(SettingActivity.this, ModifyPwdActivity.class);
        startActivity(intent);
        break;
      case R.id.clear_cache:
        clearCache();
        break;
      case R.id.about_us:
        Intent about = new Intent(SettingActivity.this, AboutUsActivity.class);
        startActivity(about);
        break;
      case R.id.quite:
        quitLogin();
        break;
    }
  }

  private void quitLogin() {
    // Same wipe as after a password change: every Realm object is deleted in one transaction, then
    // the instance is closed.
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    realm.deleteAll();
    realm.commitTransaction();
    realm.close();
    // Other open screens that subscribe to this event, VerifyPwdActivity among them, finish when
    // it arrives.
    EventBus.getDefault()
        .post(new CloseActivityEvent());
    // The main screen goes to the login screen.
    EventBus.getDefault().post(new LoginEvent());
    finish();
  }


  private void clearCache() {
    ToastUtils.showToast("没有可清除的缓存");
  }

  /**
   * EventBus picks the handler by its parameter type, so the method name does not matter.
   */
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
