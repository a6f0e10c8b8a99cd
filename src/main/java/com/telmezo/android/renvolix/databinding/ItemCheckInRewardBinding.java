/*
 * Binds the item_check_in_reward layout, rooted at a FrameLayout, to five typed fields. Either
 * inflate overload ends in bind, which resolves four child IDs in order and constructs the
 * binding, or throws a NullPointerException carrying the resource name of the first ID it could
 * not find. The root is reachable both through getRoot and through itemCheckInRewardRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemCheckInRewardBinding implements ViewBinding {
  /**
   * Same object as itemCheckInRewardRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View checkInRewardBg;

  @NonNull
  public final FrameLayout itemCheckInRewardRoot;

  @NonNull
  public final ImageView ktvBoxRewardIv;

  @NonNull
  public final TextView ktvBoxRewardTime;

  @NonNull
  public final TextView ktvBoxRewardTitle;

  /**
   * Reached only from bind, after all four lookups returned non-null views.
   */
  private ItemCheckInRewardBinding(@NonNull FrameLayout rootView,
      @NonNull View checkInRewardBg, @NonNull FrameLayout itemCheckInRewardRoot,
      @NonNull ImageView ktvBoxRewardIv, @NonNull TextView ktvBoxRewardTime,
      @NonNull TextView ktvBoxRewardTitle) {
    this.rootView = rootView;
    this.checkInRewardBg = checkInRewardBg;
    this.itemCheckInRewardRoot = itemCheckInRewardRoot;
    this.ktvBoxRewardIv = ktvBoxRewardIv;
    this.ktvBoxRewardTime = ktvBoxRewardTime;
    this.ktvBoxRewardTitle = ktvBoxRewardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned for bind; a
    // requested attach then calls addView on parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_check_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID currently being looked up, so a break leaves it pointing at the missing
    // view.
    missingId: {
      id = R.id.check_in_reward_bg;
      View checkInRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (checkInRewardBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up because this field is the root; a root that is not
      // a FrameLayout throws ClassCastException here, after only check_in_reward_bg has been
      // checked.
      FrameLayout itemCheckInRewardRoot = (FrameLayout) rootView;

      id = R.id.ktv_box_reward_iv;
      ImageView ktvBoxRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardIv == null) {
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

      return new ItemCheckInRewardBinding((FrameLayout) rootView, checkInRewardBg,
          itemCheckInRewardRoot, ktvBoxRewardIv, ktvBoxRewardTime, ktvBoxRewardTitle);
    }
    // Example: if ktv_box_reward_time is absent, id is R.id.ktv_box_reward_time and the exception
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
