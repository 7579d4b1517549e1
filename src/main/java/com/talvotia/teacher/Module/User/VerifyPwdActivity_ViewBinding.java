/*
 * Binds a VerifyPwdActivity to its layout. It stores the back button, title, password input, clear
 * button and submit button on the activity, and routes clicks on back, clear_pwd and submit to its
 * onClick(View). unbind() must be called once. It nulls the five fields, then removes the three
 * listeners through the views it kept.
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

public class VerifyPwdActivity_ViewBinding implements Unbinder {
  private VerifyPwdActivity target;

  /**
   * Separate from the activity's fields so that unbind() can still reach the three clicked views
   * after those fields are nulled.
   */
  private View viewBack;
  private View viewClearPwd;
  private View viewSubmit;

  @UiThread
  public VerifyPwdActivity_ViewBinding(VerifyPwdActivity target, View source) {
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
    // The password input gets no listener here; it is only stored.
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // clear_pwd shares onClick with back and submit, so that method must branch on the view id to
    // tell a clear from a submit.
    view = Utils.findRequiredView(source, R.id.clear_pwd, "field 'clear_pwd' and method 'onClick'");
    target.clear_pwd = Utils.castView(view, R.id.clear_pwd, "field 'clear_pwd'", ImageView.class);
    viewClearPwd = view;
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
    VerifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.pwd = null;
    target.clear_pwd = null;
    target.submit = null;

    // Removal comes after the fields are nulled. It still works because viewBack, viewClearPwd and
    // viewSubmit hold their own references.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearPwd.setOnClickListener(null);
    viewClearPwd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
