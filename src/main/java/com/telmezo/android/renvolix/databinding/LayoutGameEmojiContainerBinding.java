/*
 * Binds the two ImageViews gameEmojiBg and gameEmojiIv beneath the FrameLayout root of
 * layout_game_emoji_container. Both inflate overloads end in bind, which finds each image in turn,
 * returns a binding holding both, or throws a NullPointerException naming the first id not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutGameEmojiContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gameEmojiBg;

  @NonNull
  public final ImageView gameEmojiIv;

  private LayoutGameEmojiContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gameEmojiBg, @NonNull ImageView gameEmojiIv) {
    this.rootView = rootView;
    this.gameEmojiBg = gameEmojiBg;
    this.gameEmojiIv = gameEmojiIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameEmojiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameEmojiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only gives layout parameters, and addView attaches when
    // requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_game_emoji_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameEmojiContainerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // gameEmojiBg is looked up before gameEmojiIv, so if both are missing only gameEmojiBg is
    // named; a view of another class under either id throws ClassCastException.
    missingId: {
      id = R.id.gameEmojiBg;
      ImageView gameEmojiBg = ViewBindings.findChildViewById(rootView, id);
      if (gameEmojiBg == null) {
        break missingId;
      }

      id = R.id.gameEmojiIv;
      ImageView gameEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (gameEmojiIv == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after both images are found, so a wrong root type is
      // reported only when no child is missing.
      return new LayoutGameEmojiContainerBinding((FrameLayout) rootView, gameEmojiBg, gameEmojiIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
