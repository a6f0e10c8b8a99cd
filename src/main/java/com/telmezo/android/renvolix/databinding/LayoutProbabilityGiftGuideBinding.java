/*
 * Gives typed access to the layout_probability_gift_guide layout, a ConstraintLayout root with
 * seven required descendants of mixed view types. The two inflate overloads inflate the layout and
 * hand the root to bind. bind checks each descendant in declaration order and stops at the first
 * absent one, throwing an exception that names it. It then casts the root, which fills both
 * rootView and probabilityGiftGuideRoot. Every field of a returned binding is therefore set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutProbabilityGiftGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView probabilityGiftEntrance;

  @NonNull
  public final ConstraintLayout probabilityGiftEntranceCl;

  @NonNull
  public final CftTextButton probabilityGiftEntranceTip;

  @NonNull
  public final CftTextButton probabilityGiftEntranceTv;

  @NonNull
  public final HintBubbleView probabilityGiftGuideBubble;

  @NonNull
  public final TextView probabilityGiftGuideContent;

  @NonNull
  public final ImageView probabilityGiftGuideIv;

  /**
   * Holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout probabilityGiftGuideRoot;

  /**
   * The constructor is private, so instances come only from bind after all seven lookups and the
   * root cast have succeeded.
   */
  private LayoutProbabilityGiftGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView probabilityGiftEntrance,
      @NonNull ConstraintLayout probabilityGiftEntranceCl,
      @NonNull CftTextButton probabilityGiftEntranceTip,
      @NonNull CftTextButton probabilityGiftEntranceTv,
      @NonNull HintBubbleView probabilityGiftGuideBubble,
      @NonNull TextView probabilityGiftGuideContent, @NonNull ImageView probabilityGiftGuideIv,
      @NonNull ConstraintLayout probabilityGiftGuideRoot) {
    this.rootView = rootView;
    this.probabilityGiftEntrance = probabilityGiftEntrance;
    this.probabilityGiftEntranceCl = probabilityGiftEntranceCl;
    this.probabilityGiftEntranceTip = probabilityGiftEntranceTip;
    this.probabilityGiftEntranceTv = probabilityGiftEntranceTv;
    this.probabilityGiftGuideBubble = probabilityGiftGuideBubble;
    this.probabilityGiftGuideContent = probabilityGiftGuideContent;
    this.probabilityGiftGuideIv = probabilityGiftGuideIv;
    this.probabilityGiftGuideRoot = probabilityGiftGuideRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProbabilityGiftGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProbabilityGiftGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to parent on the next lines, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_probability_gift_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProbabilityGiftGuideBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // Any null lookup breaks out of this labeled block with id left at the failed lookup. For
    // example, if probability_gift_guide_bubble is missing, the four earlier lookups pass, id
    // stays at R.id.probability_gift_guide_bubble, and the two later lookups never run.
    missingId: {
      id = R.id.probability_gift_entrance;
      ImageView probabilityGiftEntrance = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntrance == null) {
        break missingId;
      }

      id = R.id.probability_gift_entrance_cl;
      // Each lookup is typed by its variable, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than reaching the missing-id message.
      ConstraintLayout probabilityGiftEntranceCl = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntranceCl == null) {
        break missingId;
      }

      id = R.id.probability_gift_entrance_tip;
      // The tip and the text both use CftTextButton, so the type check alone cannot tell the two
      // apart; only their ids do.
      CftTextButton probabilityGiftEntranceTip = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntranceTip == null) {
        break missingId;
      }

      id = R.id.probability_gift_entrance_tv;
      CftTextButton probabilityGiftEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntranceTv == null) {
        break missingId;
      }

      id = R.id.probability_gift_guide_bubble;
      HintBubbleView probabilityGiftGuideBubble = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftGuideBubble == null) {
        break missingId;
      }

      id = R.id.probability_gift_guide_content;
      TextView probabilityGiftGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftGuideContent == null) {
        break missingId;
      }

      id = R.id.probability_gift_guide_iv;
      ImageView probabilityGiftGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftGuideIv == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a missing child is reported
      // ahead of a wrong root type.
      ConstraintLayout probabilityGiftGuideRoot = (ConstraintLayout) rootView;

      return new LayoutProbabilityGiftGuideBinding((ConstraintLayout) rootView,
          probabilityGiftEntrance, probabilityGiftEntranceCl, probabilityGiftEntranceTip,
          probabilityGiftEntranceTv, probabilityGiftGuideBubble, probabilityGiftGuideContent,
          probabilityGiftGuideIv, probabilityGiftGuideRoot);
    }
    // getResourceName converts the saved numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
