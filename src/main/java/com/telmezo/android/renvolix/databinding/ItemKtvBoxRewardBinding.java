/*
 * Binds the item_ktv_box_reward layout, whose root is a FrameLayout, to one final field per child
 * view with an id. The two inflate methods build the view tree from the layout and hand its root
 * to bind, and bind can also be called directly on a view already inflated from that layout. bind
 * looks the children up one after another in a fixed order. It either builds the holder or throws
 * for the first id it cannot find, so a returned holder has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemKtvBoxRewardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; each public field refers to a view inside this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ktvBoxRewardGoldNum;

  @NonNull
  public final LinearLayout ktvBoxRewardGoldView;

  @NonNull
  public final ImageView ktvBoxRewardIv;

  @NonNull
  public final TextView ktvBoxRewardNum;

  @NonNull
  public final TextView ktvBoxRewardTime;

  @NonNull
  public final TextView ktvBoxRewardTitle;

  /**
   * Reachable only through bind, which passes in views it has already checked for null.
   */
  private ItemKtvBoxRewardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ktvBoxRewardGoldNum, @NonNull LinearLayout ktvBoxRewardGoldView,
      @NonNull ImageView ktvBoxRewardIv, @NonNull TextView ktvBoxRewardNum,
      @NonNull TextView ktvBoxRewardTime, @NonNull TextView ktvBoxRewardTitle) {
    this.rootView = rootView;
    this.ktvBoxRewardGoldNum = ktvBoxRewardGoldNum;
    this.ktvBoxRewardGoldView = ktvBoxRewardGoldView;
    this.ktvBoxRewardIv = ktvBoxRewardIv;
    this.ktvBoxRewardNum = ktvBoxRewardNum;
    this.ktvBoxRewardTime = ktvBoxRewardTime;
    this.ktvBoxRewardTitle = ktvBoxRewardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvBoxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvBoxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still uses parent for layout params but returns the
    // layout's own root, which is what bind needs; attaching at this step would make the call
    // return parent instead.
    View root = inflater.inflate(R.layout.item_ktv_box_reward, parent, false);
    if (attachToParent) {
      // parent is dereferenced here without a check, so passing attachToParent as true with a null
      // parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvBoxRewardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ktv_box_reward_gold_num;
      TextView ktvBoxRewardGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardGoldNum == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_gold_view;
      LinearLayout ktvBoxRewardGoldView = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardGoldView == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_iv;
      ImageView ktvBoxRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardIv == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_num;
      TextView ktvBoxRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardNum == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_time;
      TextView ktvBoxRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardTime == null) {
        break missingId;
      }

      id = R.id.ktv_box_reward_title;
      TextView ktvBoxRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a FrameLayout
      // fails with ClassCastException rather than with the missing-view error.
      return new ItemKtvBoxRewardBinding((FrameLayout) rootView, ktvBoxRewardGoldNum,
          ktvBoxRewardGoldView, ktvBoxRewardIv, ktvBoxRewardNum, ktvBoxRewardTime,
          ktvBoxRewardTitle);
    }
    // id still holds the last value assigned, which is the one whose lookup failed; for example, a
    // missing ktv_box_reward_iv ends the search at that step, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
