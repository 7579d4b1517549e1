/*
 * Connects LiveSubscribeActivity to its layout: ButterKnife.bind(this) in the activity finds this
 * class by name and passes it the activity. The constructor stores each required view in the
 * activity's fields and wires the three click handlers, keeping the clicked views so unbind can
 * detach their listeners and clear every field.
 */
package com.talvotia.teacher.Module.Live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.Module.Live.View.LiveGroupView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.SharePopupView;

public class LiveSubscribeActivity_ViewBinding implements Unbinder {
  private LiveSubscribeActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View liveSubscribeView;
  private View liveBackView;
  private View shareIconView;

  @UiThread
  public LiveSubscribeActivity_ViewBinding(LiveSubscribeActivity target) {
    // An activity binds against its window's decor view, so lookups cover its whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSubscribeActivity_ViewBinding(final LiveSubscribeActivity target, View source) {
    this.target = target;

    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", ImageView.class);
    target.liveGroupView = Utils.findRequiredViewAsType(source, R.id.live_group_view, "field 'liveGroupView'", LiveGroupView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", AvatarView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    // live_subscribe is both a field and a click target, so it is found once, cast to TextView and
    // then wired to onSubscribe.
    View view = Utils.findRequiredView(source, R.id.live_subscribe, "field 'liveSubscribe' and method 'onSubscribe'");
    target.liveSubscribe = Utils.castView(view, R.id.live_subscribe, "field 'liveSubscribe'", TextView.class);
    liveSubscribeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a burst of taps on the booking button triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribe();
      }
    });
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.subscribeNum = Utils.findRequiredViewAsType(source, R.id.live_subscribe_num, "field 'subscribeNum'", TextView.class);
    target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.share_popup_view, "field 'sharePopupView'", SharePopupView.class);
    view = Utils.findRequiredView(source, R.id.live_back, "method 'onBack'");
    liveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon, "method 'onShare'");
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSubscribeActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveCover = null;
    target.liveGroupView = null;
    target.teacherName = null;
    target.teacherAvatar = null;
    target.liveTitle = null;
    target.liveSubscribe = null;
    target.liveTime = null;
    target.subscribeNum = null;
    target.sharePopupView = null;

    // Removing the listeners stops these views from holding the handlers, which refer to the
    // activity.
    liveSubscribeView.setOnClickListener(null);
    liveSubscribeView = null;
    liveBackView.setOnClickListener(null);
    liveBackView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
  }
}
