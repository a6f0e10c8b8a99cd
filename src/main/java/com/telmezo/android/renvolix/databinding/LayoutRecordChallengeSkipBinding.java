/*
 * Binds a ConstraintLayout-rooted layout with four required children (an ImageView, a
 * CftTextButton, a Space and a TextView), each exposed as a final field. The inflate overloads
 * inflate the resource and hand the root to bind, which looks the children up in a fixed order and
 * constructs the instance only after all four are found.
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

public final class LayoutRecordChallengeSkipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recordChallengeSkipIv;

  @NonNull
  public final CftTextButton recordChallengeSkipNextBtn;

  @NonNull
  public final Space recordChallengeSkipSpace;

  @NonNull
  public final TextView recordChallengeSkipTitle;

  private LayoutRecordChallengeSkipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recordChallengeSkipIv,
      @NonNull CftTextButton recordChallengeSkipNextBtn, @NonNull Space recordChallengeSkipSpace,
      @NonNull TextView recordChallengeSkipTitle) {
    this.rootView = rootView;
    this.recordChallengeSkipIv = recordChallengeSkipIv;
    this.recordChallengeSkipNextBtn = recordChallengeSkipNextBtn;
    this.recordChallengeSkipSpace = recordChallengeSkipSpace;
    this.recordChallengeSkipTitle = recordChallengeSkipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordChallengeSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attach false, leaving the caller to add the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordChallengeSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView below, so inflate never adds the root
    // twice; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_record_challenge_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordChallengeSkipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the searched id: if iv and next_btn are
    // found but space is missing, the exception names record_challenge_skip_space and title is not
    // searched.
    missingId: {
      id = R.id.record_challenge_skip_iv;
      ImageView recordChallengeSkipIv = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeSkipIv == null) {
        break missingId;
      }

      id = R.id.record_challenge_skip_next_btn;
      CftTextButton recordChallengeSkipNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeSkipNextBtn == null) {
        break missingId;
      }

      id = R.id.record_challenge_skip_space;
      Space recordChallengeSkipSpace = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeSkipSpace == null) {
        break missingId;
      }

      id = R.id.record_challenge_skip_title;
      TextView recordChallengeSkipTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeSkipTitle == null) {
        break missingId;
      }

      // Constructed only from the four non-null views; the root cast throws ClassCastException
      // when the layout root is another type.
      return new LayoutRecordChallengeSkipBinding((ConstraintLayout) rootView,
          recordChallengeSkipIv, recordChallengeSkipNextBtn, recordChallengeSkipSpace,
          recordChallengeSkipTitle);
    }
    // getResourceName turns the integer id into its package-qualified entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
