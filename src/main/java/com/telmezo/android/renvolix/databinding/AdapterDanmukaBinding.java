/*
 * Binds the adapter_danmuka layout into a holder with one final field per view it uses, including
 * the DanmakuBlock and AnimView widgets. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The root FrameLayout is exposed twice,
 * through getRoot and as danmukuRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.danmaku.DanmakuBlock;
import com.tencent.qgame.animplayer.AnimView;

public final class AdapterDanmukaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView danmukaContentTv;

  @NonNull
  public final ImageView danmukaFrameAnimView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout danmukuRoot;

  @NonNull
  public final ImageView imgMvLevel;

  @NonNull
  public final AnimView itemSpecialDanmaku;

  @NonNull
  public final RelativeLayout layoutNormalDanmaku;

  @NonNull
  public final DanmakuBlock userBlock;

  /**
   * Private, so instances exist only after bind has found all six child views.
   */
  private AdapterDanmukaBinding(@NonNull FrameLayout rootView, @NonNull TextView danmukaContentTv,
      @NonNull ImageView danmukaFrameAnimView, @NonNull FrameLayout danmukuRoot,
      @NonNull ImageView imgMvLevel, @NonNull AnimView itemSpecialDanmaku,
      @NonNull RelativeLayout layoutNormalDanmaku, @NonNull DanmakuBlock userBlock) {
    this.rootView = rootView;
    this.danmukaContentTv = danmukaContentTv;
    this.danmukaFrameAnimView = danmukaFrameAnimView;
    this.danmukuRoot = danmukuRoot;
    this.imgMvLevel = imgMvLevel;
    this.itemSpecialDanmaku = itemSpecialDanmaku;
    this.layoutNormalDanmaku = layoutNormalDanmaku;
    this.userBlock = userBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDanmukaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDanmukaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root rather than the parent comes back for
    // bind; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_danmuka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDanmukaBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.danmuka_content_tv;
      // Each result is cast to the declared type on assignment, so a view of the wrong class under
      // one of these ids raises ClassCastException rather than the missing-view exception.
      TextView danmukaContentTv = ViewBindings.findChildViewById(rootView, id);
      if (danmukaContentTv == null) {
        break missingId;
      }

      id = R.id.danmuka_frame_anim_view;
      ImageView danmukaFrameAnimView = ViewBindings.findChildViewById(rootView, id);
      if (danmukaFrameAnimView == null) {
        break missingId;
      }

      // The root itself is this view, and findChildViewById searches only beneath the root, so it
      // is cast here instead of looked up. This step has no null check and leaves id unchanged, so
      // a later break still reports a child id.
      FrameLayout danmukuRoot = (FrameLayout) rootView;

      id = R.id.img_mv_level;
      ImageView imgMvLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgMvLevel == null) {
        break missingId;
      }

      id = R.id.item_special_danmaku;
      AnimView itemSpecialDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialDanmaku == null) {
        break missingId;
      }

      id = R.id.layout_normal_danmaku;
      RelativeLayout layoutNormalDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalDanmaku == null) {
        break missingId;
      }

      id = R.id.user_block;
      DanmakuBlock userBlock = ViewBindings.findChildViewById(rootView, id);
      if (userBlock == null) {
        break missingId;
      }

      // rootView and danmukuRoot are the same object, cast twice; the holder keeps both
      // references.
      return new AdapterDanmukaBinding((FrameLayout) rootView, danmukaContentTv,
          danmukaFrameAnimView, danmukuRoot, imgMvLevel, itemSpecialDanmaku, layoutNormalDanmaku,
          userBlock);
    }
    // id holds the first failed lookup. For example, if danmuka_content_tv is found but
    // danmuka_frame_anim_view is not, the message names danmuka_frame_anim_view and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
