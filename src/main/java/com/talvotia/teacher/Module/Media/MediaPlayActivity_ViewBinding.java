/*
 * Connects MediaPlayActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each id, assigns the typed views to the activity and attaches click
 * listeners that call onBack and onShare; unbind reverses all of it. The two click views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.talvotia.teacher.Module.Media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.Module.Live.View.LiveGroupView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;
import com.talvotia.teacher.View.MediaPlayControlView;
import com.talvotia.teacher.View.SharePopupView;

public class MediaPlayActivity_ViewBinding implements Unbinder {
  private MediaPlayActivity target;

  private View liveBackView;

  private View mediaShareView;

  @UiThread
  public MediaPlayActivity_ViewBinding(MediaPlayActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayActivity_ViewBinding(final MediaPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.controlView = Utils.findRequiredViewAsType(source, R.id.surface_play_view, "field 'controlView'", MediaPlayControlView.class);
    target.liveGroupView = Utils.findRequiredViewAsType(source, R.id.live_group_view, "field 'liveGroupView'", LiveGroupView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", AvatarView.class);
    target.mediaTitle = Utils.findRequiredViewAsType(source, R.id.media_title, "field 'mediaTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.sharePopupView = Utils.findRequiredViewAsType(source, R.id.share_popup_view, "field 'sharePopupView'", SharePopupView.class);
    view = Utils.findRequiredView(source, R.id.live_back, "method 'onBack'");
    liveBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.media_share, "method 'onShare'");
    mediaShareView = view;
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
    MediaPlayActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as used up before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlView = null;
    target.liveGroupView = null;
    target.teacherName = null;
    target.teacherAvatar = null;
    target.mediaTitle = null;
    target.titleLayout = null;
    target.sharePopupView = null;

    liveBackView.setOnClickListener(null);
    liveBackView = null;
    mediaShareView.setOnClickListener(null);
    mediaShareView = null;
  }
}
