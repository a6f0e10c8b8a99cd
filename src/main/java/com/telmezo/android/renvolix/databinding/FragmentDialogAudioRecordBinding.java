/*
 * Binds the audio-record dialog layout to eleven typed, final child-view fields under a
 * FrameLayout root. inflate builds the tree from the layout resource and passes its root to bind,
 * which can also bind a tree inflated elsewhere. bind checks the ids in a fixed order and throws
 * on the first absent one, naming it. A returned binding therefore holds a view for every field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;

public final class FragmentDialogAudioRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageMicrophone;

  /**
   * Declared as plain View, so bind accepts any view class with this id. Callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View progressDot;

  @NonNull
  public final ProgressBar progressRecord;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textMax;

  @NonNull
  public final TextView textMin;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textRestart;

  @NonNull
  public final TextView textStart;

  /**
   * Also plain View; like progressDot, its class is never checked beyond being a View.
   */
  @NonNull
  public final View viewDot;

  /**
   * Private, so instances come only from bind once all eleven lookups have succeeded.
   */
  private FragmentDialogAudioRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageClose, @NonNull ImageView imageMicrophone, @NonNull View progressDot,
      @NonNull ProgressBar progressRecord, @NonNull TextView textDescription,
      @NonNull TextView textMax, @NonNull TextView textMin, @NonNull TextView textProgress,
      @NonNull TextView textRestart, @NonNull TextView textStart, @NonNull View viewDot) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageMicrophone = imageMicrophone;
    this.progressDot = progressDot;
    this.progressRecord = progressRecord;
    this.textDescription = textDescription;
    this.textMax = textMax;
    this.textMin = textMin;
    this.textProgress = textProgress;
    this.textRestart = textRestart;
    this.textStart = textStart;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached by addView below when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAudioRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the missing view's id. Success returns from
    // inside, so the lines after the block run only when a lookup fails.
    missingId: {
      id = R.id.image_close;
      // The generic findChildViewById casts the result to this local's type, so a view with this
      // id but a different class throws ClassCastException rather than breaking.
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_microphone;
      ImageView imageMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (imageMicrophone == null) {
        break missingId;
      }

      id = R.id.progress_dot;
      // With a View target the generic cast cannot fail, so only absence of progress_dot stops
      // bind here.
      View progressDot = ViewBindings.findChildViewById(rootView, id);
      if (progressDot == null) {
        break missingId;
      }

      id = R.id.progress_record;
      ProgressBar progressRecord = ViewBindings.findChildViewById(rootView, id);
      if (progressRecord == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_max;
      TextView textMax = ViewBindings.findChildViewById(rootView, id);
      if (textMax == null) {
        break missingId;
      }

      id = R.id.text_min;
      TextView textMin = ViewBindings.findChildViewById(rootView, id);
      if (textMin == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_restart;
      TextView textRestart = ViewBindings.findChildViewById(rootView, id);
      if (textRestart == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new FragmentDialogAudioRecordBinding((FrameLayout) rootView, imageClose,
          imageMicrophone, progressDot, progressRecord, textDescription, textMax, textMin,
          textProgress, textRestart, textStart, viewDot);
    }
    // Example: if every view through text_progress is found but text_restart is not, the ninth
    // break fires. The message gives text_restart's full resource name, and text_start and
    // view_dot are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
