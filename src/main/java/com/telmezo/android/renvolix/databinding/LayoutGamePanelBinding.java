/*
 * Collects the views of layout_game_panel under a ConstraintLayout root: a NestedScrollView with
 * its inner ConstraintLayout, a RecyclerView list with its header icon and text, a
 * GameHeadLineView, a GameSignInView and several plain View elements. inflate creates the
 * hierarchy and hands it to bind, which checks ten children in a fixed order and interleaves the
 * cast of the root into that sequence. A missing child stops bind with a NullPointerException
 * naming its resource, and a root of the wrong class stops it with ClassCastException, whichever
 * comes first in that order.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.gamepanel.ui.view.GameHeadLineView;
import com.telmezo.android.renvolix.gamepanel.ui.view.GameSignInView;

public final class LayoutGamePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so no class is enforced for blackBg; the same holds for gameRecyclerTop
   * and headLine10.
   */
  @NonNull
  public final View blackBg;

  @NonNull
  public final TextView gameListDesc;

  @NonNull
  public final ImageView gameListIcon;

  /**
   * Refers to the same ConstraintLayout as rootView, so both references reach one view.
   */
  @NonNull
  public final ConstraintLayout gamePanelRoot;

  @NonNull
  public final RecyclerView gameRecycler;

  @NonNull
  public final View gameRecyclerTop;

  @NonNull
  public final View headLine10;

  @NonNull
  public final GameHeadLineView headLineSetView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout scrollViewLL;

  @NonNull
  public final GameSignInView signInView;

  private LayoutGamePanelBinding(@NonNull ConstraintLayout rootView, @NonNull View blackBg,
      @NonNull TextView gameListDesc, @NonNull ImageView gameListIcon,
      @NonNull ConstraintLayout gamePanelRoot, @NonNull RecyclerView gameRecycler,
      @NonNull View gameRecyclerTop, @NonNull View headLine10,
      @NonNull GameHeadLineView headLineSetView, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout scrollViewLL, @NonNull GameSignInView signInView) {
    this.rootView = rootView;
    this.blackBg = blackBg;
    this.gameListDesc = gameListDesc;
    this.gameListIcon = gameListIcon;
    this.gamePanelRoot = gamePanelRoot;
    this.gameRecycler = gameRecycler;
    this.gameRecyclerTop = gameRecyclerTop;
    this.headLine10 = headLine10;
    this.headLineSetView = headLineSetView;
    this.scrollView = scrollView;
    this.scrollViewLL = scrollViewLL;
    this.signInView = signInView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only gives layout parameters, and
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_game_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamePanelBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss and run blackBg, gameListDesc, gameListIcon, then the root
    // cast, then gameRecycler through signInView; an id whose view has another class throws
    // ClassCastException at its assignment.
    missingId: {
      id = R.id.blackBg;
      View blackBg = ViewBindings.findChildViewById(rootView, id);
      if (blackBg == null) {
        break missingId;
      }

      id = R.id.gameListDesc;
      TextView gameListDesc = ViewBindings.findChildViewById(rootView, id);
      if (gameListDesc == null) {
        break missingId;
      }

      id = R.id.gameListIcon;
      ImageView gameListIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameListIcon == null) {
        break missingId;
      }

      // The cast sits after the third lookup, so a missing blackBg, gameListDesc or gameListIcon
      // is reported before a wrong root type, while for the later ids the ClassCastException from
      // this cast comes first.
      ConstraintLayout gamePanelRoot = (ConstraintLayout) rootView;

      id = R.id.gameRecycler;
      RecyclerView gameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameRecycler == null) {
        break missingId;
      }

      id = R.id.gameRecyclerTop;
      View gameRecyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (gameRecyclerTop == null) {
        break missingId;
      }

      id = R.id.headLine10;
      View headLine10 = ViewBindings.findChildViewById(rootView, id);
      if (headLine10 == null) {
        break missingId;
      }

      id = R.id.headLineSetView;
      GameHeadLineView headLineSetView = ViewBindings.findChildViewById(rootView, id);
      if (headLineSetView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewLL;
      ConstraintLayout scrollViewLL = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLL == null) {
        break missingId;
      }

      id = R.id.signInView;
      GameSignInView signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      // This cast yields the same object as gamePanelRoot and cannot fail once the earlier cast
      // has passed.
      return new LayoutGamePanelBinding((ConstraintLayout) rootView, blackBg, gameListDesc,
          gameListIcon, gamePanelRoot, gameRecycler, gameRecyclerTop, headLine10, headLineSetView,
          scrollView, scrollViewLL, signInView);
    }
    // id still holds the id of the lookup that failed; for example if scrollView is missing, the
    // first six children and the root cast have passed and the message names scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
