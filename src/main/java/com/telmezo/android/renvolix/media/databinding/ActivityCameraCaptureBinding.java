/*
 * Binds the activity_camera_capture layout to typed references: a text view, an AspectFrameLayout,
 * a GLSurfaceView and a button under a ConstraintLayout root. Either inflate overload builds the
 * tree and passes it to bind, which looks the four children up in a fixed order and fails on the
 * first absent one. A returned binding therefore never holds a null field.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;
import com.telmezo.android.renvolix.video.AspectFrameLayout;

public final class ActivityCameraCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraParamsText;

  @NonNull
  public final AspectFrameLayout cameraPreviewAfl;

  @NonNull
  public final GLSurfaceView cameraPreviewSurfaceView;

  @NonNull
  public final Button toggleRecordingButton;

  private ActivityCameraCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraParamsText, @NonNull AspectFrameLayout cameraPreviewAfl,
      @NonNull GLSurfaceView cameraPreviewSurfaceView, @NonNull Button toggleRecordingButton) {
    this.rootView = rootView;
    this.cameraParamsText = cameraParamsText;
    this.cameraPreviewAfl = cameraPreviewAfl;
    this.cameraPreviewSurfaceView = cameraPreviewSurfaceView;
    this.toggleRecordingButton = toggleRecordingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. With attachToParent the root is
    // added afterwards, so bind still receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_camera_capture, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is declared outside the block so it still holds the last looked-up id after a break. The
    // order here decides which name is reported when several views are absent: with both
    // cameraParams_text and toggleRecording_button gone, the message names cameraParams_text.
    missingId: {
      id = R.id.cameraParams_text;
      TextView cameraParamsText = ViewBindings.findChildViewById(rootView, id);
      if (cameraParamsText == null) {
        break missingId;
      }

      id = R.id.cameraPreview_afl;
      AspectFrameLayout cameraPreviewAfl = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewAfl == null) {
        break missingId;
      }

      id = R.id.cameraPreview_surfaceView;
      GLSurfaceView cameraPreviewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSurfaceView == null) {
        break missingId;
      }

      id = R.id.toggleRecording_button;
      Button toggleRecordingButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleRecordingButton == null) {
        break missingId;
      }

      // This is an unchecked cast, so a root of any other type throws ClassCastException rather
      // than the missing-view exception.
      return new ActivityCameraCaptureBinding((ConstraintLayout) rootView, cameraParamsText,
          cameraPreviewAfl, cameraPreviewSurfaceView, toggleRecordingButton);
    }
    // getResourceName turns the numeric id into its full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
