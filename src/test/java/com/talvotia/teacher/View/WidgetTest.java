/*
 * Builds three widgets on the launched activity, wires each listener to append a tagged entry to
 * one shared StringBuilder, taps their buttons, then checks the whole log at the end, so the
 * entries must arrive in the order share, confirm, homework and no other callback may fire.
 */
package com.talvotia.teacher.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Model.Entry.HomeworkCompleteInfo;
import com.talvotia.teacher.Model.Entry.SharedClass;
import com.talvotia.teacher.Module.Lesson.View.LessonGroupView;
import com.talvotia.teacher.R;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class WidgetTest extends AppTest {
    @Test
    public void widgetsReportTheirClicks() throws Exception {
        launch();
        StringBuilder clicks = new StringBuilder();

        SharedClassesView classes = new SharedClassesView(activity);
        SharedClass shared = new SharedClass();
        shared.classId = 4;
        shared.classCode = "A12";
        shared.className = "三年级2班";
        // The class id and code are appended with no separator, so shared class 4 with code A12
        // logs "share 4A12;".
        classes.setListener((id, code) -> clicks.append("share ").append(id).append(code).append(';'));
        classes.show(new ArrayList<>(Collections.singletonList(shared)));
        ViewGroup items = classes.findViewById(R.id.item_container);
        assertEquals("三年级2班编号为：A12", ((TextView) items.getChildAt(0).findViewById(R.id.class_info)).getText().toString());
        // Shown again, the card lists each class once.
        classes.show(new ArrayList<>(Collections.singletonList(shared)));
        // items was fetched before the second show, so a count of 1 means the second show did not
        // add a duplicate row to that same container.
        assertEquals(1, items.getChildCount());
        tap(items.getChildAt(0).findViewById(R.id.class_share));
        // Closing hides the card and, as the final assertion shows, adds nothing to the log.
        tap(classes.findViewById(R.id.close));
        assertEquals(View.GONE, classes.getVisibility());

        ModifyCountDialog dialog = new ModifyCountDialog(activity, 0, "确定修改？", new ModifyCountDialog.OnClickListener() {
            @Override
            public void onConfirmClick() {
                clicks.append("confirm;");
            }

            @Override
            public void onCancelClick() {
                clicks.append("cancel;");
            }
        });
        dialog.show();
        // Only confirm is tapped, so "cancel;" must never appear in the log.
        tap(dialog.findViewById(R.id.confirm));
        assertFalse(dialog.isShowing());

        LessonGroupView group = new LessonGroupView(activity);
        HomeworkCompleteInfo info = new HomeworkCompleteInfo();
        info.classId = 1;
        info.grade = 3;
        info.className = "三年级2班";
        // classId 1 and grade 3 are appended side by side, giving "homework 13;".
        group.setListener((classId, grade) -> clicks.append("homework ").append(classId).append(grade).append(';'));
        group.configStudent(new ArrayList<>(Collections.singletonList(info)));
        tap(group.findViewById(R.id.class_watch));
        assertEquals("share 4A12;confirm;homework 13;", clicks.toString());
    }
}
