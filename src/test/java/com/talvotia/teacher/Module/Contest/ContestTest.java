/*
 * Exercises the contest tab and the screen for one submitted work: the ranked list, playback
 * controls, voting and comments. The player checks advance the main looper by set durations, so
 * the shown play time follows simulated time. Server-side effects are read back from
 * Backend.store. The text helper reads a TextView's current text by id from any activity.
 */
package com.talvotia.teacher.Module.Contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Module.Media.LessonWorksPlayActivity;
import com.talvotia.teacher.R;
import com.talvotia.teacher.WVJB.WVJBActivity;

import backend.Backend;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w400dp-h1400dp")
public class ContestTest extends AppTest {
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theContestTabRanksTheWorks() throws Exception {
        signIn("13800000001", "123456");
        tap(((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(2));
        RecyclerView works = activity.findViewById(R.id.worksRv);
        // The adapter may still be null before data arrives, so it is checked before counting the
        // three seeded works.
        waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 3);
        assertEquals("已提交3作品", text(activity, R.id.worksNum));
        // The top row, index 0, opens work 2 in the play screen, and see_all opens a bridge web
        // page.
        tapRow(works, 0);
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonWorksPlayActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(2, entry.getIntExtra("id", 0));
        tap(activity.findViewById(R.id.see_all));
        assertEquals(WVJBActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEntryPlaysAndTakesOneVote() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = new Intent(activity, LessonWorksPlayActivity.class).putExtra("id", 2);
        LessonWorksPlayActivity entry = open(LessonWorksPlayActivity.class, intent);
        // The second screen on the same work loads before any vote. It keeps that earlier state
        // and later tries to vote again.
        LessonWorksPlayActivity stale = open(LessonWorksPlayActivity.class, intent);
        waitFor(() -> "认识钟表".equals(text(entry, R.id.work_name)) && "认识钟表".equals(text(stale, R.id.work_name)));
        assertEquals("30票", text(entry, R.id.work_vote_num));
        assertEquals("天河区华阳小学", text(entry, R.id.user_school));

        // Playing for 3.5 s shows 00:03, and after a pause tap 3 more seconds still show 00:03. A
        // seek to 30000 ms followed by 2.5 s shows 00:32, so the seek both moves the position and
        // resumes play.
        tap(entry.findViewById(R.id.media_prepare_icon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", text(entry, R.id.media_current_time));
        tap(entry.findViewById(R.id.media_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(entry, R.id.media_current_time));
        seek(entry.findViewById(R.id.media_seek_bar), 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:32", text(entry, R.id.media_current_time));
        tap(entry.findViewById(R.id.media_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, entry.getRequestedOrientation());
        tap(entry.findViewById(R.id.media_back));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, entry.getRequestedOrientation());

        // The first vote raises 30 to 31, and a second tap on the same screen gets 已投票. The stale
        // screen, which still shows its pre-vote state, gets a different toast: 你已经投过票了.
        tap(entry.findViewById(R.id.vote_container));
        waitForToast("投票成功");
        assertEquals("31票", text(entry, R.id.work_vote_num));
        tap(entry.findViewById(R.id.vote_container));
        waitForToast("已投票");
        tap(stale.findViewById(R.id.vote_container));
        waitForToast("你已经投过票了");
    }

    @Test
    public void commentsPageAndNewOnesShowAtOnce() throws Exception {
        signIn("13800000001", "123456");
        // Twelve comments are appended to the first contest work's stored comments before the
        // screen opens, which makes the 12 the count later shows. They are more than the first
        // page shows, so loadMore is needed to list all 12.
        JSONArray comments = Backend.store.getJSONArray("contest").getJSONObject(0).getJSONArray("comments");
        for (int i = 1; i <= 12; i++) {
            comments.put(new JSONObject().put("comment_id", i).put("teacher_id", 2).put("content", "评论" + i)
                    .put("created_time", 1765000000 + i).put("reply", new JSONArray()));
        }
        LessonWorksPlayActivity entry = open(LessonWorksPlayActivity.class, new Intent(activity, LessonWorksPlayActivity.class).putExtra("id", 1));
        UltimateRecyclerView list = entry.findViewById(R.id.recycler_view);
        // The count comes with the entry's details, which may land after the list.
        waitFor(() -> list.getAdapter().getItemCount() > 10 && "12".equals(text(entry, R.id.comment_num)));
        loadMore(list);
        waitFor(() -> ((com.marshalchen.ultimaterecyclerview.UltimateViewAdapter) list.getAdapter()).getAdapterItemCount() == 12);

        // Sending with an empty box is refused with a toast. A sent comment raises the shown count
        // from 12 to 13 without reopening the screen.
        tap(entry.findViewById(R.id.lesson_comment));
        tap(entry.findViewById(R.id.send_comment));
        waitForToast("评论信息不能为空");
        ((TextView) entry.findViewById(R.id.edit_comment)).setText("讲得好");
        tap(entry.findViewById(R.id.send_comment));
        waitForToast("评论成功");
        assertEquals("13", text(entry, R.id.comment_num));
        // The recycler view is measured and laid out by hand so that its children exist. Child 1,
        // after the row at position 0, is the newest comment.
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1000, 6000);
        TextView first = list.mRecyclerView.getChildAt(1).findViewById(R.id.comment_content);
        assertEquals("讲得好", first.getText().toString());

        // Tapping a comment turns the next send into a reply to it. The new comment is the last
        // one stored, index 12, and it holds the reply.
        tap(list.mRecyclerView.getChildAt(1).findViewById(R.id.comment_container));
        ((TextView) entry.findViewById(R.id.edit_comment)).setText("谢谢");
        tap(entry.findViewById(R.id.send_comment));
        waitForToast("回复成功");
        assertEquals("谢谢", Backend.store.getJSONArray("contest").getJSONObject(0).getJSONArray("comments")
                .getJSONObject(12).getJSONArray("reply").getJSONObject(0).getString("content"));
    }
}
