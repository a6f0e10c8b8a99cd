/*
 * Inflates the item_chat_message_family_share_to_me layout and exposes its FrameLayout root
 * together with eight views below it as final, typed fields. inflate produces the view tree and
 * delegates to bind. bind performs all eight id lookups in declaration order and builds the
 * instance only if none comes back null. A missing id turns into a NullPointerException whose
 * message carries that id's resource name, so a layout edit that removes a bound view is caught as
 * soon as the item is bound.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Instances come only from bind via the private constructor, so none exists with a null field.
 */
public final class ItemChatMessageFamilyShareToMeBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, because bind casts its argument and another root type fails with
   * ClassCastException once the lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView familyShareAvatarL;

  @NonNull
  public final ImageView familyShareAvatarLOfficial;

  @NonNull
  public final ConstraintLayout familyShareContainerL;

  @NonNull
  public final RoundCornerImageView familyShareCoverL;

  @NonNull
  public final TextView familyShareGuideTextL;

  @NonNull
  public final TextView familyShareNameL;

  @NonNull
  public final View familyShareSplitLineL;

  @NonNull
  public final TextView familyShareUserCountL;

  private ItemChatMessageFamilyShareToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView familyShareAvatarL, @NonNull ImageView familyShareAvatarLOfficial,
      @NonNull ConstraintLayout familyShareContainerL,
      @NonNull RoundCornerImageView familyShareCoverL, @NonNull TextView familyShareGuideTextL,
      @NonNull TextView familyShareNameL, @NonNull View familyShareSplitLineL,
      @NonNull TextView familyShareUserCountL) {
    this.rootView = rootView;
    this.familyShareAvatarL = familyShareAvatarL;
    this.familyShareAvatarLOfficial = familyShareAvatarLOfficial;
    this.familyShareContainerL = familyShareContainerL;
    this.familyShareCoverL = familyShareCoverL;
    this.familyShareGuideTextL = familyShareGuideTextL;
    this.familyShareNameL = familyShareNameL;
    this.familyShareSplitLineL = familyShareSplitLineL;
    this.familyShareUserCountL = familyShareUserCountL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageFamilyShareToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root's layout_ attributes then
    // go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageFamilyShareToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root, not parent, so bind receives the view it
    // has to search.
    View root = inflater.inflate(R.layout.item_chat_message_family_share_to_me, parent, false);
    // Needs a non-null parent here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageFamilyShareToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the root's children and their descendants, not the root itself. A root that
      // is not a ViewGroup yields null here, so the message names familyShareAvatarL.
      id = R.id.familyShareAvatarL;
      AvatarView familyShareAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (familyShareAvatarL == null) {
        break missingId;
      }

      id = R.id.familyShareAvatarLOfficial;
      ImageView familyShareAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (familyShareAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.familyShareContainerL;
      ConstraintLayout familyShareContainerL = ViewBindings.findChildViewById(rootView, id);
      if (familyShareContainerL == null) {
        break missingId;
      }

      id = R.id.familyShareCoverL;
      RoundCornerImageView familyShareCoverL = ViewBindings.findChildViewById(rootView, id);
      if (familyShareCoverL == null) {
        break missingId;
      }

      id = R.id.familyShareGuideTextL;
      TextView familyShareGuideTextL = ViewBindings.findChildViewById(rootView, id);
      if (familyShareGuideTextL == null) {
        break missingId;
      }

      id = R.id.familyShareNameL;
      TextView familyShareNameL = ViewBindings.findChildViewById(rootView, id);
      if (familyShareNameL == null) {
        break missingId;
      }

      id = R.id.familyShareSplitLineL;
      View familyShareSplitLineL = ViewBindings.findChildViewById(rootView, id);
      if (familyShareSplitLineL == null) {
        break missingId;
      }

      // If this last lookup is the one that fails, id already holds familyShareUserCountL, so the
      // message names it even though the seven views before it were found.
      id = R.id.familyShareUserCountL;
      TextView familyShareUserCountL = ViewBindings.findChildViewById(rootView, id);
      if (familyShareUserCountL == null) {
        break missingId;
      }

      // Cast and construction run only after every lookup above succeeded.
      return new ItemChatMessageFamilyShareToMeBinding((FrameLayout) rootView, familyShareAvatarL,
          familyShareAvatarLOfficial, familyShareContainerL, familyShareCoverL,
          familyShareGuideTextL, familyShareNameL, familyShareSplitLineL, familyShareUserCountL);
    }
    // For example, "Missing required view with ID:
    // com.telmezo.android.renvolix:id/familyShareAvatarL".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
