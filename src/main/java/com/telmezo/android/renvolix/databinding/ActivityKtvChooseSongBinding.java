/*
 * Binds the views of the song-choosing layout into typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads lead into bind. bind finds each of the ten
 * required child views by ID and builds the binding only after every one is found. A missing view
 * ends in a NullPointerException that names its resource. The private constructor only stores
 * references, so an instance always holds non-null views from a single inflated tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityKtvChooseSongBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it is given to RelativeLayout, so that is
   * the root type this class expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseSongInviteOther;

  @NonNull
  public final MagicIndicator chooseSongTab;

  @NonNull
  public final ViewPager chooseSongViewpager;

  @NonNull
  public final TextView editSearch;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final TextView ktvMyMv;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Called only from bind, after every lookup has succeeded, which is what lets all fields be
   * declared non-null.
   */
  private ActivityKtvChooseSongBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseSongInviteOther, @NonNull MagicIndicator chooseSongTab,
      @NonNull ViewPager chooseSongViewpager, @NonNull TextView editSearch,
      @NonNull ImageView imageClear, @NonNull TextView ktvMyMv, @NonNull LinearLayout searchContainer,
      @NonNull View statusBarView, @NonNull RelativeLayout toolbar, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.chooseSongInviteOther = chooseSongInviteOther;
    this.chooseSongTab = chooseSongTab;
    this.chooseSongViewpager = chooseSongViewpager;
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.ktvMyMv = ktvMyMv;
    this.searchContainer = searchContainer;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and its XML layout attributes are not
   * turned into LayoutParams; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityKtvChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKtvChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Passing the parent still gives the
    // root the parent's LayoutParams, and returning the inflated root rather than the parent is
    // what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ktv_choose_song, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKtvChooseSongBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still
    // holding the ID that failed. Code after the block is reached only through a break.
    missingId: {
      // id is set before each lookup so that, on failure, it names exactly the view that was not
      // found. For example, if choose_song_tab is absent, binding stops there and the eight later
      // IDs are never checked.
      id = R.id.choose_song_invite_other;
      TextView chooseSongInviteOther = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongInviteOther == null) {
        break missingId;
      }

      id = R.id.choose_song_tab;
      MagicIndicator chooseSongTab = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongTab == null) {
        break missingId;
      }

      id = R.id.choose_song_viewpager;
      ViewPager chooseSongViewpager = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongViewpager == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_clear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.ktv_my_mv;
      TextView ktvMyMv = ViewBindings.findChildViewById(rootView, id);
      if (ktvMyMv == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityKtvChooseSongBinding((RelativeLayout) rootView, chooseSongInviteOther,
          chooseSongTab, chooseSongViewpager, editSearch, imageClear, ktvMyMv, searchContainer,
          statusBarView, toolbar, toolbarBack);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
