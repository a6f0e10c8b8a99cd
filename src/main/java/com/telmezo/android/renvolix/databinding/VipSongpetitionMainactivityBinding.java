/*
 * Binds the song-petition main screen layout, whose LinearLayout root contains a status-bar view,
 * a toolbar frame, a back image, a MagicIndicator tab strip and a ViewPager. inflate builds the
 * layout without attaching it, optionally adds it to a parent, and hands the root to bind. bind
 * resolves the five ids one after another and constructs the holder only if none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Immutable holder: the root plus five child views, all assigned once by the private constructor.
 */
public final class VipSongpetitionMainactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ViewPager viewPager;

  private VipSongpetitionMainactivityBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarView, @NonNull MagicIndicator tabLayout,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSongpetitionMainactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are inherited and nothing is attached; the caller places
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSongpetitionMainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is always the layout root, even when a
    // parent is supplied for layout params.
    View root = inflater.inflate(R.layout.vip_songpetition_mainactivity, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSongpetitionMainactivityBinding bind(@NonNull View rootView) {
    int id;
    // The id checked last before a break is the one reported below. Lookups run in field order, so
    // only the first missing view is ever named.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is of another type.
      return new VipSongpetitionMainactivityBinding((LinearLayout) rootView, statusBarView,
          tabLayout, toolbar, toolbarBack, viewPager);
    }
    // Converts the failed numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
