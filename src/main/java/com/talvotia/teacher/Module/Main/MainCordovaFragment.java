/*
 * Shows the bundled teacherMain.html page through the Cordova base fragment. It also supplies a
 * JavaScript snippet that saves the current login token in the page's localStorage under the key
 * token.
 */
package com.talvotia.teacher.Module.Main;

import android.os.Bundle;

import com.talvotia.teacher.Base.BaseCordovaFragment;
import com.talvotia.teacher.Model.Entry.Account;

public class MainCordovaFragment extends BaseCordovaFragment {
    public static MainCordovaFragment newInstance() {
        // The arguments are an empty bundle; the page takes no parameters.
        Bundle bundle = new Bundle();
        MainCordovaFragment mainCordovaFragment = new MainCordovaFragment();
        mainCordovaFragment.setArguments(bundle);
        return mainCordovaFragment;
    }

    @Override
    protected String getHtmlUri() {
        return "file:///android_asset/www/teacherMain.html";
    }

    @Override
    protected String exJs() {
        return "javascript:window.localStorage.setItem(\"token\",'" + Account.loginToken() + "')";
    }
}
