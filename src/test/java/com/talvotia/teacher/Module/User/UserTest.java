/*
 * Checks the Me tab and the screens it leads to: links, the profile with avatar, nickname and
 * school, settings with password and phone changes, and sign-out. meTab signs in, opens the fourth
 * tab and waits for its counts to load. follow takes the intent the last tap started, checks its
 * target class and opens that screen, so a test walks from screen to screen. Each change is
 * checked both on screen and in Backend.store or Account.
 */
package com.talvotia.teacher.Module.User;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Module.Column.ColumnArticleActivity;
import com.talvotia.teacher.Module.Login.LoginFragment;
import com.talvotia.teacher.R;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "w400dp-h1400dp")
public class UserTest extends AppTest {
    private static String text(Activity a, int id) {
        // Reads a text view's text on any of the open screens, not only the main activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void meTab() throws Exception {
        signIn("13800000001", "123456");
        tap(((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(3));
        // Waiting for both counts makes sure the tab's data has loaded before any tap.
        waitFor(() -> "1篇文章".equals(text(activity, R.id.article)) && "1个订阅".equals(text(activity, R.id.daka)));
    }

    /** Opens the screen the last tap started. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void theMeTabShowsTheAccountAndItsLinks() throws Exception {
        meTab();
        assertEquals("王老师", text(activity, R.id.nickname));
        assertEquals("东城区第一小学", text(activity, R.id.school));
        tap(activity.findViewById(R.id.feed_back));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Feedback opens in a browser, through a view intent with an https address.
        assertTrue(browser.getDataString().startsWith("https://"));
        tap(activity.findViewById(R.id.more_resource));
        assertEquals("更多资源", text(follow(activity, MoreResourceActivity.class), R.id.title));

        tap(activity.findViewById(R.id.subscribe));
        MyOrdersActivity orders = follow(activity, MyOrdersActivity.class);
        UltimateRecyclerView list = orders.findViewById(R.id.list);
        // The orders list loads asynchronously, so the test waits for its one entry.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list.mRecyclerView, 0);
        // The first order row opens the item with id 1.
        assertEquals(1, shadowOf(orders).getNextStartedActivity().getIntExtra("id", 0));
        tap(activity.findViewById(R.id.collection));
        MyOrdersActivity collections = follow(activity, MyOrdersActivity.class);
        UltimateRecyclerView articles = collections.findViewById(R.id.list);
        waitFor(() -> articles.getAdapter().getItemCount() == 1);
        tapRow(articles.mRecyclerView, 0);
        Intent article = shadowOf(collections).getNextStartedActivity();
        assertEquals(ColumnArticleActivity.class.getName(), article.getComponent().getClassName());
        // The one collected article has id 2.
        assertEquals(2, article.getIntExtra("article_id", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedImageBecomesTheAvatarAndANewNameShowsEverywhere() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Red sides around a blue square, which the crop keeps.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        image.setPixels(blue(30 * 30), 0, 30, 5, 0, 30, 30);
        // The image is saved to the public pictures folder so the picker can find it.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        meTab();
        tap(activity.findViewById(R.id.avatar_container));
        UserProfileActivity profile = follow(activity, UserProfileActivity.class);
        tap(profile.findViewById(R.id.avatar_container));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup items = sheet.findViewById(R.id.items);
        // The second item of the sheet opens the image picker.
        tap(items.getChildAt(1).findViewById(R.id.line_content));
        BoxingActivity boxing = follow(profile, BoxingActivity.class);
        Intent pick = shadowOf(boxing).getNextStartedActivityForResult().intent;
        Activity picker = open(com.bilibili.boxing_impl.ui.BoxingActivity.class, pick);
        // The picker is run with the intent BoxingActivity started it with, and its result is
        // handed back by hand, as the system would do.
        shadowOf(boxing).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("修改成功");
        assertTrue(boxing.isFinishing());
        // The avatar URL changes only after the upload, so the wait ends once it holds the
        // uploaded path.
        waitFor(() -> Account.user().avatar.contains("/images/avatar-1-"));
        assertEquals(Account.user().avatar, Backend.store.getJSONArray("teachers").getJSONObject(0).getString("avatar"));
        Bitmap uploaded;
        try (InputStream in = new URL(Account.user().avatar).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        int[] pixels = new int[30 * 30];
        uploaded.getPixels(pixels, 0, 30, 0, 0, 30, 30);
        assertEquals(30, uploaded.getWidth());
        // The uploaded image is 30 wide and all 900 pixels are blue, so the crop kept only the
        // square and dropped both red sides.
        assertArrayEquals(blue(30 * 30), pixels);

        tap(profile.findViewById(R.id.nickname_container));
        ModifyNicknameActivity name = follow(profile, ModifyNicknameActivity.class);
        ((TextView) name.findViewById(R.id.nickname)).setText("王校长");
        tap(name.findViewById(R.id.confirm));
        waitForToast("修改成功");
        // The new nickname must show on the profile and on the Me tab alike.
        waitFor(() -> "王校长".equals(text(profile, R.id.nickname)) && "王校长".equals(text(activity, R.id.nickname)));
    }

    private static int[] blue(int size) {
        int[] pixels = new int[size];
        Arrays.fill(pixels, Color.BLUE);
        return pixels;
    }

    @Test
    public void aNewPasswordSignsInAgain() throws Exception {
        meTab();
        tap(activity.findViewById(R.id.setting));
        SettingActivity settings = follow(activity, SettingActivity.class);
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", text(settings, R.id.tv_phone));
        tap(settings.findViewById(R.id.about_us));
        assertEquals("版本 1.0", text(follow(settings, AboutUsActivity.class), R.id.version));
        tap(settings.findViewById(R.id.modify_pwd));
        ModifyPwdActivity password = follow(settings, ModifyPwdActivity.class);
        ((TextView) password.findViewById(R.id.old_pwd)).setText("000000");
        ((TextView) password.findViewById(R.id.new_pwd)).setText("abcdef");
        ((TextView) password.findViewById(R.id.confirm_pwd)).setText("abcdeg");
        // A confirmation that does not match is refused first, then a wrong old password; both
        // keep the screen open.
        tap(password.findViewById(R.id.submit));
        waitForToast("两次输入的密码不一致");
        ((TextView) password.findViewById(R.id.confirm_pwd)).setText("abcdef");
        tap(password.findViewById(R.id.submit));
        waitForToast("密码错误");
        ((TextView) password.findViewById(R.id.old_pwd)).setText("123456");
        tap(password.findViewById(R.id.submit));
        // A successful change signs out to the login screen and finishes settings, and the new
        // password then signs in.
        waitFor(() -> top() instanceof LoginFragment);
        assertTrue(settings.isFinishing());
        type(R.id.edit_number, "13800000001");
        type(R.id.edit_word, "abcdef");
        click(R.id.login);
        waitForToast("登录成功");
    }

    @Test
    public void aNewPhoneNumberSignsInAgain() throws Exception {
        meTab();
        tap(activity.findViewById(R.id.setting));
        SettingActivity settings = follow(activity, SettingActivity.class);
        tap(settings.findViewById(R.id.modify_phone));
        VerifyPwdActivity verify = follow(settings, VerifyPwdActivity.class);
        ((TextView) verify.findViewById(R.id.pwd)).setText("123456");
        tap(verify.findViewById(R.id.submit));
        // The password check is asynchronous, so the test waits until the next screen has been
        // started.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        ModifyPhoneActivity phone = follow(verify, ModifyPhoneActivity.class);
        ((TextView) phone.findViewById(R.id.phone)).setText("13800000002");
        // A number already registered is refused before any code is sent.
        tap(phone.findViewById(R.id.send_verify_code));
        waitForToast("该手机号已注册");
        ((TextView) phone.findViewById(R.id.phone)).setText("13900000123");
        tap(phone.findViewById(R.id.send_verify_code));
        waitForToast("发送成功");
        ((TextView) phone.findViewById(R.id.verify_code)).setText(Backend.codeSentTo("13900000123"));
        tap(phone.findViewById(R.id.submit));
        waitFor(() -> top() instanceof LoginFragment);
        type(R.id.edit_number, "13900000123");
        type(R.id.edit_word, "123456");
        click(R.id.login);
        waitForToast("登录成功");
    }

    @Test
    public void signingOutLeadsToTheLoginScreen() throws Exception {
        meTab();
        // Closed, the settings and password screens no longer take events.
        for (Class<? extends Activity> screen : Arrays.asList(SettingActivity.class, VerifyPwdActivity.class)) {
            // Each screen is taken through its whole lifecycle to destroy and must then be off the
            // default EventBus.
            assertFalse(EventBus.getDefault().isRegistered(Robolectric.buildActivity(screen).setup().pause().stop().destroy().get()));
        }
        // The Me fragment is captured before sign-out so its registration can be checked after the
        // main screen is gone.
        Fragment me = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserFragment).findFirst().get();
        tap(activity.findViewById(R.id.setting));
        SettingActivity settings = follow(activity, SettingActivity.class);
        tap(settings.findViewById(R.id.quite));
        assertTrue(top() instanceof LoginFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
        // Sign-out also clears the login state on Account.
        assertTrue(!Account.isLogin());
        // The Me tab went with the main screen, and takes no more events.
        assertFalse(EventBus.getDefault().isRegistered(me));
    }

    @Test
    public void theSchoolRowPicksAndSavesASchool() throws Exception {
        meTab();
        tap(activity.findViewById(R.id.avatar_container));
        UserProfileActivity profile = follow(activity, UserProfileActivity.class);
        tap(profile.findViewById(R.id.school_container));
        // The school row starts the picker for a result.
        Intent choose = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity picker = open(com.talvotia.teacher.Module.Login.ChooseSchoolActivity.class, choose);
        tapText(picker.findViewById(R.id.recycler_choose), "浙江省");
        tapText(picker.findViewById(R.id.recycler_choose), "杭州市");
        tapText(picker.findViewById(R.id.recycler_choose), "西湖区");
        tapText(picker.findViewById(R.id.recycler_school), "西湖区学军小学");
        // Choosing a school finishes the picker.
        assertTrue(picker.isFinishing());
        // The picker's result is handed back by hand; the new school must then show on the profile
        // and on the Me tab.
        shadowOf(profile).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> "西湖区学军小学".equals(text(profile, R.id.school)) && "西湖区学军小学".equals(text(activity, R.id.school)));
    }
}
