/*
 * Checks the game page's JavaScript bridge and the local web home page after sign-in. call sends
 * one handler request through askPage and parses the reply, so each handler's answer can be
 * asserted as the page would see it. One test plays through reading game data, saving scores,
 * ranking and returning to the app. The other checks that the login token is passed to the home
 * page.
 */
package com.talvotia.teacher.Module.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.R;
import com.talvotia.teacher.WVJB.WVJBWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Every test here runs on a 400 by 1400 dp screen.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class GameTest extends AppTest {
    /** What the game page gets back from a handler (the handlers reply with JSON text). */
    private static JSONObject call(WVJBWebView webView, String handler, String data) throws Exception {
        // The handler's responseData holds JSON as text, so it is parsed a second time.
        return new JSONObject(askPage(webView, handler, data).getString("responseData"));
    }

    @Test
    public void theGamePageKeepsAndRanksTheBestScore() throws Exception {
        signIn("13800000001", "123456");
        // Waits until both game entries are laid out before tapping the first one.
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.game_container)).getChildCount() == 2);
        tap(((ViewGroup) activity.findViewById(R.id.game_container)).getChildAt(0));
        assertTrue(top() instanceof GamePlayFragment);
        WVJBWebView webView = (WVJBWebView) view(R.id.web_view);
        assertTrue(shadowOf((WebView) webView.getView()).getLastLoadedUrl().endsWith("/pages/game/1"));

        JSONObject game = call(webView, "getGameDataFromDB", "{}");
        assertEquals(0, game.getInt("state"));
        assertEquals(3, game.getJSONObject("gameData").getJSONArray("mode").length());
        assertEquals("王老师", game.getJSONObject("gameData").getJSONObject("user").getString("name"));

        String score = "{\"gameData\":{\"modeId\":0,\"highestScore\":%d,\"pass\":true,\"unlock\":true}}";
        // The same template, for mode 0, is posted twice with different scores.
        assertEquals(95, call(webView, "setGameDataToDB", String.format(score, 95)).getJSONObject("gameData").getInt("highestScore"));
        JSONObject lower = call(webView, "setGameDataToDB", String.format(score, 50)).getJSONObject("gameData");
        // Posting 50 after 95 keeps 95, so the stored best score only rises, and that score ranks
        // first.
        assertEquals(95, lower.getInt("highestScore"));
        assertEquals(1, lower.getInt("rank"));
        JSONObject ranks = call(webView, "getRankListFromDB", "{\"mode\":0,\"page\":1,\"per_page\":10}").getJSONObject("rankData");
        // Two players are ranked: this account with 95, then another with 80; the rank list
        // returns scores as text, hence the string comparison.
        assertEquals(2, ranks.getInt("length"));
        assertEquals("王老师", ranks.getJSONArray("rankList").getJSONObject(0).getString("name"));
        assertEquals("80", ranks.getJSONArray("rankList").getJSONObject(1).getString("highestScore"));
        assertEquals("teacher", call(webView, "getCareerFromDB", "{}").getString("career"));

        // A returnApp message from the page closes the game fragment, and idle lets that run
        // before top() is checked.
        webView.send("{\"handlerName\":\"returnApp\",\"data\":{}}");
        idle();
        assertNull(top());
    }

    @Test
    public void theLocalHomePageGetsTheToken() throws Exception {
        signIn("13800000001", "123456");
        activity.start(MainCordovaFragment.newInstance());
        idle();
        WebView webView = (WebView) top().getView();
        ShadowWebView page = shadowOf(webView);
        assertEquals("file:///android_asset/www/teacherMain.html", page.getLastLoadedUrl());
        // Robolectric's WebView loads no real page, so onPageFinished is called by hand. After it,
        // the last URL is a javascript: call that writes the login token into localStorage.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.localStorage.setItem(\"token\",'"));
        assertTrue(page.getLastLoadedUrl().contains(Account.loginToken()));
    }
}
