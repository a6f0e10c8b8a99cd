/*
 * Binds the activity_album_setting layout, whose root is a LinearLayout, to ten typed child
 * fields. The inflate overloads build the tree and pass its root to bind. bind looks up each child
 * by ID in a fixed order and throws on the first absent one, so a returned holder has no null
 * fields. The private constructor only stores the already checked references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ActivityAlbumSettingBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; bind casts the supplied root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnPicture and btnPortrait are LinearLayouts, not Button views, so the layout must declare
   * those IDs on LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout btnPicture;

  @NonNull
  public final LinearLayout btnPortrait;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  /**
   * Both sdv fields are typed RoundCornerImageView. A view of another class under those IDs fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundCornerImageView sdvPicture;

  @NonNull
  public final RoundCornerImageView sdvPortrait;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPictureCount;

  @NonNull
  public final TextView tvPortraitCount;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ActivityAlbumSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPicture, @NonNull LinearLayout btnPortrait,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RoundCornerImageView sdvPicture,
      @NonNull RoundCornerImageView sdvPortrait, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull TextView tvPictureCount, @NonNull TextView tvPortraitCount) {
    this.rootView = rootView;
    this.btnPicture = btnPicture;
    this.btnPortrait = btnPortrait;
    this.rlTitleContainer = rlTitleContainer;
    this.sdvPicture = sdvPicture;
    this.sdvPortrait = sdvPortrait;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvPictureCount = tvPictureCount;
    this.tvPortraitCount = tvPortraitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root; attaching, if wanted, is done just
    // below.
    View root = inflater.inflate(R.layout.activity_album_setting, parent, false);
    // A true flag demands a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Setting id before each search means a break carries out the first ID that was not found. For
    // example, if sdv_picture is present and sdv_portrait is absent, sdv_portrait is reported.
    missingId: {
      id = R.id.btn_picture;
      LinearLayout btnPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.btn_portrait;
      LinearLayout btnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnPortrait == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.sdv_picture;
      RoundCornerImageView sdvPicture = ViewBindings.findChildViewById(rootView, id);
      if (sdvPicture == null) {
        break missingId;
      }

      id = R.id.sdv_portrait;
      RoundCornerImageView sdvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (sdvPortrait == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_picture_count;
      TextView tvPictureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureCount == null) {
        break missingId;
      }

      id = R.id.tv_portrait_count;
      TextView tvPortraitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitCount == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other class throws ClassCastException on
      // this cast.
      return new ActivityAlbumSettingBinding((LinearLayout) rootView, btnPicture, btnPortrait,
          rlTitleContainer, sdvPicture, sdvPortrait, statusBarView, toolbarBack, toolbarTitle,
          tvPictureCount, tvPortraitCount);
    }
    // getResourceName maps the int ID to a package:id/name string, for example one ending in
    // id/tv_picture_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
