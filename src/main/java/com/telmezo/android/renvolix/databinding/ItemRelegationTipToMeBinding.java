/*
 * Holds typed references to the views of the item_relegation_tip_to_me layout. Under a FrameLayout
 * root sit a ConstraintLayout container, an avatar, a background view, an icon, and title and
 * content texts. Both inflate overloads end in bind, which looks up the six child ids in order and
 * passes them to the private constructor. If an id is not found, bind throws an exception naming
 * the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemRelegationTipToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView relegationTipAvatarL;

  @NonNull
  public final View relegationTipBgL;

  /**
   * A nested container found by id below the root, distinct from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout relegationTipContainerL;

  @NonNull
  public final TextView relegationTipContentL;

  @NonNull
  public final ImageView relegationTipIconL;

  @NonNull
  public final TextView relegationTipTitleL;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private ItemRelegationTipToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView relegationTipAvatarL, @NonNull View relegationTipBgL,
      @NonNull ConstraintLayout relegationTipContainerL, @NonNull TextView relegationTipContentL,
      @NonNull ImageView relegationTipIconL, @NonNull TextView relegationTipTitleL) {
    this.rootView = rootView;
    this.relegationTipAvatarL = relegationTipAvatarL;
    this.relegationTipBgL = relegationTipBgL;
    this.relegationTipContainerL = relegationTipContainerL;
    this.relegationTipContentL = relegationTipContentL;
    this.relegationTipIconL = relegationTipIconL;
    this.relegationTipTitleL = relegationTipTitleL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outer FrameLayout, not relegationTipContainerL.
    return rootView;
  }

  @NonNull
  public static ItemRelegationTipToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelegationTipToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated FrameLayout rather than parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_relegation_tip_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelegationTipToMeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can still read which id failed.
    int id;
    missingId: {
      // id is set before each lookup so the error path can name it; if avatar_l is found but bg_l
      // is not, the block exits with id equal to R.id.relegation_tip_bg_l and the remaining four
      // lookups are skipped.
      id = R.id.relegation_tip_avatar_l;
      AvatarView relegationTipAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (relegationTipAvatarL == null) {
        break missingId;
      }

      id = R.id.relegation_tip_bg_l;
      View relegationTipBgL = ViewBindings.findChildViewById(rootView, id);
      if (relegationTipBgL == null) {
        break missingId;
      }

      id = R.id.relegation_tip_container_l;
      // The view under this id must be a ConstraintLayout, or this assignment throws
      // ClassCastException.
      ConstraintLayout relegationTipContainerL = ViewBindings.findChildViewById(rootView, id);
      if (relegationTipContainerL == null) {
        break missingId;
      }

      id = R.id.relegation_tip_content_l;
      TextView relegationTipContentL = ViewBindings.findChildViewById(rootView, id);
      if (relegationTipContentL == null) {
        break missingId;
      }

      id = R.id.relegation_tip_icon_l;
      ImageView relegationTipIconL = ViewBindings.findChildViewById(rootView, id);
      if (relegationTipIconL == null) {
        break missingId;
      }

      id = R.id.relegation_tip_title_l;
      TextView relegationTipTitleL = ViewBindings.findChildViewById(rootView, id);
      if (relegationTipTitleL == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ItemRelegationTipToMeBinding((FrameLayout) rootView, relegationTipAvatarL,
          relegationTipBgL, relegationTipContainerL, relegationTipContentL, relegationTipIconL,
          relegationTipTitleL);
    }
    // Resolves the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
