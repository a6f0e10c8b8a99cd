/*
 * Wraps the views of the fragment_simplest_live_room layout in typed final fields, so callers
 * reach them without their own id lookups. A caller either calls inflate, which builds the layout
 * and passes its root to bind, or calls bind directly on a view tree that already exists. The
 * constructor is private and only bind calls it. bind first confirms that all six required
 * children exist, so any instance it returns holds a non-null root plus six non-null children.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.lyric.LyricView;

public final class FragmentSimplestLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one root view for both
   * parameters. It is a public handle on the layout root, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView itemProfileAvatarLiveTxt;

  @NonNull
  public final LottieAnimationView itemProfileAvatarLottie;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final TextView tvSongName;

  private FragmentSimplestLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView itemProfileAvatarLiveTxt,
      @NonNull LottieAnimationView itemProfileAvatarLottie, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivCover, @NonNull LyricView lyricView,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.itemProfileAvatarLiveTxt = itemProfileAvatarLiveTxt;
    this.itemProfileAvatarLottie = itemProfileAvatarLottie;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.lyricView = lyricView;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimplestLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and nothing is
    // attached. The caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimplestLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lets the inflater build layout
    // params for the root. Attaching happens explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simplest_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimplestLiveRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException before any child is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is assigned before each lookup, so after a break it still holds the view that was not
      // found. Lookups run in this order, and the first missing view is the one reported.
      id = R.id.itemProfileAvatarLiveTxt;
      TextView itemProfileAvatarLiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileAvatarLiveTxt == null) {
        break missingId;
      }

      id = R.id.itemProfileAvatarLottie;
      LottieAnimationView itemProfileAvatarLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileAvatarLottie == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lyricView;
      LyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new FragmentSimplestLiveRoomBinding((ConstraintLayout) rootView, clRoot,
          itemProfileAvatarLiveTxt, itemProfileAvatarLottie, ivAvatar, ivCover, lyricView,
          tvSongName);
    }
    // Converts the failing id into its resource name for the exception message. For example, a
    // missing tvSongName yields a name ending in id/tvSongName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
