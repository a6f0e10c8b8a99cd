/*
 * Binds the dialog_avatar_download_clothes_fail layout to five typed child views and a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which looks up
 * each child by id, stops at the first one missing and otherwise constructs the holder. All fields
 * are final and set only through the private constructor, so a returned instance always has every
 * view present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogAvatarDownloadClothesFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarDownloadClothesFailBtn;

  @NonNull
  public final ImageView avatarDownloadClothesFailClose;

  @NonNull
  public final ConstraintLayout avatarDownloadClothesFailContainer;

  @NonNull
  public final ImageView avatarDownloadClothesFailIv;

  @NonNull
  public final TextView avatarDownloadClothesFailTv;

  /**
   * Private, so bind is the single source of instances; references are stored exactly as bind
   * passes them.
   */
  private DialogAvatarDownloadClothesFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarDownloadClothesFailBtn,
      @NonNull ImageView avatarDownloadClothesFailClose,
      @NonNull ConstraintLayout avatarDownloadClothesFailContainer,
      @NonNull ImageView avatarDownloadClothesFailIv, @NonNull TextView avatarDownloadClothesFailTv) {
    this.rootView = rootView;
    this.avatarDownloadClothesFailBtn = avatarDownloadClothesFailBtn;
    this.avatarDownloadClothesFailClose = avatarDownloadClothesFailClose;
    this.avatarDownloadClothesFailContainer = avatarDownloadClothesFailContainer;
    this.avatarDownloadClothesFailIv = avatarDownloadClothesFailIv;
    this.avatarDownloadClothesFailTv = avatarDownloadClothesFailTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarDownloadClothesFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarDownloadClothesFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; false defers attaching to the addView below.
    View root = inflater.inflate(R.layout.dialog_avatar_download_clothes_fail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarDownloadClothesFailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The checks run in the order btn, close, container, iv, tv, and the first absent one decides
    // the reported id.
    missingId: {
      id = R.id.avatar_download_clothes_fail_btn;
      TextView avatarDownloadClothesFailBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadClothesFailBtn == null) {
        break missingId;
      }

      id = R.id.avatar_download_clothes_fail_close;
      ImageView avatarDownloadClothesFailClose = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadClothesFailClose == null) {
        break missingId;
      }

      id = R.id.avatar_download_clothes_fail_container;
      ConstraintLayout avatarDownloadClothesFailContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadClothesFailContainer == null) {
        break missingId;
      }

      id = R.id.avatar_download_clothes_fail_iv;
      ImageView avatarDownloadClothesFailIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadClothesFailIv == null) {
        break missingId;
      }

      id = R.id.avatar_download_clothes_fail_tv;
      TextView avatarDownloadClothesFailTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadClothesFailTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups succeed, so a wrong root
      // type fails here with ClassCastException.
      return new DialogAvatarDownloadClothesFailBinding((ConstraintLayout) rootView,
          avatarDownloadClothesFailBtn, avatarDownloadClothesFailClose,
          avatarDownloadClothesFailContainer, avatarDownloadClothesFailIv,
          avatarDownloadClothesFailTv);
    }
    // Only reachable through a break; getResourceName resolves id to its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
