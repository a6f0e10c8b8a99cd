/*
 * Holds typed references to the views of the fragment_sing_smart_effect layout, so callers reach
 * them without repeated lookups. Callers either inflate the layout with one of the two inflate
 * overloads or pass a root they already have to bind. Both paths end in bind, which looks up each
 * view by id and passes them all to the private constructor. getRoot returns the layout's top
 * view, a ConstraintLayout. Every public field is final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.media.dsp.visualizer.CurveVisualizer;

/**
 * Every field is required: bind throws instead of building an instance if any of these views is
 * absent from the tree, so no field is ever null.
 */
public final class FragmentSingSmartEffectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivAiResult;

  @NonNull
  public final RoundCornerImageView ivSongCover;

  @NonNull
  public final RoundCornerImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVipBgLogo;

  @NonNull
  public final CurveVisualizer mvAnimationBlast;

  @NonNull
  public final View originalMarkr;

  @NonNull
  public final RadioButton rbSmartEffect1;

  @NonNull
  public final RadioButton rbSmartEffect2;

  @NonNull
  public final RadioButton rbSmartEffect3;

  @NonNull
  public final RadioGroup rgSmartEffect;

  @NonNull
  public final View smartEffectMark;

  @NonNull
  public final Space space;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvBuyMember;

  @NonNull
  public final TextView tvLegendAfter;

  @NonNull
  public final TextView tvLegendBefore;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSmartEffect;

  @NonNull
  public final TextView tvSmartEffectDesc;

  @NonNull
  public final TextView tvSmartEffectDesc2;

  @NonNull
  public final TextView tvSmartEffectUserCount;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final KaraGradientTextView tvSongPitch;

  @NonNull
  public final TextView tvSongPitchDesc;

  @NonNull
  public final KaraGradientTextView tvSongSpeed;

  @NonNull
  public final TextView tvSongSpeedDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final KaraGradientTextView tvUserPitch;

  @NonNull
  public final TextView tvUserPitchDesc;

  @NonNull
  public final TextView tvUserResult;

  @NonNull
  public final KaraGradientTextView tvUserTransparency;

  @NonNull
  public final TextView tvUserTransparencyDesc;

  @NonNull
  public final View viewSmartEffectAnimation;

  @NonNull
  public final View viewSongBg;

  @NonNull
  public final View viewUserBg;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null; it stores each view as given and does no checks of its own.
   */
  private FragmentSingSmartEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View close, @NonNull Guideline guideline, @NonNull ImageView imageView2,
      @NonNull ImageView ivAiResult, @NonNull RoundCornerImageView ivSongCover,
      @NonNull RoundCornerImageView ivUserAvatar, @NonNull ImageView ivVipBgLogo,
      @NonNull CurveVisualizer mvAnimationBlast, @NonNull View originalMarkr,
      @NonNull RadioButton rbSmartEffect1, @NonNull RadioButton rbSmartEffect2,
      @NonNull RadioButton rbSmartEffect3, @NonNull RadioGroup rgSmartEffect,
      @NonNull View smartEffectMark, @NonNull Space space, @NonNull ScrollView svRoot,
      @NonNull TextView tvBuyMember, @NonNull TextView tvLegendAfter,
      @NonNull TextView tvLegendBefore, @NonNull TextView tvSingerName,
      @NonNull TextView tvSmartEffect, @NonNull TextView tvSmartEffectDesc,
      @NonNull TextView tvSmartEffectDesc2, @NonNull TextView tvSmartEffectUserCount,
      @NonNull TextView tvSongName, @NonNull KaraGradientTextView tvSongPitch,
      @NonNull TextView tvSongPitchDesc, @NonNull KaraGradientTextView tvSongSpeed,
      @NonNull TextView tvSongSpeedDesc, @NonNull TextView tvUserName,
      @NonNull KaraGradientTextView tvUserPitch, @NonNull TextView tvUserPitchDesc,
      @NonNull TextView tvUserResult, @NonNull KaraGradientTextView tvUserTransparency,
      @NonNull TextView tvUserTransparencyDesc, @NonNull View viewSmartEffectAnimation,
      @NonNull View viewSongBg, @NonNull View viewUserBg) {
    this.rootView = rootView;
    this.close = close;
    this.guideline = guideline;
    this.imageView2 = imageView2;
    this.ivAiResult = ivAiResult;
    this.ivSongCover = ivSongCover;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipBgLogo = ivVipBgLogo;
    this.mvAnimationBlast = mvAnimationBlast;
    this.originalMarkr = originalMarkr;
    this.rbSmartEffect1 = rbSmartEffect1;
    this.rbSmartEffect2 = rbSmartEffect2;
    this.rbSmartEffect3 = rbSmartEffect3;
    this.rgSmartEffect = rgSmartEffect;
    this.smartEffectMark = smartEffectMark;
    this.space = space;
    this.svRoot = svRoot;
    this.tvBuyMember = tvBuyMember;
    this.tvLegendAfter = tvLegendAfter;
    this.tvLegendBefore = tvLegendBefore;
    this.tvSingerName = tvSingerName;
    this.tvSmartEffect = tvSmartEffect;
    this.tvSmartEffectDesc = tvSmartEffectDesc;
    this.tvSmartEffectDesc2 = tvSmartEffectDesc2;
    this.tvSmartEffectUserCount = tvSmartEffectUserCount;
    this.tvSongName = tvSongName;
    this.tvSongPitch = tvSongPitch;
    this.tvSongPitchDesc = tvSongPitchDesc;
    this.tvSongSpeed = tvSongSpeed;
    this.tvSongSpeedDesc = tvSongSpeedDesc;
    this.tvUserName = tvUserName;
    this.tvUserPitch = tvUserPitch;
    this.tvUserPitchDesc = tvUserPitchDesc;
    this.tvUserResult = tvUserResult;
    this.tvUserTransparency = tvUserTransparency;
    this.tvUserTransparencyDesc = tvUserTransparencyDesc;
    this.viewSmartEffectAnimation = viewSmartEffectAnimation;
    this.viewSongBg = viewSongBg;
    this.viewUserBg = viewUserBg;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers that need the layout
   * type do not have to cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes and leaves
   * the root unattached; the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentSingSmartEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingSmartEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching: with true, LayoutInflater.inflate would return the
    // parent instead of the new root, and bind would then search the wrong view. Passing parent
    // still lets the root's LayoutParams be built from its layout_ attributes for that container.
    View root = inflater.inflate(R.layout.fragment_sing_smart_effect, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; the
    // view is added only after inflation, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingSmartEffectBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id whose
    // lookup just failed; the error path below reads it.
    int id;
    // Each step sets id, looks up the view and breaks out on null. Lookups run in this fixed
    // order, so if several views are missing only the first one in this sequence is reported.
    missingId: {
      id = R.id.close;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches, which sends control straight to the error path.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Refers to R by its full name, which is the same class as the imported R, so this lookup
      // works exactly like the others.
      id = com.zego.avatar.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // The generic result is cast to the local's declared type, so a view with this id but of an
      // unrelated class throws ClassCastException here instead of being reported as missing.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_ai_result;
      ImageView ivAiResult = ViewBindings.findChildViewById(rootView, id);
      if (ivAiResult == null) {
        break missingId;
      }

      id = R.id.iv_song_cover;
      // Same cast rule for the custom RoundCornerImageView: the layout must place that class, or a
      // subclass of it, under this id.
      RoundCornerImageView ivSongCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSongCover == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundCornerImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg_logo;
      ImageView ivVipBgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBgLogo == null) {
        break missingId;
      }

      id = R.id.mv_animation_blast;
      // The view under this id must be a CurveVisualizer or a subclass; a plain View there fails
      // the cast.
      CurveVisualizer mvAnimationBlast = ViewBindings.findChildViewById(rootView, id);
      if (mvAnimationBlast == null) {
        break missingId;
      }

      id = R.id.original_markr;
      View originalMarkr = ViewBindings.findChildViewById(rootView, id);
      if (originalMarkr == null) {
        break missingId;
      }

      id = R.id.rb_smart_effect_1;
      RadioButton rbSmartEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSmartEffect1 == null) {
        break missingId;
      }

      id = R.id.rb_smart_effect_2;
      RadioButton rbSmartEffect2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSmartEffect2 == null) {
        break missingId;
      }

      id = R.id.rb_smart_effect_3;
      RadioButton rbSmartEffect3 = ViewBindings.findChildViewById(rootView, id);
      if (rbSmartEffect3 == null) {
        break missingId;
      }

      id = R.id.rg_smart_effect;
      RadioGroup rgSmartEffect = ViewBindings.findChildViewById(rootView, id);
      if (rgSmartEffect == null) {
        break missingId;
      }

      id = R.id.smart_effect_mark;
      View smartEffectMark = ViewBindings.findChildViewById(rootView, id);
      if (smartEffectMark == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sv_root;
      // svRoot is a ScrollView and the root must be a ConstraintLayout, so this is a descendant of
      // rootView and not the root itself; getRoot never returns it.
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tv_buy_member;
      TextView tvBuyMember = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMember == null) {
        break missingId;
      }

      id = R.id.tv_legend_after;
      TextView tvLegendAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendAfter == null) {
        break missingId;
      }

      id = R.id.tv_legend_before;
      TextView tvLegendBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendBefore == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_smart_effect;
      TextView tvSmartEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartEffect == null) {
        break missingId;
      }

      id = R.id.tv_smart_effect_desc;
      TextView tvSmartEffectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartEffectDesc == null) {
        break missingId;
      }

      id = R.id.tv_smart_effect_desc2;
      TextView tvSmartEffectDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartEffectDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_smart_effect_user_count;
      TextView tvSmartEffectUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartEffectUserCount == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_song_pitch;
      // Four of the text fields use KaraGradientTextView, so the layout must declare that class at
      // tv_song_pitch, tv_song_speed, tv_user_pitch and tv_user_transparency; the matching _desc
      // fields are plain TextViews.
      KaraGradientTextView tvSongPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPitch == null) {
        break missingId;
      }

      id = R.id.tv_song_pitch_desc;
      TextView tvSongPitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPitchDesc == null) {
        break missingId;
      }

      id = R.id.tv_song_speed;
      KaraGradientTextView tvSongSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSongSpeed == null) {
        break missingId;
      }

      id = R.id.tv_song_speed_desc;
      TextView tvSongSpeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSongSpeedDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_pitch;
      KaraGradientTextView tvUserPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPitch == null) {
        break missingId;
      }

      id = R.id.tv_user_pitch_desc;
      TextView tvUserPitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPitchDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_result;
      TextView tvUserResult = ViewBindings.findChildViewById(rootView, id);
      if (tvUserResult == null) {
        break missingId;
      }

      id = R.id.tv_user_transparency;
      KaraGradientTextView tvUserTransparency = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTransparency == null) {
        break missingId;
      }

      id = R.id.tv_user_transparency_desc;
      TextView tvUserTransparencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTransparencyDesc == null) {
        break missingId;
      }

      id = R.id.view_smart_effect_animation;
      View viewSmartEffectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewSmartEffectAnimation == null) {
        break missingId;
      }

      id = R.id.view_song_bg;
      View viewSongBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSongBg == null) {
        break missingId;
      }

      // Last lookup; reaching past it means all 38 child views were found.
      id = R.id.view_user_bg;
      View viewUserBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top view to be a
      // ConstraintLayout; binding any other root throws ClassCastException here even though all
      // the children were found.
      return new FragmentSingSmartEffectBinding((ConstraintLayout) rootView, close, guideline,
          imageView2, ivAiResult, ivSongCover, ivUserAvatar, ivVipBgLogo, mvAnimationBlast,
          originalMarkr, rbSmartEffect1, rbSmartEffect2, rbSmartEffect3, rgSmartEffect,
          smartEffectMark, space, svRoot, tvBuyMember, tvLegendAfter, tvLegendBefore, tvSingerName,
          tvSmartEffect, tvSmartEffectDesc, tvSmartEffectDesc2, tvSmartEffectUserCount, tvSongName,
          tvSongPitch, tvSongPitchDesc, tvSongSpeed, tvSongSpeedDesc, tvUserName, tvUserPitch,
          tvUserPitchDesc, tvUserResult, tvUserTransparency, tvUserTransparencyDesc,
          viewSmartEffectAnimation, viewSongBg, viewUserBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message names the missing view; for an id unknown to
    // rootView's resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null in a @NonNull field that would only fail
    // later, where it is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
