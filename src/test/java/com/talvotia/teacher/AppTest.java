package com.talvotia.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.WVJB.WVJBWebView;

import backend.Backend;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app's launcher against the stand-in backend, with a fresh store and no session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.reset();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    protected MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(controller);
        activity = controller.get();
        idle();
        return activity;
    }

    /** Starts another of the app's screens with this intent, as startActivity would. */
    protected <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    /** Launches the app and signs in on its login screen. */
    protected MainActivity signIn(String phone, String password) throws Exception {
        launch();
        type(R.id.edit_number, phone);
        type(R.id.edit_word, password);
        click(R.id.login);
        waitFor(() -> activity.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Ends the launched activities, so that none of them still answers EventBus posts. */
    @After
    public void finish() {
        for (ActivityController<?> controller : launched) controller.pause().stop().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.call()) return;
        }
        assertTrue("timed out", condition.call());
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The fragment on top: the newest one that is shown. */
    protected Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (!fragments.get(i).isHidden() && fragments.get(i).getId() == R.id.container) return fragments.get(i);
        }
        return null;
    }

    protected <T extends View> T view(int id) {
        return top().getView().findViewById(id);
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        idle();
    }

    protected void click(int id) {
        tap(view(id));
    }

    /** What a pull to refresh on the list does. */
    protected static void pull(UltimateRecyclerView list) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.mSwipeRefreshLayout)).onRefresh();
        idle();
    }

    /** What scrolling to the end of the list does when it loads more. */
    protected static void loadMore(UltimateRecyclerView list) throws Exception {
        assertTrue("load more is off", list.isLoadMoreEnabled());
        Field listener = UltimateRecyclerView.class.getDeclaredField("onLoadMoreListener");
        listener.setAccessible(true);
        ((UltimateRecyclerView.OnLoadMoreListener) listener.get(list)).loadMore(0, 0);
        idle();
    }

    /** Lays the list out tall enough for its rows and taps one. */
    protected static void tapRow(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        tap(list.getChildAt(index));
    }

    /** Lays the list out and taps the row showing this text, once it shows. */
    protected static void tapText(UltimateRecyclerView list, String text) throws Exception {
        RecyclerView rows = list.mRecyclerView;
        View[] row = new View[1];
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        tap(row[0]);
    }

    /** What dragging the seek bar to this point and letting go does. */
    protected static void seek(SeekBar bar, int to) throws Exception {
        bar.setProgress(to);
        Field listener = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        listener.setAccessible(true);
        ((SeekBar.OnSeekBarChangeListener) listener.get(bar)).onStopTrackingTouch(bar);
    }

    /** Sends a message as a page's script would, and returns the bridge's response to it. */
    protected static JSONObject askPage(WVJBWebView webView, String handler, String data) throws Exception {
        ShadowWebView page = shadowOf((WebView) webView.getView());
        String id = "cb_" + System.nanoTime();
        webView.send("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"" + id + "\"}");
        waitFor(() -> String.valueOf(page.getLastEvaluatedJavascript()).contains(id));
        return new JSONObject(page.getLastEvaluatedJavascript().replaceAll("^[^(]*\\((.*)\\)$", "$1"));
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click a frame). */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }
}
