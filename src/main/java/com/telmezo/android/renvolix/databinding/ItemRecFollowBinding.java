/*
 * Binds a RelativeLayout-rooted follow suggestion row holding an AvatarView, two
 * AppCompatImageViews for gender and selection, and text views for the reason and user name. Both
 * inflate overloads end in bind, which looks up all five children by ID in a fixed order inside a
 * labelled block. If any lookup returns null, control breaks out and a NullPointerException
 * carrying that view's resource name is thrown. Otherwise the constructor stores the root and
 * every child in final fields for the caller to fill in.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemRecFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView imgRecAvatar;

  @NonNull
  public final AppCompatImageView imgRecGender;

  @NonNull
  public final AppCompatImageView imgRecSelection;

  @NonNull
  public final TextView txtRecReason;

  @NonNull
  public final TextView txtRecUserName;

  private ItemRecFollowBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView imgRecAvatar,
      @NonNull AppCompatImageView imgRecGender, @NonNull AppCompatImageView imgRecSelection,
      @NonNull TextView txtRecReason, @NonNull TextView txtRecUserName) {
    this.rootView = rootView;
    this.imgRecAvatar = imgRecAvatar;
    this.imgRecGender = imgRecGender;
    this.imgRecSelection = imgRecSelection;
    this.txtRecReason = txtRecReason;
    this.txtRecUserName = txtRecUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and addView attaches the root afterwards
    // when requested, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rec_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup and read only after a break, so it always names the
    // lookup that failed rather than a later one.
    missingId: {
      id = R.id.img_rec_avatar;
      AvatarView imgRecAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRecAvatar == null) {
        break missingId;
      }

      id = R.id.img_rec_gender;
      AppCompatImageView imgRecGender = ViewBindings.findChildViewById(rootView, id);
      if (imgRecGender == null) {
        break missingId;
      }

      id = R.id.img_rec_selection;
      AppCompatImageView imgRecSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgRecSelection == null) {
        break missingId;
      }

      id = R.id.txt_rec_reason;
      TextView txtRecReason = ViewBindings.findChildViewById(rootView, id);
      if (txtRecReason == null) {
        break missingId;
      }

      id = R.id.txt_rec_user_name;
      TextView txtRecUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecUserName == null) {
        break missingId;
      }

      // Reaching this line means all five children were found. The root cast still requires the
      // top-level view to be a RelativeLayout.
      return new ItemRecFollowBinding((RelativeLayout) rootView, imgRecAvatar, imgRecGender,
          imgRecSelection, txtRecReason, txtRecUserName);
    }
    // For example, if img_rec_selection is absent, the avatar and gender lookups pass, id is left
    // at R.id.img_rec_selection, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
