/*
 * Binds the views of the dialog_live_reward_new layout to typed final fields, so callers can reach
 * them without looking up ids themselves. A caller either hands an already inflated view to bind,
 * or calls an inflate overload, which inflates the layout and passes the root to bind. bind casts
 * the root to ConstraintLayout, then looks up each of nineteen child views by id in a fixed order,
 * and throws on the first one it cannot find. Only when every lookup succeeds does it call the
 * private constructor. The object holds nothing but these view references and does no work after
 * construction.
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
import com.telmezo.android.renvolix.widget.LiveLineView;

public final class DialogLiveRewardNewBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one root view for both
   * parameters, so a change made through either reference affects the same view.
   */
  @NonNull
  public final ConstraintLayout dialogLiveRewardNew;

  @NonNull
  public final TextView liveAnchorNewDesc;

  /**
   * Hot views come as a pair numbered 1 and 2, while the reward, time, tip and triangle views come
   * in sets numbered 1 to 3. bind looks up each one by its own id, so removing or renaming any one
   * of them in the layout makes binding fail.
   */
  @NonNull
  public final LiveLineView liveAnchorNewHot1;

  @NonNull
  public final LiveLineView liveAnchorNewHot2;

  @NonNull
  public final ImageView liveAnchorNewIv;

  @NonNull
  public final TextView liveAnchorNewReward;

  @NonNull
  public final ImageView liveAnchorNewReward1;

  @NonNull
  public final ImageView liveAnchorNewReward2;

  @NonNull
  public final ImageView liveAnchorNewReward3;

  @NonNull
  public final ImageView liveAnchorNewRewardIv;

  @NonNull
  public final TextView liveAnchorNewTime1;

  @NonNull
  public final TextView liveAnchorNewTime2;

  @NonNull
  public final TextView liveAnchorNewTime3;

  @NonNull
  public final TextView liveAnchorNewTip1;

  @NonNull
  public final TextView liveAnchorNewTip2;

  @NonNull
  public final TextView liveAnchorNewTip3;

  @NonNull
  public final TextView liveAnchorNewTitle;

  /**
   * Triangles are typed as plain View, so whatever view class the layout uses for these ids is
   * accepted by the assignment in bind.
   */
  @NonNull
  public final View liveAnchorNewTriangle1;

  @NonNull
  public final View liveAnchorNewTriangle2;

  @NonNull
  public final View liveAnchorNewTriangle3;

  private DialogLiveRewardNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLiveRewardNew, @NonNull TextView liveAnchorNewDesc,
      @NonNull LiveLineView liveAnchorNewHot1, @NonNull LiveLineView liveAnchorNewHot2,
      @NonNull ImageView liveAnchorNewIv, @NonNull TextView liveAnchorNewReward,
      @NonNull ImageView liveAnchorNewReward1, @NonNull ImageView liveAnchorNewReward2,
      @NonNull ImageView liveAnchorNewReward3, @NonNull ImageView liveAnchorNewRewardIv,
      @NonNull TextView liveAnchorNewTime1, @NonNull TextView liveAnchorNewTime2,
      @NonNull TextView liveAnchorNewTime3, @NonNull TextView liveAnchorNewTip1,
      @NonNull TextView liveAnchorNewTip2, @NonNull TextView liveAnchorNewTip3,
      @NonNull TextView liveAnchorNewTitle, @NonNull View liveAnchorNewTriangle1,
      @NonNull View liveAnchorNewTriangle2, @NonNull View liveAnchorNewTriangle3) {
    this.rootView = rootView;
    this.dialogLiveRewardNew = dialogLiveRewardNew;
    this.liveAnchorNewDesc = liveAnchorNewDesc;
    this.liveAnchorNewHot1 = liveAnchorNewHot1;
    this.liveAnchorNewHot2 = liveAnchorNewHot2;
    this.liveAnchorNewIv = liveAnchorNewIv;
    this.liveAnchorNewReward = liveAnchorNewReward;
    this.liveAnchorNewReward1 = liveAnchorNewReward1;
    this.liveAnchorNewReward2 = liveAnchorNewReward2;
    this.liveAnchorNewReward3 = liveAnchorNewReward3;
    this.liveAnchorNewRewardIv = liveAnchorNewRewardIv;
    this.liveAnchorNewTime1 = liveAnchorNewTime1;
    this.liveAnchorNewTime2 = liveAnchorNewTime2;
    this.liveAnchorNewTime3 = liveAnchorNewTime3;
    this.liveAnchorNewTip1 = liveAnchorNewTip1;
    this.liveAnchorNewTip2 = liveAnchorNewTip2;
    this.liveAnchorNewTip3 = liveAnchorNewTip3;
    this.liveAnchorNewTitle = liveAnchorNewTitle;
    this.liveAnchorNewTriangle1 = liveAnchorNewTriangle1;
    this.liveAnchorNewTriangle2 = liveAnchorNewTriangle2;
    this.liveAnchorNewTriangle3 = liveAnchorNewTriangle3;
  }

  /**
   * Returns the root given to bind. It is typed as ConstraintLayout because bind has already cast
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build layout params from and drops
   * the root's layout_ attributes; the root is not attached anywhere.
   */
  @NonNull
  public static DialogLiveRewardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRewardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the call
    // returns the layout's own root rather than parent. addView attaches it afterwards, which
    // means attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_reward_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts a view inflated elsewhere from the same layout, and it is the only place a
   * binding is built.
   */
  @NonNull
  public static DialogLiveRewardNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so when a break leaves the block, id names exactly the
    // view that was not found. When several views are missing, the order of these checks decides
    // which one gets reported.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout dialogLiveRewardNew = (ConstraintLayout) rootView;

      id = R.id.live_anchor_new_desc;
      // findChildViewById searches the root's children and their subtrees, not the root itself. It
      // returns null if nothing matches or if the root is not a ViewGroup. Its generic result is
      // cast on assignment, so a view of another class carrying this id throws ClassCastException
      // here.
      TextView liveAnchorNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewDesc == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_hot_1;
      LiveLineView liveAnchorNewHot1 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewHot1 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_hot_2;
      LiveLineView liveAnchorNewHot2 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewHot2 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_iv;
      ImageView liveAnchorNewIv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewIv == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_reward;
      TextView liveAnchorNewReward = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewReward == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_reward_1;
      ImageView liveAnchorNewReward1 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewReward1 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_reward_2;
      ImageView liveAnchorNewReward2 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewReward2 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_reward_3;
      ImageView liveAnchorNewReward3 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewReward3 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_reward_iv;
      ImageView liveAnchorNewRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewRewardIv == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_time_1;
      TextView liveAnchorNewTime1 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTime1 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_time_2;
      TextView liveAnchorNewTime2 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTime2 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_time_3;
      TextView liveAnchorNewTime3 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTime3 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_tip_1;
      TextView liveAnchorNewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTip1 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_tip_2;
      TextView liveAnchorNewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTip2 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_tip_3;
      TextView liveAnchorNewTip3 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTip3 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_title;
      TextView liveAnchorNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTitle == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_triangle_1;
      View liveAnchorNewTriangle1 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTriangle1 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_triangle_2;
      View liveAnchorNewTriangle2 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTriangle2 == null) {
        break missingId;
      }

      id = R.id.live_anchor_new_triangle_3;
      View liveAnchorNewTriangle3 = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorNewTriangle3 == null) {
        break missingId;
      }

      // This is reached only after all nineteen lookups have succeeded; rootView is passed twice,
      // once as the private root and once as dialogLiveRewardNew.
      return new DialogLiveRewardNewBinding((ConstraintLayout) rootView, dialogLiveRewardNew,
          liveAnchorNewDesc, liveAnchorNewHot1, liveAnchorNewHot2, liveAnchorNewIv,
          liveAnchorNewReward, liveAnchorNewReward1, liveAnchorNewReward2, liveAnchorNewReward3,
          liveAnchorNewRewardIv, liveAnchorNewTime1, liveAnchorNewTime2, liveAnchorNewTime3,
          liveAnchorNewTip1, liveAnchorNewTip2, liveAnchorNewTip3, liveAnchorNewTitle,
          liveAnchorNewTriangle1, liveAnchorNewTriangle2, liveAnchorNewTriangle3);
    }
    // getResourceName turns the saved int id into its full package:type/name string, so the
    // message names the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
