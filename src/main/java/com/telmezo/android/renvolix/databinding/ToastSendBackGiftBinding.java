/*
 * Binds the toast_send_back_gift layout, whose root is a CftLinearLayout holding a gift image and
 * a BorderTextView count. Callers inflate it or wrap an existing tree with bind, then set the
 * image and count through the public fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.BorderTextView;
import com.telmezo.comfortwidget.widget.CftLinearLayout;

public final class ToastSendBackGiftBinding implements ViewBinding {
  @NonNull
  private final CftLinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final BorderTextView tvCount;

  private ToastSendBackGiftBinding(@NonNull CftLinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull BorderTextView tvCount) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public CftLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSendBackGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSendBackGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added afterwards only
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.toast_send_back_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSendBackGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There are two required views; if iv_gift is absent the error names it even when tv_count is
    // missing too, since lookup stops at the first null.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BorderTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the root to be a CftLinearLayout, which getRoot then returns with that
      // type.
      return new ToastSendBackGiftBinding((CftLinearLayout) rootView, ivGift, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
