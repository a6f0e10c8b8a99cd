/*
 * Wraps layout_gift_small, a FrameLayout that holds two SafeImageView images, a RelativeLayout and
 * two text views. inflate builds the tree and hands it to bind, which finds the five children one
 * by one and returns a holder only when all of them are present. The fields are final, so a holder
 * always refers to the views that were found at bind time.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SafeImageView;

public final class LayoutGiftSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SafeImageView imgAvatarGift;

  @NonNull
  public final SafeImageView imgGift;

  /**
   * Although this is a container, the txt_count and txt_name lookups search every descendant of
   * the root, so they succeed whether or not those text views sit inside it.
   */
  @NonNull
  public final RelativeLayout layoutGiftTxt;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtName;

  private LayoutGiftSmallBinding(@NonNull FrameLayout rootView,
      @NonNull SafeImageView imgAvatarGift, @NonNull SafeImageView imgGift,
      @NonNull RelativeLayout layoutGiftTxt, @NonNull TextView txtCount,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAvatarGift = imgAvatarGift;
    this.imgGift = imgGift;
    this.layoutGiftTxt = layoutGiftTxt;
    this.txtCount = txtCount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here; attaching is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gift_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // This id is camel case (layoutGiftTxt) while its neighbours are snake case; the Java field
      // name matches it either way.
      id = R.id.layoutGiftTxt;
      RelativeLayout layoutGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftTxt == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top element has another class fails
      // here with ClassCastException.
      return new LayoutGiftSmallBinding((FrameLayout) rootView, imgAvatarGift, imgGift,
          layoutGiftTxt, txtCount, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
