/*
 * Drives the login screens end to end through AppTest and Backend. It covers launching without and
 * with a stored Account, when the login button becomes clickable, a successful and a rejected
 * sign-in, and a password reset followed by signing in with the new password. Most checks wait for
 * a toast or a screen change, because replies arrive on other threads.
 */
package com.talvotia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Module.Login.ForgetFragment;
import com.talvotia.teacher.Module.Login.ForgetNextFragment;
import com.talvotia.teacher.Module.Login.LoginFragment;

import backend.Backend;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends AppTest {
    @Test
    public void startsOnLoginWhenSignedOutAndOnMainWithASession() throws Exception {
        launch();
        assertTrue(top() instanceof LoginFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());

        // An Account with a login token stored in Realm before the second launch is what makes the
        // app start on the main layout instead of the login screen.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createOrUpdateObjectFromJson(Account.class, new JSONObject("{\"id\":1,\"loginToken\":\"t\",\"user\":{\"id\":1,\"name\":\"王老师\"}}"));
        realm.commitTransaction();
        launch();
        // With a session no fragment is shown in the container, so top() returns null.
        assertNull(top());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void logsInAndShowsTheMainScreen() throws Exception {
        launch();
        // Ten digits are too few for the button even with a six-character password. With eleven
        // digits, a five-character password is still too short and six is enough.
        type(R.id.edit_number, "1380000000");
        type(R.id.edit_word, "123456");
        assertFalse(view(R.id.login).isClickable());
        type(R.id.edit_number, "13800000001");
        type(R.id.edit_word, "12345");
        assertFalse(view(R.id.login).isClickable());
        type(R.id.edit_word, "123456");
        assertTrue(view(R.id.login).isClickable());

        click(R.id.login);
        waitForToast("登录成功");
        waitFor(() -> top() == null);
        // The token must be saved both in the config preferences and in the Realm Account, and the
        // two values must match.
        String token = activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, Account.loginToken());
        assertEquals("王老师", Account.user().name);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        launch();
        // A wrong password for a known number gets the backend's message as a toast, keeps the
        // login screen and stores no session.
        type(R.id.edit_number, "13800000001");
        type(R.id.edit_word, "1234567");
        click(R.id.login);
        waitForToast("手机号或密码错误");
        assertTrue(top() instanceof LoginFragment);
        assertFalse(Account.isLogin());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        launch();
        click(R.id.forget);
        assertTrue(top() instanceof ForgetFragment);
        type(R.id.edit_number, "13800000002");
        click(R.id.confirm);
        waitForToast("发送成功");
        // The two wrong codes, one with a letter and one a single digit, draw different toasts,
        // and the test expects them in this order.
        type(R.id.edit_confirm, "12a");
        click(R.id.next);
        waitForToast("手机号或验证码错误");
        type(R.id.edit_confirm, "1");
        click(R.id.next);
        waitForToast("验证码错误");

        // Backend.codeSentTo gives back the code issued by the earlier confirm tap, so this step
        // depends on that send.
        type(R.id.edit_confirm, Backend.codeSentTo("13800000002"));
        click(R.id.next);
        waitFor(() -> top() instanceof ForgetNextFragment);
        // On the next screen edit_number and edit_confirm take the new password, typed the same in
        // both fields.
        type(R.id.edit_number, "abcdef");
        type(R.id.edit_confirm, "abcdef");
        click(R.id.next);
        waitForToast("重置成功");
        // After the reset the app returns to LoginFragment, and the steps below prove that the new
        // password now signs in.
        assertTrue(top() instanceof LoginFragment);

        type(R.id.edit_number, "13800000002");
        type(R.id.edit_word, "abcdef");
        click(R.id.login);
        waitForToast("登录成功");
    }
}
