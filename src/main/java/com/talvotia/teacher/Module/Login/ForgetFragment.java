/*
 * Runs the first step of a password reset. The user enters a phone number, passes a slider check
 * shown in a WebView, requests an SMS code and submits it. The send and next controls become
 * clickable only while the number field passes CommonUtils.isMobileNO; the code field only causes
 * a re-check. The page calls back through a JavaScript bridge to store token, sessionId and sig,
 * which onSendVerify sends along with the number. onNext checks the code with the server and, if
 * it is accepted, starts ForgetNextFragment with the number and code.
 */
package com.talvotia.teacher.Module.Login;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.CommonUtils;
import com.talvotia.teacher.Util.ToastUtils;

import rx.Observable;

public class ForgetFragment extends BaseNativeFragment {
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_confirm)
    EditText editConfirm;
    @BindView(R.id.captcha_webview)
    WebView captchaWebview;
    /**
     * Slider results written by testJsInterface and read by onSendVerify.
     */
    String sessionId;
    String sig;
    String token;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RxTextView emits each field's current text on subscribe, so combineLatest produces a
        // state at once. distinctUntilChanged then skips redraws while that state stays the same.
        Observable.combineLatest(
                RxTextView.textChanges(editNumber),
                RxTextView.textChanges(editConfirm),
                (number, code) -> {
                    if (CommonUtils.isMobileNO(number.toString().trim())) {
                        return true;
                    }
                    return false;
                }
        ).distinctUntilChanged()
                .subscribe(result -> {
                    if (result) {
                        next.setBackgroundResource(R.drawable.shape_login_login);
                        next.setClickable(true);
                        confirm.setTextColor(Color.parseColor("#FF35A7FF"));
                        confirm.setClickable(true);
                    } else {
                        next.setBackgroundResource(R.drawable.shape_login_login_unenable);
                        next.setClickable(false);
                        confirm.setTextColor(Color.parseColor("#FF737A80"));
                        confirm.setClickable(false);
                    }

                });
        showSoftInput(editNumber);

        initCaptcha();
    }

    private void initCaptcha() {
        captchaWebview.getSettings().setUseWideViewPort(true);
        captchaWebview.getSettings().setLoadWithOverviewMode(true);
        captchaWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        captchaWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        captchaWebview.getSettings().setJavaScriptEnabled(true);//打开js支持
        // The bridge object is exposed to the page's script under the name testInterface, and the
        // page calls getSlideData on it.
        captchaWebview.addJavascriptInterface(new testJsInterface(), "testInterface");

        captchaWebview.loadUrl("https://static.example/app/nc.html");


    }

    class testJsInterface {
        @JavascriptInterface
        public void getSlideData(String token, String sessionId, String sig) {
            ForgetFragment.this.sessionId = sessionId;
            ForgetFragment.this.sig = sig;
            ForgetFragment.this.token = token;

        }

    }

    //构造器
    public static ForgetFragment newInstance() {

        Bundle args = new Bundle();

        ForgetFragment fragment = new ForgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget;
    }

    @OnClick(R.id.confirm)
    void onSendVerify() {
        // If the slider has not been solved yet, sessionId, sig and token are still null and are
        // sent as they are.
        String scene = "nc_register_h5";
        AccountAPI.sendVerification(editNumber.getText().toString().trim(), sessionId, sig, token, scene)
                .subscribe(
                        data -> {
                            // A missing error_code defaults to 0 and is treated as sent. Code 1000
                            // shows the server's msgs text, and any other code shows nothing.
                            int errorCode = data.optInt("error_code", 0);
                            String msgs = data.optString("msgs", "");
                            if (errorCode == 1000) {
                                ToastUtils.showToast(msgs);
                            } else if (errorCode == 0) {
                                ToastUtils.showToast("发送成功");
                            }

                        },
                        error -> ToastUtils.showToast(error.getMessage())
                );
    }

    @OnClick(R.id.next)
    void onNext() {
        String number = editNumber.getText().toString().trim();
        String code = editConfirm.getText().toString().trim();
        // Empty or non-digit codes are rejected before parseInt runs. For example, "12a4" shows
        // the error toast here.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code)) {
            ToastUtils.showToast("手机号或验证码错误");
            return;
        }
        // The code field takes six digits at most, so parseInt gets a number that fits an int.
        AccountAPI.verifyCode(number, Integer.parseInt(code))
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(result -> {
                    // The request is bound to ON_DESTROY through the provider. The code is passed
                    // on as the trimmed String, and ForgetNextFragment parses it again.
                    if (result) {
                        start(ForgetNextFragment.newInstance(number, code));
                    } else {
                        ToastUtils.showToast("验证码错误");
                    }

                }, error -> ToastUtils.showToast("验证码错误"));

    }

    @OnClick(R.id.back)
    void back() {
        pop();
    }
}
