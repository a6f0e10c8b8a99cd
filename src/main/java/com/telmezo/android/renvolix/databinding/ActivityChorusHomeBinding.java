/*
 * Wraps the activity_chorus_home layout, whose root is a LinearLayout, with typed fields for its
 * two ImageViews, a MagicIndicator, a ViewPager and a status bar spacer view. inflate creates the
 * views and passes the root to bind. bind checks the five ids one after another and builds the
 * binding only when all are present. Otherwise it throws with the name of the first missing id.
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

public final class ActivityChorusHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chorusHomeBack;

  /**
   * A third-party indicator view; bind only finds and casts it, and any pairing with the ViewPager
   * below is left to the caller.
   */
  @NonNull
  public final MagicIndicator chorusHomeMagicIndicator;

  @NonNull
  public final ImageView chorusHomeSearch;

  @NonNull
  public final ViewPager chorusHomeViewpager;

  @NonNull
  public final View statusBarView;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityChorusHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chorusHomeBack, @NonNull MagicIndicator chorusHomeMagicIndicator,
      @NonNull ImageView chorusHomeSearch, @NonNull ViewPager chorusHomeViewpager,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.chorusHomeBack = chorusHomeBack;
    this.chorusHomeMagicIndicator = chorusHomeMagicIndicator;
    this.chorusHomeSearch = chorusHomeSearch;
    this.chorusHomeViewpager = chorusHomeViewpager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChorusHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChorusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's own root, and a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_chorus_home, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChorusHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first failed lookup jumps past the constructor call to the error path, carrying its id.
    missingId: {
      id = R.id.chorus_home_back;
      ImageView chorusHomeBack = ViewBindings.findChildViewById(rootView, id);
      if (chorusHomeBack == null) {
        break missingId;
      }

      id = R.id.chorus_home_magic_indicator;
      MagicIndicator chorusHomeMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chorusHomeMagicIndicator == null) {
        break missingId;
      }

      id = R.id.chorus_home_search;
      ImageView chorusHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (chorusHomeSearch == null) {
        break missingId;
      }

      id = R.id.chorus_home_viewpager;
      ViewPager chorusHomeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (chorusHomeViewpager == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was handed a tree with a different
      // root type.
      return new ActivityChorusHomeBinding((LinearLayout) rootView, chorusHomeBack,
          chorusHomeMagicIndicator, chorusHomeSearch, chorusHomeViewpager, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if chorus_home_search is absent, the message ends with id/chorus_home_search,
    // and the later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
