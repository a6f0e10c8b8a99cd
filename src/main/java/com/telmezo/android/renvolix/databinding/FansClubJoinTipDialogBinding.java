/*
 * Binds the sixteen child views of the fans_club_join_tip_dialog layout, whose root is a
 * FrameLayout, to typed fields. Both inflate overloads hand the inflated root to bind, which looks
 * up every child in field order and builds the instance only when all sixteen are found. Each
 * lookup sets id first, so the first absent view ends bind with a NullPointerException naming it
 * and the later lookups are skipped.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class FansClubJoinTipDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so any view type under R.id.gift_bg satisfies bind; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View giftBg;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Also a plain View, so bind accepts any view type under R.id.ivAvatarBg.
   */
  @NonNull
  public final View ivAvatarBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  /**
   * ivGift1 to ivGift3 and tvGift1 to tvGift3 are looked up independently, so bind needs all six
   * ids present.
   */
  @NonNull
  public final ImageView ivGift1;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final ImageView ivGift3;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGift1;

  @NonNull
  public final TextView tvGift2;

  @NonNull
  public final TextView tvGift3;

  @NonNull
  public final TextView tvJumpDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so construction goes only through bind; the sixteen arguments must stay in the same
   * order as the call at the end of bind, since several share the same type and a swap would still
   * compile.
   */
  private FansClubJoinTipDialogBinding(@NonNull FrameLayout rootView, @NonNull View giftBg,
      @NonNull AvatarView ivAvatar, @NonNull View ivAvatarBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoin, @NonNull ImageView ivGift1, @NonNull ImageView ivGift2,
      @NonNull ImageView ivGift3, @NonNull LinearLayout llJoin, @NonNull TextView tvDesc,
      @NonNull TextView tvDuration, @NonNull TextView tvGift1, @NonNull TextView tvGift2,
      @NonNull TextView tvGift3, @NonNull TextView tvJumpDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.giftBg = giftBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.llJoin = llJoin;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvGift1 = tvGift1;
    this.tvGift2 = tvGift2;
    this.tvGift3 = tvGift3;
    this.tvJumpDetail = tvJumpDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): built with no parent layout params and left
   * unattached.
   */
  @NonNull
  public static FansClubJoinTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansClubJoinTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fans_club_join_tip_dialog, parent, false);
    // Added to parent only on request and before bind, so bind always sees the same root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child, or ClassCastException if rootView
   * is not a FrameLayout.
   */
  @NonNull
  public static FansClubJoinTipDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the id being looked up; e.g. if the first nine views are found and tvDesc is
    // absent, the break leaves id as R.id.tvDesc and the six later views are never searched.
    missingId: {
      id = R.id.gift_bg;
      // Because the target type is View, this lookup fails only when the id is absent, never on
      // the view's type.
      View giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      View ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivGift1;
      ImageView ivGift1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift1 == null) {
        break missingId;
      }

      id = R.id.ivGift2;
      ImageView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.ivGift3;
      ImageView ivGift3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift3 == null) {
        break missingId;
      }

      // llJoin must be a LinearLayout; another view type under this id fails on assignment with
      // ClassCastException rather than through the missing-id path.
      id = R.id.llJoin;
      LinearLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGift1;
      TextView tvGift1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift1 == null) {
        break missingId;
      }

      id = R.id.tvGift2;
      TextView tvGift2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift2 == null) {
        break missingId;
      }

      id = R.id.tvGift3;
      TextView tvGift3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift3 == null) {
        break missingId;
      }

      id = R.id.tvJumpDetail;
      TextView tvJumpDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new FansClubJoinTipDialogBinding((FrameLayout) rootView, giftBg, ivAvatar, ivAvatarBg,
          ivClose, ivCoin, ivGift1, ivGift2, ivGift3, llJoin, tvDesc, tvDuration, tvGift1, tvGift2,
          tvGift3, tvJumpDetail, tvTitle);
    }
    // The message uses the package:type/entry name of the failing id, resolved from rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
