/*
 * Binds the six child views of the egg-detail dialog layout to typed fields. The inflate overloads
 * produce the view tree and pass its root to bind, which is also public for views inflated
 * elsewhere. bind tries each id in turn inside a labeled block and breaks out at the first one
 * with no matching child. It then reports that id in a NullPointerException; otherwise every field
 * of the returned instance is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view binding for {@code dialog_avatar_clothes_egg_detail.xml}
 */
public final class DialogAvatarClothesEggDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View avatarClothesEggDetailContainer;

  @NonNull
  public final View avatarClothesEggDetailOk;

  @NonNull
  public final RecyclerView avatarClothesEggDetailRecycler;

  @NonNull
  public final TextView avatarClothesEggDetailTitle;

  @NonNull
  public final View avatarClothesEggDetailViewProgress;

  /**
   * The type comes from the svgaplayer library; the lookup in bind assigns directly to it, so a
   * view of another class under that id fails with ClassCastException at the lookup, not at the
   * null check.
   */
  @NonNull
  public final SVGAImageView avatarClothesEggDetailViewSVGA;

  /**
   * Private, so only bind can build an instance. The argument order in bind must match this list,
   * since three parameters share the type View and a swap among them would compile unnoticed.
   */
  private DialogAvatarClothesEggDetailBinding(@NonNull FrameLayout rootView, @NonNull View avatarClothesEggDetailContainer, @NonNull View avatarClothesEggDetailOk, @NonNull RecyclerView avatarClothesEggDetailRecycler, @NonNull TextView avatarClothesEggDetailTitle, @NonNull View avatarClothesEggDetailViewProgress, @NonNull SVGAImageView avatarClothesEggDetailViewSVGA) {
    this.rootView = rootView;
    this.avatarClothesEggDetailContainer = avatarClothesEggDetailContainer;
    this.avatarClothesEggDetailOk = avatarClothesEggDetailOk;
    this.avatarClothesEggDetailRecycler = avatarClothesEggDetailRecycler;
    this.avatarClothesEggDetailTitle = avatarClothesEggDetailTitle;
    this.avatarClothesEggDetailViewProgress = avatarClothesEggDetailViewProgress;
    this.avatarClothesEggDetailViewSVGA = avatarClothesEggDetailViewSVGA;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarClothesEggDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; with
   * attachToParent false, a null parent is allowed.
   */
  @NonNull
  public static DialogAvatarClothesEggDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout root that bind expects;
    // attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_avatar_clothes_egg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarClothesEggDetailBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup so that, after a break, it identifies the view that
    // was missing; if the container and OK views exist but the recycler does not, id is
    // R.id.avatar_clothes_egg_detail_recycler.
    int id;
    // Leaving this block by break is the only route to the throw below; success leaves through the
    // return inside it.
    missingId: {
      id = R.id.avatar_clothes_egg_detail_container;
      View avatarClothesEggDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesEggDetailContainer == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_egg_detail_ok;
      View avatarClothesEggDetailOk = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesEggDetailOk == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_egg_detail_recycler;
      RecyclerView avatarClothesEggDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesEggDetailRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_egg_detail_title;
      TextView avatarClothesEggDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesEggDetailTitle == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_egg_detail_view_progress;
      View avatarClothesEggDetailViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesEggDetailViewProgress == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_egg_detail_view_SVGA;
      SVGAImageView avatarClothesEggDetailViewSVGA = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesEggDetailViewSVGA == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the cast to FrameLayout is the final check
      // and throws ClassCastException if the layout root has another type.
      return new DialogAvatarClothesEggDetailBinding((FrameLayout) rootView, avatarClothesEggDetailContainer, avatarClothesEggDetailOk, avatarClothesEggDetailRecycler, avatarClothesEggDetailTitle, avatarClothesEggDetailViewProgress, avatarClothesEggDetailViewSVGA);
    }
    // getResourceName yields the full name of the id, including package and type, which makes the
    // message point to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
