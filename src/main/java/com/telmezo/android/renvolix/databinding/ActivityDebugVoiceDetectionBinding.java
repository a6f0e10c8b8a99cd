/*
 * Binds the debug voice detection layout. inflate loads it and passes the root to bind, which
 * finds four buttons and a TextView by id and hands them, with the root, to the private
 * constructor. Callers get either a binding with every field set or a NullPointerException naming
 * the first id not found, and the root must be a LinearLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugVoiceDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInit;

  @NonNull
  public final Button btnJumpWeb;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final TextView tvVoiceData;

  private ActivityDebugVoiceDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInit, @NonNull Button btnJumpWeb, @NonNull Button btnStart,
      @NonNull Button btnStop, @NonNull TextView tvVoiceData) {
    this.rootView = rootView;
    this.btnInit = btnInit;
    this.btnJumpWeb = btnJumpWeb;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.tvVoiceData = tvVoiceData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugVoiceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugVoiceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_debug_voice_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugVoiceDetectionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run btnInit, btnJumpWeb, btnStart, btnStop, then tvVoiceData, and id holds the last
    // one tried. If btnStart is missing, the message names btnStart even when tvVoiceData is
    // missing too.
    missingId: {
      id = R.id.btnInit;
      Button btnInit = ViewBindings.findChildViewById(rootView, id);
      if (btnInit == null) {
        break missingId;
      }

      id = R.id.btnJumpWeb;
      Button btnJumpWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpWeb == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.tvVoiceData;
      TextView tvVoiceData = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceData == null) {
        break missingId;
      }

      return new ActivityDebugVoiceDetectionBinding((LinearLayout) rootView, btnInit, btnJumpWeb,
          btnStart, btnStop, tvVoiceData);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
