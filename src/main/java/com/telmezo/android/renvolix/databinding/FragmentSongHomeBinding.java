/*
 * Declares the typed view fields of the fragment_song_home data-binding layout and the static
 * entry points that build them. Every inflate and bind overload routes through ViewDataBinding,
 * passing either the given component or DataBindingUtil's default one, together with the layout
 * id. From these, the concrete binding for that layout is created; a subclass does the actual view
 * lookup and passes the views to the constructor here. Besides plain views, the class holds a
 * nested binding for an included layout and two ViewStubProxy wrappers for stubs whose content
 * appears only once inflated.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.karabanner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentSongHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarInnerContainer;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final Banner bannerPager;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout coordinatorLayoutLinear;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivSilverReward;

  /**
   * Binding of an included layout rather than a view; its own fields reach the views inside that
   * include.
   */
  @NonNull
  public final LayoutEventEntranceBinding layoutEventEntrance;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvEntrySmallBtn;

  @NonNull
  public final View songDotDiscoverTop;

  @NonNull
  public final ImageView songSearchLogo;

  @NonNull
  public final View statusBarView;

  /**
   * Wraps a ViewStub. The stub's content exists only after inflation, and until then the proxy
   * holds just the stub.
   */
  @NonNull
  public final ViewStubProxy stubPokeMvNewList;

  @NonNull
  public final ViewStubProxy stubSongNewUserBenefit;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarSearch;

  @NonNull
  public final TextView tvSilverTag;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields by it.
   * The view arguments arrive already found by the subclass.
   */
  protected FragmentSongHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout appbarInnerContainer,
      ConstraintLayout bannerContainer, Banner bannerPager, ConstraintLayout clRoot,
      LinearLayout coordinatorLayoutLinear, CoordinatorLayout coordinatorLayoutRoot, View divider,
      EmptyView emptyView, ImageView ivSilverReward, LayoutEventEntranceBinding layoutEventEntrance,
      MagicIndicator magicIndicator, RecyclerView rvEntrySmallBtn, View songDotDiscoverTop,
      ImageView songSearchLogo, View statusBarView, ViewStubProxy stubPokeMvNewList,
      ViewStubProxy stubSongNewUserBenefit, ConstraintLayout toolbar, TextView toolbarSearch,
      TextView tvSilverTag, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.appbarInnerContainer = appbarInnerContainer;
    this.bannerContainer = bannerContainer;
    this.bannerPager = bannerPager;
    this.clRoot = clRoot;
    this.coordinatorLayoutLinear = coordinatorLayoutLinear;
    this.coordinatorLayoutRoot = coordinatorLayoutRoot;
    this.divider = divider;
    this.emptyView = emptyView;
    this.ivSilverReward = ivSilverReward;
    this.layoutEventEntrance = layoutEventEntrance;
    this.magicIndicator = magicIndicator;
    this.rvEntrySmallBtn = rvEntrySmallBtn;
    this.songDotDiscoverTop = songDotDiscoverTop;
    this.songSearchLogo = songSearchLogo;
    this.statusBarView = statusBarView;
    this.stubPokeMvNewList = stubPokeMvNewList;
    this.stubSongNewUserBenefit = stubSongNewUserBenefit;
    this.toolbar = toolbar;
    this.toolbarSearch = toolbarSearch;
    this.tvSilverTag = tvSilverTag;
    this.viewPager = viewPager;
  }

  /**
   * The search bar (toolbarSearch), under the name the scene picker hides and shows it by.
   */
  @NonNull
  public View getSearchLayout() {
    return toolbarSearch;
  }

  @NonNull
  public static FragmentSongHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Both non-deprecated inflate overloads fill in DataBindingUtil's default component, so
    // callers never pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSongHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSongHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_song_home and binds the result; the layout is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSongHomeBinding>inflateInternal(inflater, R.layout.fragment_song_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSongHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, matching the one-argument inflate.
    return ViewDataBinding.<FragmentSongHomeBinding>inflateInternal(inflater, R.layout.fragment_song_home, null, false, component);
  }

  public static FragmentSongHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSongHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for this view, and the cast
    // expects that class to be a FragmentSongHomeBinding.
    return (FragmentSongHomeBinding)bind(component, view, R.layout.fragment_song_home);
  }
}
