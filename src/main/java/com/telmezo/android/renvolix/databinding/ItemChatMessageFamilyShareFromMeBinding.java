/*
 * Inflates the item_chat_message_family_share_from_me layout and holds typed references to its
 * FrameLayout root and to ten views beneath it, among them an ImageView named familyShareResendR
 * and a ProgressBar named familyShareResendingR. inflate builds the tree and hands its root to
 * bind, and bind can also be called on a tree the caller already holds. bind looks up the ten ids
 * in field order and keeps the views in final fields. It throws a NullPointerException naming the
 * first id it cannot find, so a layout that drops any of them fails when bound rather than later.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Built only by bind through the private constructor, so a held instance always has all ten views
 * non-null.
 */
public final class ItemChatMessageFamilyShareFromMeBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a root of another type throws ClassCastException,
   * but only after all ten lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView familyShareAvatarR;

  @NonNull
  public final ImageView familyShareAvatarROfficial;

  @NonNull
  public final ConstraintLayout familyShareContainerR;

  @NonNull
  public final RoundCornerImageView familyShareCoverR;

  @NonNull
  public final TextView familyShareGuideTextR;

  @NonNull
  public final TextView familyShareNameR;

  @NonNull
  public final ImageView familyShareResendR;

  @NonNull
  public final ProgressBar familyShareResendingR;

  @NonNull
  public final View familyShareSplitLineR;

  @NonNull
  public final TextView familyShareUserCountR;

  private ItemChatMessageFamilyShareFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView familyShareAvatarR, @NonNull ImageView familyShareAvatarROfficial,
      @NonNull ConstraintLayout familyShareContainerR,
      @NonNull RoundCornerImageView familyShareCoverR, @NonNull TextView familyShareGuideTextR,
      @NonNull TextView familyShareNameR, @NonNull ImageView familyShareResendR,
      @NonNull ProgressBar familyShareResendingR, @NonNull View familyShareSplitLineR,
      @NonNull TextView familyShareUserCountR) {
    this.rootView = rootView;
    this.familyShareAvatarR = familyShareAvatarR;
    this.familyShareAvatarROfficial = familyShareAvatarROfficial;
    this.familyShareContainerR = familyShareContainerR;
    this.familyShareCoverR = familyShareCoverR;
    this.familyShareGuideTextR = familyShareGuideTextR;
    this.familyShareNameR = familyShareNameR;
    this.familyShareResendR = familyShareResendR;
    this.familyShareResendingR = familyShareResendingR;
    this.familyShareSplitLineR = familyShareSplitLineR;
    this.familyShareUserCountR = familyShareUserCountR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageFamilyShareFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to be resolved against
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageFamilyShareFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than parent. parent
    // still supplies layout params, and the attach, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.item_chat_message_family_share_from_me, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageFamilyShareFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // It yields null if rootView is not a ViewGroup, so such a root is reported as missing
      // familyShareAvatarR.
      id = R.id.familyShareAvatarR;
      AvatarView familyShareAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareAvatarR == null) {
        break missingId;
      }

      id = R.id.familyShareAvatarROfficial;
      ImageView familyShareAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (familyShareAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.familyShareContainerR;
      ConstraintLayout familyShareContainerR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareContainerR == null) {
        break missingId;
      }

      id = R.id.familyShareCoverR;
      RoundCornerImageView familyShareCoverR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareCoverR == null) {
        break missingId;
      }

      id = R.id.familyShareGuideTextR;
      TextView familyShareGuideTextR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareGuideTextR == null) {
        break missingId;
      }

      id = R.id.familyShareNameR;
      TextView familyShareNameR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareNameR == null) {
        break missingId;
      }

      id = R.id.familyShareResendR;
      ImageView familyShareResendR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareResendR == null) {
        break missingId;
      }

      // When both this view and familyShareResendR are absent, the earlier check breaks first, so
      // the message names familyShareResendR.
      id = R.id.familyShareResendingR;
      ProgressBar familyShareResendingR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareResendingR == null) {
        break missingId;
      }

      id = R.id.familyShareSplitLineR;
      View familyShareSplitLineR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareSplitLineR == null) {
        break missingId;
      }

      id = R.id.familyShareUserCountR;
      TextView familyShareUserCountR = ViewBindings.findChildViewById(rootView, id);
      if (familyShareUserCountR == null) {
        break missingId;
      }

      // Reached only once all ten lookups returned non-null views.
      return new ItemChatMessageFamilyShareFromMeBinding((FrameLayout) rootView, familyShareAvatarR,
          familyShareAvatarROfficial, familyShareContainerR, familyShareCoverR,
          familyShareGuideTextR, familyShareNameR, familyShareResendR, familyShareResendingR,
          familyShareSplitLineR, familyShareUserCountR);
    }
    // For example, a missing progress bar gives "Missing required view with ID:
    // com.telmezo.android.renvolix:id/familyShareResendingR".
    String missingId = rootView.getResources().getResourceName(id);
    // No cause is attached, so the resource name in the message is the only hint to which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
