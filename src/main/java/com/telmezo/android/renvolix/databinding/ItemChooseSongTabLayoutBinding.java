/*
 * Binds the views of the item_choose_song_tab_layout layout to typed final fields, so callers
 * reach each child without their own lookups. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks up each required child by resource ID in a fixed order and builds
 * the binding only when every one is found. A missing child stops binding with a
 * NullPointerException naming the first absent ID, so a returned binding never holds a null view.
 * The fields are set once in the private constructor, and the object keeps no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ItemChooseSongTabLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so it is the very object the caller passed in, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conView;

  /**
   * Barrier and Guideline are ConstraintLayout positioning helpers, yet bind requires them like
   * any visible child, so a layout without either ID fails to bind.
   */
  @NonNull
  public final Barrier songTabHolderBarrier;

  @NonNull
  public final TextView songTabHolderCanScore;

  @NonNull
  public final TextView songTabHolderHasHqmusic;

  @NonNull
  public final TextView songTabHolderIsMv;

  @NonNull
  public final TextView songTabHolderIsOriginal;

  @NonNull
  public final TextView songTabHolderIsPriority;

  @NonNull
  public final TextView songTabHolderMemberLimit;

  @NonNull
  public final TextView songTabHolderOrderNum;

  @NonNull
  public final TextView songTabHolderSingNormal;

  @NonNull
  public final TextView songTabHolderSingVip;

  @NonNull
  public final TextView songTabHolderSinger;

  @NonNull
  public final TextView songTabHolderSinging;

  @NonNull
  public final LottieAnimationView songTabHolderSingingLottie;

  @NonNull
  public final TextView songTabHolderTitle;

  @NonNull
  public final Guideline songTabItemGuide;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned
   * non-null. The parameter order follows the lookup order in bind.
   */
  private ItemChooseSongTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conView, @NonNull Barrier songTabHolderBarrier,
      @NonNull TextView songTabHolderCanScore, @NonNull TextView songTabHolderHasHqmusic,
      @NonNull TextView songTabHolderIsMv, @NonNull TextView songTabHolderIsOriginal,
      @NonNull TextView songTabHolderIsPriority, @NonNull TextView songTabHolderMemberLimit,
      @NonNull TextView songTabHolderOrderNum, @NonNull TextView songTabHolderSingNormal,
      @NonNull TextView songTabHolderSingVip, @NonNull TextView songTabHolderSinger,
      @NonNull TextView songTabHolderSinging,
      @NonNull LottieAnimationView songTabHolderSingingLottie,
      @NonNull TextView songTabHolderTitle, @NonNull Guideline songTabItemGuide,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.conView = conView;
    this.songTabHolderBarrier = songTabHolderBarrier;
    this.songTabHolderCanScore = songTabHolderCanScore;
    this.songTabHolderHasHqmusic = songTabHolderHasHqmusic;
    this.songTabHolderIsMv = songTabHolderIsMv;
    this.songTabHolderIsOriginal = songTabHolderIsOriginal;
    this.songTabHolderIsPriority = songTabHolderIsPriority;
    this.songTabHolderMemberLimit = songTabHolderMemberLimit;
    this.songTabHolderOrderNum = songTabHolderOrderNum;
    this.songTabHolderSingNormal = songTabHolderSingNormal;
    this.songTabHolderSingVip = songTabHolderSingVip;
    this.songTabHolderSinger = songTabHolderSinger;
    this.songTabHolderSinging = songTabHolderSinging;
    this.songTabHolderSingingLottie = songTabHolderSingingLottie;
    this.songTabHolderTitle = songTabHolderTitle;
    this.songTabItemGuide = songTabItemGuide;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout attributes are not turned into LayoutParams, and
   * nothing is attached; the caller places the view itself.
   */
  @NonNull
  public static ItemChooseSongTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false. The parent can then build LayoutParams from
   * the root element's layout attributes, while the call still returns the inflated root rather
   * than parent.
   */
  @NonNull
  public static ItemChooseSongTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_song_tab_layout, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and only the first failure is reported. For example, if both
   * song_tab_holder_title and view_line are absent, the message names song_tab_holder_title,
   * because the block breaks before view_line is ever looked up.
   */
  @NonNull
  public static ItemChooseSongTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.con_view;
      // The generic result is checked against the local variable's type at this assignment. A view
      // of an unrelated class under this ID therefore throws ClassCastException, not the
      // missing-view error.
      ConstraintLayout conView = ViewBindings.findChildViewById(rootView, id);
      if (conView == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_barrier;
      Barrier songTabHolderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderBarrier == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_can_score;
      TextView songTabHolderCanScore = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderCanScore == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_has_hqmusic;
      TextView songTabHolderHasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderHasHqmusic == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_is_mv;
      TextView songTabHolderIsMv = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderIsMv == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_is_original;
      TextView songTabHolderIsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderIsOriginal == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_is_priority;
      TextView songTabHolderIsPriority = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderIsPriority == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_member_limit;
      TextView songTabHolderMemberLimit = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderMemberLimit == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_order_num;
      TextView songTabHolderOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderOrderNum == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_sing_normal;
      TextView songTabHolderSingNormal = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSingNormal == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_sing_vip;
      TextView songTabHolderSingVip = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSingVip == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_singer;
      TextView songTabHolderSinger = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSinger == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_singing;
      TextView songTabHolderSinging = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSinging == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_singing_lottie;
      LottieAnimationView songTabHolderSingingLottie = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSingingLottie == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_title;
      TextView songTabHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderTitle == null) {
        break missingId;
      }

      id = R.id.song_tab_item_guide;
      Guideline songTabItemGuide = ViewBindings.findChildViewById(rootView, id);
      if (songTabItemGuide == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The rootView cast comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException here even though every child was
      // found.
      return new ItemChooseSongTabLayoutBinding((ConstraintLayout) rootView, conView,
          songTabHolderBarrier, songTabHolderCanScore, songTabHolderHasHqmusic, songTabHolderIsMv,
          songTabHolderIsOriginal, songTabHolderIsPriority, songTabHolderMemberLimit,
          songTabHolderOrderNum, songTabHolderSingNormal, songTabHolderSingVip, songTabHolderSinger,
          songTabHolderSinging, songTabHolderSingingLottie, songTabHolderTitle, songTabItemGuide,
          viewLine);
    }
    // getResourceName yields the package:type/entry form, e.g.
    // "com.telmezo.android.renvolix:id/view_line" when the divider is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, and every break follows an assignment to id, so
    // the reported name always matches the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
