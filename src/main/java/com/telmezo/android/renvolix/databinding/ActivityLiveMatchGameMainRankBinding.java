/*
 * Gives typed access to the activity_live_match_game_main_rank layout: a back image, an
 * instruction image, a MagicIndicator tab strip, a ViewPager and a status bar spacer. Both inflate
 * overloads create the tree and pass it to bind. bind resolves the five required children in order
 * and wraps them with the LinearLayout root in one immutable object. Every field is final and
 * non-null once construction succeeds.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLiveMatchGameMainRankBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView rankInstruct;

  @NonNull
  public final MagicIndicator rankTabLayout;

  @NonNull
  public final ViewPager rankVp;

  @NonNull
  public final View statusBarView;

  private ActivityLiveMatchGameMainRankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView rankInstruct,
      @NonNull MagicIndicator rankTabLayout, @NonNull ViewPager rankVp,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.rankInstruct = rankInstruct;
    this.rankTabLayout = rankTabLayout;
    this.rankVp = rankVp;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMatchGameMainRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMatchGameMainRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; attaching, when requested, is left to the
    // addView call so the same path serves both cases.
    View root = inflater.inflate(R.layout.activity_live_match_game_main_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMatchGameMainRankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id the error reports: if both rankVp and statusBarView are
    // absent, rankVp is checked first, so the message names rankVp.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.rankInstruct;
      ImageView rankInstruct = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct == null) {
        break missingId;
      }

      id = R.id.rankTabLayout;
      // The MagicIndicator type comes from the receiving variable; a view with this id of another
      // class fails with ClassCastException at this assignment.
      MagicIndicator rankTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankTabLayout == null) {
        break missingId;
      }

      id = R.id.rankVp;
      ViewPager rankVp = ViewBindings.findChildViewById(rootView, id);
      if (rankVp == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; a root that is not a LinearLayout
      // throws ClassCastException on this cast.
      return new ActivityLiveMatchGameMainRankBinding((LinearLayout) rootView, backIv, rankInstruct,
          rankTabLayout, rankVp, statusBarView);
    }
    // The resource name gives the failing view's entry name in package:type/entry form, for
    // example id/rankInstruct if that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
