/*
 * Binds the views of the fragment_song_ktv1 layout, whose root is a ConstraintLayout, into typed
 * fields. Both inflate overloads end in bind, which checks every required child by id in a fixed
 * order and throws on the first one missing. The constructor runs only after all of them are
 * found. One included layout is handed on to its own binding class, and one ViewStub is held as a
 * stub rather than as the view it would become. The root is reachable both through getRoot and
 * through the clRoot field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.home.CreateKtvRoomView;
import com.telmezo.android.renvolix.section.ktv.home.SongKtvTagContainerView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSongKtv1Binding implements ViewBinding {
  /**
   * The same object as clRoot: bind uses the view it receives, cast to ConstraintLayout, for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CreateKtvRoomView createKtvRoomView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FragmentContainerView flImmersive;

  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final FrameLayout friendListContainer;

  /**
   * Nested binding built from the view with id item_entrance_layout.
   */
  @NonNull
  public final ItemKtvHomeMixEnterBinding itemEntranceLayout;

  @NonNull
  public final RecyclerView ktvRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Held as a ViewStub. An inflated ViewStub removes itself from the hierarchy, so bind must run
   * on the tree before that happens, or the lookup for this id fails.
   */
  @NonNull
  public final ViewStub stubFriendTitle;

  @NonNull
  public final SongKtvTagContainerView tagContainerView;

  private FragmentSongKtv1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clRoot,
      @NonNull CreateKtvRoomView createKtvRoomView, @NonNull EmptyView emptyView,
      @NonNull FragmentContainerView flImmersive, @NonNull RelativeLayout flRoot,
      @NonNull FrameLayout friendListContainer, @NonNull ItemKtvHomeMixEnterBinding itemEntranceLayout,
      @NonNull RecyclerView ktvRecyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewStub stubFriendTitle, @NonNull SongKtvTagContainerView tagContainerView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clRoot = clRoot;
    this.createKtvRoomView = createKtvRoomView;
    this.emptyView = emptyView;
    this.flImmersive = flImmersive;
    this.flRoot = flRoot;
    this.friendListContainer = friendListContainer;
    this.itemEntranceLayout = itemEntranceLayout;
    this.ktvRecyclerview = ktvRecyclerview;
    this.refreshLayout = refreshLayout;
    this.stubFriendTitle = stubFriendTitle;
    this.tagContainerView = tagContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongKtv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongKtv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true, so the returned view is the
    // layout root, while a given parent still supplies layout params. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_song_ktv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongKtv1Binding bind(@NonNull View rootView) {
    // Remembers the first missing view id for the error below.
    int id;
    missingId: {
      // Check order decides which id is reported: if appbar_layout and fl_root were both absent,
      // the message would name appbar_layout, since it is checked first.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
      if (appbarLayout == null) {
        id = R.id.appbar_layout;
        break missingId;
      }
      // Not a lookup: findChildViewById searches only below rootView, so the root is taken
      // directly. This step cannot report a missing id, but a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      CreateKtvRoomView createKtvRoomView = ViewBindings.findChildViewById(rootView, R.id.create_ktv_room_view);
      if (createKtvRoomView == null) {
        id = R.id.create_ktv_room_view;
        break missingId;
      }
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }
      FragmentContainerView flImmersive = ViewBindings.findChildViewById(rootView, R.id.fl_immersive);
      if (flImmersive == null) {
        id = R.id.fl_immersive;
        break missingId;
      }
      RelativeLayout flRoot = ViewBindings.findChildViewById(rootView, R.id.fl_root);
      if (flRoot == null) {
        id = R.id.fl_root;
        break missingId;
      }
      FrameLayout friendListContainer = ViewBindings.findChildViewById(rootView, R.id.friend_list_container);
      if (friendListContainer == null) {
        id = R.id.friend_list_container;
        break missingId;
      }
      // The include is first found as a plain view, so a missing include is reported under its own
      // id here before it is passed to ItemKtvHomeMixEnterBinding.bind.
      View itemEntranceView = ViewBindings.findChildViewById(rootView, R.id.item_entrance_layout);
      if (itemEntranceView == null) {
        id = R.id.item_entrance_layout;
        break missingId;
      }
      ItemKtvHomeMixEnterBinding itemEntranceLayout = ItemKtvHomeMixEnterBinding.bind(itemEntranceView);
      RecyclerView ktvRecyclerview = ViewBindings.findChildViewById(rootView, R.id.ktv_recyclerview);
      if (ktvRecyclerview == null) {
        id = R.id.ktv_recyclerview;
        break missingId;
      }
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }
      ViewStub stubFriendTitle = ViewBindings.findChildViewById(rootView, R.id.stub_friend_title);
      if (stubFriendTitle == null) {
        id = R.id.stub_friend_title;
        break missingId;
      }
      SongKtvTagContainerView tagContainerView = ViewBindings.findChildViewById(rootView, R.id.tag_container_view);
      if (tagContainerView == null) {
        id = R.id.tag_container_view;
        break missingId;
      }
      return new FragmentSongKtv1Binding((ConstraintLayout) rootView, appbarLayout, clRoot,
          createKtvRoomView, emptyView, flImmersive, flRoot, friendListContainer, itemEntranceLayout,
          ktvRecyclerview, refreshLayout, stubFriendTitle, tagContainerView);
    }
    // getResourceName gives the full name, package:id/entry, so the message names the missing id
    // as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
