/*
 * Binds the views of the ktv_match_layout resource, which has a FrameLayout root, to typed final
 * fields. These are a ConstraintLayout, two Groups, five ImageViews, four TextViews, one plain
 * View and six KtvMatchUserView slots named match0 through match5. The inflate overloads create
 * the tree without the inflater attaching it, then pass its root to bind. bind looks up all
 * nineteen child views by id in a fixed order and builds the binding only when each is found;
 * otherwise it throws naming the first absent id. The six slots are separate fields, not an array,
 * so any code that walks them must list each one.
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
import com.telmezo.android.renvolix.section.ktv.KtvMatchUserView;

public final class KtvMatchLayoutBinding implements ViewBinding {
  /**
   * Held as FrameLayout because bind casts the given root to that type before constructing the
   * binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ktvMatchCs;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it can
   * show or hide several views at once.
   */
  @NonNull
  public final Group ktvMatchGeneral;

  @NonNull
  public final ImageView ktvMatchGeneralInfo;

  @NonNull
  public final TextView ktvMatchGeneralMode;

  @NonNull
  public final TextView ktvMatchGeneralWait;

  @NonNull
  public final ImageView ktvMatchInfo;

  @NonNull
  public final TextView ktvMatchIngMode;

  @NonNull
  public final ImageView ktvMatchIngModeIv;

  @NonNull
  public final View ktvMatchIngSplit;

  @NonNull
  public final TextView ktvMatchOuter;

  @NonNull
  public final ImageView ktvMatchOuterIv;

  /**
   * Like ktvMatchGeneral, this is a Group; bind looks it up like any other child, and it must be
   * present for bind to succeed.
   */
  @NonNull
  public final Group ktvMatchOwner;

  @NonNull
  public final ImageView ktvMatchState;

  /**
   * The six slots come from ids match_0 to match_5, and the digit in each field name equals the
   * digit in its id.
   */
  @NonNull
  public final KtvMatchUserView match0;

  @NonNull
  public final KtvMatchUserView match1;

  @NonNull
  public final KtvMatchUserView match2;

  @NonNull
  public final KtvMatchUserView match3;

  @NonNull
  public final KtvMatchUserView match4;

  @NonNull
  public final KtvMatchUserView match5;

  /**
   * Called only from bind, once all nineteen lookups have returned non-null.
   */
  private KtvMatchLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ktvMatchCs, @NonNull Group ktvMatchGeneral,
      @NonNull ImageView ktvMatchGeneralInfo, @NonNull TextView ktvMatchGeneralMode,
      @NonNull TextView ktvMatchGeneralWait, @NonNull ImageView ktvMatchInfo,
      @NonNull TextView ktvMatchIngMode, @NonNull ImageView ktvMatchIngModeIv,
      @NonNull View ktvMatchIngSplit, @NonNull TextView ktvMatchOuter,
      @NonNull ImageView ktvMatchOuterIv, @NonNull Group ktvMatchOwner,
      @NonNull ImageView ktvMatchState, @NonNull KtvMatchUserView match0,
      @NonNull KtvMatchUserView match1, @NonNull KtvMatchUserView match2,
      @NonNull KtvMatchUserView match3, @NonNull KtvMatchUserView match4,
      @NonNull KtvMatchUserView match5) {
    this.rootView = rootView;
    this.ktvMatchCs = ktvMatchCs;
    this.ktvMatchGeneral = ktvMatchGeneral;
    this.ktvMatchGeneralInfo = ktvMatchGeneralInfo;
    this.ktvMatchGeneralMode = ktvMatchGeneralMode;
    this.ktvMatchGeneralWait = ktvMatchGeneralWait;
    this.ktvMatchInfo = ktvMatchInfo;
    this.ktvMatchIngMode = ktvMatchIngMode;
    this.ktvMatchIngModeIv = ktvMatchIngModeIv;
    this.ktvMatchIngSplit = ktvMatchIngSplit;
    this.ktvMatchOuter = ktvMatchOuter;
    this.ktvMatchOuterIv = ktvMatchOuterIv;
    this.ktvMatchOwner = ktvMatchOwner;
    this.ktvMatchState = ktvMatchState;
    this.match0 = match0;
    this.match1 = match1;
    this.match2 = match2;
    this.match3 = match3;
    this.match4 = match4;
    this.match5 = match5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvMatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the resource have no container to
    // apply to, and the caller must attach the returned FrameLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvMatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's own root; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.ktv_match_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; otherwise the
      // call on parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree that was inflated elsewhere, as long as its root is a FrameLayout containing
   * all nineteen ids; it creates no views.
   */
  @NonNull
  public static KtvMatchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The ktv_match ids are checked first and match_0 to match_5 last, so a tree missing both a
      // ktv_match view and a slot reports the ktv_match id.
      id = R.id.ktv_match_cs;
      ConstraintLayout ktvMatchCs = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchCs == null) {
        break missingId;
      }

      id = R.id.ktv_match_general;
      Group ktvMatchGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchGeneral == null) {
        break missingId;
      }

      id = R.id.ktv_match_general_info;
      ImageView ktvMatchGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchGeneralInfo == null) {
        break missingId;
      }

      id = R.id.ktv_match_general_mode;
      TextView ktvMatchGeneralMode = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchGeneralMode == null) {
        break missingId;
      }

      id = R.id.ktv_match_general_wait;
      TextView ktvMatchGeneralWait = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchGeneralWait == null) {
        break missingId;
      }

      id = R.id.ktv_match_info;
      ImageView ktvMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchInfo == null) {
        break missingId;
      }

      id = R.id.ktv_match_ing_mode;
      TextView ktvMatchIngMode = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchIngMode == null) {
        break missingId;
      }

      id = R.id.ktv_match_ing_mode_iv;
      ImageView ktvMatchIngModeIv = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchIngModeIv == null) {
        break missingId;
      }

      id = R.id.ktv_match_ing_split;
      View ktvMatchIngSplit = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchIngSplit == null) {
        break missingId;
      }

      id = R.id.ktv_match_outer;
      TextView ktvMatchOuter = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchOuter == null) {
        break missingId;
      }

      id = R.id.ktv_match_outer_iv;
      ImageView ktvMatchOuterIv = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchOuterIv == null) {
        break missingId;
      }

      id = R.id.ktv_match_owner;
      Group ktvMatchOwner = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchOwner == null) {
        break missingId;
      }

      id = R.id.ktv_match_state;
      ImageView ktvMatchState = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchState == null) {
        break missingId;
      }

      id = R.id.match_0;
      KtvMatchUserView match0 = ViewBindings.findChildViewById(rootView, id);
      if (match0 == null) {
        break missingId;
      }

      id = R.id.match_1;
      KtvMatchUserView match1 = ViewBindings.findChildViewById(rootView, id);
      if (match1 == null) {
        break missingId;
      }

      id = R.id.match_2;
      KtvMatchUserView match2 = ViewBindings.findChildViewById(rootView, id);
      if (match2 == null) {
        break missingId;
      }

      id = R.id.match_3;
      KtvMatchUserView match3 = ViewBindings.findChildViewById(rootView, id);
      if (match3 == null) {
        break missingId;
      }

      id = R.id.match_4;
      KtvMatchUserView match4 = ViewBindings.findChildViewById(rootView, id);
      if (match4 == null) {
        break missingId;
      }

      id = R.id.match_5;
      KtvMatchUserView match5 = ViewBindings.findChildViewById(rootView, id);
      if (match5 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new KtvMatchLayoutBinding((FrameLayout) rootView, ktvMatchCs, ktvMatchGeneral,
          ktvMatchGeneralInfo, ktvMatchGeneralMode, ktvMatchGeneralWait, ktvMatchInfo,
          ktvMatchIngMode, ktvMatchIngModeIv, ktvMatchIngSplit, ktvMatchOuter, ktvMatchOuterIv,
          ktvMatchOwner, ktvMatchState, match0, match1, match2, match3, match4, match5);
    }
    // Only the first missing id is named, for example "com.telmezo.android.renvolix:id/match_3".
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // If match_3 is absent but every earlier lookup succeeded, id equals R.id.match_3 here,
    // because the break leaves the block right after that id was assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
