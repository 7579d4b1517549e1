/*
 * Wires a UserFragment to its layout. Seven FrameLayout entries, including the avatar container
 * and settings, are stored on the fragment and forward clicks to its onClick(View). The avatar,
 * name, school, edit icon and two other text views are only stored. Every lookup searches source,
 * so the fragment's view must already be inflated when the binding is built. unbind() reverses
 * both steps, and only once.
 */
package com.talvotia.teacher.Module.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * One reference per clickable entry. unbind() clears the fragment's fields before removing
   * listeners, so it needs another path to these views.
   */
  private View viewAvatarContainer;
  private View viewSetting;
  private View viewCollection;
  private View viewSubscribe;
  private View viewMoreResource;
  private View viewFeedBack;
  private View viewTeacherIn;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    View view;
    // The avatar container, not the AvatarView inside it, receives the click; the AvatarView is
    // bound separately below without a listener.
    view = Utils.findRequiredView(source, R.id.avatar_container, "field 'avatar_container' and method 'onClick'");
    target.avatar_container = Utils.castView(view, R.id.avatar_container, "field 'avatar_container'", FrameLayout.class);
    viewAvatarContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so that method must
        // distinguish entries by view id.
        target.onClick(p0);
      }
    });
    // AvatarView is the app's own view class, so the avatar element in the layout must be of that
    // class for the typed lookup to succeed.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", FrameLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onClick'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", FrameLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'onClick'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", FrameLayout.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_resource, "field 'more_resource' and method 'onClick'");
    target.more_resource = Utils.castView(view, R.id.more_resource, "field 'more_resource'", FrameLayout.class);
    viewMoreResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "field 'feed_back' and method 'onClick'");
    target.feed_back = Utils.castView(view, R.id.feed_back, "field 'feed_back'", FrameLayout.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go_edit, daka and article get no listeners from this binding; they are only stored for the
    // fragment to fill.
    target.go_edit = Utils.findRequiredViewAsType(source, R.id.go_edit, "field 'go_edit'", ImageView.class);
    target.daka = Utils.findRequiredViewAsType(source, R.id.daka, "field 'daka'", TextView.class);
    target.article = Utils.findRequiredViewAsType(source, R.id.article, "field 'article'", TextView.class);
    // teacher_in is bound last but, like the other entries, its listener forwards to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.teacher_in, "field 'teacher_in' and method 'onClick'");
    target.teacher_in = Utils.castView(view, R.id.teacher_in, "field 'teacher_in'", FrameLayout.class);
    viewTeacherIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so a second unbind on this binding throws at the
    // check above.
    this.target = null;

    // Nulling these fields means the fragment no longer holds the old view tree through them.
    target.avatar_container = null;
    target.avatar = null;
    target.nickname = null;
    target.school = null;
    target.setting = null;
    target.collection = null;
    target.subscribe = null;
    target.more_resource = null;
    target.feed_back = null;
    target.go_edit = null;
    target.daka = null;
    target.article = null;
    target.teacher_in = null;

    // The listeners captured the fragment through the constructor parameter, not through
    // this.target, so they must be removed explicitly or the views keep the fragment reachable.
    viewAvatarContainer.setOnClickListener(null);
    viewAvatarContainer = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewMoreResource.setOnClickListener(null);
    viewMoreResource = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewTeacherIn.setOnClickListener(null);
    viewTeacherIn = null;
  }
}
