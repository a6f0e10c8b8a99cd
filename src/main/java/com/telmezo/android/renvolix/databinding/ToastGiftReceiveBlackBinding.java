/*
 * Binds the black-styled gift receive toast: a FrameLayout root with an image, a BorderTextView
 * count and a message TextView. bind resolves those three ids in the order image, count, message
 * and throws on the first one it cannot find. As a result, inflate either returns a binding with
 * every field set or fails.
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
import com.telmezo.android.renvolix.widget.BorderTextView;

public final class ToastGiftReceiveBlackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView giftToastImg;

  /**
   * Typed as BorderTextView, so the view under txt_count must be that widget; a view of another
   * class fails at the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final BorderTextView txtCount;

  @NonNull
  public final TextView txtToast;

  private ToastGiftReceiveBlackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView giftToastImg, @NonNull BorderTextView txtCount,
      @NonNull TextView txtToast) {
    this.rootView = rootView;
    this.giftToastImg = giftToastImg;
    this.txtCount = txtCount;
    this.txtToast = txtToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastGiftReceiveBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastGiftReceiveBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_gift_receive_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastGiftReceiveBlackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gift_toast_img;
      ImageView giftToastImg = ViewBindings.findChildViewById(rootView, id);
      if (giftToastImg == null) {
        break missingId;
      }

      id = R.id.txt_count;
      BorderTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_toast;
      TextView txtToast = ViewBindings.findChildViewById(rootView, id);
      if (txtToast == null) {
        break missingId;
      }

      // The root cast expects the layout's top view to be a FrameLayout.
      return new ToastGiftReceiveBlackBinding((FrameLayout) rootView, giftToastImg, txtCount,
          txtToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
