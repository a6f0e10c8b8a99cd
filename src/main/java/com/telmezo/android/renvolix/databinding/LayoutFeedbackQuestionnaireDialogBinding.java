/*
 * Holds typed references to the thirteen child views of the feedback questionnaire dialog layout
 * and to its ConstraintLayout root, so callers need no ID lookups of their own. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by ID in a fixed
 * order and either builds the holder or throws naming the first ID it could not find. The
 * one-argument inflate is the detached case of the three-argument one, and getRoot returns the
 * same root that bind received.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraFloatLayout;

/**
 * All fields are final and set once in the private constructor, so instances come only from bind,
 * and every reference is non-null from then on.
 */
public final class LayoutFeedbackQuestionnaireDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackCommit;

  @NonNull
  public final KaraFloatLayout feedbackContainer;

  @NonNull
  public final ConstraintLayout feedbackContainerRoot;

  @NonNull
  public final TextView feedbackEditConfrim;

  @NonNull
  public final LinearLayout feedbackEditContainer;

  @NonNull
  public final EditText feedbackOtherEdit;

  @NonNull
  public final TextView feedbackOtherText;

  @NonNull
  public final TextView feedbackOtherTextHint;

  @NonNull
  public final NestedScrollView feedbackScrollFeedback;

  @NonNull
  public final ImageView feedbackStarClose;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * Typed as plain View, unlike spaceHolder2, so any view class under space_holder_0 is accepted.
   */
  @NonNull
  public final View spaceHolder0;

  @NonNull
  public final Space spaceHolder2;

  private LayoutFeedbackQuestionnaireDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackCommit, @NonNull KaraFloatLayout feedbackContainer,
      @NonNull ConstraintLayout feedbackContainerRoot, @NonNull TextView feedbackEditConfrim,
      @NonNull LinearLayout feedbackEditContainer, @NonNull EditText feedbackOtherEdit,
      @NonNull TextView feedbackOtherText, @NonNull TextView feedbackOtherTextHint,
      @NonNull NestedScrollView feedbackScrollFeedback, @NonNull ImageView feedbackStarClose,
      @NonNull TextView feedbackTitle, @NonNull View spaceHolder0, @NonNull Space spaceHolder2) {
    this.rootView = rootView;
    this.feedbackCommit = feedbackCommit;
    this.feedbackContainer = feedbackContainer;
    this.feedbackContainerRoot = feedbackContainerRoot;
    this.feedbackEditConfrim = feedbackEditConfrim;
    this.feedbackEditContainer = feedbackEditContainer;
    this.feedbackOtherEdit = feedbackOtherEdit;
    this.feedbackOtherText = feedbackOtherText;
    this.feedbackOtherTextHint = feedbackOtherTextHint;
    this.feedbackScrollFeedback = feedbackScrollFeedback;
    this.feedbackStarClose = feedbackStarClose;
    this.feedbackTitle = feedbackTitle;
    this.spaceHolder0 = spaceHolder0;
    this.spaceHolder2 = spaceHolder2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackQuestionnaireDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackQuestionnaireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false here and attaching below keeps inflation the same in both cases: a
    // given parent only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_feedback_questionnaire_dialog, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups do not depend on the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackQuestionnaireDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the failed ID.
    // For example, if feedback_commit exists but feedback_container does not, the second check
    // breaks with id set to R.id.feedback_container, and that name is reported.
    missingId: {
      id = R.id.feedback_commit;
      // The result is cast to the declared type, so a view of the wrong class under this ID throws
      // ClassCastException at the assignment, not at the null check.
      TextView feedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommit == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      KaraFloatLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedback_container_root;
      ConstraintLayout feedbackContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainerRoot == null) {
        break missingId;
      }

      id = R.id.feedback_edit_confrim;
      TextView feedbackEditConfrim = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditConfrim == null) {
        break missingId;
      }

      id = R.id.feedback_edit_container;
      LinearLayout feedbackEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditContainer == null) {
        break missingId;
      }

      id = R.id.feedback_other_edit;
      EditText feedbackOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOtherEdit == null) {
        break missingId;
      }

      id = R.id.feedback_other_text;
      TextView feedbackOtherText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOtherText == null) {
        break missingId;
      }

      id = R.id.feedback_other_text_hint;
      TextView feedbackOtherTextHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOtherTextHint == null) {
        break missingId;
      }

      id = R.id.feedback_scroll_feedback;
      NestedScrollView feedbackScrollFeedback = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScrollFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_star_close;
      ImageView feedbackStarClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStarClose == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.space_holder_0;
      View spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder0 == null) {
        break missingId;
      }

      id = R.id.space_holder_2;
      Space spaceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder2 == null) {
        break missingId;
      }

      // Every lookup succeeded to get here, but the root itself must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new LayoutFeedbackQuestionnaireDialogBinding((ConstraintLayout) rootView, feedbackCommit,
          feedbackContainer, feedbackContainerRoot, feedbackEditConfrim, feedbackEditContainer,
          feedbackOtherEdit, feedbackOtherText, feedbackOtherTextHint, feedbackScrollFeedback,
          feedbackStarClose, feedbackTitle, spaceHolder0, spaceHolder2);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
