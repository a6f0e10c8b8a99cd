/*
 * Binds nine child views of the item_chat_message_profile_from_me layout to public final fields,
 * with a FrameLayout root reached through getRoot. The inflate overloads inflate that layout and
 * pass the result to bind, and bind can also wrap a view inflated by other means. bind looks up
 * each view by ID in a fixed order. It either constructs the binding with all nine or throws,
 * naming the first view it could not find. Holding a binding lets callers read these views
 * repeatedly without further ID searches.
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

public final class ItemChatMessageProfileFromMeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView profileAvatarR;

  @NonNull
  public final ImageView profileChatResendR;

  @NonNull
  public final ProgressBar profileChatResending;

  @NonNull
  public final TextView profileFollowsR;

  @NonNull
  public final AvatarView profileUserAvatarR;

  @NonNull
  public final ImageView profileUserAvatarROfficial;

  @NonNull
  public final TextView profileUserNameR;

  @NonNull
  public final TextView profileWorksR;

  @NonNull
  public final ConstraintLayout userProfileLayoutR;

  /**
   * Receives views that bind has already checked for null, so it stores them without checks of its
   * own.
   */
  private ItemChatMessageProfileFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView profileAvatarR, @NonNull ImageView profileChatResendR,
      @NonNull ProgressBar profileChatResending, @NonNull TextView profileFollowsR,
      @NonNull AvatarView profileUserAvatarR, @NonNull ImageView profileUserAvatarROfficial,
      @NonNull TextView profileUserNameR, @NonNull TextView profileWorksR,
      @NonNull ConstraintLayout userProfileLayoutR) {
    this.rootView = rootView;
    this.profileAvatarR = profileAvatarR;
    this.profileChatResendR = profileChatResendR;
    this.profileChatResending = profileChatResending;
    this.profileFollowsR = profileFollowsR;
    this.profileUserAvatarR = profileUserAvatarR;
    this.profileUserAvatarROfficial = profileUserAvatarROfficial;
    this.profileUserNameR = profileUserNameR;
    this.profileWorksR = profileWorksR;
    this.userProfileLayoutR = userProfileLayoutR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageProfileFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument form keeps attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageProfileFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed here, it only supplies LayoutParams for the root; attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.item_chat_message_profile_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the item root in both branches, never the parent.
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageProfileFromMeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID tried.
    int id;
    missingId: {
      // Each step first sets id and then searches. If profile_avatar_r is missing, the block exits
      // at once with id equal to R.id.profile_avatar_r, and none of the other eight views are
      // searched.
      id = R.id.profile_avatar_r;
      RoundCornerImageView profileAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarR == null) {
        break missingId;
      }

      id = R.id.profile_chat_resend_r;
      ImageView profileChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (profileChatResendR == null) {
        break missingId;
      }

      id = R.id.profile_chat_resending;
      // The declared type acts as the check: a view under profile_chat_resending that is not a
      // ProgressBar throws ClassCastException on this assignment.
      ProgressBar profileChatResending = ViewBindings.findChildViewById(rootView, id);
      if (profileChatResending == null) {
        break missingId;
      }

      id = R.id.profile_follows_r;
      TextView profileFollowsR = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowsR == null) {
        break missingId;
      }

      id = R.id.profile_user_avatar_r;
      AvatarView profileUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAvatarR == null) {
        break missingId;
      }

      id = R.id.profile_user_avatar_r_official;
      ImageView profileUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.profile_user_name_r;
      TextView profileUserNameR = ViewBindings.findChildViewById(rootView, id);
      if (profileUserNameR == null) {
        break missingId;
      }

      id = R.id.profile_works_r;
      TextView profileWorksR = ViewBindings.findChildViewById(rootView, id);
      if (profileWorksR == null) {
        break missingId;
      }

      id = R.id.user_profile_layout_r;
      ConstraintLayout userProfileLayoutR = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLayoutR == null) {
        break missingId;
      }

      // Only reachable after the ninth lookup, for user_profile_layout_r, has succeeded.
      return new ItemChatMessageProfileFromMeBinding((FrameLayout) rootView, profileAvatarR,
          profileChatResendR, profileChatResending, profileFollowsR, profileUserAvatarR,
          profileUserAvatarROfficial, profileUserNameR, profileWorksR, userProfileLayoutR);
    }
    // Builds the message from the ID left by the failed step. For example, the name ends in
    // id/profile_works_r when the first seven lookups succeeded and the eighth did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
