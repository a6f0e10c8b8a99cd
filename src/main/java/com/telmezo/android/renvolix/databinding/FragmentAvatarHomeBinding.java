/*
 * Gives typed access to the fragment_avatar_home layout: a ConstraintLayout root, twenty-six child
 * views found by id, and avatarHomeRoot, which is the root itself. The one-argument inflate
 * delegates to the three-argument one, which inflates without attaching, optionally adds the root
 * to a parent and calls bind. bind checks the children in turn, stops at the first absent one and
 * throws a NullPointerException naming it. Only when every lookup succeeds does it call the
 * private constructor. Because the root and avatarHomeRoot are one object, getRoot and that field
 * return the same view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoPreviewView;
import com.telmezo.android.renvolix.widget.MiddleTextProgressBar;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentAvatarHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. avatarHomeRoot refers to the same ConstraintLayout, so changes made
   * through either are visible through both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBackBtn;

  @NonNull
  public final ImageView avatarBgView;

  @NonNull
  public final ConstraintLayout avatarBtnsContainer;

  @NonNull
  public final TextView avatarDownloadProgressTv;

  /**
   * Group is a ConstraintLayout helper, not a container: visibility or elevation set on it is
   * applied to the views it references in the layout. avatarMe and avatarOther work the same way.
   */
  @NonNull
  public final Group avatarGroupLoading;

  /**
   * Not looked up like the other fields: bind assigns it from the root view itself, so it is
   * always the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout avatarHomeRoot;

  /**
   * The binding only stores this AnimView reference and calls nothing on it, so starting any
   * animation is left to callers.
   */
  @NonNull
  public final AnimView avatarLightBgAnim;

  @NonNull
  public final MiddleTextProgressBar avatarLoadProgress;

  @NonNull
  public final RoundCornerImageView avatarLoadingImg;

  @NonNull
  public final Group avatarMe;

  @NonNull
  public final ConstraintLayout avatarModelViewContainer;

  @NonNull
  public final FrameLayout avatarModelViewContainer2;

  @NonNull
  public final Group avatarOther;

  @NonNull
  public final AvatarPhotoPreviewView avatarPhotoPreviewView;

  @NonNull
  public final TextView avatarTitleBtn;

  @NonNull
  public final TextView btnMakeUp;

  @NonNull
  public final TextView btnMall;

  @NonNull
  public final TextView btnMallTag;

  @NonNull
  public final TextView btnMyAvatar;

  @NonNull
  public final TextView btnPhoto;

  @NonNull
  public final TextView btnPhotoBoth;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout flPhotoContainer;

  @NonNull
  public final ConstraintLayout hintMallBubble;

  @NonNull
  public final TextView packageDownloadDesc;

  /**
   * Declared as plain View, so a view of any class with the status_bar_view id satisfies the
   * lookup, and no narrower cast can fail here.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Private and reached only from bind, which passes the arguments after all null checks; rootView
   * and avatarHomeRoot arrive as the same object.
   */
  private FragmentAvatarHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBackBtn, @NonNull ImageView avatarBgView,
      @NonNull ConstraintLayout avatarBtnsContainer, @NonNull TextView avatarDownloadProgressTv,
      @NonNull Group avatarGroupLoading, @NonNull ConstraintLayout avatarHomeRoot,
      @NonNull AnimView avatarLightBgAnim, @NonNull MiddleTextProgressBar avatarLoadProgress,
      @NonNull RoundCornerImageView avatarLoadingImg, @NonNull Group avatarMe,
      @NonNull ConstraintLayout avatarModelViewContainer,
      @NonNull FrameLayout avatarModelViewContainer2, @NonNull Group avatarOther,
      @NonNull AvatarPhotoPreviewView avatarPhotoPreviewView, @NonNull TextView avatarTitleBtn,
      @NonNull TextView btnMakeUp, @NonNull TextView btnMall, @NonNull TextView btnMallTag,
      @NonNull TextView btnMyAvatar, @NonNull TextView btnPhoto, @NonNull TextView btnPhotoBoth,
      @NonNull ImageView btnSetting, @NonNull TextView btnShare,
      @NonNull FrameLayout flPhotoContainer, @NonNull ConstraintLayout hintMallBubble,
      @NonNull TextView packageDownloadDesc, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.avatarBackBtn = avatarBackBtn;
    this.avatarBgView = avatarBgView;
    this.avatarBtnsContainer = avatarBtnsContainer;
    this.avatarDownloadProgressTv = avatarDownloadProgressTv;
    this.avatarGroupLoading = avatarGroupLoading;
    this.avatarHomeRoot = avatarHomeRoot;
    this.avatarLightBgAnim = avatarLightBgAnim;
    this.avatarLoadProgress = avatarLoadProgress;
    this.avatarLoadingImg = avatarLoadingImg;
    this.avatarMe = avatarMe;
    this.avatarModelViewContainer = avatarModelViewContainer;
    this.avatarModelViewContainer2 = avatarModelViewContainer2;
    this.avatarOther = avatarOther;
    this.avatarPhotoPreviewView = avatarPhotoPreviewView;
    this.avatarTitleBtn = avatarTitleBtn;
    this.btnMakeUp = btnMakeUp;
    this.btnMall = btnMall;
    this.btnMallTag = btnMallTag;
    this.btnMyAvatar = btnMyAvatar;
    this.btnPhoto = btnPhoto;
    this.btnPhotoBoth = btnPhotoBoth;
    this.btnSetting = btnSetting;
    this.btnShare = btnShare;
    this.flPhotoContainer = flPhotoContainer;
    this.hintMallBubble = hintMallBubble;
    this.packageDownloadDesc = packageDownloadDesc;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout width and height attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static FragmentAvatarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind must
    // receive. Passing parent still lets its layout params be generated.
    View root = inflater.inflate(R.layout.fragment_avatar_home, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avatar_back_btn;
      // findChildViewById searches only beneath rootView and casts to the declared type. A view of
      // the wrong class with this id throws ClassCastException instead of counting as missing.
      ImageView avatarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackBtn == null) {
        break missingId;
      }

      id = R.id.avatar_bg_view;
      ImageView avatarBgView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgView == null) {
        break missingId;
      }

      id = R.id.avatar_btns_container;
      ConstraintLayout avatarBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarBtnsContainer == null) {
        break missingId;
      }

      id = R.id.avatar_download_progress_tv;
      TextView avatarDownloadProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadProgressTv == null) {
        break missingId;
      }

      id = R.id.avatar_group_loading;
      Group avatarGroupLoading = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroupLoading == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only its descendants, so it
      // is cast directly with no null check. This cast runs after the first five lookups. A root
      // that is not a ConstraintLayout fails here only if those five children exist; otherwise the
      // missing one is reported first.
      ConstraintLayout avatarHomeRoot = (ConstraintLayout) rootView;

      id = R.id.avatar_light_bg_anim;
      AnimView avatarLightBgAnim = ViewBindings.findChildViewById(rootView, id);
      if (avatarLightBgAnim == null) {
        break missingId;
      }

      id = R.id.avatar_load_progress;
      MiddleTextProgressBar avatarLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarLoadProgress == null) {
        break missingId;
      }

      id = R.id.avatar_loading_img;
      RoundCornerImageView avatarLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarLoadingImg == null) {
        break missingId;
      }

      // Like avatar_group_loading, avatar_me and avatar_other resolve to Group helpers, which are
      // views in the hierarchy and so are found by id like any other child.
      id = R.id.avatar_me;
      Group avatarMe = ViewBindings.findChildViewById(rootView, id);
      if (avatarMe == null) {
        break missingId;
      }

      id = R.id.avatar_model_view_container;
      ConstraintLayout avatarModelViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarModelViewContainer == null) {
        break missingId;
      }

      // This is a separate id from avatar_model_view_container above, and it is bound as a
      // FrameLayout, not a ConstraintLayout.
      id = R.id.avatar_model_view_container_2;
      FrameLayout avatarModelViewContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarModelViewContainer2 == null) {
        break missingId;
      }

      id = R.id.avatar_other;
      Group avatarOther = ViewBindings.findChildViewById(rootView, id);
      if (avatarOther == null) {
        break missingId;
      }

      id = R.id.avatar_photo_preview_view;
      AvatarPhotoPreviewView avatarPhotoPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (avatarPhotoPreviewView == null) {
        break missingId;
      }

      id = R.id.avatar_title_btn;
      TextView avatarTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitleBtn == null) {
        break missingId;
      }

      id = R.id.btn_make_up;
      TextView btnMakeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeUp == null) {
        break missingId;
      }

      id = R.id.btn_mall;
      TextView btnMall = ViewBindings.findChildViewById(rootView, id);
      if (btnMall == null) {
        break missingId;
      }

      id = R.id.btn_mall_tag;
      TextView btnMallTag = ViewBindings.findChildViewById(rootView, id);
      if (btnMallTag == null) {
        break missingId;
      }

      id = R.id.btn_my_avatar;
      TextView btnMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnMyAvatar == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      TextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_photo_both;
      TextView btnPhotoBoth = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoBoth == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_photo_container;
      FrameLayout flPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoContainer == null) {
        break missingId;
      }

      id = R.id.hint_mall_bubble;
      ConstraintLayout hintMallBubble = ViewBindings.findChildViewById(rootView, id);
      if (hintMallBubble == null) {
        break missingId;
      }

      id = R.id.package_download_desc;
      TextView packageDownloadDesc = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadDesc == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Argument order must match the constructor. Many neighbours are TextViews, so swapping two
      // still compiles but binds each field to the other's view. The leading cast repeats the one
      // made for avatarHomeRoot and cannot fail at this point.
      return new FragmentAvatarHomeBinding((ConstraintLayout) rootView, avatarBackBtn, avatarBgView,
          avatarBtnsContainer, avatarDownloadProgressTv, avatarGroupLoading, avatarHomeRoot,
          avatarLightBgAnim, avatarLoadProgress, avatarLoadingImg, avatarMe, avatarModelViewContainer,
          avatarModelViewContainer2, avatarOther, avatarPhotoPreviewView, avatarTitleBtn, btnMakeUp,
          btnMall, btnMallTag, btnMyAvatar, btnPhoto, btnPhotoBoth, btnSetting, btnShare,
          flPhotoContainer, hintMallBubble, packageDownloadDesc, statusBarView);
    }
    // Reached only through a break, with id set to the failing lookup. For example, a layout
    // lacking btn_share produces a message ending in id/btn_share, and the children after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
