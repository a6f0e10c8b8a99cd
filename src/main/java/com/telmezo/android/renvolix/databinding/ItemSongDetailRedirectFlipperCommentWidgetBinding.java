/*
 * Inflates the item_song_detail_redirect_flipper_comment_widget layout, or wraps an existing one,
 * and exposes its LinearLayout root and three required child views as final fields. Both inflate
 * overloads end in bind. bind looks up the three ids in order and returns a binding only when all
 * are found; otherwise it throws for the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongDetailRedirectFlipperCommentWidgetBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView redirectCommentContent;

  @NonNull
  public final RoundCornerImageView redirectCommentUserAvatar;

  @NonNull
  public final TextView redirectCommentUserName;

  private ItemSongDetailRedirectFlipperCommentWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView redirectCommentContent,
      @NonNull RoundCornerImageView redirectCommentUserAvatar,
      @NonNull TextView redirectCommentUserName) {
    this.rootView = rootView;
    this.redirectCommentContent = redirectCommentContent;
    this.redirectCommentUserAvatar = redirectCommentUserAvatar;
    this.redirectCommentUserName = redirectCommentUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDetailRedirectFlipperCommentWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDetailRedirectFlipperCommentWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout itself. parent, when given, only supplies
    // layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_song_detail_redirect_flipper_comment_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDetailRedirectFlipperCommentWidgetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.redirectCommentContent;
      // findChildViewById checks rootView's descendants in child order and returns the first view
      // carrying the id, never rootView itself.
      TextView redirectCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (redirectCommentContent == null) {
        break missingId;
      }

      id = R.id.redirectCommentUserAvatar;
      RoundCornerImageView redirectCommentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (redirectCommentUserAvatar == null) {
        break missingId;
      }

      id = R.id.redirectCommentUserName;
      TextView redirectCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (redirectCommentUserName == null) {
        break missingId;
      }

      // All three views exist here; a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      return new ItemSongDetailRedirectFlipperCommentWidgetBinding((LinearLayout) rootView,
          redirectCommentContent, redirectCommentUserAvatar, redirectCommentUserName);
    }
    // getResourceName gives "package:id/name", for example
    // "com.telmezo.android.renvolix:id/redirectCommentContent".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
