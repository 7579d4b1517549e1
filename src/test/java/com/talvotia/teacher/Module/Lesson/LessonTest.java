/*
 * Tests the lesson detail fragment and the screens it leads to: playback with a pause point,
 * likes, paged comments, downloads and their manager, the student view, recommended lessons, and a
 * class's homework results grouped by level. The lesson helper signs in and posts a new fragment
 * on the EventBus. It then waits until the fragment on top shows the lesson's name, and text reads
 * TextViews from whichever fragment is on top. Several tests first edit Backend.store's seed data,
 * then check both the screen and the store.
 */
package com.talvotia.teacher.Module.Lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Model.Entry.DownLoadInfo;
import com.talvotia.teacher.Module.HomeWork.HomeWorkDetailActivity;
import com.talvotia.teacher.Module.HomeWork.ViewModel.HomeworkDetailViewModel;
import com.talvotia.teacher.R;
import com.talvotia.teacher.WVJB.WVJBActivity;

import backend.Backend;

import io.realm.Realm;

import java.io.File;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w400dp-h1400dp")
public class LessonTest extends AppTest {
    private String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    /** Signs in and opens lesson 1 the way a caller does, as the given type. */
    private LessonDetailFragment lesson(String phone, String password, String type) throws Exception {
        signIn(phone, password);
        // The fragment is posted as an event rather than added directly. idle lets the subscriber
        // show it before top() is read.
        EventBus.getDefault().post(LessonDetailFragment.newInstance("1", type));
        idle();
        LessonDetailFragment lesson = (LessonDetailFragment) top();
        waitFor(() -> "1~5的认识".equals(text(R.id.lesson_name)));
        return lesson;
    }

