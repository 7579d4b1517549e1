/*
 * Connects a SharePopupView to its child views and click handlers. The constructor finds each id
 * under a root view, fills the target's fields and keeps the seven clickable views here so it can
 * attach listeners. The backdrop calls dismiss, the five share buttons all call onShare with the
 * clicked view, and the cancel button calls onCancelShare. unbind nulls the target's fields,
 * detaches those listeners and may be called only once.
 */
package com.talvotia.teacher.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class SharePopupView_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this and throws.
     */
    private SharePopupView target;

    /**
     * Kept so that unbind can remove listeners even from views the target has no field for, such
     * as the cancel button.
     */
    private View popupDimmedView;
    private View shareWeChatView;
    private View shareQQView;
    private View shareQZoneView;
    private View shareTimelineView;
    private View shareSinaView;
    private View cancelShareView;

    @UiThread
    public SharePopupView_ViewBinding(SharePopupView target) {
        // The target is its own root, so all ids are searched in its own view tree.
        this(target, target);
    }

    @UiThread
    public SharePopupView_ViewBinding(final SharePopupView target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description if the id is missing; the backdrop
        // needs no cast because its field is a plain View.
        View view = Utils.findRequiredView(source, R.id.popup_dimmed, "field 'dimmedView' and method 'dismiss'");
        target.dimmedView = view;
        popupDimmedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        // popupContainer has no click handler, so it is not kept for unbind.
        target.popupContainer = Utils.findRequiredView(source, R.id.popup_container, "field 'popupContainer'");
        view = Utils.findRequiredView(source, R.id.share_wechat, "field 'shareWeChat' and method 'onShare'");
        // castView fails if the view is not a Button, the field's type.
        target.shareWeChat = Utils.castView(view, R.id.share_wechat, "field 'shareWeChat'", Button.class);
        shareWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onShare can tell the five buttons apart by id.
                target.onShare(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQQ' and method 'onShare'");
        target.shareQQ = Utils.castView(view, R.id.share_qq, "field 'shareQQ'", Button.class);
        shareQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qzone, "field 'shareQZone' and method 'onShare'");
        target.shareQZone = Utils.castView(view, R.id.share_qzone, "field 'shareQZone'", Button.class);
        shareQZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_timeline, "field 'shareTimeline' and method 'onShare'");
        target.shareTimeline = Utils.castView(view, R.id.share_timeline, "field 'shareTimeline'", Button.class);
        shareTimelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'onShare'");
        target.shareSina = Utils.castView(view, R.id.share_sina, "field 'shareSina'", Button.class);
        shareSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        // The cancel button has no target field; only its listener is set, which calls
        // onCancelShare and through it dismiss.
        view = Utils.findRequiredView(source, R.id.cancel_share, "method 'onCancelShare'");
        cancelShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelShare();
            }
        });
    }

    /**
     * After this the target's seven bound fields are null, so target methods that use them, such
     * as show, must not run.
     */
    @Override
    @CallSuper
    public void unbind() {
        SharePopupView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call takes the throwing path above.
        this.target = null;

        target.dimmedView = null;
        target.popupContainer = null;
        target.shareWeChat = null;
        target.shareQQ = null;
        target.shareQZone = null;
        target.shareTimeline = null;
        target.shareSina = null;

        // Detaching each listener releases the anonymous listeners, which hold the target captured
        // in the constructor.
        popupDimmedView.setOnClickListener(null);
        popupDimmedView = null;
        shareWeChatView.setOnClickListener(null);
        shareWeChatView = null;
        shareQQView.setOnClickListener(null);
        shareQQView = null;
        shareQZoneView.setOnClickListener(null);
        shareQZoneView = null;
        shareTimelineView.setOnClickListener(null);
        shareTimelineView = null;
        shareSinaView.setOnClickListener(null);
        shareSinaView = null;
        cancelShareView.setOnClickListener(null);
        cancelShareView = null;
    }
}
