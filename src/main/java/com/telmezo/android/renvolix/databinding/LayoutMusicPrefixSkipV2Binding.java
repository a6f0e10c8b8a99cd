/*
 * Binds the same four child ids as LayoutMusicPrefixSkipBinding, looked up in the same order, but
 * over a root that is a SkipMusicPrefixViewV2, which getRoot returns with that type. The inflate
 * overloads create the tree and pass its root to bind. bind builds the binding or throws naming
 * the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.section.singsing.widget.SkipMusicPrefixViewV2;

public final class LayoutMusicPrefixSkipV2Binding implements ViewBinding {
  @NonNull
  private final SkipMusicPrefixViewV2 rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textJump;

  /**
   * Plain View, so bind only checks that a view with this id exists.
   */
  @NonNull
  public final View viewBg;

  private LayoutMusicPrefixSkipV2Binding(@NonNull SkipMusicPrefixViewV2 rootView,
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
  public SkipMusicPrefixViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPrefixSkipV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPrefixSkipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(2131560201, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPrefixSkipV2Binding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that child is missing.
    int id;
    // Each null result breaks here to the error lines, with id still set to the failed lookup.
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

      // Cast last, so a missing child is reported first; a root of any other class throws
      // ClassCastException.
      return new LayoutMusicPrefixSkipV2Binding((SkipMusicPrefixViewV2) rootView, imageAvatar,
          imageClose, textJump, viewBg);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
