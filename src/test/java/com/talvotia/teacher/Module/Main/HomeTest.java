/*
 * Checks the home tab after sign-in: the lesson, recommendation and game sections, the grade
 * filter popup, and what each feed item opens. signInHome waits until all three sections have
 * content, and count reads a list's item count from its adapter. shownTab finds the tab fragment
 * currently visible, because hidden tabs stay in the fragment manager.
 */
package com.talvotia.teacher.Module.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Module.Column.ColumnArticleActivity;
import com.talvotia.teacher.Module.Contest.ContestNativeFragment;
import com.talvotia.teacher.Module.Lesson.LessonDetailFragment;
import com.talvotia.teacher.R;

import backend.Backend;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@Config(qualifiers = "w400dp-h1400dp")
public class HomeTest extends AppTest {
    private int count(int list) {
        return ((UltimateViewAdapter) ((UltimateRecyclerView) activity.findViewById(list)).getAdapter()).getAdapterItemCount();
    }

    private void signInHome() throws Exception {
        signIn("13800000001", "123456");
        // The null check comes first because the lesson list exists only once the main screen is
        // built; otherwise count would fail on a null view.
        waitFor(() -> activity.findViewById(R.id.recycler_lesson) != null && count(R.id.recycler_lesson) > 0
                && count(R.id.recycler_recommend) > 0 && ((ViewGroup) activity.findViewById(R.id.game_container)).getChildCount() > 0);
    }

    private Fragment shownTab() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.tab_container && !f.isHidden()) return f;
        }
        // Null when no fragment in the tab container is visible.
        return null;
    }

    @Test
    public void showsTheFeedAndLoadsItAgainOnPull() throws Exception {
        signInHome();
        assertEquals(3, count(R.id.recycler_lesson));
        assertEquals(2, count(R.id.recycler_recommend));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.game_container)).getChildCount());

        // Marking a third article as recommended in the store and then pulling checks that a pull
        // reloads from the backend: the count goes from 2 to 3.
        Backend.store.getJSONArray("articles").getJSONObject(2).put("recommend", true);
        pull(activity.findViewById(R.id.recycler_recommend));
        waitFor(() -> count(R.id.recycler_recommend) == 3);
    }

    @Test
    public void filtersLessonsByGrade() throws Exception {
        signInHome();
        View shadow = activity.findViewById(R.id.shadow);
        tap(activity.findViewById(R.id.ll_grade));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The dimming shade is shown with the popup and hidden again once a grade is picked.
        assertEquals(View.VISIBLE, shadow.getVisibility());
        tap(popup.getContentView().findViewById(R.id.grade_6));
        // After picking this grade, one lesson is left and the header shows the chosen grade's
        // name.
        waitFor(() -> count(R.id.recycler_lesson) == 1);
        assertEquals("三年级", ((TextView) activity.findViewById(R.id.grade_name)).getText().toString());
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, shadow.getVisibility());

        tap(activity.findViewById(R.id.ll_grade));
        // The popup also closes when the shade is tapped.
        tap(shadow);
        assertFalse(popup.isShowing());
        tap(activity.findViewById(R.id.ll_grade));
        activity.onBackPressed();
        assertFalse(popup.isShowing());
        // Back closes the popup and does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensWhatTheFeedShows() throws Exception {
        signInHome();
        // The banner turns its pages by itself: an article, a column, then one without a type.
        View page = ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        tap(page);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnArticleActivity.class.getName(), article.getComponent().getClassName());
        // The first banner page opens the article with id 1.
        assertEquals(1, article.getIntExtra("article_id", 0));
        // Six seconds of main-looper time let the banner turn to its next page, whose tap switches
        // to the contest tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(page);
        assertTrue(shownTab() instanceof ContestNativeFragment);
        // The first tab brings the home tab back before the game list is used.
        tap(((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(0));

        tap(((ViewGroup) activity.findViewById(R.id.game_container)).getChildAt(0));
        assertTrue(top() instanceof GamePlayFragment);
        activity.onBackPressed();
        // Back leaves the game fragment on top; it closes only through pop().
        assertTrue(top() instanceof GamePlayFragment);
        ((GamePlayFragment) top()).pop();
        idle();

        // mRecyclerView is the inner list, whose first child is the first lesson row.
        ViewGroup lessons = ((UltimateRecyclerView) activity.findViewById(R.id.recycler_lesson)).mRecyclerView;
        tap(lessons.getChildAt(0).findViewById(R.id.lesson_image));
        assertTrue(top() instanceof LessonDetailFragment);
    }
}
