/*
 * Binds LiveGroupIntroView's liveIntro field to its TextView and clears it again on unbind.
 */
package com.talvotia.teacher.Module.Live.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class LiveGroupIntroView_ViewBinding implements Unbinder {
  private LiveGroupIntroView target;

  @UiThread
  public LiveGroupIntroView_ViewBinding(LiveGroupIntroView target) {
    // A custom view is its own lookup root, so the view serves as both target and source.
    this(target, target);
  }

  @UiThread
  public LiveGroupIntroView_ViewBinding(LiveGroupIntroView target, View source) {
    this.target = target;

    // Throws if live_intro is missing from source or is not a TextView.
    target.liveIntro = Utils.findRequiredViewAsType(source, R.id.live_intro, "field 'liveIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGroupIntroView target = this.target;
    // Calling unbind twice throws rather than nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveIntro = null;
  }
}
