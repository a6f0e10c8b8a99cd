/*
 * Gathers the thirteen child views of layout_full_screen_game_view, which include two AnimView
 * players, a PelsaBexView, a ProgressBar and several images and texts, into final fields beside
 * the ConstraintLayout root. The inflate overloads create the hierarchy and hand it to bind, which
 * checks the children one by one and builds the binding only when all thirteen are present. Any
 * missing child stops bind with a NullPointerException that names that child's resource, so a
 * layout edit that drops or renames an id fails at binding time rather than at first use.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexView;
import com.tencent.qgame.animplayer.AnimView;

public final class LayoutFullScreenGameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avResultBg;

  @NonNull
  public final AnimView avResultShark;

  /**
   * Declared as plain View, so any view that carries btn_bg satisfies the lookup and no narrower
   * type is enforced.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final PelsaBexView gvGame;

  @NonNull
  public final ImageView ivChangeOrientation;

  @NonNull
  public final ImageView ivPbIcon;

  @NonNull
  public final LinearLayout llChangeOrientation;

  @NonNull
  public final ProgressBar pbTime;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvChangeOrientation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTitle;

  private LayoutFullScreenGameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView avResultBg, @NonNull AnimView avResultShark, @NonNull View btnBg,
      @NonNull PelsaBexView gvGame, @NonNull ImageView ivChangeOrientation,
      @NonNull ImageView ivPbIcon, @NonNull LinearLayout llChangeOrientation,
      @NonNull ProgressBar pbTime, @NonNull TextView tvBtn, @NonNull TextView tvChangeOrientation,
      @NonNull TextView tvContent, @NonNull TextView tvCountDown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avResultBg = avResultBg;
    this.avResultShark = avResultShark;
    this.btnBg = btnBg;
    this.gvGame = gvGame;
    this.ivChangeOrientation = ivChangeOrientation;
    this.ivPbIcon = ivPbIcon;
    this.llChangeOrientation = llChangeOrientation;
    this.pbTime = pbTime;
    this.tvBtn = tvBtn;
    this.tvChangeOrientation = tvChangeOrientation;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view; parent, when present, only
    // provides layout parameters, and attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_full_screen_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenGameViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The thirteen lookups run in declaration order and stop at the first miss, so only one
    // missing id is ever reported even if several are absent; each assignment narrows the found
    // view to its field type, so an id that is bound to a view of the wrong class throws
    // ClassCastException instead.
    missingId: {
      id = R.id.av_result_bg;
      AnimView avResultBg = ViewBindings.findChildViewById(rootView, id);
      if (avResultBg == null) {
        break missingId;
      }

      id = R.id.av_result_shark;
      AnimView avResultShark = ViewBindings.findChildViewById(rootView, id);
      if (avResultShark == null) {
        break missingId;
      }

      id = R.id.btn_bg;
      // No type check here beyond View, unlike every other lookup in this method.
      View btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.gv_game;
      PelsaBexView gvGame = ViewBindings.findChildViewById(rootView, id);
      if (gvGame == null) {
        break missingId;
      }

      id = R.id.iv_change_orientation;
      ImageView ivChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeOrientation == null) {
        break missingId;
      }

      id = R.id.iv_pb_icon;
      ImageView ivPbIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPbIcon == null) {
        break missingId;
      }

      id = R.id.ll_change_orientation;
      LinearLayout llChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (llChangeOrientation == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_change_orientation;
      TextView tvChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOrientation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root happens only after all thirteen lookups pass, so a missing child takes
      // precedence over a root of the wrong class.
      return new LayoutFullScreenGameViewBinding((ConstraintLayout) rootView, avResultBg,
          avResultShark, btnBg, gvGame, ivChangeOrientation, ivPbIcon, llChangeOrientation, pbTime,
          tvBtn, tvChangeOrientation, tvContent, tvCountDown, tvTitle);
    }
    // id still holds the value set just before the failing lookup; if tv_btn is missing, the
    // lookups from av_result_bg through pb_time have passed, and the message carries the full
    // resource name of tv_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
