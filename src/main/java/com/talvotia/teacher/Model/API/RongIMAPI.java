/*
 * Keeps the RongIM client's connection in step with the app's login state. When the user is logged
 * in and the client is neither connected nor connecting, it installs listeners that log events and
 * post each received message to the default EventBus, fetches an IM token through the base client
 * and connects with it. When logged out, it clears both listeners and logs out of RongIM. A call
 * made while the client is connected or connecting does nothing.
 */
package com.talvotia.teacher.Model.API;

import android.util.Log;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;

import io.rong.imlib.RongIMClient;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class RongIMAPI extends API {
    public static void connectIfNeeded() {
        if (Account.isLogin()) {
            // if users is login
            RongIMClient.ConnectionStatusListener.ConnectionStatus connStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
            if (connStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED &&
                    connStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
                // grab token
                RongIMClient.setOnReceiveMessageListener((message, i) -> {
                    Log.e("RongIM", "new message");
                    EventBus.getDefault().post(message);
                    return false;
                });
                RongIMClient.setConnectionStatusListener(status -> {
                    Log.e("RongIM", "connection status" + status);
                });
                // Because retryWhen sits below flatMap, each retry resubscribes from the token
                // request onward, not just the connect step.
                API.base.imToken(Account.tokenJson())
                        .flatMap(x -> Observable.create(subscriber ->
                                RongIMClient.connect(x.optJSONObject("data").optString("token", ""),
                                new RongIMClient.ConnectCallback() {
                                    @Override
                                    public void onTokenIncorrect() {
                                        // An incorrect token is reported as an error, which the
                                        // retry below handles like any other failure.
                                        subscriber.onError(new Throwable("token incorrect"));
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        // onNext followed by onCompleted ends the stream after one
                                        // success, which the subscriber only logs.
                                        subscriber.onNext(s);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        // A failed connection becomes an error too, and is
                                        // retried the same way.
                                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                                    }
                                })))
                        // retry every 5 seconds after a failure
                        .retryWhen(x -> x.flatMap(error -> Observable.timer(5, TimeUnit.SECONDS)))
                        .subscribe(x -> {
                            Log.e("RongIM", "login success");
                        }, e -> {
                            connectIfNeeded();
                        });
            }
        } else {
            RongIMClient.setOnReceiveMessageListener(null);
            RongIMClient.setConnectionStatusListener(null);
            RongIMClient.getInstance().logout();
        }

    }
}
