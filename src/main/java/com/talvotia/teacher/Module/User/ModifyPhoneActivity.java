/*
 * Changes the account's phone number in three stages. First, a captcha page in a WebView reports
 * token, `sessionId` and `sig` through the JavaScript bridge. Then "send code" checks the new
 * number with `validPhone` and requests an SMS code with those captcha values. Finally, submit
 * verifies the code, then calls `updatePhone`. On success every local Realm object is deleted,
 * `CloseActivityEvent` is posted and the activity finishes. A shared `TextWatcher` controls which
 * buttons can be clicked.
 */
package com.talvotia.teacher.Module.User;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.CommonUtils;
import com.talvotia.teacher.Util.ToastUtils;

import io.realm.Realm;

import com.talvotia.teacher.Module.User.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends AbstractActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verify_code)
    EditText verify_code;
    @BindView(R.id.send_verify_code)
    TextView send_verify_code;
    @BindView(R.id.submit)
    Button submit;

    @Override
    protected void initData() {
        // Shows the current number from the stored user, so `Account.user()` must be non-null
        // here.
        tv_tip.setText(String.format("您现在的手机号是%s，修改手机号后，您可以使用新号码登录示例应用", Account.user().cellphone));
    }

    @Override
    protected void initView() {
        title.setText("修改手机号");

        // One watcher serves both fields, so button states are re-checked after either field
        // changes. Until the first edit, the layout's own states apply.
        phone.addTextChangedListener(textWatcher);
        verify_code.addTextChangedListener(textWatcher);

        initCaptcha();

    }

    private void initCaptcha(){
        captchaWebview.getSettings().setUseWideViewPort(true);
        captchaWebview.getSettings().setLoadWithOverviewMode(true);
        // Loads the captcha page from the network each time instead of a cached copy.
        captchaWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        captchaWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        captchaWebview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge as `testInterface`; `getSlideData` is the only method it
        // exposes.
        captchaWebview.addJavascriptInterface(new testJsInterface(), "testInterface");
        captchaWebview.loadUrl("https://static.example/app/nc.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @OnClick({R.id.back, R.id.submit, R.id.send_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.submit: {
                String phoneStr = phone.getText().toString().trim();
                String verifyCode = verify_code.getText().toString().trim();

                // The code must parse as an int: "12a4", or a value beyond int range, shows a
                // failure toast and sends nothing.
                int verifyCodeNumber;
                try {
                    verifyCodeNumber = Integer.parseInt(verifyCode);
                } catch (NumberFormatException ex) {
                    ToastUtils.showToast("验证失败");
                    break;
                }

                // `updatePhone` is requested only inside `verifyCode`'s success callback.
                // `verifyCode` gets the parsed number, so "0123" becomes 123, while `updatePhone`
                // gets the text as typed.
                AccountAPI.verifyCode(phoneStr, verifyCodeNumber)
                        .subscribe(jsonObject -> {
                            AccountAPI.updatePhone(mToken, phoneStr, verifyCode)
                                    .subscribe(json -> {
                                        // A missing `error_code` defaults to 0 and counts as
                                        // success.
                                        int code = json.optInt("error_code", 0);
                                        if (code == 0) {
                                            ToastUtils.showToast("修改成功");

                                            Realm realm = Realm.getDefaultInstance();
                                            realm.beginTransaction();
                                            // This clears every object in the default Realm, not
                                            // only the `User` row.
                                            realm.deleteAll();
                                            realm.commitTransaction();
                                            realm.close();

                                            EventBus.getDefault().post(new CloseActivityEvent());
                                            // The main screen goes to the login screen.
                                            EventBus.getDefault().post(new LoginEvent());

                                            finish();
                                        }else {
                                            ToastUtils.showToast("修改失败");
                                        }
                                    }, e -> ToastUtils.showToast("修改失败"));

                        }, e -> ToastUtils.showToast("验证失败"));

                break;
            }
            case R.id.send_verify_code: {

                // This local `phone` is the trimmed text and shadows the `EditText` field.
                String phone = this.phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号不能为空");
                } else {
                    //判断是否存在
                    AccountAPI.validPhone(mToken, phone)
                            .subscribe(jsonObject -> {
                                // `error_code` 0, or no code at all, lets the request go ahead;
                                // any other code shows the already-registered toast and stops.
                                int errorCode = jsonObject.optInt("error_code", 0);
                                if (errorCode == 0){
                                    // The captcha values are read when the response arrives. If
                                    // the slider has not been completed, they are still null and
                                    // are sent as null.
                                    final String scene = "nc_register_h5";
                                    AccountAPI.sendVerification(phone, sessionId, sig, token, scene)
                                            .subscribe(json -> {
                                                int code = json.optInt("error_code", 0);
                                                String msgs = json.optString("msgs", "");
                                                // 1000 shows the server's `msgs` text and 0 shows a
                                                // sent toast; other codes show nothing.
                                                if (code == 1000){
                                                    ToastUtils.showToast(msgs);
                                                }else if (code == 0){
                                                    ToastUtils.showToast("发送成功");
                                                }
                                            }, e->ToastUtils.showToast("发送失败"));
                                }else {
                                    ToastUtils.showToast("该手机号已注册");
                                }
                            }, error -> {
                                ToastUtils.showToast(error.getMessage());
                            });
                }
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String number = phone.getText().toString().trim();
            String code = verify_code.getText().toString().trim();
            if (CommonUtils.isMobileNO(number)) {
                send_verify_code.setClickable(true);
                send_verify_code.setTextColor(getResources().getColor(R.color.alivc_blue));
            } else {
                send_verify_code.setTextColor(Color.GRAY);
                send_verify_code.setClickable(false);
            }
            if (CommonUtils.isMobileNO(number) && !TextUtils.isEmpty(code)) {
                submit.setBackground(getResources().getDrawable(R.drawable.shape_bt_confirm_enable));
                submit.setClickable(true);
            } else {
                submit.setBackground(getResources().getDrawable(R.drawable.shape_bt_confirm_disable));
                submit.setClickable(false);
            }

        }
    };


    @BindView(R.id.captcha_webview)
    WebView captchaWebview;

    /**
     * Filled in by the JavaScript bridge when the captcha completes and read when the send-code
     * flow runs; they stay null until the page calls back.
     */
    String sessionId, sig, token;

    /**
     * Its methods are called from the WebView's JavaScript thread, not the main thread.
     */
    class testJsInterface {

        @JavascriptInterface
        public void getSlideData(String token, String sessionId, String sig) {

            ModifyPhoneActivity.this.sessionId = sessionId;

            ModifyPhoneActivity.this.sig = sig;

            ModifyPhoneActivity.this.token = token;
        }
    }

}
