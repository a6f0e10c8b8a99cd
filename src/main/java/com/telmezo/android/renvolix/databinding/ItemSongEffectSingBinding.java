/*
 * Binds the item_song_effect_sing layout to five typed child views under a ConstraintLayout root.
 * bind looks up each child by id and hands the views, together with the root, to the private
 * constructor; both inflate overloads end in bind. A lookup that finds nothing ends bind with a
 * NullPointerException naming that id, so no partly filled binding is ever created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongEffectSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final RoundCornerImageView imageCover;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userPrivilege;

  @NonNull
  public final ImageView vipIv;

  private ItemSongEffectSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView image, @NonNull RoundCornerImageView imageCover,
      @NonNull TextView text, @NonNull TextView userPrivilege, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.image = image;
    this.imageCover = imageCover;
    this.text = text;
    this.userPrivilege = userPrivilege;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongEffectSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongEffectSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and bind can cast it;
    // when attachToParent is true the root is added to parent afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_song_effect_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongEffectSingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: image, image_cover, text, user_privilege, vip_iv. Because id is
    // set before each search, the exception reports the earliest missing one; for example, it
    // names user_privilege when only that view is absent.
    missingId: {
      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_cover;
      RoundCornerImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.user_privilege;
      TextView userPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (userPrivilege == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSongEffectSingBinding((ConstraintLayout) rootView, image, imageCover, text,
          userPrivilege, vipIv);
    }
    // Looks up the name of the id left by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
