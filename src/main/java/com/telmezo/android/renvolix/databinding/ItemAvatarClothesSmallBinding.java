/*
 * Binds the item_avatar_clothes_small layout, a ConstraintLayout root holding nine named child
 * views, into a holder of typed final fields. The one-argument inflate delegates to the
 * three-argument form. That form inflates the layout, optionally attaches it, and hands the root
 * to bind. bind resolves the nine ids in a set order and constructs the holder only when all of
 * them are present; otherwise it throws with the name of the first id that was missing.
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
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAvatarClothesSmallBinding implements ViewBinding {
  /**
   * The item root; getRoot returns it with its concrete ConstraintLayout type instead of plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarClothesSmallBg;

  @NonNull
  public final RoundCornerImageView avatarClothesSmallIcon;

  @NonNull
  public final View avatarClothesSmallNotHaveCover;

  @NonNull
  public final DonutProgress avatarClothesSmallProgress;

  @NonNull
  public final View avatarClothesSmallProgressCover;

  @NonNull
  public final TextView avatarClothesSmallSynthesize;

  @NonNull
  public final TextView avatarClothesSmallTag;

  @NonNull
  public final ImageView avatarClothesSmallTagIcon;

  @NonNull
  public final View avatarClothesSmallTagIconBg;

  /**
   * Reached only from bind once all nine lookups succeeded, so none of the fields it sets is ever
   * null.
   */
  private ItemAvatarClothesSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarClothesSmallBg, @NonNull RoundCornerImageView avatarClothesSmallIcon,
      @NonNull View avatarClothesSmallNotHaveCover,
      @NonNull DonutProgress avatarClothesSmallProgress,
      @NonNull View avatarClothesSmallProgressCover,
      @NonNull TextView avatarClothesSmallSynthesize, @NonNull TextView avatarClothesSmallTag,
      @NonNull ImageView avatarClothesSmallTagIcon, @NonNull View avatarClothesSmallTagIconBg) {
    this.rootView = rootView;
    this.avatarClothesSmallBg = avatarClothesSmallBg;
    this.avatarClothesSmallIcon = avatarClothesSmallIcon;
    this.avatarClothesSmallNotHaveCover = avatarClothesSmallNotHaveCover;
    this.avatarClothesSmallProgress = avatarClothesSmallProgress;
    this.avatarClothesSmallProgressCover = avatarClothesSmallProgressCover;
    this.avatarClothesSmallSynthesize = avatarClothesSmallSynthesize;
    this.avatarClothesSmallTag = avatarClothesSmallTag;
    this.avatarClothesSmallTagIcon = avatarClothesSmallTagIcon;
    this.avatarClothesSmallTagIconBg = avatarClothesSmallTagIconBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarClothesSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarClothesSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply matching LayoutParams while
    // inflate still returns the item root; adding to the parent, if requested, is a separate step.
    View root = inflater.inflate(R.layout.item_avatar_clothes_small, parent, false);
    // With attachToParent true and a null parent, addView below is called on null, so callers must
    // pass a container whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarClothesSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check below breaks out of this block, leaving id set to the lookup that failed
    // for the error message after it.
    missingId: {
      id = R.id.avatar_clothes_small_bg;
      View avatarClothesSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallBg == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_small_icon;
      RoundCornerImageView avatarClothesSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallIcon == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_small_not_have_cover;
      View avatarClothesSmallNotHaveCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallNotHaveCover == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_small_progress;
      DonutProgress avatarClothesSmallProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallProgress == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_small_progress_cover;
      View avatarClothesSmallProgressCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallProgressCover == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If avatar_clothes_small_synthesize is absent, the five
      // earlier lookups have succeeded, id still holds the synthesize id, and the tag and tag icon
      // lookups never run.
      id = R.id.avatar_clothes_small_synthesize;
      TextView avatarClothesSmallSynthesize = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallSynthesize == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_small_tag;
      TextView avatarClothesSmallTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallTag == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_small_tag_icon;
      ImageView avatarClothesSmallTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallTagIcon == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_small_tag_icon_bg;
      View avatarClothesSmallTagIconBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallTagIconBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ItemAvatarClothesSmallBinding((ConstraintLayout) rootView,
          avatarClothesSmallBg, avatarClothesSmallIcon, avatarClothesSmallNotHaveCover,
          avatarClothesSmallProgress, avatarClothesSmallProgressCover, avatarClothesSmallSynthesize,
          avatarClothesSmallTag, avatarClothesSmallTagIcon, avatarClothesSmallTagIconBg);
    }
    // Converts the stored numeric id into its package:id/entry resource name so the exception
    // names the view, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a lookup found nothing; no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
