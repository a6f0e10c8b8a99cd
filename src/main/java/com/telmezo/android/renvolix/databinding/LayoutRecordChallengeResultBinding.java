/*
 * Binds a ConstraintLayout-rooted layout with twelve required children and exposes each as a final
 * field: two ConstraintLayout Group helpers, three CftTextButtons, a ShadowLineTextView, four
 * TextViews, an ImageView and a Space. The inflate overloads inflate the layout resource and hand
 * the root to bind. Bind checks every child in a fixed order and throws on the first one missing,
 * so the private constructor only ever receives non-null views.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.ShadowLineTextView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutRecordChallengeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recordChallengeResultAd;

  @NonNull
  public final ShadowLineTextView recordChallengeResultContent;

  /**
   * A Group holds no child views of its own; it applies visibility and elevation changes to the
   * views it references in the layout, so changing this field affects all of them at once.
   */
  @NonNull
  public final Group recordChallengeResultFailed;

  @NonNull
  public final CftTextButton recordChallengeResultGold;

  @NonNull
  public final ImageView recordChallengeResultIv;

  @NonNull
  public final CftTextButton recordChallengeResultNextBtn;

  @NonNull
  public final TextView recordChallengeResultNextContent;

  @NonNull
  public final TextView recordChallengeResultReset;

  @NonNull
  public final CftTextButton recordChallengeResultSkip;

  @NonNull
  public final Space recordChallengeResultSpace;

  /**
   * Like the failed Group, this applies visibility to whatever views the layout lists for it;
   * which views those are is set in the layout resource, not here.
   */
  @NonNull
  public final Group recordChallengeResultSucceed;

  @NonNull
  public final TextView recordChallengeResultTitle;

  /**
   * Private so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private LayoutRecordChallengeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recordChallengeResultAd,
      @NonNull ShadowLineTextView recordChallengeResultContent,
      @NonNull Group recordChallengeResultFailed, @NonNull CftTextButton recordChallengeResultGold,
      @NonNull ImageView recordChallengeResultIv,
      @NonNull CftTextButton recordChallengeResultNextBtn,
      @NonNull TextView recordChallengeResultNextContent,
      @NonNull TextView recordChallengeResultReset, @NonNull CftTextButton recordChallengeResultSkip,
      @NonNull Space recordChallengeResultSpace, @NonNull Group recordChallengeResultSucceed,
      @NonNull TextView recordChallengeResultTitle) {
    this.rootView = rootView;
    this.recordChallengeResultAd = recordChallengeResultAd;
    this.recordChallengeResultContent = recordChallengeResultContent;
    this.recordChallengeResultFailed = recordChallengeResultFailed;
    this.recordChallengeResultGold = recordChallengeResultGold;
    this.recordChallengeResultIv = recordChallengeResultIv;
    this.recordChallengeResultNextBtn = recordChallengeResultNextBtn;
    this.recordChallengeResultNextContent = recordChallengeResultNextContent;
    this.recordChallengeResultReset = recordChallengeResultReset;
    this.recordChallengeResultSkip = recordChallengeResultSkip;
    this.recordChallengeResultSpace = recordChallengeResultSpace;
    this.recordChallengeResultSucceed = recordChallengeResultSucceed;
    this.recordChallengeResultTitle = recordChallengeResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is returned unattached and
    // without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it generate layout params from the root's layout
    // attributes; the explicit addView afterwards is the only attachment, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_record_challenge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordChallengeResultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Twelve lookups run in alphabetical id order, and each assigns id before searching, so a
    // failed search leaves the missing id in place. For example, if ad through next_content are
    // all present but reset is absent, id equals R.id.record_challenge_result_reset at the break,
    // skip through title are never searched, and the message carries the full resource name of
    // reset.
    missingId: {
      id = R.id.record_challenge_result_ad;
      TextView recordChallengeResultAd = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultAd == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_content;
      // The lookup is generic, so the result is assigned to ShadowLineTextView without a cast in
      // source; a view with this id but of another type would fail with ClassCastException at this
      // assignment.
      ShadowLineTextView recordChallengeResultContent = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultContent == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_failed;
      Group recordChallengeResultFailed = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultFailed == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_gold;
      CftTextButton recordChallengeResultGold = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultGold == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_iv;
      ImageView recordChallengeResultIv = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultIv == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_next_btn;
      CftTextButton recordChallengeResultNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultNextBtn == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_next_content;
      TextView recordChallengeResultNextContent = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultNextContent == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_reset;
      TextView recordChallengeResultReset = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultReset == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_skip;
      CftTextButton recordChallengeResultSkip = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultSkip == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_space;
      Space recordChallengeResultSpace = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultSpace == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_succeed;
      Group recordChallengeResultSucceed = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultSucceed == null) {
        break missingId;
      }

      id = R.id.record_challenge_result_title;
      TextView recordChallengeResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordChallengeResultTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LayoutRecordChallengeResultBinding((ConstraintLayout) rootView,
          recordChallengeResultAd, recordChallengeResultContent, recordChallengeResultFailed,
          recordChallengeResultGold, recordChallengeResultIv, recordChallengeResultNextBtn,
          recordChallengeResultNextContent, recordChallengeResultReset, recordChallengeResultSkip,
          recordChallengeResultSpace, recordChallengeResultSucceed, recordChallengeResultTitle);
    }
    // getResourceName yields the package-qualified form, such as package:id/entry, so the message
    // identifies the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
