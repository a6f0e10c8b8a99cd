/*
 * Holds typed references to the nine child views of the hamburger result layout under a
 * FrameLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * looks each view up by id in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws with the name of the first id it could not find. Once built the
 * instance does not change, and getRoot returns the root FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentResultHamburgerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View hamResultBg;

  @NonNull
  public final TextView hamResultDesc;

  @NonNull
  public final ImageView hamResultIv;

  @NonNull
  public final ImageView hamResultIvRotate;

  @NonNull
  public final ConstraintLayout hamResultRoot;

  @NonNull
  public final ImageView hamResultStar;

  @NonNull
  public final TextView hamResultTitle;

  @NonNull
  public final FrameLayout hamburgerGiftContainer;

  @NonNull
  public final FrameLayout hamburgerGiftContainer1;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has found.
   */
  private FragmentResultHamburgerBinding(@NonNull FrameLayout rootView, @NonNull View hamResultBg,
      @NonNull TextView hamResultDesc, @NonNull ImageView hamResultIv,
      @NonNull ImageView hamResultIvRotate, @NonNull ConstraintLayout hamResultRoot,
      @NonNull ImageView hamResultStar, @NonNull TextView hamResultTitle,
      @NonNull FrameLayout hamburgerGiftContainer, @NonNull FrameLayout hamburgerGiftContainer1) {
    this.rootView = rootView;
    this.hamResultBg = hamResultBg;
    this.hamResultDesc = hamResultDesc;
    this.hamResultIv = hamResultIv;
    this.hamResultIvRotate = hamResultIvRotate;
    this.hamResultRoot = hamResultRoot;
    this.hamResultStar = hamResultStar;
    this.hamResultTitle = hamResultTitle;
    this.hamburgerGiftContainer = hamburgerGiftContainer;
    this.hamburgerGiftContainer1 = hamburgerGiftContainer1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultHamburgerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultHamburgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies the root's layout
    // params and inflate returns the layout root rather than the parent. Attaching is a separate
    // step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_result_hamburger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultHamburgerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before it searches, so after a break id names the view that was
      // missing. If both hamResultDesc and hamResultStar were absent, the message would name
      // hamResultDesc because it is checked first.
      id = R.id.hamResultBg;
      View hamResultBg = ViewBindings.findChildViewById(rootView, id);
      if (hamResultBg == null) {
        break missingId;
      }

      id = R.id.hamResultDesc;
      TextView hamResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (hamResultDesc == null) {
        break missingId;
      }

      id = R.id.hamResultIv;
      ImageView hamResultIv = ViewBindings.findChildViewById(rootView, id);
      if (hamResultIv == null) {
        break missingId;
      }

      id = R.id.hamResultIvRotate;
      ImageView hamResultIvRotate = ViewBindings.findChildViewById(rootView, id);
      if (hamResultIvRotate == null) {
        break missingId;
      }

      id = R.id.hamResultRoot;
      ConstraintLayout hamResultRoot = ViewBindings.findChildViewById(rootView, id);
      if (hamResultRoot == null) {
        break missingId;
      }

      id = R.id.hamResultStar;
      ImageView hamResultStar = ViewBindings.findChildViewById(rootView, id);
      if (hamResultStar == null) {
        break missingId;
      }

      id = R.id.hamResultTitle;
      TextView hamResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (hamResultTitle == null) {
        break missingId;
      }

      id = R.id.hamburgerGiftContainer;
      FrameLayout hamburgerGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerGiftContainer == null) {
        break missingId;
      }

      id = R.id.hamburgerGiftContainer1;
      FrameLayout hamburgerGiftContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerGiftContainer1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new FragmentResultHamburgerBinding((FrameLayout) rootView, hamResultBg, hamResultDesc,
          hamResultIv, hamResultIvRotate, hamResultRoot, hamResultStar, hamResultTitle,
          hamburgerGiftContainer, hamburgerGiftContainer1);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
