/*
 * Binds the activity_album_selectcover layout, a RelativeLayout root with six required child
 * views, to final fields. Inflate creates the tree and delegates to bind. bind finds each child by
 * ID, throws on the first one absent, and otherwise builds the holder through the private
 * constructor.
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

public final class ActivityAlbumSelectcoverBinding implements ViewBinding {
  /**
   * Root that getRoot returns, typed RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private ActivityAlbumSelectcoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvAlbum,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarRightBtn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.rlTitleContainer = rlTitleContainer;
    this.rvAlbum = rvAlbum;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSelectcoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSelectcoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value the new root, which bind then receives.
    View root = inflater.inflate(R.layout.activity_album_selectcover, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSelectcoverBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Since id is reassigned before each lookup, a break leaves it holding the first missing view
    // in this order. If rv_album is absent, the error names rv_album no matter what follows.
    missingId: {
      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails on this cast with ClassCastException.
      return new ActivityAlbumSelectcoverBinding((RelativeLayout) rootView, rlTitleContainer,
          rvAlbum, statusBarView, toolbarBack, toolbarRightBtn, toolbarTitle);
    }
    // Converts the numeric ID into a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
