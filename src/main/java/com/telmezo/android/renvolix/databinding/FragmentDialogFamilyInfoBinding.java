/*
 * Binds the family-info dialog layout to thirteen typed, final child-view fields under a
 * ConstraintLayout root, among them custom widgets and three Space views. Callers reach bind
 * through either inflate method or call it on an existing tree. bind checks each id in a fixed
 * order and builds the object only when all are found. The first absent id is turned into its
 * resource name and thrown, so a returned binding holds a view for every field. The fields are
 * final, so each binding stays tied to the views it was built with.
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

import com.telmezo.android.renvolix.family.widget.FamilyMedalLayout;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraBlurView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.R;

public final class FragmentDialogFamilyInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RoundCornerImageView and the other custom widgets here must match exactly their declared class
   * or a subclass of it. bind fails if the view carrying the id is of another class.
   */
  @NonNull
  public final RoundCornerImageView ivIconFamily;

  @NonNull
  public final AvatarView ivOwnerAvatar;

  /**
   * Space views are required like the visible ones: bind throws if space_bottom is absent from the
   * tree.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvFamilyDesc;

  @NonNull
  public final FamilyMedalLayout tvFamilyMedalText;

  @NonNull
  public final TextView tvFamilyMemberCount;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilySongCount;

  @NonNull
  public final TextView tvJoinRequest;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final KaraBlurView viewBg;

  /**
   * Typed as Space, so only View-level methods are available on it without a cast.
   */
  @NonNull
  public final Space viewFamilyIconBg;

  /**
   * Private, so bind is the only creator, and it passes views only after all thirteen null checks
   * succeed.
   */
  private FragmentDialogFamilyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivIconFamily, @NonNull AvatarView ivOwnerAvatar,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull TextView tvFamilyDesc,
      @NonNull FamilyMedalLayout tvFamilyMedalText, @NonNull TextView tvFamilyMemberCount,
      @NonNull TextView tvFamilyName, @NonNull TextView tvFamilySongCount,
      @NonNull TextView tvJoinRequest, @NonNull TextView tvOwnerName, @NonNull KaraBlurView viewBg,
      @NonNull Space viewFamilyIconBg) {
    this.rootView = rootView;
    this.ivIconFamily = ivIconFamily;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvFamilyDesc = tvFamilyDesc;
    this.tvFamilyMedalText = tvFamilyMedalText;
    this.tvFamilyMemberCount = tvFamilyMemberCount;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilySongCount = tvFamilySongCount;
    this.tvJoinRequest = tvJoinRequest;
    this.tvOwnerName = tvOwnerName;
    this.viewBg = viewBg;
    this.viewFamilyIconBg = viewFamilyIconBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFamilyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only yields layout params for the root; attaching happens by addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_family_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFamilyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id holding the missing id. Success returns
    // from inside, so the throw after the block runs only on failure.
    missingId: {
      id = R.id.iv_icon_family;
      // findChildViewById is generic, so its result is cast to this local's declared type. A view
      // with this id but a different class throws ClassCastException here, never reaching the
      // break.
      RoundCornerImageView ivIconFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFamily == null) {
        break missingId;
      }

      id = R.id.iv_owner_avatar;
      AvatarView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_family_desc;
      TextView tvFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDesc == null) {
        break missingId;
      }

      id = R.id.tv_family_medal_text;
      FamilyMedalLayout tvFamilyMedalText = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMedalText == null) {
        break missingId;
      }

      id = R.id.tv_family_member_count;
      TextView tvFamilyMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_family_song_count;
      TextView tvFamilySongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilySongCount == null) {
        break missingId;
      }

      id = R.id.tv_join_request;
      TextView tvJoinRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRequest == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // The same cast applies to KaraBlurView, so the view with id view_bg must be that class or a
      // subclass of it.
      KaraBlurView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_family_icon_bg;
      Space viewFamilyIconBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFamilyIconBg == null) {
        break missingId;
      }

      return new FragmentDialogFamilyInfoBinding((ConstraintLayout) rootView, ivIconFamily,
          ivOwnerAvatar, spaceBottom, spaceTop, tvFamilyDesc, tvFamilyMedalText, tvFamilyMemberCount,
          tvFamilyName, tvFamilySongCount, tvJoinRequest, tvOwnerName, viewBg, viewFamilyIconBg);
    }
    // Example: if every view before tv_join_request is found but tv_join_request is not, the tenth
    // break fires. The message gives its package:type/entry name, and the last three ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
