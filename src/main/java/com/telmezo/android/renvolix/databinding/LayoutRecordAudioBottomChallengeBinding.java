/*
 * Binds the record-audio challenge bottom layout, a ConstraintLayout root with one CftTextButton,
 * and gives typed access to both. Inflation runs through bind, which looks up the button by id and
 * throws, naming that id, if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutRecordAudioBottomChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CftTextButton recordChallengeBottomBtn;

  private LayoutRecordAudioBottomChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftTextButton recordChallengeBottomBtn) {
    this.rootView = rootView;
    this.recordChallengeBottomBtn = recordChallengeBottomBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordAudioBottomChallengeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordAudioBottomChallengeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always gets the inflated
    // root itself.
    View root = inflater.inflate(R.layout.layout_record_audio_bottom_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordAudioBottomChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so a break always means record_challenge_bottom_btn is missing.
    missingId: {
      id = R.id.record_challenge_bottom_btn;
      CftTextButton recordChallengeBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeBottomBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutRecordAudioBottomChallengeBinding((ConstraintLayout) rootView,
          recordChallengeBottomBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
