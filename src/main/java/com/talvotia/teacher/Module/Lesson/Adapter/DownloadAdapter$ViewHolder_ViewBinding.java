/*
 * Binds the download row's progress bar, cover, name, percent, size and radio button views into a
 * DownloadAdapter.ViewHolder, and sends debounced taps on the radio button to its onCheckMedia.
 * The constructor does all the binding. unbind() reverses it: it nulls the holder's view fields
 * and detaches the click listener, and it may run only once.
 */
package com.talvotia.teacher.Module.Lesson.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.teacher.R;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private DownloadAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View radioButtonView;

  @UiThread
  public DownloadAdapter$ViewHolder_ViewBinding(final DownloadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mediaCover = Utils.findRequiredViewAsType(source, R.id.media_cover, "field 'mediaCover'", ImageView.class);
    target.mediaName = Utils.findRequiredViewAsType(source, R.id.media_name, "field 'mediaName'", TextView.class);
    target.downloadPercent = Utils.findRequiredViewAsType(source, R.id.download_percent, "field 'downloadPercent'", TextView.class);
    target.mediaSize = Utils.findRequiredViewAsType(source, R.id.media_size, "field 'mediaSize'", TextView.class);
    // The radio button serves as both a field and a click target, so it is found once as a plain
    // View and then cast, and the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.radio_button, "field 'radioButton' and method 'onCheckMedia'");
    target.radioButton = Utils.castView(view, R.id.radio_button, "field 'radioButton'", RadioButton.class);
    radioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckMedia();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    // A second unbind, or one after clearing, fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mediaCover = null;
    target.mediaName = null;
    target.downloadPercent = null;
    target.mediaSize = null;
    target.radioButton = null;

    radioButtonView.setOnClickListener(null);
    radioButtonView = null;
  }
}
