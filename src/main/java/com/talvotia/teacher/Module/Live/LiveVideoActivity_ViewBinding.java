/*
 * Connects LiveVideoActivity's @BindView fields and @OnClick methods to the views in its layout.
 * The constructor looks up each view by id, assigns it to the activity's field and wires the share
 * and back buttons to onShare and onBack. unbind reverses all of this and may run only once.
 */
package com.talvotia.teacher.Module.Live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.Module.Live.View.LiveGroupView;
import com.talvotia.teacher.Module.Live.View.LivePlayControlView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.SharePopupView;

public class LiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private LiveVideoActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the share icon.
   */
  private View view2131296732;

  /**
   * Kept so unbind can remove the click listener it set on the back button.
   */
  private View view2131296554;

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // For an activity, the lookups run against the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.livePlayControlView = Utils.findRequiredViewAsType(source, R.id.surface_play_view, "field 'livePlayControlView'", LivePlayControlView.class);
    target.liveGroupView = Utils.findRequiredViewAsType(source, R.id.live_group_view, "field 'liveGroupView'", LiveGroupView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", AvatarView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.fullTitle = Utils.findRequiredViewAsType(source, R.id.full_title, "field 'fullTitle'", TextView.class);
    target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.share_popup_view, "field 'sharePopupView'", SharePopupView.class);
    target.onlineUser = Utils.findRequiredViewAsType(source, R.id.live_online_user, "field 'onlineUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_icon, "method 'onShare'");
    view2131296732 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps do
    // not run onShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_back, "method 'onBack'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePlayControlView = null;
    target.liveGroupView = null;
    target.teacherName = null;
    target.teacherAvatar = null;
    target.liveTitle = null;
    target.titleLayout = null;
    target.fullTitle = null;
    target.sharePopupView = null;
    target.onlineUser = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
