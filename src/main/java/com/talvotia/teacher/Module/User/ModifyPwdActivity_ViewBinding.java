/*
 * Attaches a ModifyPwdActivity to its layout. The back button, the three password inputs and
 * submit are each stored on the activity and given a debounced listener that calls the activity's
 * single onClick(View); title is only stored. unbind() must be called once. It nulls the six
 * fields and removes the five listeners, so the views no longer reference the activity.
 */
package com.talvotia.teacher.Module.User;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * These hold the five clicked views apart from the activity's fields, because unbind() nulls the
   * fields first and still needs the views to detach their listeners.
   */
  private View viewOldPwd;
  private View viewNewPwd;
  private View viewConfirmPwd;
  private View viewSubmit;
  private View viewBack;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup lets the same View reference be cast into the field and also given the
    // listener. The description names both uses, so they appear in any failure message.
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
    // The password inputs get click listeners too, so a tap on an input also reaches onClick, with
    // that input as the argument.
    view = Utils.findRequiredView(source, R.id.old_pwd, "field 'old_pwd' and method 'onClick'");
    target.old_pwd = Utils.castView(view, R.id.old_pwd, "field 'old_pwd'", EditText.class);
    viewOldPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd, "field 'new_pwd' and method 'onClick'");
    target.new_pwd = Utils.castView(view, R.id.new_pwd, "field 'new_pwd'", EditText.class);
    viewNewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pwd, "field 'confirm_pwd' and method 'onClick'");
    target.confirm_pwd = Utils.castView(view, R.id.confirm_pwd, "field 'confirm_pwd'", EditText.class);
    viewConfirmPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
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
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With this.target cleared first, a second unbind() fails at the null check instead of nulling
    // the fields again.
    this.target = null;

    target.back = null;
    target.title = null;
    target.old_pwd = null;
    target.new_pwd = null;
    target.confirm_pwd = null;
    target.submit = null;

    // Listeners are removed in a different order from the one they were added in. This is
    // harmless, because each view is detached and forgotten independently.
    viewOldPwd.setOnClickListener(null);
    viewOldPwd = null;
    viewNewPwd.setOnClickListener(null);
    viewNewPwd = null;
    viewConfirmPwd.setOnClickListener(null);
    viewConfirmPwd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
