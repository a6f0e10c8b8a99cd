/*
 * Exposes the views of a list item layout with a ConstraintLayout root: the root itself as a
 * container, plus three TextViews, one RoundCornerImageView and one LinearLayout found by ID. The
 * inflate methods produce a view and delegate to bind. bind reuses the root as the container
 * field, looks up the other five children in a fixed order, and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemHomeFamilyKtvListSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view; no ID
   * lookup backs it, so it can never be the reason bind fails.
   */
  @NonNull
  public final ConstraintLayout homeFamilyKtvListSubContainer;

  @NonNull
  public final TextView homeFamilyKtvListSubFamilyCount;

  @NonNull
  public final TextView homeFamilyKtvListSubFamilyName;

  @NonNull
  public final RoundCornerImageView homeFamilyKtvListSubIcon;

  @NonNull
  public final LinearLayout homeFamilyKtvListSubSongContainer;

  @NonNull
  public final TextView homeFamilyKtvListSubSongName;

  /**
   * Receives the root twice, once as rootView and once as the container, and stores both without
   * checking them.
   */
  private ItemHomeFamilyKtvListSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeFamilyKtvListSubContainer,
      @NonNull TextView homeFamilyKtvListSubFamilyCount,
      @NonNull TextView homeFamilyKtvListSubFamilyName,
      @NonNull RoundCornerImageView homeFamilyKtvListSubIcon,
      @NonNull LinearLayout homeFamilyKtvListSubSongContainer,
      @NonNull TextView homeFamilyKtvListSubSongName) {
    this.rootView = rootView;
    this.homeFamilyKtvListSubContainer = homeFamilyKtvListSubContainer;
    this.homeFamilyKtvListSubFamilyCount = homeFamilyKtvListSubFamilyCount;
    this.homeFamilyKtvListSubFamilyName = homeFamilyKtvListSubFamilyName;
    this.homeFamilyKtvListSubIcon = homeFamilyKtvListSubIcon;
    this.homeFamilyKtvListSubSongContainer = homeFamilyKtvListSubSongContainer;
    this.homeFamilyKtvListSubSongName = homeFamilyKtvListSubSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFamilyKtvListSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFamilyKtvListSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root rather than the parent because attachToRoot is false;
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_home_family_ktv_list_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other children, the container is not found by ID, so the layout's root must itself
   * be a ConstraintLayout.
   */
  @NonNull
  public static ItemHomeFamilyKtvListSubBinding bind(@NonNull View rootView) {
    int id;
    // The root cast at the top of this block runs before any lookup, so a root of the wrong type
    // throws ClassCastException before a missing child could be reported.
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout homeFamilyKtvListSubContainer = (ConstraintLayout) rootView;
      // From here on each child is found by ID; id is set before each lookup so that a break
      // reports the right one.
      id = R.id.home_family_ktv_list_sub_family_count;
      TextView homeFamilyKtvListSubFamilyCount = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilyKtvListSubFamilyCount == null) {
        break missingId;
      }

      id = R.id.home_family_ktv_list_sub_family_name;
      TextView homeFamilyKtvListSubFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilyKtvListSubFamilyName == null) {
        break missingId;
      }

      id = R.id.home_family_ktv_list_sub_icon;
      RoundCornerImageView homeFamilyKtvListSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilyKtvListSubIcon == null) {
        break missingId;
      }

      id = R.id.home_family_ktv_list_sub_song_container;
      LinearLayout homeFamilyKtvListSubSongContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilyKtvListSubSongContainer == null) {
        break missingId;
      }

      id = R.id.home_family_ktv_list_sub_song_name;
      TextView homeFamilyKtvListSubSongName = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilyKtvListSubSongName == null) {
        break missingId;
      }

      // Example: with every child present, the returned binding satisfies getRoot() ==
      // homeFamilyKtvListSubContainer, since both come from the same cast root.
      return new ItemHomeFamilyKtvListSubBinding((ConstraintLayout) rootView,
          homeFamilyKtvListSubContainer, homeFamilyKtvListSubFamilyCount,
          homeFamilyKtvListSubFamilyName, homeFamilyKtvListSubIcon,
          homeFamilyKtvListSubSongContainer, homeFamilyKtvListSubSongName);
    }
    // If home_family_ktv_list_sub_song_container is missing, the three lookups before it pass, the
    // fourth breaks, and this resolves that ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
