/*
 * Binds the layout_live_room_send_gift_unit layout, giving typed access to two SafeImageView
 * images, a RelativeLayout text container, three text views and a BorderTextView count. The
 * inflate overloads build the view tree and hand its root to bind. bind resolves each of the seven
 * children by id in order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.BorderTextView;
import com.telmezo.android.renvolix.widget.SafeImageView;

public final class LayoutLiveRoomSendGiftUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeImageView imgAvatarGift;

  @NonNull
  public final SafeImageView imgGift;

  @NonNull
  public final RelativeLayout layoutGiftTxt;

  /**
   * sendTo and textDescription are typed as AppCompatTextView here; the small variant of this
   * layout has no sendTo and types textDescription as plain TextView.
   */
  @NonNull
  public final AppCompatTextView sendTo;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final BorderTextView txtCount;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so a binding can only come from bind after all seven children were found.
   */
  private LayoutLiveRoomSendGiftUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeImageView imgAvatarGift, @NonNull SafeImageView imgGift,
      @NonNull RelativeLayout layoutGiftTxt, @NonNull AppCompatTextView sendTo,
      @NonNull AppCompatTextView textDescription, @NonNull BorderTextView txtCount,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAvatarGift = imgAvatarGift;
    this.imgGift = imgGift;
    this.layoutGiftTxt = layoutGiftTxt;
    this.sendTo = sendTo;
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
  public static LayoutLiveRoomSendGiftUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomSendGiftUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_live_room_send_gift_unit, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomSendGiftUnitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The same R.id constants are looked up by the small variant's bind, so each layout must
      // contain views with these ids for its own bind to succeed.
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

      id = R.id.send_to;
      AppCompatTextView sendTo = ViewBindings.findChildViewById(rootView, id);
      if (sendTo == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to ConstraintLayout only here, after every lookup passed; a root of
      // another type throws ClassCastException at this point.
      return new LayoutLiveRoomSendGiftUnitBinding((ConstraintLayout) rootView, imgAvatarGift,
          imgGift, layoutGiftTxt, sendTo, textDescription, txtCount, txtName);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
