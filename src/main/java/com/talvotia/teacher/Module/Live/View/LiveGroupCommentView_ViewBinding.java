/*
 * Ties a LiveGroupCommentView to its layout. It looks up the comment list and the input box by id
 * and routes clicks on the send button to onSendComment. unbind undoes this wiring and may run
 * only once.
 */
package com.talvotia.teacher.Module.Live.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class LiveGroupCommentView_ViewBinding implements Unbinder {
    private LiveGroupCommentView target;

    private View viewSendComment;

    @UiThread
    public LiveGroupCommentView_ViewBinding(LiveGroupCommentView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // absent or the view has another type. A layout mismatch therefore fails as soon as
        // binding starts.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_comment, "method 'onSendComment'");
        viewSendComment = view;
        // The debouncing listener drops a click that arrives before earlier click handling has
        // finished. It captures the constructor's target parameter, not the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGroupCommentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so a second unbind call hits the exception on
        // the line above.
        this.target = null;

        target.listView = null;
        target.commentInput = null;

        // The anonymous listener still holds the target, so it is detached here. Otherwise the
        // button would keep the view reachable and still call onSendComment.
        viewSendComment.setOnClickListener(null);
        viewSendComment = null;
    }
}
