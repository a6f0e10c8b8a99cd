/*
 * Binds the big_emoji_confirm_dialog layout, whose root is a FrameLayout, to four typed fields:
 * two images, a LinearLayout and a text. Callers either inflate the layout, optionally attaching
 * it to a parent, or bind an already inflated view. Both paths run the same id lookups in bind,
 * and the instance is created only once all four views are found.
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

import com.zego.avatar.R;

public final class BigEmojiConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvStart;

  private BigEmojiConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCheck, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.llCheck = llCheck;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigEmojiConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigEmojiConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_emoji_confirm_dialog, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the last child and keeps the layout params it
      // got from this parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigEmojiConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_check;
      // findChildViewById returns its result through a generic type, so the cast happens at this
      // assignment. A view at ll_check that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new BigEmojiConfirmDialogBinding((FrameLayout) rootView, ivCheck, ivClose, llCheck,
          tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
