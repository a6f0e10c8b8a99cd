/*
 * Wraps the dialog_get_oke_hide_gift layout, whose FrameLayout root holds one ImageView and four
 * TextViews, all required. Callers get an instance from inflate or bind, since the constructor is
 * private. bind checks each ID in a fixed order and stops at the first absent one.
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

public final class DialogGetOkeHideGiftBinding implements ViewBinding {
  /**
   * The root is private and read only through getRoot. Its FrameLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView okeHideGift;

  @NonNull
  public final TextView okeHideGiftButton;

  @NonNull
  public final TextView okeHideGiftDesc;

  @NonNull
  public final TextView okeHideGiftTitle;

  @NonNull
  public final TextView okeHideTitle;

  private DialogGetOkeHideGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView okeHideGift, @NonNull TextView okeHideGiftButton,
      @NonNull TextView okeHideGiftDesc, @NonNull TextView okeHideGiftTitle,
      @NonNull TextView okeHideTitle) {
    this.rootView = rootView;
    this.okeHideGift = okeHideGift;
    this.okeHideGiftButton = okeHideGiftButton;
    this.okeHideGiftDesc = okeHideGiftDesc;
    this.okeHideGiftTitle = okeHideGiftTitle;
    this.okeHideTitle = okeHideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetOkeHideGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, so the caller owns where the returned root ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetOkeHideGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets inflate build layout params for that container.
    // Attaching is then done by addView, so that bind receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_get_oke_hide_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetOkeHideGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The five lookups share one id variable. Whichever ID fails is the one still in id after the
    // break, and it is turned into the error message below.
    missingId: {
      id = R.id.oke_hide_gift;
      ImageView okeHideGift = ViewBindings.findChildViewById(rootView, id);
      if (okeHideGift == null) {
        break missingId;
      }

      id = R.id.oke_hide_gift_button;
      TextView okeHideGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (okeHideGiftButton == null) {
        break missingId;
      }

      id = R.id.oke_hide_gift_desc;
      TextView okeHideGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (okeHideGiftDesc == null) {
        break missingId;
      }

      id = R.id.oke_hide_gift_title;
      TextView okeHideGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (okeHideGiftTitle == null) {
        break missingId;
      }

      id = R.id.oke_hide_title;
      TextView okeHideTitle = ViewBindings.findChildViewById(rootView, id);
      if (okeHideTitle == null) {
        break missingId;
      }

      // All five children are known to be non-null here. A layout whose root is not a FrameLayout
      // fails at this cast.
      return new DialogGetOkeHideGiftBinding((FrameLayout) rootView, okeHideGift, okeHideGiftButton,
          okeHideGiftDesc, okeHideGiftTitle, okeHideTitle);
    }
    // getResourceName converts the int ID to its package:type/entry form, such as one ending in
    // id/oke_hide_title. For an unknown ID it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