    /**
     * Advances the main looper by simulated time, which is what moves the player's clock.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsStopsAtAPausePointSwitchesAndLikes() throws Exception {
        // A video without a cover image still shows its name.
        Backend.store.getJSONArray("lessons").getJSONObject(0).getJSONArray("videos").getJSONObject(0).put("image", "");
        lesson("13800000001", "123456", "student");
        assertEquals("新课导入", text(R.id.full_title));
        assertEquals(View.GONE, view(R.id.lesson_student).getVisibility());
        // Playing for 3.5 s shows 00:03, and a pause holds it there through 3 s. Playing again for
        // 40 s would reach 00:43, but it stops at 00:30, the pause point.
        click(R.id.media_prepare_icon);
        idleFor(3500);
        assertEquals("00:03", text(R.id.media_current_time));
        click(R.id.media_start);
        idleFor(3000);
        assertEquals("00:03", text(R.id.media_current_time));
        click(R.id.media_start);
        // The first video has a pause point at 30 s.
        idleFor(40000);
        assertEquals("00:30", text(R.id.media_current_time));
        click(R.id.media_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.media_back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // media_try switches to the second video, titled 课堂练习. A like and then an unlike move both
        // the shown count and the lesson's stored likes from 0 to 1 and back.
        click(R.id.media_try);
        assertEquals("课堂练习", text(R.id.full_title));
        click(R.id.like);
        waitFor(() -> "1".equals(text(R.id.like_num)));
        waitFor(() -> Backend.store.getJSONArray("lessons").getJSONObject(0).getJSONArray("likes").length() == 1);
        click(R.id.like);
        waitFor(() -> "0".equals(text(R.id.like_num)));
        assertEquals(0, Backend.store.getJSONArray("lessons").getJSONObject(0).getJSONArray("likes").length());
    }

    @Test
    public void commentsPageAndNewOnesShowAtOnce() throws Exception {
        // Comments 2 to 12 join the one seeded comment, making 12. The first page shows 10, and
        // loadMore brings the other 2.
        JSONArray comments = Backend.store.getJSONArray("lessons").getJSONObject(0).getJSONArray("comments");
        for (int i = 2; i <= 12; i++) {
            comments.put(new JSONObject().put("comment_id", i).put("teacher_id", 2).put("content", "评论" + i)
                    .put("created_time", 1765000000 + i).put("reply", new JSONArray()));
        }
        lesson("13800000001", "123456", "student");
        UltimateRecyclerView list = (UltimateRecyclerView) view(R.id.recycler_view);
        UltimateViewAdapter adapter = (UltimateViewAdapter) list.getAdapter();
        waitFor(() -> adapter.getAdapterItemCount() == 10);
        loadMore(list);
        waitFor(() -> adapter.getAdapterItemCount() == 12);

        click(R.id.lesson_comment);
        click(R.id.send_comment);
        waitForToast("评论信息不能为空");
        ((TextView) view(R.id.edit_comment)).setText("好课");
        click(R.id.send_comment);
        waitFor(() -> adapter.getAdapterItemCount() == 13);
        // Thirteen comments and the seeded reply.
        assertEquals("14", text(R.id.comment_num));
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1000, 8000);
        assertEquals("好课", ((TextView) list.mRecyclerView.getChildAt(1).findViewById(R.id.comment_content)).getText().toString());
        // Tapping the new comment's row makes the next send a reply. The new comment is the last
        // one stored, at index 12, and it receives that reply.
        tap(list.mRecyclerView.getChildAt(1).findViewById(R.id.comment_container));
        ((TextView) view(R.id.edit_comment)).setText("同意");
        click(R.id.send_comment);
        waitFor(() -> comments.getJSONObject(12).getJSONArray("reply").length() == 1);
    }

    @Test
    public void downloadsAVideoAndTheManagerDeletesIt() throws Exception {
        lesson("13800000001", "123456", "teacher");
        // Without write permission the first tap only warns. Once permission is granted, the video
        // saves under test_save with the video's name and an .mp4 ending, 64 × 1024 bytes long. A
        // third tap on the finished download only shows a toast.
        click(R.id.media_down);
        waitForToast("需要读写存储权限");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.media_down);
        waitFor(() -> "已下载".equals(text(R.id.media_down)));
        File file = new File(Environment.getExternalStorageDirectory(), "test_save/新课导入.mp4");
        assertEquals(64 * 1024, file.length());
        click(R.id.media_down);
        waitForToast("已下载");

        DownloadManagerActivity manager = open(DownloadManagerActivity.class, new Intent(activity, DownloadManagerActivity.class));
        UltimateRecyclerView list = manager.findViewById(R.id.recycler_view);
        UltimateViewAdapter adapter = (UltimateViewAdapter) list.getAdapter();
        waitFor(() -> adapter.getAdapterItemCount() == 1);
        // The finished download's row, bound again to one in progress, shows that one's size.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A record with progress 50 stands for a download still under way. Writing it to Realm
        // adds a second row in the manager without any other call.
        realm.createOrUpdateObjectFromJson(DownLoadInfo.class, new JSONObject().put("vid", "vid2").put("name", "课堂练习").put("size", 2048).put("progress", 50));
        realm.commitTransaction();
        waitFor(() -> adapter.getAdapterItemCount() == 2);
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1000, 3000);
        android.support.v7.widget.RecyclerView.ViewHolder row = list.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.media_size).getVisibility());
        // Binding row 0's holder to position 1 checks that the size view, hidden for the finished
        // download, is shown again for the one in progress.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.media_size).getVisibility());
        // With its record deleted while the row still shows, a tap on its check does nothing.
        realm.beginTransaction();
        realm.where(DownLoadInfo.class).equalTo("vid", "vid2").findFirst().deleteFromRealm();
        realm.commitTransaction();
        realm.close();
        tap(row.itemView.findViewById(R.id.radio_button));
        // delete shows the selection bar. choose_all and then delete_all empty the list and remove
        // the downloaded file.
        tap(manager.findViewById(R.id.delete));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.delete_layout).getVisibility());
        tap(manager.findViewById(R.id.choose_all));
        tap(manager.findViewById(R.id.delete_all));
        waitFor(() -> adapter.getAdapterItemCount() == 0);
        assertFalse(file.exists());
    }

    @Test
    public void opensRecommendedLessonsAndTheStudentView() throws Exception {
        lesson("13800000001", "123456", "teacher");
        LessonDetailFragment teacherView = (LessonDetailFragment) top();
        // As a teacher, lesson_student opens a second lesson fragment in the student view, where
        // that same button is hidden.
        click(R.id.lesson_student);
        assertTrue(top() instanceof LessonDetailFragment && top() != teacherView);
        waitFor(() -> "1~5的认识".equals(text(R.id.lesson_name)));
        assertEquals(View.GONE, view(R.id.lesson_student).getVisibility());

        ViewGroup recommended = top().getView().findViewById(R.id.item_recommend_parent);
        // One recommended lesson is shown, and tapping it loads that lesson into the fragment on
        // top.
        waitFor(() -> recommended.getChildCount() == 1);
        tap(recommended.getChildAt(0));
        waitFor(() -> "6~10的认识".equals(text(R.id.lesson_name)));
        // A one-video lesson offers no second video.
        assertEquals(View.GONE, view(R.id.media_selector).getVisibility());
    }

    @Test
    public void aClassRowOpensItsHomeworkResults() throws Exception {
        lesson("13800000001", "123456", "student");
        // The class row can appear after the lesson's name, so the test waits for it before
        // clicking.
        waitFor(() -> top().getView().findViewById(R.id.class_watch) != null);
        click(R.id.class_watch);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("classId", 0));
        HomeWorkDetailActivity results = open(HomeWorkDetailActivity.class, intent);
        android.support.v7.widget.RecyclerView levels = results.findViewById(R.id.recycler_view);
        // 100, 95, 72 and one not done: four levels, with the header first.
        waitFor(() -> levels.getAdapter().getItemCount() == 5);
        tap(results.findViewById(R.id.invite_student));
        tap(results.findViewById(R.id.share_wechat));
        waitForToast("分享成功");
        // The header spans the list, so the pie's side labels fit.
        assertEquals(levels.getWidth(), levels.getChildAt(0).getWidth());
        levels.measure(0, 0);
        levels.layout(0, 0, 1000, 3000);
        // A level row opens with the first tap.
        View students = levels.getChildAt(1).findViewById(R.id.user_container);
        assertEquals(View.GONE, students.getVisibility());
        tap(levels.getChildAt(1));
        assertEquals(View.VISIBLE, students.getVisibility());
        // The header's homework_rate opens a bridge page. Its data extra is JSON text carrying the
        // class id.
        tap(levels.getChildAt(0).findViewById(R.id.homework_rate));
        Intent rate = shadowOf(results).getNextStartedActivity();
        assertEquals(WVJBActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(1, new JSONObject(rate.getStringExtra("data")).getInt("class_id"));
        // A class that isn't the teacher's gets the server's refusal.
        open(HomeWorkDetailActivity.class, new Intent(activity, HomeWorkDetailActivity.class).putExtra("classId", 99));
        waitForToast("不是你的班级");
    }

    /** Names by level for grade 1 (where full scores join the excellent level). */
    private static String levels() throws Exception {
        // Either a value or an error from the observable ends the wait. Only after that is
        // homeWorkUsers read.
        HomeworkDetailViewModel model = new HomeworkDetailViewModel(1, 0, 1, 1);
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        model.observable.subscribe(x -> done.set(true), e -> done.set(true));
        waitFor(done::get);
        // Builds space-separated groups, each a level name, a colon and that level's names. An
        // empty level leaves just its name and colon, as the 100分 group does in the first case.
        // trim drops the last space.
        StringBuilder out = new StringBuilder();
        for (com.talvotia.teacher.Model.Entry.HomeWorkUser level : model.homeWorkUsers) {
            out.append(level.levelName).append(':');
            for (com.talvotia.teacher.Model.Entry.User user : level.users) out.append(user.name);
            out.append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void youngGradesShowFullScoresAmongTheExcellent() throws Exception {
        signIn("13800000001", "123456");
        assertEquals("100分: 优秀:小明小红 及格:小刚 未完成:小丽", levels());
        // With the second student at 95, the full score sits in 优秀 beside them and 100分 stays
        // empty. At 85 that student drops to 良好, and the full score then shows alone under 100分.
        Backend.store.getJSONArray("homework").getJSONObject(0).getJSONArray("students").getJSONObject(1).put("student_score", 85);
        assertEquals("100分:小明 良好:小红 及格:小刚 未完成:小丽", levels());
    }
}
