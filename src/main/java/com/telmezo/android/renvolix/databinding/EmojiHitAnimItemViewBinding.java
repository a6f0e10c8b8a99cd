/*
 * Binds the views of the emoji_hit_anim_item_view layout, which is inflated straight into a
 * caller's parent. inflate takes a required parent, adds the inflated views to it, and binds the
 * parent itself as root, so getRoot returns the caller's ViewGroup. bind then requires three
 * AvatarView children, three ImageView children and one plain View, in that order.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class EmojiHitAnimItemViewBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent was handed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView ivAvatar1;

  @NonNull
  public final AvatarView ivAvatar2;

  @NonNull
  public final AvatarView ivAvatar3;

  @NonNull
  public final ImageView ivEmoji1;

  @NonNull
  public final ImageView ivEmoji2;

  @NonNull
  public final ImageView ivEmoji3;

  @NonNull
  public final View viewBg;

  private EmojiHitAnimItemViewBinding(@NonNull View rootView, @NonNull AvatarView ivAvatar1,
      @NonNull AvatarView ivAvatar2, @NonNull AvatarView ivAvatar3, @NonNull ImageView ivEmoji1,
      @NonNull ImageView ivEmoji2, @NonNull ImageView ivEmoji3, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivEmoji1 = ivEmoji1;
    this.ivEmoji2 = ivEmoji2;
    this.ivEmoji3 = ivEmoji3;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload and no attach flag. The two-argument inflate always attaches
   * the new views to parent, so parent cannot be null.
   */
  @NonNull
  public static EmojiHitAnimItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.emoji_hit_anim_item_view, parent);
    // bind receives parent rather than the inflated result, so the lookups search the parent's
    // children. Calling inflate twice on one parent adds a second set of children.
    return bind(parent);
  }

  @NonNull
  public static EmojiHitAnimItemViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its id can be reported.
    int id;
    // The checks run ivAvatar1 to ivAvatar3, then ivEmoji1 to ivEmoji3, then viewBg. If, say,
    // ivEmoji2 is absent, id is R.id.ivEmoji2 at the break and viewBg is not looked up.
    missingId: {
      id = R.id.ivAvatar1;
      AvatarView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      AvatarView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      AvatarView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivEmoji1;
      ImageView ivEmoji1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji1 == null) {
        break missingId;
      }

      id = R.id.ivEmoji2;
      ImageView ivEmoji2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji2 == null) {
        break missingId;
      }

      id = R.id.ivEmoji3;
      ImageView ivEmoji3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji3 == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // No cast is needed here, since the root field is a plain View.
      return new EmojiHitAnimItemViewBinding(rootView, ivAvatar1, ivAvatar2, ivAvatar3, ivEmoji1,
          ivEmoji2, ivEmoji3, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
