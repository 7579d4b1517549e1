/*
 * Drives sign-up through the screens against the in-process Backend, in four steps: phone number
 * and SMS code, the name, the region and school picker, then class creation. The helpers register,
 * setName and pickSchool each finish one step and wait until the next fragment is on top, so they
 * must be called in that order. Each test runs the helpers up to the step it checks.
 * Backend.codeSentTo supplies the code the backend issued, and Backend.store is read afterwards to
 * check what was saved.
 */
package com.talvotia.teacher.Module.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.R;

import backend.Backend;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class SignUpTest extends AppTest {
    /**
     * The same number is used to request the code and to read it back with Backend.codeSentTo, so
     * the two always match.
     */
    private static final String PHONE = "13900000009";

    private void register() throws Exception {
        launch();
        click(R.id.register);
        type(R.id.edit_number, PHONE);
        click(R.id.send);
        // Waiting for the success toast makes sure a code has been sent before it is read back on
        // the next line.
        waitForToast("发送成功");
        type(R.id.edit_confirm, Backend.codeSentTo(PHONE));
        type(R.id.edit_word, "secret1");
        click(R.id.next);
        // Returns only once the name step is on top, so a caller can type the name at once.
        waitFor(() -> top() instanceof SetNameFragment);
    }

    private void setName() throws Exception {
        type(R.id.edit_name, "赵老师");
        click(R.id.next);
        waitFor(() -> top() instanceof ChooseSchoolFragment);
    }

    /** Taps the row showing this text in a list of the school screen. */
    private void tapRow(int list, String text) throws Exception {
        tapText((UltimateRecyclerView) view(list), text);
    }

    private void pickSchool() throws Exception {
        // The same name is tapped twice because it appears at both the province and the city
        // level, and each tap goes one level down; the district comes third.
        tapRow(R.id.recycler_choose, "北京市");
        tapRow(R.id.recycler_choose, "北京市");
        tapRow(R.id.recycler_choose, "东城区");
        tapRow(R.id.recycler_school, "东城区实验小学");
        waitFor(() -> top() instanceof ChooseClassFragment);
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        launch();
        click(R.id.register);
        type(R.id.edit_number, PHONE);
        // A made-up code goes in before any code is sent, so the wrong-code toast is checked first
        // and the register screen must stay on top.
        type(R.id.edit_confirm, "000000");
        type(R.id.edit_word, "secret1");
        click(R.id.next);
        waitForToast("验证码错误");
        assertTrue(top() instanceof RegisterFragment);

        TestScheduler clock = new TestScheduler();
        // The IO scheduler hook returns the test clock, so the send button's countdown runs only
        // when clock.advanceTimeBy is called; the finally block resets the hooks so later tests
        // get real schedulers.
        RxJavaHooks.setOnIOScheduler(s -> clock);
        try {
            click(R.id.send);
            waitFor(() -> !view(R.id.send).isEnabled());
            // After one virtual second the label reads 60s; 60 more ticks (61 seconds in all)
            // bring back the resend label and re-enable the button.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // idle runs the UI work queued by each tick before the label is read.
            idle();
            assertEquals("已发送 60s", ((TextView) view(R.id.send)).getText().toString());
            for (int i = 0; i < 60; i++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            assertEquals("重新发送", ((TextView) view(R.id.send)).getText().toString());
            assertTrue(view(R.id.send).isEnabled());
        } finally {
            RxJavaHooks.reset();
        }

        // This is the code sent by the click on send inside the countdown block.
        type(R.id.edit_confirm, Backend.codeSentTo(PHONE));
        click(R.id.next);
        waitFor(() -> top() instanceof SetNameFragment);
        // A non-empty login token shows the account was created and signed in already at this
        // step, before the name is set.
        assertFalse(Account.loginToken().isEmpty());
        // Back can't leave the name step.
        activity.onBackPressed();
        assertTrue(top() instanceof SetNameFragment);
    }

    @Test
    public void setsTheName() throws Exception {
        register();
        type(R.id.edit_name, "  ");
        // A name of only spaces leaves next unclickable, so a blank name counts as empty.
        assertFalse(view(R.id.next).isClickable());
        setName();
        // The new teacher is expected at index 2 of the store's teachers array, after the entries
        // the backend starts with.
        assertEquals("赵老师", Backend.store.getJSONArray("teachers").getJSONObject(2).getString("name"));
    }

    @Test
    public void drillsDownTheRegionsAndGoesBackAlongTheHeaders() throws Exception {
        register();
        setName();
        tapRow(R.id.recycler_choose, "广东省");
        assertEquals("广东省", ((TextView) view(R.id.province)).getText().toString());
        tapRow(R.id.recycler_choose, "深圳市");
        // Tapping a picked header resets it to its placeholder label and shows that level's list
        // again.
        click(R.id.city);
        assertEquals("市", ((TextView) view(R.id.city)).getText().toString());
        tapRow(R.id.recycler_choose, "广州市");
        tapRow(R.id.recycler_choose, "天河区");
        // Once a district is picked, the region list is hidden and the school list is used
        // instead.
        assertEquals(View.INVISIBLE, view(R.id.choose_container).getVisibility());
        click(R.id.city);
        assertEquals(View.VISIBLE, view(R.id.choose_container).getVisibility());
        // Going back to the city level also resets the district header to its placeholder.
        assertEquals("区", ((TextView) view(R.id.county)).getText().toString());
        tapRow(R.id.recycler_choose, "深圳市");
        assertEquals("深圳市", ((TextView) view(R.id.city)).getText().toString());
        click(R.id.province);
        assertEquals("省", ((TextView) view(R.id.province)).getText().toString());
        tapRow(R.id.recycler_choose, "浙江省");
        tapRow(R.id.recycler_choose, "杭州市");
        tapRow(R.id.recycler_choose, "西湖区");
        tapRow(R.id.recycler_school, "西湖区学军小学");
        waitFor(() -> top() instanceof ChooseClassFragment);
        // The picked school is kept on Account.user() once the class step is reached.
        assertEquals("西湖区学军小学", Account.user().schoolName);
    }

    @Test
    public void sendsTheNameOfASchoolNotFound() throws Exception {
        register();
        setName();
        click(R.id.not_find);
        // The not-found button opens a dialog, and its fields are reached through the dialog
        // window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.submit).performClick();
        // With the name empty, submit only shows a toast and the dialog stays open for the next
        // attempt.
        waitForToast("学校名称不能为空");
        ((TextView) dialog.findViewById(R.id.name_school)).setText("新建小学");
        dialog.findViewById(R.id.submit).performClick();
        // "提交成功" shows, then "注册成功" as the main screen comes.
        waitFor(() -> top() == null);
        waitForToast("注册成功");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
        // The typed school name is saved as the content of the first feedback entry.
        assertEquals("新建小学", Backend.store.getJSONArray("feedback").getJSONObject(0).getString("content"));
    }

    @Test
    public void createsUpToFourClasses() throws Exception {
        register();
        setName();
        pickSchool();
        // Made again on the same fragment, the page starts afresh.
        ((ViewGroup) ((ViewGroup) ((ViewGroup) view(R.id.class_view_pager)).getChildAt(0)).getChildAt(0)).getChildAt(4).performClick();
        android.support.v4.app.Fragment classes = top();
        activity.getSupportFragmentManager().beginTransaction().detach(classes).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(classes).commitNow();
        click(R.id.create_class);
        // The earlier selection did not survive the reattach, so create refuses with the
        // nothing-selected toast.
        waitForToast("请选择班级");
        ViewGroup page = (ViewGroup) ((ViewGroup) view(R.id.class_view_pager)).getChildAt(0);
        ViewGroup row = (ViewGroup) page.getChildAt(0);
        // The row's cells are classes 1 to 5 of grade one; the first four are taken and the fifth
        // tap is refused with the four-at-most toast.
        for (int i = 0; i < 5; i++) row.getChildAt(i).performClick();
        waitForToast("最多选择四个班级");
        assertEquals(4, ((ViewGroup) view(R.id.choosed_container)).getChildCount());
        // On a phone-width screen the row brings the fourth chip into view when asked.
        View fourth = ((ViewGroup) view(R.id.choosed_container)).getChildAt(3);
        fourth.requestRectangleOnScreen(new Rect(0, 0, fourth.getWidth(), fourth.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(fourth.getGlobalVisibleRect(shown) && shown.width() == fourth.getWidth());
        // Tapping class 1 again deselects it, leaving classes 2, 3 and 4 of grade one.
        row.getChildAt(0).performClick();
        // The grade button moves the pager to page index 2, where the second cell of the first row
        // adds class 2 of grade three as the fourth class.
        click(R.id.grade_3);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) view(R.id.class_view_pager)).getChildAt(2)).getChildAt(0)).getChildAt(1).performClick();
        click(R.id.create_class);
        waitFor(() -> top() == null);
        // The expected list also checks order: the grade-one classes come first, then the
        // grade-three class.
        assertEquals("[\"一年级2班\",\"一年级3班\",\"一年级4班\",\"三年级2班\"]", names());
    }

    /**
     * Collects the class names of the third teacher in the store into a JSON array string, so one
     * comparison checks both the names and their order.
     */
    private static String names() throws Exception {
        org.json.JSONArray classes = Backend.store.getJSONArray("teachers").getJSONObject(2).getJSONArray("classes");
        org.json.JSONArray names = new org.json.JSONArray();
        for (int i = 0; i < classes.length(); i++) names.put(classes.getJSONObject(i).getString("name"));
        return names.toString();
    }
}
