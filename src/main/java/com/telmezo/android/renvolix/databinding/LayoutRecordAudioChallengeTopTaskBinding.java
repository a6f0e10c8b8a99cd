/*
 * Binds a layout whose root is a ConstraintLayout holding one required TextView, and exposes that
 * TextView as a final field. Both inflate overloads inflate the layout resource and pass its root
 * to bind, which finds the child by id and builds the instance through the private constructor;
 * bind can also be called on its own with a root inflated elsewhere.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutRecordAudioChallengeTopTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView challengeSingMainTaskTv;

  private LayoutRecordAudioChallengeTopTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeSingMainTaskTv) {
    this.rootView = rootView;
    this.challengeSingMainTaskTv = challengeSingMainTaskTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordAudioChallengeTopTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordAudioChallengeTopTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is left to the next
    // step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_record_audio_challenge_top_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordAudioChallengeTopTaskBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.challenge_sing_main_task_tv;
      TextView challengeSingMainTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (challengeSingMainTaskTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutRecordAudioChallengeTopTaskBinding((ConstraintLayout) rootView,
          challengeSingMainTaskTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
