/*
 * Tests the live screens: booking an upcoming lesson, watching a live lesson with its chat, a
 * replay, and parsing chat messages by type. session signs in and opens a screen for a live id,
 * and chatLines counts the chat list's rows. otherMember posts straight to the backend's chat room
 * endpoints as a second member. The screen under test therefore sees joins, messages and quits it
 * didn't send itself. Results are checked both on screen and in Backend.store.
 */
package com.talvotia.teacher.Module.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Model.Entry.LiveComment;
import com.talvotia.teacher.Model.Entry.LiveEvent;
import com.talvotia.teacher.Model.Entry.LiveOnLineUser;
import com.talvotia.teacher.Module.Media.MediaPlayActivity;
import com.talvotia.teacher.R;

import backend.Backend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w400dp-h1400dp")
public class LiveTest extends AppTest {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T session(Class<T> screen, int id) throws Exception {
        signIn("13800000001", "123456");
        return open(screen, new Intent(activity, screen).putExtra("id", id));
    }

    private static int chatLines(Activity screen) {
        return ((ListView) screen.findViewById(R.id.list_view)).getAdapter().getCount();
    }

    /** Another member (teacher 2), on their own client, joins chat room 102, says something there or quits it. */
    private static void otherMember(String action, String content) throws Exception {
        // The path is appended to the base URL that Backend.start() returns. The body carries the
        // second member's im token, room 102 and the content, and any reply other than 200 fails
        // the test at once.
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.start() + "im/chatroom/" + action).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("im_token", "im-2").put("room", "102").put("content", content).toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void booksAndCancelsAnUpcomingLesson() throws Exception {
        LiveSubscribeActivity live = session(LiveSubscribeActivity.class, 1);
        waitFor(() -> "下周直播：图形的认识".equals(text(live, R.id.live_title)));
        assertEquals("张名师", text(live, R.id.teacher_name));
        // One seeded booking plus this one makes 2 stored subscribers. A second tap cancels it,
        // and the button returns to its booking label.
        assertEquals("1人已预约", text(live, R.id.live_subscribe_num));
        tap(live.findViewById(R.id.live_subscribe));
        waitForToast("已预约");
        assertEquals(2, Backend.store.getJSONArray("lives").getJSONObject(0).getJSONArray("subscribers").length());
        tap(live.findViewById(R.id.live_subscribe));
        waitForToast("已取消预约");
        assertEquals("预约直播", text(live, R.id.live_subscribe));
        tap(live.findViewById(R.id.share_icon));
        tap(live.findViewById(R.id.share_qq));
        waitForToast("分享成功");
    }

