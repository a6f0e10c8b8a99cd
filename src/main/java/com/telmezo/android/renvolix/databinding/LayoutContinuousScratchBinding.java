/*
 * Gathers twenty-one public view fields of the continuous scratch layout into one final-field
 * holder, including project widgets such as ScratchCard, KaraAnimView and RoundCornerImageView.
 * Either inflate overload leads into bind, which resolves twenty ids one by one in a fixed order
 * and takes the root itself as rootCl. It constructs the binding only after every lookup succeeds;
 * otherwise it throws with the resource name of the first missing id. Callers then hold both
 * rootView and rootCl, which reference the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.login.continuous.scratch.views.ScratchCard;
import com.telmezo.android.renvolix.widget.KaraAnimView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Every public field is non-null once constructed, because bind throws before reaching the
 * constructor if any id is absent.
 */
public final class LayoutContinuousScratchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView againTv;

  /**
   * Declared as plain View, so any view class under the bgView id is accepted.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View insufficientBg;

  /**
   * A ConstraintLayout helper rather than a container: changing its visibility affects whichever
   * views it references in the layout file.
   */
  @NonNull
  public final Group insufficientGroup;

  @NonNull
  public final ImageView insufficientIv;

  @NonNull
  public final TextView insufficientTv;

  /**
   * Typed as the project's RoundCornerImageView, so the view under lottery_draw_result_iv must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView lotteryDrawResultIv;

  @NonNull
  public final KaraAnimView lotteryDrawResultPv;

  @NonNull
  public final TextView lotteryDrawResultTv;

  @NonNull
  public final ImageView moreIv;

  /**
   * Same object as rootView and getRoot(), but exposed as a public field while rootView stays
   * private.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final ScratchCard scratchCard;

  @NonNull
  public final ImageView scratchInsufficientIcon1;

  @NonNull
  public final ImageView scratchInsufficientIcon2;

  @NonNull
  public final ImageView scratchInsufficientIcon3;

  @NonNull
  public final ImageView scratchInsufficientIcon4;

  @NonNull
  public final ImageView scratchInsufficientIcon5;

  @NonNull
  public final HorizontalScrollView scratchInsufficientIconSl;

  @NonNull
  public final TextView silverHome;

  @NonNull
  public final TextView toTaskTv;

  @NonNull
  public final TextView userSilver;

  /**
   * Private and only reached from bind, which passes the root twice, once as rootView and once as
   * rootCl.
   */
  private LayoutContinuousScratchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView againTv, @NonNull View bgView, @NonNull View insufficientBg,
      @NonNull Group insufficientGroup, @NonNull ImageView insufficientIv,
      @NonNull TextView insufficientTv, @NonNull RoundCornerImageView lotteryDrawResultIv,
      @NonNull KaraAnimView lotteryDrawResultPv, @NonNull TextView lotteryDrawResultTv,
      @NonNull ImageView moreIv, @NonNull ConstraintLayout rootCl,
      @NonNull ScratchCard scratchCard, @NonNull ImageView scratchInsufficientIcon1,
      @NonNull ImageView scratchInsufficientIcon2, @NonNull ImageView scratchInsufficientIcon3,
      @NonNull ImageView scratchInsufficientIcon4, @NonNull ImageView scratchInsufficientIcon5,
      @NonNull HorizontalScrollView scratchInsufficientIconSl, @NonNull TextView silverHome,
      @NonNull TextView toTaskTv, @NonNull TextView userSilver) {
    this.rootView = rootView;
    this.againTv = againTv;
    this.bgView = bgView;
    this.insufficientBg = insufficientBg;
    this.insufficientGroup = insufficientGroup;
    this.insufficientIv = insufficientIv;
    this.insufficientTv = insufficientTv;
    this.lotteryDrawResultIv = lotteryDrawResultIv;
    this.lotteryDrawResultPv = lotteryDrawResultPv;
    this.lotteryDrawResultTv = lotteryDrawResultTv;
    this.moreIv = moreIv;
    this.rootCl = rootCl;
    this.scratchCard = scratchCard;
    this.scratchInsufficientIcon1 = scratchInsufficientIcon1;
    this.scratchInsufficientIcon2 = scratchInsufficientIcon2;
    this.scratchInsufficientIcon3 = scratchInsufficientIcon3;
    this.scratchInsufficientIcon4 = scratchInsufficientIcon4;
    this.scratchInsufficientIcon5 = scratchInsufficientIcon5;
    this.scratchInsufficientIconSl = scratchInsufficientIconSl;
    this.silverHome = silverHome;
    this.toTaskTv = toTaskTv;
    this.userSilver = userSilver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContinuousScratchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes from the file
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContinuousScratchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.layout_continuous_scratch, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContinuousScratchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The field is againTv but the id looked up is agin_tv; renaming the id in the layout
      // without changing this line makes bind throw.
      id = R.id.agin_tv;
      TextView againTv = ViewBindings.findChildViewById(rootView, id);
      if (againTv == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.insufficient_bg;
      View insufficientBg = ViewBindings.findChildViewById(rootView, id);
      if (insufficientBg == null) {
        break missingId;
      }

      id = R.id.insufficient_group;
      Group insufficientGroup = ViewBindings.findChildViewById(rootView, id);
      if (insufficientGroup == null) {
        break missingId;
      }

      id = R.id.insufficient_iv;
      ImageView insufficientIv = ViewBindings.findChildViewById(rootView, id);
      if (insufficientIv == null) {
        break missingId;
      }

      id = R.id.insufficient_tv;
      TextView insufficientTv = ViewBindings.findChildViewById(rootView, id);
      if (insufficientTv == null) {
        break missingId;
      }

      id = R.id.lottery_draw_result_iv;
      RoundCornerImageView lotteryDrawResultIv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDrawResultIv == null) {
        break missingId;
      }

      id = R.id.lottery_draw_result_pv;
      // The generic lookup is assigned to KaraAnimView, so a view of another class under this id
      // throws ClassCastException before it reaches the null check.
      KaraAnimView lotteryDrawResultPv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDrawResultPv == null) {
        break missingId;
      }

      id = R.id.lottery_draw_result_tv;
      TextView lotteryDrawResultTv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDrawResultTv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup, and placed mid-sequence. If the root is not a
      // ConstraintLayout, ClassCastException is thrown here and no view from scratch_card onward
      // is checked.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.scratch_card;
      ScratchCard scratchCard = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard == null) {
        break missingId;
      }

      // The five icon ids are checked in number order, so with icon2 and icon4 both absent the
      // error names scratch_insufficient_icon2.
      id = R.id.scratch_insufficient_icon1;
      ImageView scratchInsufficientIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (scratchInsufficientIcon1 == null) {
        break missingId;
      }

      id = R.id.scratch_insufficient_icon2;
      ImageView scratchInsufficientIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (scratchInsufficientIcon2 == null) {
        break missingId;
      }

      id = R.id.scratch_insufficient_icon3;
      ImageView scratchInsufficientIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (scratchInsufficientIcon3 == null) {
        break missingId;
      }

      id = R.id.scratch_insufficient_icon4;
      ImageView scratchInsufficientIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (scratchInsufficientIcon4 == null) {
        break missingId;
      }

      id = R.id.scratch_insufficient_icon5;
      ImageView scratchInsufficientIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (scratchInsufficientIcon5 == null) {
        break missingId;
      }

      id = R.id.scratch_insufficient_icon_sl;
      HorizontalScrollView scratchInsufficientIconSl = ViewBindings.findChildViewById(rootView, id);
      if (scratchInsufficientIconSl == null) {
        break missingId;
      }

      id = R.id.silver_home;
      TextView silverHome = ViewBindings.findChildViewById(rootView, id);
      if (silverHome == null) {
        break missingId;
      }

      id = R.id.to_task_tv;
      TextView toTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (toTaskTv == null) {
        break missingId;
      }

      id = R.id.user_silver;
      TextView userSilver = ViewBindings.findChildViewById(rootView, id);
      if (userSilver == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. rootView is cast again here, giving the
      // same instance already stored in rootCl.
      return new LayoutContinuousScratchBinding((ConstraintLayout) rootView, againTv, bgView,
          insufficientBg, insufficientGroup, insufficientIv, insufficientTv, lotteryDrawResultIv,
          lotteryDrawResultPv, lotteryDrawResultTv, moreIv, rootCl, scratchCard,
          scratchInsufficientIcon1, scratchInsufficientIcon2, scratchInsufficientIcon3,
          scratchInsufficientIcon4, scratchInsufficientIcon5, scratchInsufficientIconSl, silverHome,
          toTaskTv, userSilver);
    }
    // For a layout lacking only user_silver, the last lookup, every earlier check passes and the
    // message ends in id/user_silver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
