/*
 * Binds a layout rooted in a RelativeLayout that holds two images, a text and a background view.
 * The inflate overloads create the tree and pass its root to bind. bind finds the four children by
 * id in order and builds the binding, or throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMusicPrefixSkipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textJump;

  /**
   * Held as plain View, so bind accepts any view type with this id.
   */
  @NonNull
  public final View viewBg;

  private LayoutMusicPrefixSkipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageClose, @NonNull TextView textJump,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageClose = imageClose;
    this.textJump = textJump;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPrefixSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPrefixSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the new root; the optional addView below
    // then needs a non-null parent.
    View root = inflater.inflate(2131560200, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPrefixSkipBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that child is missing.
    int id;
    // A null lookup breaks out to the error lines, with id left at the failed id.
    missingId: {
      id = 2131365872;
      ImageView imageAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = 2131365879;
      ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = 2131372425;
      TextView textJump = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textJump == null) {
        break missingId;
      }

      id = 2131374071;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new LayoutMusicPrefixSkipBinding((RelativeLayout) rootView, imageAvatar, imageClose,
          textJump, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
