/*
 * Binds a ConstraintLayout-rooted layout with five required children (a ShadowLineTextView, an
 * ImageView, a CftTextButton, a Space and a TextView), exposed as final fields. Inflating always
 * routes through bind, which resolves each child by id under the root and builds the instance only
 * when all five exist. Otherwise bind throws, naming the first missing id, so a partly bound
 * instance cannot exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.ShadowLineTextView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutRecordChallengeRevivalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLineTextView recordChallengeRevivalContent;

  @NonNull
  public final ImageView recordChallengeRevivalIv;

  @NonNull
  public final CftTextButton recordChallengeRevivalNextBtn;

  @NonNull
  public final Space recordChallengeRevivalSpace;

  @NonNull
  public final TextView recordChallengeRevivalTitle;

  /**
   * Private, so bind is the only path that creates an instance and every field is non-null by
   * construction.
   */
  private LayoutRecordChallengeRevivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLineTextView recordChallengeRevivalContent,
      @NonNull ImageView recordChallengeRevivalIv,
      @NonNull CftTextButton recordChallengeRevivalNextBtn,
      @NonNull Space recordChallengeRevivalSpace, @NonNull TextView recordChallengeRevivalTitle) {
    this.rootView = rootView;
    this.recordChallengeRevivalContent = recordChallengeRevivalContent;
    this.recordChallengeRevivalIv = recordChallengeRevivalIv;
    this.recordChallengeRevivalNextBtn = recordChallengeRevivalNextBtn;
    this.recordChallengeRevivalSpace = recordChallengeRevivalSpace;
    this.recordChallengeRevivalTitle = recordChallengeRevivalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordChallengeRevivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordChallengeRevivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false; addView then attaches the
    // root once, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_record_challenge_revival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordChallengeRevivalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run content, iv, next_btn, space, title. If content and iv exist but next_btn does
    // not, id equals R.id.record_challenge_revival_next_btn at the break, space and title are
    // never searched, and that name goes into the exception.
    missingId: {
      id = R.id.record_challenge_revival_content;
      ShadowLineTextView recordChallengeRevivalContent = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeRevivalContent == null) {
        break missingId;
      }

      id = R.id.record_challenge_revival_iv;
      ImageView recordChallengeRevivalIv = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeRevivalIv == null) {
        break missingId;
      }

      id = R.id.record_challenge_revival_next_btn;
      CftTextButton recordChallengeRevivalNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeRevivalNextBtn == null) {
        break missingId;
      }

      id = R.id.record_challenge_revival_space;
      Space recordChallengeRevivalSpace = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeRevivalSpace == null) {
        break missingId;
      }

      id = R.id.record_challenge_revival_title;
      TextView recordChallengeRevivalTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeRevivalTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all children were found.
      return new LayoutRecordChallengeRevivalBinding((ConstraintLayout) rootView,
          recordChallengeRevivalContent, recordChallengeRevivalIv, recordChallengeRevivalNextBtn,
          recordChallengeRevivalSpace, recordChallengeRevivalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
