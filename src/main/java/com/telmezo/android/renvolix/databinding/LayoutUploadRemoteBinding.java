/*
 * Binds the layout_upload_remote layout to typed final fields. Its RelativeLayout root holds a
 * cover image, title and content texts, a progress bar, close and restart buttons, three
 * share-platform icons and an HqRewardWidget. Callers get an instance from inflate, which creates
 * the tree and forwards its root, or from bind on an existing tree. bind looks up fourteen
 * children in a fixed order and stops at the first one missing; the private constructor runs only
 * when all are found. The root view is stored twice, as rootView for getRoot() and as the public
 * field root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.HqRewardWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutUploadRemoteBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind fills it by casting the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final ImageView imgHqShare;

  @NonNull
  public final ImageView ivSharePlatformLeft;

  @NonNull
  public final ImageView ivSharePlatformMiddle;

  @NonNull
  public final ImageView ivSharePlatformRight;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView, exposed as a public field; bind fills it by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RoundCornerImageView sdvImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSuccessContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found by id under the root, so it is a descendant separate from root itself, and it must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout uploadMainContainer;

  @NonNull
  public final LinearLayout uploadTextContainer;

  @NonNull
  public final HqRewardWidget widgetHqReward;

  /**
   * Called only from bind once all fourteen lookups succeed, which keeps every field non-null.
   */
  private LayoutUploadRemoteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnRestart, @NonNull ImageView imgHqShare,
      @NonNull ImageView ivSharePlatformLeft, @NonNull ImageView ivSharePlatformMiddle,
      @NonNull ImageView ivSharePlatformRight, @NonNull ProgressBar progress,
      @NonNull RelativeLayout root, @NonNull RoundCornerImageView sdvImage,
      @NonNull TextView tvContent, @NonNull TextView tvSuccessContent, @NonNull TextView tvTitle,
      @NonNull RelativeLayout uploadMainContainer, @NonNull LinearLayout uploadTextContainer,
      @NonNull HqRewardWidget widgetHqReward) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRestart = btnRestart;
    this.imgHqShare = imgHqShare;
    this.ivSharePlatformLeft = ivSharePlatformLeft;
    this.ivSharePlatformMiddle = ivSharePlatformMiddle;
    this.ivSharePlatformRight = ivSharePlatformRight;
    this.progress = progress;
    this.root = root;
    this.sdvImage = sdvImage;
    this.tvContent = tvContent;
    this.tvSuccessContent = tvSuccessContent;
    this.tvTitle = tvTitle;
    this.uploadMainContainer = uploadMainContainer;
    this.uploadTextContainer = uploadTextContainer;
    this.widgetHqReward = widgetHqReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root rather than the parent, while a non-null
    // parent still shapes its layout params. The attach is done separately below.
    View root = inflater.inflate(R.layout.layout_upload_remote, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadRemoteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so the error names the first child that is missing. If only
    // progress were absent, the six earlier lookups succeed, id is R.id.progress, and sdv_image
    // and the later ids are never checked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      TextView btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.img_hq_share;
      ImageView imgHqShare = ViewBindings.findChildViewById(rootView, id);
      if (imgHqShare == null) {
        break missingId;
      }

      id = R.id.iv_share_platform_left;
      ImageView ivSharePlatformLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePlatformLeft == null) {
        break missingId;
      }

      id = R.id.iv_share_platform_middle;
      ImageView ivSharePlatformMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePlatformMiddle == null) {
        break missingId;
      }

      id = R.id.iv_share_platform_right;
      ImageView ivSharePlatformRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePlatformRight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup. A root of another type throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sdv_image;
      RoundCornerImageView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_success_content;
      TextView tvSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upload_main_container;
      RelativeLayout uploadMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadMainContainer == null) {
        break missingId;
      }

      id = R.id.upload_text_container;
      LinearLayout uploadTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadTextContainer == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fourteen children were found.
      id = R.id.widget_hq_reward;
      HqRewardWidget widgetHqReward = ViewBindings.findChildViewById(rootView, id);
      if (widgetHqReward == null) {
        break missingId;
      }

      return new LayoutUploadRemoteBinding((RelativeLayout) rootView, btnClose, btnRestart,
          imgHqShare, ivSharePlatformLeft, ivSharePlatformMiddle, ivSharePlatformRight, progress,
          root, sdvImage, tvContent, tvSuccessContent, tvTitle, uploadMainContainer,
          uploadTextContainer, widgetHqReward);
    }
    // Converts the failing numeric id into its resource name for the message. NullPointerException
    // is the type raised for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
