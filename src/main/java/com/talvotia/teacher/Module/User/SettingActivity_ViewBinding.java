/*
 * Connects a SettingActivity to its layout. The back button, the four FrameLayout rows and the
 * quite text each get a debounced listener that forwards to the activity's onClick(View). The
 * title and the cache and phone labels are only stored. All lookups happen in the constructor on
 * the UI thread, so a missing or mistyped view fails when the activity binds. unbind() nulls all
 * nine fields, detaches the six listeners and throws on a second call.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One reference per clickable view. unbind() clears the activity's fields before removing
   * listeners, so it needs these to reach the views.
   */
  private View viewBack;
  private View viewModifyPhone;
  private View viewModifyPwd;
  private View viewClearCache;
  private View viewAboutUs;
  private View viewQuite;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_phone, "field 'modify_phone' and method 'onClick'");
    // The rows are cast to FrameLayout, so the modify_phone, modify_pwd, clear_cache and about_us
    // elements in the layout must be FrameLayouts or castView throws.
    target.modify_phone = Utils.castView(view, R.id.modify_phone, "field 'modify_phone'", FrameLayout.class);
    viewModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass on the clicked view, and onClick must pick the action from its id
        // because they share one method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pwd, "field 'modify_pwd' and method 'onClick'");
    target.modify_pwd = Utils.castView(view, R.id.modify_pwd, "field 'modify_pwd'", FrameLayout.class);
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clear_cache' and method 'onClick'");
    target.clear_cache = Utils.castView(view, R.id.clear_cache, "field 'clear_cache'", FrameLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'about_us' and method 'onClick'");
    target.about_us = Utils.castView(view, R.id.about_us, "field 'about_us'", FrameLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quite, "field 'quite' and method 'onClick'");
    target.quite = Utils.castView(view, R.id.quite, "field 'quite'", TextView.class);
    viewQuite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cache and tv_phone are labels with no listener. Each lookup is independent, so their
    // place after the clickable rows has no effect.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else means a repeated call stops at the null check
    // without touching the activity.
    this.target = null;

    target.back = null;
    target.title = null;
    target.modify_phone = null;
    target.modify_pwd = null;
    target.clear_cache = null;
    target.about_us = null;
    target.quite = null;
    target.tv_cache = null;
    target.tv_phone = null;

    // The view fields still hold the six views after the activity's fields are nulled above, which
    // is what lets their listeners be removed here.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewModifyPhone.setOnClickListener(null);
    viewModifyPhone = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewQuite.setOnClickListener(null);
    viewQuite = null;
  }
}
