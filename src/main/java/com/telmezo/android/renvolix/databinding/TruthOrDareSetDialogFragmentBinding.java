/*
 * Collects the views of the truth_or_dare_set_dialog_fragment layout into one object of typed,
 * non-null references, so callers need no repeated findViewById calls. Callers either call
 * inflate, which inflates the layout and hands the new root to bind, or call bind directly on a
 * tree already inflated from that layout. bind looks up each required child by resource id and
 * stops at the first one that is absent. Only a complete set of views reaches the private
 * constructor. Every field is final and set once, so a binding stays tied to the single view tree
 * it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;
import com.telmezo.karabanner.Banner;

/**
 * The ViewBinding contract is met by getRoot, which returns the outer CftConstraintLayout; every
 * other view is exposed as a public final field.
 */
public final class TruthOrDareSetDialogFragmentBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is kept private and reached through getRoot, and bind
   * obtains it by casting the view passed in rather than by an id lookup.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final ImageView truthOrDareSetBackBtn;

  @NonNull
  public final LottieAnimationView truthOrDareSetBannerLottieView;

  /**
   * Banner comes from a separate library; the binding only holds the reference and sets none of
   * its data or behaviour.
   */
  @NonNull
  public final Banner truthOrDareSetBannerPager;

  @NonNull
  public final ImageView truthOrDareSetCardCount;

  @NonNull
  public final ImageView truthOrDareSetCardCountDown;

  @NonNull
  public final TextView truthOrDareSetCardCountTitle;

  @NonNull
  public final ImageView truthOrDareSetCardCountUp;

  @NonNull
  public final TextView truthOrDareSetCardCountNumber;

  @NonNull
  public final TextView truthOrDareSetPunishCountNumber;

  @NonNull
  public final ImageView truthOrDareSetPunishCount;

  @NonNull
  public final ImageView truthOrDareSetPunishCountDown;

  @NonNull
  public final TextView truthOrDareSetPunishCountTitle;

  @NonNull
  public final ImageView truthOrDareSetPunishCountUp;

  @NonNull
  public final CftTextButton truthOrDareSetStepQuestionAddBtn;

  @NonNull
  public final CftTextButton truthOrDareSetStepQuestionConfirm;

  @NonNull
  public final ImageView truthOrDareSetStepQuestionConfirmIv;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout, so this one field can show or hide a whole set of views at once.
   */
  @NonNull
  public final Group truthOrDareSetStepQuestionGroup;

  @NonNull
  public final TextView truthOrDareSetStepQuestionNext;

  /**
   * The binding attaches no adapter or layout manager, and a RecyclerView shows no items until a
   * caller sets both.
   */
  @NonNull
  public final RecyclerView truthOrDareSetStepQuestionRv;

  @NonNull
  public final TextView truthOrDareSetStepQuestionSelectCount;

  @NonNull
  public final TextView truthOrDareSetStepQuestionSelectTip;

  /**
   * Another Group that works the same way; the views it references are listed in the layout, not
   * here.
   */
  @NonNull
  public final Group truthOrDareSetStepSetGroup;

  @NonNull
  public final ImageView truthOrDareSetTitle;

  @NonNull
  public final TextView truthOrDareSetTypeTitle;

  /**
   * Views are passed by position, and the list includes nine ImageView and eight TextView
   * parameters, so swapping two arguments of the same type still compiles but wires a field to the
   * wrong view. The two count-number TextViews come last here even though their fields are
   * declared earlier, so the call in bind must follow this parameter list, not the field order.
   */
  private TruthOrDareSetDialogFragmentBinding(@NonNull CftConstraintLayout rootView,
      @NonNull ImageView truthOrDareSetBackBtn,
      @NonNull LottieAnimationView truthOrDareSetBannerLottieView,
      @NonNull Banner truthOrDareSetBannerPager, @NonNull ImageView truthOrDareSetCardCount,
      @NonNull ImageView truthOrDareSetCardCountDown,
      @NonNull TextView truthOrDareSetCardCountTitle,
      @NonNull ImageView truthOrDareSetCardCountUp,
      @NonNull ImageView truthOrDareSetPunishCount,
      @NonNull ImageView truthOrDareSetPunishCountDown,
      @NonNull TextView truthOrDareSetPunishCountTitle,
      @NonNull ImageView truthOrDareSetPunishCountUp,
      @NonNull CftTextButton truthOrDareSetStepQuestionAddBtn,
      @NonNull CftTextButton truthOrDareSetStepQuestionConfirm,
      @NonNull ImageView truthOrDareSetStepQuestionConfirmIv,
      @NonNull Group truthOrDareSetStepQuestionGroup, @NonNull TextView truthOrDareSetStepQuestionNext,
      @NonNull RecyclerView truthOrDareSetStepQuestionRv,
      @NonNull TextView truthOrDareSetStepQuestionSelectCount,
      @NonNull TextView truthOrDareSetStepQuestionSelectTip,
      @NonNull Group truthOrDareSetStepSetGroup, @NonNull ImageView truthOrDareSetTitle,
      @NonNull TextView truthOrDareSetTypeTitle, @NonNull TextView truthOrDareSetCardCountNumber,
      @NonNull TextView truthOrDareSetPunishCountNumber) {
    this.rootView = rootView;
    // The assignments do not depend on one another, so their order does not matter; each final
    // field is written exactly once.
    this.truthOrDareSetCardCountNumber = truthOrDareSetCardCountNumber;
    this.truthOrDareSetPunishCountNumber = truthOrDareSetPunishCountNumber;
    this.truthOrDareSetBackBtn = truthOrDareSetBackBtn;
    this.truthOrDareSetBannerLottieView = truthOrDareSetBannerLottieView;
    this.truthOrDareSetBannerPager = truthOrDareSetBannerPager;
    this.truthOrDareSetCardCount = truthOrDareSetCardCount;
    this.truthOrDareSetCardCountDown = truthOrDareSetCardCountDown;
    this.truthOrDareSetCardCountTitle = truthOrDareSetCardCountTitle;
    this.truthOrDareSetCardCountUp = truthOrDareSetCardCountUp;
    this.truthOrDareSetPunishCount = truthOrDareSetPunishCount;
    this.truthOrDareSetPunishCountDown = truthOrDareSetPunishCountDown;
    this.truthOrDareSetPunishCountTitle = truthOrDareSetPunishCountTitle;
    this.truthOrDareSetPunishCountUp = truthOrDareSetPunishCountUp;
    this.truthOrDareSetStepQuestionAddBtn = truthOrDareSetStepQuestionAddBtn;
    this.truthOrDareSetStepQuestionConfirm = truthOrDareSetStepQuestionConfirm;
    this.truthOrDareSetStepQuestionConfirmIv = truthOrDareSetStepQuestionConfirmIv;
    this.truthOrDareSetStepQuestionGroup = truthOrDareSetStepQuestionGroup;
    this.truthOrDareSetStepQuestionNext = truthOrDareSetStepQuestionNext;
    this.truthOrDareSetStepQuestionRv = truthOrDareSetStepQuestionRv;
    this.truthOrDareSetStepQuestionSelectCount = truthOrDareSetStepQuestionSelectCount;
    this.truthOrDareSetStepQuestionSelectTip = truthOrDareSetStepQuestionSelectTip;
    this.truthOrDareSetStepSetGroup = truthOrDareSetStepSetGroup;
    this.truthOrDareSetTitle = truthOrDareSetTitle;
    this.truthOrDareSetTypeTitle = truthOrDareSetTypeTitle;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    // Returns the view that was handed to bind, so the same instance comes back on every call.
    return rootView;
  }

  @NonNull
  public static TruthOrDareSetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no ViewGroup from which to build layout params, so
    // the root's layout_* attributes stay unapplied until the view is added somewhere with params
    // of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareSetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still using false lets the parent build layout params from the
    // root's layout attributes, and returns the inflated root rather than the parent. Attaching is
    // then done explicitly below. If attachToParent is true and parent is null, parent.addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.truth_or_dare_set_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that lacks a required child throws only after the
    // root has already been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static TruthOrDareSetDialogFragmentBinding bind(@NonNull View rootView) {
    // Holds the resource id being looked up at the moment. A failed lookup breaks out while id
    // still holds that value, and the code after the block uses it to name the missing view.
    int id;
    // A labeled block: each lookup that returns null breaks out and skips the constructor. The
    // only way to leave the block normally is the return at its end.
    missingId: {
      id = R.id.truth_or_dare_set_back_btn;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      // Assigning the generic result to a typed local casts it, so a view with this id but a
      // different class throws ClassCastException here.
      ImageView truthOrDareSetBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetBackBtn == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_banner_lottie_view;
      LottieAnimationView truthOrDareSetBannerLottieView = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetBannerLottieView == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_banner_pager;
      Banner truthOrDareSetBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetBannerPager == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_card_count;
      ImageView truthOrDareSetCardCount = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetCardCount == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_card_count_down;
      ImageView truthOrDareSetCardCountDown = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetCardCountDown == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_card_count_title;
      TextView truthOrDareSetCardCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetCardCountTitle == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_card_count_up;
      ImageView truthOrDareSetCardCountUp = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetCardCountUp == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_punish_count;
      ImageView truthOrDareSetPunishCount = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetPunishCount == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_punish_count_down;
      ImageView truthOrDareSetPunishCountDown = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetPunishCountDown == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_punish_count_title;
      TextView truthOrDareSetPunishCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetPunishCountTitle == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_punish_count_up;
      ImageView truthOrDareSetPunishCountUp = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetPunishCountUp == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_add_btn;
      CftTextButton truthOrDareSetStepQuestionAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionAddBtn == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_confirm;
      CftTextButton truthOrDareSetStepQuestionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionConfirm == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_confirm_iv;
      ImageView truthOrDareSetStepQuestionConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionConfirmIv == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_group;
      Group truthOrDareSetStepQuestionGroup = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionGroup == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_next;
      TextView truthOrDareSetStepQuestionNext = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionNext == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_rv;
      RecyclerView truthOrDareSetStepQuestionRv = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionRv == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_select_count;
      TextView truthOrDareSetStepQuestionSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionSelectCount == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_question_select_tip;
      TextView truthOrDareSetStepQuestionSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepQuestionSelectTip == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_step_set_group;
      Group truthOrDareSetStepSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetStepSetGroup == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_title;
      ImageView truthOrDareSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetTitle == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_type_title;
      TextView truthOrDareSetTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetTypeTitle == null) {
        break missingId;
      }

      // The two count-number views are checked last. When several views are absent, the error
      // names the first missing one in this order; for example, a layout lacking both
      // truth_or_dare_set_title and truth_or_dare_set_card_count_number reports only the title id.
      id = R.id.truth_or_dare_set_card_count_number;
      TextView truthOrDareSetCardCountNumber = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetCardCountNumber == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_set_punish_count_number;
      TextView truthOrDareSetPunishCountNumber = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareSetPunishCountNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CftConstraintLayout. The arguments
      // follow the constructor's parameter order and end with the two count-number views.
      return new TruthOrDareSetDialogFragmentBinding((CftConstraintLayout) rootView,
          truthOrDareSetBackBtn, truthOrDareSetBannerLottieView, truthOrDareSetBannerPager,
          truthOrDareSetCardCount, truthOrDareSetCardCountDown, truthOrDareSetCardCountTitle,
          truthOrDareSetCardCountUp, truthOrDareSetPunishCount, truthOrDareSetPunishCountDown,
          truthOrDareSetPunishCountTitle, truthOrDareSetPunishCountUp,
          truthOrDareSetStepQuestionAddBtn, truthOrDareSetStepQuestionConfirm,
          truthOrDareSetStepQuestionConfirmIv, truthOrDareSetStepQuestionGroup,
          truthOrDareSetStepQuestionNext, truthOrDareSetStepQuestionRv,
          truthOrDareSetStepQuestionSelectCount, truthOrDareSetStepQuestionSelectTip,
          truthOrDareSetStepSetGroup, truthOrDareSetTitle, truthOrDareSetTypeTitle,
          truthOrDareSetCardCountNumber, truthOrDareSetPunishCountNumber);
    }
    // Reached only through a break. The name has the form package:id/entry, e.g.
    // com.telmezo.android.renvolix:id/truth_or_dare_set_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Despite its type, this exception signals a layout that lacks a required id, not a null
    // argument; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
