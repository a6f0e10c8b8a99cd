/*
 * Binds the activity_avatar_album layout's eleven children to typed final fields: three image
 * buttons, two text views, a LinearLayout, a HintBubbleView, a RecyclerView, two plain Views and a
 * RelativeLayout container. Both inflate methods pass the new root to bind. bind finds each child
 * below the RelativeLayout root in a fixed order and either returns a binding holding all of them
 * or throws with the name of the first missing id. The fields are set once and never re-queried.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class ActivityAvatarAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarAlbumTitleContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final TextView guideInfo;

  @NonNull
  public final LinearLayout llGifVipTip;

  /**
   * Named with an rl prefix but typed HintBubbleView. bind's generic lookup casts to this type, so
   * the layout must declare a HintBubbleView, or a subclass of it, under rl_guide_container.
   */
  @NonNull
  public final HintBubbleView rlGuideContainer;

  @NonNull
  public final RecyclerView rvAvatar;

  /**
   * Typed as plain View, so any view class under status_bar_view passes bind's cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBlackCover;

  private ActivityAvatarAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarAlbumTitleContainer, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull ImageView btnSet, @NonNull TextView guideInfo,
      @NonNull LinearLayout llGifVipTip, @NonNull HintBubbleView rlGuideContainer,
      @NonNull RecyclerView rvAvatar, @NonNull View statusBarView, @NonNull TextView tvTitle,
      @NonNull View viewBlackCover) {
    this.rootView = rootView;
    this.avatarAlbumTitleContainer = avatarAlbumTitleContainer;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSet = btnSet;
    this.guideInfo = guideInfo;
    this.llGifVipTip = llGifVipTip;
    this.rlGuideContainer = rlGuideContainer;
    this.rvAvatar = rvAvatar;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
    this.viewBlackCover = viewBlackCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root
   * itself when asked. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityAvatarAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * R.id constants such as btn_back and status_bar_view are also used by other layouts.
   * findChildViewById searches only below this rootView, so each binding picks up its own views.
   * The lookup order fixes which id gets reported: with btn_set and rv_avatar both missing,
   * btn_set is checked first and is the one named.
   */
  @NonNull
  public static ActivityAvatarAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set for the error message below.
    int id;
    missingId: {
      id = R.id.avatar_album_title_container;
      RelativeLayout avatarAlbumTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarAlbumTitleContainer == null) {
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

      id = R.id.btn_set;
      ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.guide_info;
      TextView guideInfo = ViewBindings.findChildViewById(rootView, id);
      if (guideInfo == null) {
        break missingId;
      }

      id = R.id.ll_gif_vip_tip;
      LinearLayout llGifVipTip = ViewBindings.findChildViewById(rootView, id);
      if (llGifVipTip == null) {
        break missingId;
      }

      id = R.id.rl_guide_container;
      HintBubbleView rlGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideContainer == null) {
        break missingId;
      }

      id = R.id.rv_avatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // This id is read from tech.renlefen.mgp.wrapper.R.id rather than the app's R. The title view
      // in the layout must carry that same id value.
      id = tech.renlefen.mgp.wrapper.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_black_cover;
      View viewBlackCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackCover == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must itself be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new ActivityAvatarAlbumBinding((RelativeLayout) rootView, avatarAlbumTitleContainer,
          btnBack, btnDelete, btnSet, guideInfo, llGifVipTip, rlGuideContainer, rvAvatar,
          statusBarView, tvTitle, viewBlackCover);
    }
    // getResourceName maps the id held at the break back to its resource name, so the message
    // names the view, such as :id/rv_avatar, instead of an integer. An id unknown to these
    // resources throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
