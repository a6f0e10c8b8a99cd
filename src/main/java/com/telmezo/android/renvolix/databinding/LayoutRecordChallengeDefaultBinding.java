/*
 * Binds a ConstraintLayout-rooted layout with five required children (an ImageView, a
 * CftTextButton, two TextViews and a Space) and exposes each as a final field. The inflate
 * overloads inflate the layout and delegate to bind, which looks up every child under the root. It
 * builds the instance through the private constructor only once all five are found, so a caller
 * never receives a binding with a null field.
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
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutRecordChallengeDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recordChallengeDefaultIv;

  @NonNull
  public final CftTextButton recordChallengeDefaultNextBtn;

  @NonNull
  public final TextView recordChallengeDefaultNextContent;

  @NonNull
  public final Space recordChallengeDefaultSpace;

  @NonNull
  public final TextView recordChallengeDefaultTitle;

  private LayoutRecordChallengeDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recordChallengeDefaultIv,
      @NonNull CftTextButton recordChallengeDefaultNextBtn,
      @NonNull TextView recordChallengeDefaultNextContent,
      @NonNull Space recordChallengeDefaultSpace, @NonNull TextView recordChallengeDefaultTitle) {
    this.rootView = rootView;
    this.recordChallengeDefaultIv = recordChallengeDefaultIv;
    this.recordChallengeDefaultNextBtn = recordChallengeDefaultNextBtn;
    this.recordChallengeDefaultNextContent = recordChallengeDefaultNextContent;
    this.recordChallengeDefaultSpace = recordChallengeDefaultSpace;
    this.recordChallengeDefaultTitle = recordChallengeDefaultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutRecordChallengeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordChallengeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so the parent's layout params apply, then
    // attaches by hand; attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_record_challenge_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordChallengeDefaultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first missing child. If the iv is found but the
    // next button is absent, id still holds record_challenge_default_next_btn when the break runs,
    // so the exception names that id and the last three are never checked.
    missingId: {
      id = R.id.record_challenge_default_iv;
      ImageView recordChallengeDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeDefaultIv == null) {
        break missingId;
      }

      id = R.id.record_challenge_default_next_btn;
      CftTextButton recordChallengeDefaultNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeDefaultNextBtn == null) {
        break missingId;
      }

      id = R.id.record_challenge_default_next_content;
      TextView recordChallengeDefaultNextContent = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeDefaultNextContent == null) {
        break missingId;
      }

      id = R.id.record_challenge_default_space;
      Space recordChallengeDefaultSpace = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeDefaultSpace == null) {
        break missingId;
      }

      id = R.id.record_challenge_default_title;
      TextView recordChallengeDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeDefaultTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a ConstraintLayout.
      return new LayoutRecordChallengeDefaultBinding((ConstraintLayout) rootView,
          recordChallengeDefaultIv, recordChallengeDefaultNextBtn,
          recordChallengeDefaultNextContent, recordChallengeDefaultSpace,
          recordChallengeDefaultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
