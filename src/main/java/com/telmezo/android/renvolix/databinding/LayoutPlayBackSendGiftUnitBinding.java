/*
 * Wraps an inflated send-gift unit layout, rooted in a ConstraintLayout, with typed references to
 * seven children: two SafeImageViews, a RelativeLayout, three TextViews and a BorderTextView.
 * inflate produces the view from R.layout.layout_play_back_send_gift_unit and defers to bind. bind
 * resolves the children one by one and stops at the first absent id with a NullPointerException
 * naming it. Instances are built only by the private constructor from bind's results, so no field
 * is left null.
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

public final class LayoutPlayBackSendGiftUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeImageView imgAvatarGift;

  @NonNull
  public final SafeImageView imgGift;

  @NonNull
  public final RelativeLayout layoutGiftTxt;

  @NonNull
  public final TextView sendTo;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final BorderTextView txtCount;

  @NonNull
  public final TextView txtName;

  private LayoutPlayBackSendGiftUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeImageView imgAvatarGift, @NonNull SafeImageView imgGift,
      @NonNull RelativeLayout layoutGiftTxt, @NonNull TextView sendTo,
      @NonNull TextView textDescription, @NonNull BorderTextView txtCount,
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
  public static LayoutPlayBackSendGiftUnitBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path after the block can report which id failed.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so later views are never checked;
    // for example, with send_to absent, text_description, txt_count and txt_name are not searched
    // at all.
    missingId: {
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
      TextView sendTo = ViewBindings.findChildViewById(rootView, id);
      if (sendTo == null) {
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

      // The root cast means a layout whose top view is not a ConstraintLayout fails here with
      // ClassCastException even when every child was found.
      return new LayoutPlayBackSendGiftUnitBinding((ConstraintLayout) rootView, imgAvatarGift,
          imgGift, layoutGiftTxt, sendTo, textDescription, txtCount, txtName);
    }
    // getResourceName turns the integer id left by the failed step into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayBackSendGiftUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left detached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayBackSendGiftUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than the layout root, so
    // attaching is done separately; the parent is still passed so the root's layout params are
    // built from it.
    View root = inflater.inflate(R.layout.layout_play_back_send_gift_unit, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
