/*
 * Binds the item_sing_publish_family layout, a RelativeLayout root, to five children: an
 * AppCompatImageView, a RoundCornerImageView and three TextView views. inflate builds the tree
 * without attaching, adds it to the parent only when asked, and passes it to bind. bind looks up
 * each child in a fixed order and throws for the first missing one; otherwise it builds the
 * instance through the private constructor. The references are final, so each binding stays tied
 * to one inflated row.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSingPublishFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemCheckedIv;

  @NonNull
  public final RoundCornerImageView itemFamilyAvatarView;

  @NonNull
  public final TextView itemFamilyFollowTv;

  @NonNull
  public final TextView itemFamilyNameTv;

  @NonNull
  public final TextView itemFamilySongTv;

  /**
   * Private, so every instance holds views that bind already found.
   */
  private ItemSingPublishFamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemCheckedIv,
      @NonNull RoundCornerImageView itemFamilyAvatarView, @NonNull TextView itemFamilyFollowTv,
      @NonNull TextView itemFamilyNameTv, @NonNull TextView itemFamilySongTv) {
    this.rootView = rootView;
    this.itemCheckedIv = itemCheckedIv;
    this.itemFamilyAvatarView = itemFamilyAvatarView;
    this.itemFamilyFollowTv = itemFamilyFollowTv;
    this.itemFamilyNameTv = itemFamilyNameTv;
    this.itemFamilySongTv = itemFamilySongTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ItemSingPublishFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingPublishFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes LayoutParams and attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.item_sing_publish_family, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingPublishFamilyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which child failed.
    int id;
    // Order runs from itemCheckedIv to itemFamilySongTv; the first null breaks out, so later
    // children are never checked.
    missingId: {
      id = R.id.item_checked_iv;
      AppCompatImageView itemCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedIv == null) {
        break missingId;
      }

      id = R.id.item_family_avatar_view;
      // The RoundCornerImageView cast happens here, so a same-id view of another class throws
      // ClassCastException.
      RoundCornerImageView itemFamilyAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyAvatarView == null) {
        break missingId;
      }

      id = R.id.item_family_follow_tv;
      TextView itemFamilyFollowTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyFollowTv == null) {
        break missingId;
      }

      id = R.id.item_family_name_tv;
      TextView itemFamilyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNameTv == null) {
        break missingId;
      }

      id = R.id.item_family_song_tv;
      TextView itemFamilySongTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySongTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSingPublishFamilyBinding((RelativeLayout) rootView, itemCheckedIv,
          itemFamilyAvatarView, itemFamilyFollowTv, itemFamilyNameTv, itemFamilySongTv);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
