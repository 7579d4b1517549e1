/*
 * Drives the column screens under Robolectric: the column tab's list, the detail page whose web
 * view talks to the app through the bridge, the generic bridge activity, and an article screen.
 * The two static helpers play the page's script. send delivers a message the way the page would
 * and then runs pending work. page exposes the shadow web view, whose last loaded URL and last
 * evaluated JavaScript show what the app sent back. Assertions also read Backend.store to see what
 * the server recorded.
 */
package com.talvotia.teacher.Module.Column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.R;
import com.talvotia.teacher.WVJB.WVJBActivity;
import com.talvotia.teacher.WVJB.WVJBWebView;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@Config(qualifiers = "w400dp-h1400dp")
public class ColumnTest extends AppTest {
    /** The page's side of the bridge: the reply last sent to it. */
    static ShadowWebView page(WVJBWebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** What a page's script sends through the bridge. */
    static void send(WVJBWebView webView, String handler, String data) {
        // The message carries handlerName, the data spliced in as raw JSON text, and a fixed
        // callbackId. The data must already be valid JSON, so a string value needs its own quotes,
        // as in the readyForData call.
        webView.send("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_1\"}");
        idle();
    }

    @Test
    public void listsTheColumnsAndOpensOne() throws Exception {
        signIn("13800000001", "123456");
        tap(((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(1));
        UltimateRecyclerView columns = activity.findViewById(R.id.rv_column);
        // Waits for both seeded columns. The row at index 1 is the column with id 2, which the
        // started intent carries.
        waitFor(() -> columns.getAdapter().getItemCount() == 2);
        tapRow(columns.mRecyclerView, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
    }

    @Test
    public void theColumnPageTalksToTheAppThroughTheBridge() throws Exception {
        signIn("13800000001", "123456");
        ColumnDetailActivity column = open(ColumnDetailActivity.class, new Intent(activity, ColumnDetailActivity.class).putExtra("id", 2));
        WVJBWebView webView = column.findViewById(R.id.web_view);
        // The detail page loads a URL ending in /famous/ followed by the id from the intent.
        assertTrue(page(webView).getLastLoadedUrl().endsWith("/famous/2"));

        // The page asks the app to make the server call for it. The reply wraps the server's
        // answer under responseData, and afterwards the store shows one subscriber on the second
        // column.
        JSONObject reply = askPage(webView, "readyForFetch", "{\"type\":\"fetchSpecialSubscribe\",\"data\":{\"url\":\"teacher/special_column/subscription/update\","
                + "\"data\":{\"special_column_id\":2,\"is_subscribe\":true}}}");
        assertEquals(0, reply.getJSONObject("responseData").getInt("error_code"));
        assertEquals(1, Backend.store.getJSONArray("columns").getJSONObject(1).getJSONArray("subscribers").length());

        // Each remaining handler acts inside the app. readyForJump starts an article screen with
        // article_id, readyForApp fills in and shows the share panel, and readyForBack finishes
        // the screen.
        send(webView, "readyForJump", "{\"data\":{\"article_id\":3}}");
        assertEquals(3, shadowOf(column).getNextStartedActivity().getIntExtra("article_id", 0));
        send(webView, "readyForApp", "{\"data\":{\"id\":2,\"column_title\":\"课堂管理\",\"column_intro\":\"\",\"column_url\":\"\"}}");
        assertEquals(View.VISIBLE, column.findViewById(R.id.share_view).getVisibility());
        tap(column.findViewById(R.id.share_wechat));
        waitForToast("分享成功");
        send(webView, "readyForBack", "{}");
        assertTrue(column.isFinishing());
    }

    @Test
    public void theBridgeDecodesJsonTextAndIgnoresUnknownHandlers() throws Exception {
        // The bridge activity takes its page URL and a data string from the intent extras, and
        // this test never signs in.
        WVJBActivity web = open(WVJBActivity.class, new Intent().setClassName("com.talvotia.teacher", WVJBActivity.class.getName())
                .putExtra("url", "https://pages.example/list").putExtra("data", "{\"class_id\":1}"));
        WVJBWebView webView = (WVJBWebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://pages.example/list", page(webView).getLastLoadedUrl());
        // An unknown handler name gets no reply, so no JavaScript is evaluated in the page.
        send(webView, "noSuchHandler", "{}");
        assertEquals(null, page(webView).getLastEvaluatedJavascript());
        // readyForData answers with the intent's data extra, which was passed as text. The reply
        // holds it under responseData as a nested object rather than a quoted string. The second
        // idle gives the reply time to reach the page.
        send(webView, "readyForData", "\"{}\"");
        idle();
        assertTrue(page(webView).getLastEvaluatedJavascript().contains("\"responseData\":{\"class_id\":1}"));
    }

    @Test
    public void theArticleCountsAReadAndKeepsSubscriptionAndCollection() throws Exception {
        // Row 1 of the second account's recommend list opens an article. Opening it counts a read
        // on the first stored article, raising its play_num to 121.
        signIn("13800000002", "654321");
        waitFor(() -> ((UltimateRecyclerView) activity.findViewById(R.id.recycler_recommend)).getAdapter().getItemCount() > 2);
        tapRow(((UltimateRecyclerView) activity.findViewById(R.id.recycler_recommend)).mRecyclerView, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ColumnArticleActivity article = open(ColumnArticleActivity.class, intent);
        waitFor(() -> "怎样教好乘法口诀".equals(((TextView) article.findViewById(R.id.article_title)).getText().toString()));
        assertEquals("数学思维课", ((TextView) article.findViewById(R.id.author_name)).getText().toString());
        waitFor(() -> Backend.store.getJSONArray("articles").getJSONObject(0).getInt("play_num") == 121);

        tap(article.findViewById(R.id.subscribe_button));
        waitFor(() -> "已订阅".equals(((TextView) article.findViewById(R.id.subscribe_button)).getText().toString()));
        tap(article.findViewById(R.id.collection));
        waitFor(() -> "已收藏".equals(((TextView) article.findViewById(R.id.tv_collection)).getText().toString()));

        // A second screen on the same intent loads everything again from the server. The
        // subscribed and collected states and the count of two subscribers therefore come from
        // what the first screen stored.
        ColumnArticleActivity again = open(ColumnArticleActivity.class, intent);
        waitFor(() -> "已收藏".equals(((TextView) again.findViewById(R.id.tv_collection)).getText().toString()));
        assertEquals("已订阅", ((TextView) again.findViewById(R.id.subscribe_button)).getText().toString());
        assertEquals("2人订阅", ((TextView) again.findViewById(R.id.subscribe_num)).getText().toString());
    }
}
