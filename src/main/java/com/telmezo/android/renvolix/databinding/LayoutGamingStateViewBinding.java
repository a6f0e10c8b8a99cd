/*
 * Holds the thirteen child views of layout_gaming_state_view: two AnimView instances, a
 * DonutProgress countdown, a PelsaBexView, two image views, a plain margin view, a ProgressBar,
 * four text views and a background view. inflate produces the tree and defers to bind, which
 * resolves each id in the declared order and builds the holder only after all thirteen are found.
 * The first absent id ends the lookup chain and is named in the thrown exception; views after it
 * are never searched.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexView;
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.tencent.qgame.animplayer.AnimView;

public final class LayoutGamingStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avIcon;

  @NonNull
  public final AnimView avShark;

  @NonNull
  public final DonutProgress dpCountDown;

  @NonNull
  public final PelsaBexView gvGame;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPbIcon;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final ProgressBar pbTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vEsgBg;

  /**
   * The argument order matches both the field order and the lookup order in bind; adding a view
   * means changing all three together.
   */
  private LayoutGamingStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView avIcon, @NonNull AnimView avShark, @NonNull DonutProgress dpCountDown,
      @NonNull PelsaBexView gvGame, @NonNull ImageView ivIcon, @NonNull ImageView ivPbIcon,
      @NonNull View margin, @NonNull ProgressBar pbTime, @NonNull TextView tvContent,
      @NonNull TextView tvHint, @NonNull TextView tvIndex, @NonNull TextView tvUserName,
      @NonNull View vEsgBg) {
    this.rootView = rootView;
    this.avIcon = avIcon;
    this.avShark = avShark;
    this.dpCountDown = dpCountDown;
    this.gvGame = gvGame;
    this.ivIcon = ivIcon;
    this.ivPbIcon = ivPbIcon;
    this.margin = margin;
    this.pbTime = pbTime;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvIndex = tvIndex;
    this.tvUserName = tvUserName;
    this.vEsgBg = vEsgBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamingStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamingStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; the attaching is done by addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gaming_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamingStateViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.av_icon;
      AnimView avIcon = ViewBindings.findChildViewById(rootView, id);
      if (avIcon == null) {
        break missingId;
      }

      id = R.id.av_shark;
      AnimView avShark = ViewBindings.findChildViewById(rootView, id);
      if (avShark == null) {
        break missingId;
      }

      // This id is camel case (dpCountDown) while the ids around it are snake case; the field name
      // comes out the same either way.
      id = R.id.dpCountDown;
      DonutProgress dpCountDown = ViewBindings.findChildViewById(rootView, id);
      if (dpCountDown == null) {
        break missingId;
      }

      id = R.id.gv_game;
      PelsaBexView gvGame = ViewBindings.findChildViewById(rootView, id);
      if (gvGame == null) {
        break missingId;
      }

      // iv_icon is the same id name the result-state binding uses, but here the field is a plain
      // ImageView rather than a ShapeableImageView; each binding class casts the found view to its
      // own type.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_pb_icon;
      ImageView ivPbIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPbIcon == null) {
        break missingId;
      }

      // A child with id margin must exist even though it is typed only as View; if it is absent,
      // binding stops here like it would for any other view.
      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      // Resolved through the tech.renlefen.mgp.wrapper R class, not the app's R.
      id = tech.renlefen.mgp.wrapper.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_esg_bg;
      View vEsgBg = ViewBindings.findChildViewById(rootView, id);
      if (vEsgBg == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated root is a ConstraintLayout; any other root type
      // throws ClassCastException instead of the NullPointerException below.
      return new LayoutGamingStateViewBinding((ConstraintLayout) rootView, avIcon, avShark,
          dpCountDown, gvGame, ivIcon, ivPbIcon, margin, pbTime, tvContent, tvHint, tvIndex,
          tvUserName, vEsgBg);
    }
    // The message carries the resource name rather than the integer, so a failure shows the id's
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
