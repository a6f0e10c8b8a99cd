/*
 * Maps the item_playback_comment_official layout to typed references to its views. The inflate
 * overloads build the tree and call bind. bind looks up eight children by id and throws a
 * NullPointerException naming the first one that is absent; otherwise it constructs the binding.
 * The ConstraintLayout root is kept as the private root returned by getRoot and again as
 * officialRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.likeview.LikeView;

public final class ItemPlaybackCommentOfficialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field whose id lacks the official prefix; it uses the plain like_view id, the same id
   * that item_playback_comment binds.
   */
  @NonNull
  public final LikeView likeView;

  @NonNull
  public final AvatarView officialCommentAvatar;

  @NonNull
  public final View officialCommentBanner;

  @NonNull
  public final TextView officialMainComment;

  @NonNull
  public final TextView officialName;

  @NonNull
  public final ConstraintLayout officialRoot;

  /**
   * An android.widget.Space, which draws nothing; bind still requires it to be present.
   */
  @NonNull
  public final Space officialSpace;

  @NonNull
  public final TextView officialTextLike;

  @NonNull
  public final TextView officialTextTime;

  /**
   * Private and reached only through bind, so every argument has passed its null check;
   * officialRoot and rootView are the same object.
   */
  private ItemPlaybackCommentOfficialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LikeView likeView, @NonNull AvatarView officialCommentAvatar,
      @NonNull View officialCommentBanner, @NonNull TextView officialMainComment,
      @NonNull TextView officialName, @NonNull ConstraintLayout officialRoot,
      @NonNull Space officialSpace, @NonNull TextView officialTextLike,
      @NonNull TextView officialTextTime) {
    this.rootView = rootView;
    this.likeView = likeView;
    this.officialCommentAvatar = officialCommentAvatar;
    this.officialCommentBanner = officialCommentBanner;
    this.officialMainComment = officialMainComment;
    this.officialName = officialName;
    this.officialRoot = officialRoot;
    this.officialSpace = officialSpace;
    this.officialTextLike = officialTextLike;
    this.officialTextTime = officialTextTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a container.
   */
  @NonNull
  public static ItemPlaybackCommentOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; a true attachToParent adds the root here and so needs a
   * non-null parent.
   */
  @NonNull
  public static ItemPlaybackCommentOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_comment_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackCommentOfficialBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The like view is checked first, so a layout missing both it and official_name reports
      // like_view.
      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.official_comment_avatar;
      AvatarView officialCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (officialCommentAvatar == null) {
        break missingId;
      }

      id = R.id.official_comment_banner;
      View officialCommentBanner = ViewBindings.findChildViewById(rootView, id);
      if (officialCommentBanner == null) {
        break missingId;
      }

      id = R.id.official_main_comment;
      TextView officialMainComment = ViewBindings.findChildViewById(rootView, id);
      if (officialMainComment == null) {
        break missingId;
      }

      id = R.id.official_name;
      TextView officialName = ViewBindings.findChildViewById(rootView, id);
      if (officialName == null) {
        break missingId;
      }

      // Cast between the official_name and official_space lookups; with a root of another type
      // this throws ClassCastException only when the five earlier views were found.
      ConstraintLayout officialRoot = (ConstraintLayout) rootView;

      id = R.id.official_space;
      Space officialSpace = ViewBindings.findChildViewById(rootView, id);
      if (officialSpace == null) {
        break missingId;
      }

      id = R.id.official_text_like;
      TextView officialTextLike = ViewBindings.findChildViewById(rootView, id);
      if (officialTextLike == null) {
        break missingId;
      }

      id = R.id.official_text_time;
      TextView officialTextTime = ViewBindings.findChildViewById(rootView, id);
      if (officialTextTime == null) {
        break missingId;
      }

      return new ItemPlaybackCommentOfficialBinding((ConstraintLayout) rootView, likeView,
          officialCommentAvatar, officialCommentBanner, officialMainComment, officialName,
          officialRoot, officialSpace, officialTextLike, officialTextTime);
    }
    // id still holds the failed lookup; getResourceName turns it into the package:type/entry form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
