/*
 * Binds the item_sud_game_to_me layout, whose root is a FrameLayout. It holds nine child views:
 * one LinearLayout, one AvatarView, one RoundCornerImageView, one ImageView and five TextViews,
 * each a public final field. inflate creates the view tree and hands it to bind. bind resolves
 * each child by id in a fixed order and returns a binding only if none is missing. If one is
 * missing, it throws a NullPointerException carrying the resource name of the first absent id, so
 * a layout edit that drops or renames an id fails at bind time.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSudGameToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout matchInviteL;

  @NonNull
  public final AvatarView sudGameAvatarL;

  @NonNull
  public final RoundCornerImageView sudGameCoverL;

  @NonNull
  public final TextView sudGameDesL;

  @NonNull
  public final ImageView sudGameIv;

  @NonNull
  public final TextView sudGameIvCount;

  @NonNull
  public final TextView sudGameNameL;

  @NonNull
  public final TextView sudGameOwnerNameL;

  @NonNull
  public final TextView sudGameTitleL;

  private ItemSudGameToMeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout matchInviteL, @NonNull AvatarView sudGameAvatarL,
      @NonNull RoundCornerImageView sudGameCoverL, @NonNull TextView sudGameDesL,
      @NonNull ImageView sudGameIv, @NonNull TextView sudGameIvCount, @NonNull TextView sudGameNameL,
      @NonNull TextView sudGameOwnerNameL, @NonNull TextView sudGameTitleL) {
    this.rootView = rootView;
    this.matchInviteL = matchInviteL;
    this.sudGameAvatarL = sudGameAvatarL;
    this.sudGameCoverL = sudGameCoverL;
    this.sudGameDesL = sudGameDesL;
    this.sudGameIv = sudGameIv;
    this.sudGameIvCount = sudGameIvCount;
    this.sudGameNameL = sudGameNameL;
    this.sudGameOwnerNameL = sudGameOwnerNameL;
    this.sudGameTitleL = sudGameTitleL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSudGameToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root whose layout_
    // attributes were not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSudGameToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent shape the LayoutParams and
    // still makes inflate return this layout's own root.
    View root = inflater.inflate(R.layout.item_sud_game_to_me, parent, false);
    if (attachToParent) {
      // Only done on request; parent must then be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSudGameToMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below writes its id first, so whichever lookup fails leaves id pointing at that
    // view, for the message after the block.
    missingId: {
      id = R.id.match_invite_l;
      LinearLayout matchInviteL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteL == null) {
        break missingId;
      }

      // If match_invite_l was found but this lookup returns null, the break leaves id as
      // R.id.sud_game_avatar_l, and no later view is looked up.
      id = R.id.sud_game_avatar_l;
      AvatarView sudGameAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (sudGameAvatarL == null) {
        break missingId;
      }

      id = R.id.sud_game_cover_l;
      RoundCornerImageView sudGameCoverL = ViewBindings.findChildViewById(rootView, id);
      if (sudGameCoverL == null) {
        break missingId;
      }

      id = R.id.sud_game_des_l;
      TextView sudGameDesL = ViewBindings.findChildViewById(rootView, id);
      if (sudGameDesL == null) {
        break missingId;
      }

      id = R.id.sud_game_iv;
      ImageView sudGameIv = ViewBindings.findChildViewById(rootView, id);
      if (sudGameIv == null) {
        break missingId;
      }

      id = R.id.sud_game_iv_count;
      TextView sudGameIvCount = ViewBindings.findChildViewById(rootView, id);
      if (sudGameIvCount == null) {
        break missingId;
      }

      id = R.id.sud_game_name_l;
      TextView sudGameNameL = ViewBindings.findChildViewById(rootView, id);
      if (sudGameNameL == null) {
        break missingId;
      }

      id = R.id.sud_game_owner_name_l;
      TextView sudGameOwnerNameL = ViewBindings.findChildViewById(rootView, id);
      if (sudGameOwnerNameL == null) {
        break missingId;
      }

      id = R.id.sud_game_title_l;
      TextView sudGameTitleL = ViewBindings.findChildViewById(rootView, id);
      if (sudGameTitleL == null) {
        break missingId;
      }

      // The return runs only when all nine lookups succeeded; the cast needs the bound view to be
      // a FrameLayout.
      return new ItemSudGameToMeBinding((FrameLayout) rootView, matchInviteL, sudGameAvatarL,
          sudGameCoverL, sudGameDesL, sudGameIv, sudGameIvCount, sudGameNameL, sudGameOwnerNameL,
          sudGameTitleL);
    }
    // Reached only through a break; the id is converted to its resource name so the thrown text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
