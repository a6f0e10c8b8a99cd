/*
 * Binds R.layout.view_room_quick_gift, whose views are inflated straight into a caller-supplied
 * parent. That parent then becomes the binding's root. inflate adds the layout's children to the
 * parent and calls bind on the parent. bind finds four child views by id and keeps the root as a
 * plain View with no cast. A binding is returned only when all four views are found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewRoomQuickGiftBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the caller passed in; bind never casts
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView giftBtnCnt;

  @NonNull
  public final TextView giftBtnCntNum;

  @NonNull
  public final ImageView giftBtnIcon;

  @NonNull
  public final RelativeLayout giftBtnLayout;

  private ViewRoomQuickGiftBinding(@NonNull View rootView, @NonNull TextView giftBtnCnt,
      @NonNull TextView giftBtnCntNum, @NonNull ImageView giftBtnIcon,
      @NonNull RelativeLayout giftBtnLayout) {
    this.rootView = rootView;
    this.giftBtnCnt = giftBtnCnt;
    this.giftBtnCntNum = giftBtnCntNum;
    this.giftBtnIcon = giftBtnIcon;
    this.giftBtnLayout = giftBtnLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload: the layout can only be inflated into an existing container.
   */
  @NonNull
  public static ViewRoomQuickGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the parent. bind is then given the
    // parent, so getRoot() returns the caller's container and not a new view.
    inflater.inflate(R.layout.view_room_quick_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomQuickGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order gift_btn_cnt, gift_btn_cnt_num, gift_btn_icon, gift_btn_layout, and
    // the first one missing is the one reported.
    missingId: {
      id = R.id.gift_btn_cnt;
      TextView giftBtnCnt = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCnt == null) {
        break missingId;
      }

      id = R.id.gift_btn_cnt_num;
      TextView giftBtnCntNum = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCntNum == null) {
        break missingId;
      }

      id = R.id.gift_btn_icon;
      ImageView giftBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnIcon == null) {
        break missingId;
      }

      id = R.id.gift_btn_layout;
      RelativeLayout giftBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnLayout == null) {
        break missingId;
      }

      // The root is passed through unchanged. This works for any View type, including a parent
      // that holds other children besides this layout.
      return new ViewRoomQuickGiftBinding(rootView, giftBtnCnt, giftBtnCntNum, giftBtnIcon,
          giftBtnLayout);
    }
    // The failing id is turned into its resource name, and a NullPointerException is thrown with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
