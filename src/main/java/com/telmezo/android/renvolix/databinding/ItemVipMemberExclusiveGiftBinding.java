/*
 * Gives typed access to the item_vip_member_exclusive_gift layout: a LinearLayout root holding two
 * parallel gift slots, each with a container, icon, title, receive button and count text, plus a
 * shared gift container and heading. inflate creates the tree and calls bind, which checks twelve
 * descendants by id and returns only when all exist. Otherwise it throws, naming the first absent
 * id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemVipMemberExclusiveGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout gift1Container;

  @NonNull
  public final RoundCornerImageView gift1Icon;

  @NonNull
  public final TextView gift1ReceiveBtn;

  @NonNull
  public final TextView gift1Title;

  @NonNull
  public final RelativeLayout gift2Container;

  @NonNull
  public final RoundCornerImageView gift2Icon;

  @NonNull
  public final TextView gift2ReceiveBtn;

  @NonNull
  public final TextView gift2Title;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final TextView giftTitleTv;

  /**
   * Belongs to slot 1, but is declared and looked up after both slot groups and the shared views,
   * under the snake_case id tv_gift1_num.
   */
  @NonNull
  public final TextView tvGift1Num;

  @NonNull
  public final TextView tvGift2Num;

  /**
   * Private; bind is the only caller and passes the twelve views in declared field order.
   */
  private ItemVipMemberExclusiveGiftBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout gift1Container, @NonNull RoundCornerImageView gift1Icon,
      @NonNull TextView gift1ReceiveBtn, @NonNull TextView gift1Title,
      @NonNull RelativeLayout gift2Container, @NonNull RoundCornerImageView gift2Icon,
      @NonNull TextView gift2ReceiveBtn, @NonNull TextView gift2Title,
      @NonNull LinearLayout giftContainer, @NonNull TextView giftTitleTv,
      @NonNull TextView tvGift1Num, @NonNull TextView tvGift2Num) {
    this.rootView = rootView;
    this.gift1Container = gift1Container;
    this.gift1Icon = gift1Icon;
    this.gift1ReceiveBtn = gift1ReceiveBtn;
    this.gift1Title = gift1Title;
    this.gift2Container = gift2Container;
    this.gift2Icon = gift2Icon;
    this.gift2ReceiveBtn = gift2ReceiveBtn;
    this.gift2Title = gift2Title;
    this.giftContainer = giftContainer;
    this.giftTitleTv = giftTitleTv;
    this.tvGift1Num = tvGift1Num;
    this.tvGift2Num = tvGift2Num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberExclusiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberExclusiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_member_exclusive_gift, parent, false);
    // A non-null parent is required when true; the add happens before bind, so a bind failure
    // leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberExclusiveGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id holds the current lookup's id, so a break reports exactly the view that failed; a full
    // pass returns from inside the block.
    missingId: {
      id = R.id.gift1Container;
      // Found views are cast to the declared type, so a view of a different class under this id
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout gift1Container = ViewBindings.findChildViewById(rootView, id);
      if (gift1Container == null) {
        break missingId;
      }

      id = R.id.gift1Icon;
      RoundCornerImageView gift1Icon = ViewBindings.findChildViewById(rootView, id);
      if (gift1Icon == null) {
        break missingId;
      }

      id = R.id.gift1ReceiveBtn;
      TextView gift1ReceiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (gift1ReceiveBtn == null) {
        break missingId;
      }

      id = R.id.gift1Title;
      TextView gift1Title = ViewBindings.findChildViewById(rootView, id);
      if (gift1Title == null) {
        break missingId;
      }

      // Slot 2 is checked only after all four slot 1 views are found.
      id = R.id.gift2Container;
      RelativeLayout gift2Container = ViewBindings.findChildViewById(rootView, id);
      if (gift2Container == null) {
        break missingId;
      }

      id = R.id.gift2Icon;
      RoundCornerImageView gift2Icon = ViewBindings.findChildViewById(rootView, id);
      if (gift2Icon == null) {
        break missingId;
      }

      id = R.id.gift2ReceiveBtn;
      TextView gift2ReceiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (gift2ReceiveBtn == null) {
        break missingId;
      }

      id = R.id.gift2Title;
      TextView gift2Title = ViewBindings.findChildViewById(rootView, id);
      if (gift2Title == null) {
        break missingId;
      }

      id = R.id.giftContainer;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.giftTitleTv;
      TextView giftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTv == null) {
        break missingId;
      }

      // Order matters for the message: if gift2Icon and this view are both missing, the error
      // names R.id.gift2Icon, which is checked earlier.
      id = R.id.tv_gift1_num;
      TextView tvGift1Num = ViewBindings.findChildViewById(rootView, id);
      if (tvGift1Num == null) {
        break missingId;
      }

      id = R.id.tv_gift2_num;
      TextView tvGift2Num = ViewBindings.findChildViewById(rootView, id);
      if (tvGift2Num == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemVipMemberExclusiveGiftBinding((LinearLayout) rootView, gift1Container,
          gift1Icon, gift1ReceiveBtn, gift1Title, gift2Container, gift2Icon, gift2ReceiveBtn,
          gift2Title, giftContainer, giftTitleTv, tvGift1Num, tvGift2Num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
