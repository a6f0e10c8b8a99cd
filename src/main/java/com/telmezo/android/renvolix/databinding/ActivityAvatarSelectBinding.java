/*
 * Binds the activity_avatar_select layout, rooted in a RelativeLayout, to six typed fields: a
 * RelativeLayout, two ImageViews, a RecyclerView, a plain View and a TextView. inflate builds the
 * tree and delegates to bind. bind finds each view by id and throws NullPointerException naming
 * the first one that is absent. Nothing here configures the views; for example, rvAvatar is
 * returned with whatever adapter and layout manager the layout gives it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityAvatarSelectBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it comes from the tree passed to bind, not from a
   * lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarSelectTitleContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only once bind has found all six views. The argument order must
   * match the call in bind, because btnBack and btnSet share a type and a swap would still
   * compile.
   */
  private ActivityAvatarSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarSelectTitleContainer, @NonNull ImageView btnBack,
      @NonNull ImageView btnSet, @NonNull RecyclerView rvAvatar, @NonNull View statusBarView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarSelectTitleContainer = avatarSelectTitleContainer;
    this.btnBack = btnBack;
    this.btnSet = btnSet;
    this.rvAvatar = rvAvatar;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, because attachToRoot is false; addView does it
    // afterwards when attachToParent is true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // This is the first lookup, so if none of the ids exist under the root, the error names
      // avatar_select_title_container.
      id = R.id.avatar_select_title_container;
      RelativeLayout avatarSelectTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectTitleContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSet;
      ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.rvAvatar;
      // The lookup result is cast to RecyclerView through type inference, so a different view
      // class under rvAvatar throws ClassCastException rather than the missing-view error.
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityAvatarSelectBinding((RelativeLayout) rootView, avatarSelectTitleContainer,
          btnBack, btnSet, rvAvatar, statusBarView, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message, for
    // example the tv_title entry when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
