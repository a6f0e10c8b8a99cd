/*
 * Turns the item_song_detail_flipper_comment_widget layout into a typed holder: a LinearLayout
 * with two text views, the comment content and the commenting user. inflate builds the tree and
 * passes the root to bind, which finds comment_content and then comment_user. It throws, naming
 * the first missing ID.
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

public final class ItemSongDetailFlipperCommentWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentUser;

  /**
   * Both text views share a type, so the order of commentContent and commentUser here and in bind
   * must match.
   */
  private ItemSongDetailFlipperCommentWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentContent, @NonNull TextView commentUser) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentUser = commentUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDetailFlipperCommentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDetailFlipperCommentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added to parent only by the addView call below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_song_detail_flipper_comment_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDetailFlipperCommentWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block leaves id at the value that failed, which the code after the block
    // turns into the message.
    missingId: {
      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_user;
      TextView commentUser = ViewBindings.findChildViewById(rootView, id);
      if (commentUser == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so it is the last check to fail.
      return new ItemSongDetailFlipperCommentWidgetBinding((LinearLayout) rootView, commentContent,
          commentUser);
    }
    // For example, a missing comment_user yields a message ending in id/comment_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
