/*
 * Binds the activity_avatar_big_browse layout's nine children, among them an UltraViewPager, a
 * RelativeLayout under bit_browse_title, image buttons for back, delete and download, and three
 * text views. Both inflate methods end in bind. bind checks each id below the RelativeLayout root
 * in a fixed order and returns a binding only when every one is present; otherwise it throws,
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.tmall.ultraviewpager.UltraViewPager;

public final class ActivityAvatarBigBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UltraViewPager avatarViewpager;

  @NonNull
  public final RelativeLayout bitBrowseTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDownload;

  /**
   * btnSet is a TextView, unlike the image buttons beside it. bind's lookup casts to TextView, so
   * an ImageView under btn_set in the layout would throw ClassCastException in bind.
   */
  @NonNull
  public final TextView btnSet;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView turnToAlbumTv;

  @NonNull
  public final TextView tvTitleNumber;

  private ActivityAvatarBigBrowseBinding(@NonNull RelativeLayout rootView,
      @NonNull UltraViewPager avatarViewpager, @NonNull RelativeLayout bitBrowseTitle,
      @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnDownload,
      @NonNull TextView btnSet, @NonNull View statusBarView, @NonNull TextView turnToAlbumTv,
      @NonNull TextView tvTitleNumber) {
    this.rootView = rootView;
    this.avatarViewpager = avatarViewpager;
    this.bitBrowseTitle = bitBrowseTitle;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnSet = btnSet;
    this.statusBarView = statusBarView;
    this.turnToAlbumTv = turnToAlbumTv;
    this.tvTitleNumber = tvTitleNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout_* attributes produce no layout params and the
   * view is returned detached.
   */
  @NonNull
  public static ActivityAvatarBigBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBigBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument says. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_avatar_big_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only rootView's descendants, so ids that other layouts also use,
   * such as btn_back, resolve to this layout's views. The generic result is cast to each local's
   * declared type at the assignment.
   */
  @NonNull
  public static ActivityAvatarBigBrowseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set for the error message below.
    int id;
    missingId: {
      id = R.id.avatar_viewpager;
      UltraViewPager avatarViewpager = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewpager == null) {
        break missingId;
      }

      id = R.id.bit_browse_title;
      RelativeLayout bitBrowseTitle = ViewBindings.findChildViewById(rootView, id);
      if (bitBrowseTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_set;
      TextView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.turn_to_album_tv;
      TextView turnToAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (turnToAlbumTv == null) {
        break missingId;
      }

      id = R.id.tv_title_number;
      TextView tvTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumber == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point. The cast requires the layout's root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ActivityAvatarBigBrowseBinding((RelativeLayout) rootView, avatarViewpager,
          bitBrowseTitle, btnBack, btnDelete, btnDownload, btnSet, statusBarView, turnToAlbumTv,
          tvTitleNumber);
    }
    // Reached only through a break. getResourceName gives the id's resource name for the message
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
