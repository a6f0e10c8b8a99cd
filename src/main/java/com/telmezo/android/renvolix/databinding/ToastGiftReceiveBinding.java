/*
 * Binds the toast_gift_receive layout: a FrameLayout root that also serves as the flContent field,
 * plus an image and three text views found by id. inflate creates the tree and passes it to bind.
 * bind checks the four children in order and either returns the binding or throws with the name of
 * the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ToastGiftReceiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RoundCornerImageView giftToastImg;

  @NonNull
  public final TextView giftToastTitle;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtToast;

  private ToastGiftReceiveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RoundCornerImageView giftToastImg, @NonNull TextView giftToastTitle,
      @NonNull TextView txtCount, @NonNull TextView txtToast) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.giftToastImg = giftToastImg;
    this.giftToastTitle = giftToastTitle;
    this.txtCount = txtCount;
    this.txtToast = txtToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the add below happens only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.toast_gift_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastGiftReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // flContent needs no lookup because it is the root view itself, so it can never be the view
      // reported as missing.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.gift_toast_img;
      RoundCornerImageView giftToastImg = ViewBindings.findChildViewById(rootView, id);
      if (giftToastImg == null) {
        break missingId;
      }

      id = R.id.gift_toast_title;
      TextView giftToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftToastTitle == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_toast;
      TextView txtToast = ViewBindings.findChildViewById(rootView, id);
      if (txtToast == null) {
        break missingId;
      }

      return new ToastGiftReceiveBinding((FrameLayout) rootView, flContent, giftToastImg,
          giftToastTitle, txtCount, txtToast);
    }
    // The id variable was last set by the failing lookup, so the message names that view; for
    // example, it names the txt_count entry when only that id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
