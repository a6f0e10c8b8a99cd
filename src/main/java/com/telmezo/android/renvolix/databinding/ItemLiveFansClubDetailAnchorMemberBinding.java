/*
 * Binds the item_live_fans_club_detail_anchor_member tree, exposing seven child views plus one
 * nested binding for a label layout, under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind, which resolves children in a fixed order and throws on the first one it
 * cannot find. The label view is not stored raw: bind wraps it with
 * LayoutLiveFansLabelBinding.bind, so callers reach the label's own children through
 * fansClubMemberLabel.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemLiveFansClubDetailAnchorMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView fansClubMemberAvatar;

  @NonNull
  public final TextView fansClubMemberInRoom;

  @NonNull
  public final TextView fansClubMemberIntimacy;

  @NonNull
  public final TextView fansClubMemberIntimacyInfo;

  /**
   * Holds a binding object rather than a View; its root is the view found under
   * fans_club_member_label.
   */
  @NonNull
  public final LayoutLiveFansLabelBinding fansClubMemberLabel;

  @NonNull
  public final FrameLayout fansClubMemberLabelContainer;

  @NonNull
  public final TextView fansClubMemberScreenName;

  @NonNull
  public final ConstraintLayout fansClubMemberTopContainer;

  /**
   * Private, so every instance comes from bind with all eight members already resolved.
   */
  private ItemLiveFansClubDetailAnchorMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView fansClubMemberAvatar, @NonNull TextView fansClubMemberInRoom,
      @NonNull TextView fansClubMemberIntimacy, @NonNull TextView fansClubMemberIntimacyInfo,
      @NonNull LayoutLiveFansLabelBinding fansClubMemberLabel,
      @NonNull FrameLayout fansClubMemberLabelContainer,
      @NonNull TextView fansClubMemberScreenName,
      @NonNull ConstraintLayout fansClubMemberTopContainer) {
    this.rootView = rootView;
    this.fansClubMemberAvatar = fansClubMemberAvatar;
    this.fansClubMemberInRoom = fansClubMemberInRoom;
    this.fansClubMemberIntimacy = fansClubMemberIntimacy;
    this.fansClubMemberIntimacyInfo = fansClubMemberIntimacyInfo;
    this.fansClubMemberLabel = fansClubMemberLabel;
    this.fansClubMemberLabelContainer = fansClubMemberLabelContainer;
    this.fansClubMemberScreenName = fansClubMemberScreenName;
    this.fansClubMemberTopContainer = fansClubMemberTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFansClubDetailAnchorMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFansClubDetailAnchorMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout parameters
    // without attaching it; addView attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_live_fans_club_detail_anchor_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFansClubDetailAnchorMemberBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it identifies the first missing view for
    // the exception message.
    int id;
    missingId: {
      id = R.id.fans_club_member_avatar;
      AvatarView fansClubMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberAvatar == null) {
        break missingId;
      }

      id = R.id.fans_club_member_in_room;
      TextView fansClubMemberInRoom = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberInRoom == null) {
        break missingId;
      }

      id = R.id.fans_club_member_intimacy;
      TextView fansClubMemberIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberIntimacy == null) {
        break missingId;
      }

      id = R.id.fans_club_member_intimacy_info;
      TextView fansClubMemberIntimacyInfo = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberIntimacyInfo == null) {
        break missingId;
      }

      id = R.id.fans_club_member_label;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      View fansClubMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberLabel == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, that exception
      // propagates and the label container, screen name and top container are not searched.
      LayoutLiveFansLabelBinding binding_fansClubMemberLabel = LayoutLiveFansLabelBinding.bind(fansClubMemberLabel);

      id = R.id.fans_club_member_label_container;
      FrameLayout fansClubMemberLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberLabelContainer == null) {
        break missingId;
      }

      id = R.id.fans_club_member_screen_name;
      TextView fansClubMemberScreenName = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberScreenName == null) {
        break missingId;
      }

      // A child ConstraintLayout distinct from the root; if it alone is missing, id is left at
      // R.id.fans_club_member_top_container.
      id = R.id.fans_club_member_top_container;
      ConstraintLayout fansClubMemberTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansClubMemberTopContainer == null) {
        break missingId;
      }

      return new ItemLiveFansClubDetailAnchorMemberBinding((ConstraintLayout) rootView,
          fansClubMemberAvatar, fansClubMemberInRoom, fansClubMemberIntimacy,
          fansClubMemberIntimacyInfo, binding_fansClubMemberLabel, fansClubMemberLabelContainer,
          fansClubMemberScreenName, fansClubMemberTopContainer);
    }
    // Only reached via break; the message carries the resource name of the id left by the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