    @Test
    public void watchesALiveLessonAndCommentsFullScreen() throws Exception {
        LiveVideoActivity live = session(LiveVideoActivity.class, 2);
        waitFor(() -> "正在直播：口算技巧".equals(text(live, R.id.live_title)) && chatLines(live) == 2);
        assertEquals("刘名师", text(live, R.id.teacher_name));
        tap(live.findViewById(R.id.full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        // Choosing standard clarity relabels the clarity button. A comment sent in landscape adds
        // a third chat line.
        tap(live.findViewById(R.id.video_clarity));
        tap(live.findViewById(R.id.video_standard));
        assertEquals("标清", text(live, R.id.video_clarity));
        ((TextView) live.findViewById(R.id.comment_input)).setText("听懂了");
        tap(live.findViewById(R.id.comment_send));
        waitForToast("发送成功");
        waitFor(() -> chatLines(live) == 3);
        tap(live.findViewById(R.id.exit_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        // The two seeded messages, the online count on joining, and this comment.
        assertEquals(4, Backend.store.getJSONObject("chatrooms").getJSONArray("102").length());
    }

    @Test
    public void theChatPanelMeetsOtherMembers() throws Exception {
        LiveVideoActivity live = session(LiveVideoActivity.class, 2);
        // The online count starts at 1. The other member's join makes it 2, and their quit takes
        // it back to 1.
        waitFor(() -> chatLines(live) == 2 && "1".equals(text(live, R.id.live_online_user)));
        assertEquals("十以内加减法的口算方法", text(live, R.id.live_intro));
        tap(live.findViewById(R.id.title_comment));
        ((TextView) live.findViewById(R.id.live_group_view).findViewById(R.id.comment_input)).setText("老师好");
        tap(live.findViewById(R.id.send_comment));
        waitForToast("发送成功");
        waitFor(() -> chatLines(live) == 3);
        otherMember("join", "");
        waitFor(() -> "2".equals(text(live, R.id.live_online_user)));
        // Thirty messages from the other member, after the two seeded lines and this viewer's own
        // comment, make 33 rows. The last row is at position 32, and the list shows it after 100
        // ms of looper time.
        for (int i = 0; i < 30; i++) {
            otherMember("send", new JSONObject().put("type", "comment").put("senderId", 2).put("senderName", "李老师")
                    .put("senderAvatar", "").put("content", "欢迎" + i).toString());
        }
        waitFor(() -> chatLines(live) == 33);
        // The chat follows its newest line.
        ListView chat = live.findViewById(R.id.list_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(32, chat.getLastVisiblePosition());
        otherMember("quit", "");
        waitFor(() -> "1".equals(text(live, R.id.live_online_user)));
    }

    @Test
    public void watchesAReplay() throws Exception {
        MediaPlayActivity replay = session(MediaPlayActivity.class, 3);
        // The replay shows its title and one chat line. Playing for 2.5 s reads 00:02 and a pause
        // holds it there. A seek to 30000 ms and then 2.5 s of play read 00:32.
        waitFor(() -> "回放：认识钟表".equals(text(replay, R.id.media_title)) && chatLines(replay) == 1);
        tap(replay.findViewById(R.id.media_prepare_icon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", text(replay, R.id.media_current_time));
        tap(replay.findViewById(R.id.media_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("00:02", text(replay, R.id.media_current_time));
        // A seek while paused plays on, and the next tap pauses.
        seek(replay.findViewById(R.id.media_seek_bar), 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:32", text(replay, R.id.media_current_time));
        tap(replay.findViewById(R.id.media_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("00:32", text(replay, R.id.media_current_time));
        tap(replay.findViewById(R.id.video_standard));
        assertEquals("标清", text(replay, R.id.media_quality));
        // Closed while the server holds its session back, a screen shows none of it afterwards.
        MediaPlayActivity closed;
        // The lock on Backend.class is held only from setup through destroy. The 1.5 s sleep then
        // gives the held-back reply time to arrive before idle runs whatever it posted.
        synchronized (Backend.class) {
            closed = Robolectric.buildActivity(MediaPlayActivity.class, new Intent(activity, MediaPlayActivity.class).putExtra("id", 3))
                    .setup().pause().stop().destroy().get();
        }
        Thread.sleep(1500);
        idle();
        assertEquals("", text(closed, R.id.media_title));
        // A session that isn't there shows the server's refusal.
        open(MediaPlayActivity.class, new Intent(activity, MediaPlayActivity.class).putExtra("id", 99));
        waitForToast("直播不存在");
    }

    @Test
    public void chatMessagesAreReadByType() throws Exception {
        // An online_user event carries its count as a string. A comment event's senderId 7 becomes
        // the parsed id "7".
        LiveEvent online = LiveEvent.parse("{\"type\":\"online_user\",\"online_user\":\"35\"}");
        assertEquals("35", LiveOnLineUser.parse(((LiveEvent.OnlineEvent) online).content).onlineUser);
        LiveEvent comment = LiveEvent.parse("{\"type\":\"comment\",\"senderId\":7,\"senderName\":\"A\",\"content\":\"hi\"}");
        LiveComment parsed = LiveComment.parse(((LiveEvent.CommentEvent) comment).content);
        assertEquals("hi", parsed.comment);
        assertEquals("7", parsed.id);
        // An unknown type such as gift and text that isn't JSON both parse to null rather than
        // throwing.
        assertNull(LiveEvent.parse("{\"type\":\"gift\"}"));
        assertNull(LiveEvent.parse("not json"));
    }
}
