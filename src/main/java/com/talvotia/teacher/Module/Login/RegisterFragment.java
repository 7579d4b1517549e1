/*
 * Runs sign-up in steps. A slider captcha in a WebView hands token, sessionId and sig back through
 * a JavaScript bridge. The send button posts these with the phone number to
 * AccountAPI.sendVerification and then counts down 60 seconds. The next button registers with the
 * number, the password and the received code. These fields are written by the bridge and read in
 * onSend, so a send made before the slider finishes passes nulls. A successful registration stores
 * data.token in the private "config" preferences and moves on to SetNameFragment, and
 * onDestroyView stops a running countdown.
 */
package com.talvotia.teacher.Module.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterFragment extends BaseNativeFragment {
    public static RegisterFragment newInstance() {

        Bundle args = new Bundle();

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.edit_number)
    EditText number;
    @BindView(R.id.edit_word)
    EditText word;
    @BindView(R.id.edit_confirm)
    EditText confirm;
    @BindView(R.id.captcha_webview)
    WebView captchaWebview;

    /**
     * Holds the countdown started by onSend, so that onDestroyView can stop it.
     */
    private Subscription subscription;
    /**
     * Captcha results set by testJsInterface.getSlideData, null until the page calls it.
     */
    String sessionId;
    String sig;
    String token;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //监听输入内容变化
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CommonUtils.isMobileNO(editable.toString().trim())) {
                    send.setBackgroundResource(R.drawable.shape_register_confirm_ok);
                    send.setClickable(true);
                } else {
                    send.setBackgroundResource(R.drawable.shape_register_confirm);
                    send.setClickable(false);
                }
            }
        });
        Observable
            .combineLatest(RxTextView.textChanges(number), RxTextView.textChanges(word),
                RxTextView.textChanges(confirm),
                (account, password, code) -> {
                    // The third field holds the SMS code. Next needs a valid number, a trimmed
                    // password of at least 6 characters and a code of at least 6 characters, so a
                    // code of "12345" keeps it disabled.
                    return CommonUtils.isMobileNO(account.toString().trim()) && password.toString()
                        .trim()
                        .length() >= 6 && code.toString().trim().length() >= 6;
                })
            .distinctUntilChanged()
            .subscribe(x -> {
                if (x) {
                    next.setBackgroundResource(R.drawable.shape_login_login);
                    next.setClickable(true);
                } else {
                    next.setBackgroundResource(R.drawable.shape_login_login_unenable);
                    next.setClickable(false);
                }
            });

        showSoftInput(number);
        initCaptcha();
    }

    private void initCaptcha() {
        // The wide viewport with overview mode fits the captcha page to the view's width, and
        // LOAD_NO_CACHE fetches the page fresh on each load.
        captchaWebview.getSettings().setUseWideViewPort(true);
        captchaWebview.getSettings().setLoadWithOverviewMode(true);
        captchaWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        captchaWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Keeps links inside this same WebView, and returning true tells the WebView that
                // the load has been handled.
                webView.loadUrl(url);
                return true;
            }
        });

        captchaWebview.getSettings().setJavaScriptEnabled(true);
        // The page can call this object as testInterface. It is added before loadUrl because a
        // bridge added later only becomes visible after the next page load.
        captchaWebview.addJavascriptInterface(new testJsInterface(), "testInterface");
        String url = "https://cdn.example/captcha/nc.html";
        captchaWebview.loadUrl(url);

    }

    class testJsInterface {
        @android.webkit.JavascriptInterface
        public void getSlideData(String token, String sessionId, String sig) {
            RegisterFragment.this.sessionId = sessionId;
            RegisterFragment.this.sig = sig;
            RegisterFragment.this.token = token;
        }
    }

    @OnClick(R.id.back)
    void onBack() {
        pop();
    }

    @OnClick(R.id.send)
    void onSend() {

        // Until the slider finishes, sessionId, sig and token are null.
        String scene = "nc_register_h5";
        AccountAPI
            .sendVerification(number.getText().toString().trim(),
                sessionId,
                sig,
                token,
                scene)
            .subscribe(x -> {
                // Code 1000 only shows msgs. Only code 0 disables the button and starts the
                // countdown, and any other code leaves the button usable.
                int errorCode = x.optInt("error_code", 0);
                String msgs = x.optString("msgs", "");
                if(errorCode == 1000) {
                    ToastUtils.showToast(msgs);
                } else if(errorCode == 0) {
                    ToastUtils.showToast("发送成功");
                    // Uses setEnabled rather than setClickable, so the number watcher, which only
                    // changes clickability, cannot turn sending back on during the countdown.
                    send.setEnabled(false);
                    send.setBackgroundResource(R.drawable.shape_register_confirm);
                    // Ticks 0 to 59 arrive once a second on an io thread and map to 60 down to 1,
                    // so the label reads 60s first and 1s last. observeOn moves each update to the
                    // main thread, and completion after the 60th tick restores the button.
                    subscription = Observable
                        .interval(1, TimeUnit.SECONDS, Schedulers.io())
                        .take(60)
                        .map(time -> 60 - time)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            send.setText("已发送 " + time + "s");
                        }, error -> {

                        }, () -> {
                            send.setText("重新发送");
                            send.setBackgroundResource(R.drawable.shape_register_confirm_ok);
                            send.setEnabled(true);
                        });
                }
            }, e -> {
                ToastUtils.showToast(e.getMessage());
            });
    }

    @OnClick(R.id.next)
    void onNext() {
        // Repeats the code-length rule of the enable logic as a guard before the request.
        if (confirm.getText().toString().trim().length() < 6) return;

        AccountAPI
            .register(number.getText().toString().trim(),
                word.getText().toString().trim(),
                confirm.getText().toString().trim())
            .map(data -> {
                // This map step does the side effects: a nonzero code shows msgs, code 0 stores
                // data.token under "token", and the code then passes on to decide navigation.
                int errorCode = data.optInt("error_code", 0);
                if(errorCode != 0) {
                    ToastUtils.showToast(data.optString("msgs"));
                } else {
                    JSONObject json = data.optJSONObject("data");
                    SharedPreferences preferences
                        = _mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", json.optString("token", ""));
                    editor.apply();
                }
                return errorCode;

            })
            .subscribe(x -> {
                //如果请求的状态码为：0，就是取得了TOKEN，跳转至设置名字页面。
                if(x==0) {
                    // Navigation happens only for code 0. Starting SetNameFragment is passed as
                    // popTo's callback, so it runs after the stack is popped back to this
                    // fragment.
                    popTo(RegisterFragment.class,
                        false,
                        () -> startWithPop(SetNameFragment.newInstance()));
                }

            }, e -> {
                ToastUtils.showToast(e.getMessage());

            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its completion handler cannot touch the send button after the
        // view is gone. The null check covers the case where no code was sent.
        if(subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
