/*
 * Binds the layout_live_room_send_gift_unit_small layout, giving typed access to two SafeImageView
 * images, a RelativeLayout text container, two TextViews and a BorderTextView count. The inflate
 * overloads create the tree and delegate to bind. bind finds each of the six children by id in a
 * fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.BorderTextView;
import com.telmezo.android.renvolix.widget.SafeImageView;

public final class LayoutLiveRoomSendGiftUnitSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeImageView imgAvatarGift;

  @NonNull
  public final SafeImageView imgGift;

  @NonNull
  public final RelativeLayout layoutGiftTxt;

  /**
   * Typed as plain TextView, unlike the AppCompatTextView used for this id in the larger send-gift
   * binding.
   */
  @NonNull
  public final TextView textDescription;

  @NonNull
  public final BorderTextView txtCount;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance comes from bind with all six children already resolved.
   */
  private LayoutLiveRoomSendGiftUnitSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeImageView imgAvatarGift, @NonNull SafeImageView imgGift,
      @NonNull RelativeLayout layoutGiftTxt, @NonNull TextView textDescription,
      @NonNull BorderTextView txtCount, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAvatarGift = imgAvatarGift;
    this.imgGift = imgGift;
    this.layoutGiftTxt = layoutGiftTxt;
    this.textDescription = textDescription;
    this.txtCount = txtCount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomSendGiftUnitSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomSendGiftUnitSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.layout_live_room_send_gift_unit_small, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomSendGiftUnitSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null, so only the earliest missing id in this order is reported.
      id = R.id.img_avatar_gift;
      SafeImageView imgAvatarGift = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarGift == null) {
        break missingId;
      }

      id = R.id.img_gift;
      SafeImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.layout_gift_txt;
      RelativeLayout layoutGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftTxt == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.txt_count;
      BorderTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a wrong root type surfaces only when
      // every child exists.
      return new LayoutLiveRoomSendGiftUnitSmallBinding((ConstraintLayout) rootView, imgAvatarGift,
          imgGift, layoutGiftTxt, textDescription, txtCount, txtName);
    }
    // Converts the id left by the break into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
