/*
 * Holds typed references to the views of the fragment_song_ktv layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods,
 * which then call bind, or hand an already inflated root straight to bind. bind looks up nine
 * child ids in a fixed order and builds the binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first id not found. clRoot and getRoot() give back the
 * same object, because clRoot is the root cast rather than a looked-up child.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.home.CreateKtvRoomView;
import com.telmezo.android.renvolix.section.ktv.home.SongKtvTagContainerView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSongKtvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRoomMatchEnterance;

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
  public final RecyclerView ktvRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup, and callers get only
   * View methods.
   */
  @NonNull
  public final View skeletonLoadingView;

  @NonNull
  public final SongKtvTagContainerView tagContainerView;

  private FragmentSongKtvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRoomMatchEnterance, @NonNull ConstraintLayout clRoot,
      @NonNull CreateKtvRoomView createKtvRoomView, @NonNull EmptyView emptyView,
      @NonNull FragmentContainerView flImmersive, @NonNull RelativeLayout flRoot,
      @NonNull RecyclerView ktvRecyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View skeletonLoadingView, @NonNull SongKtvTagContainerView tagContainerView) {
    this.rootView = rootView;
    this.btnRoomMatchEnterance = btnRoomMatchEnterance;
    this.clRoot = clRoot;
    this.createKtvRoomView = createKtvRoomView;
    this.emptyView = emptyView;
    this.flImmersive = flImmersive;
    this.flRoot = flRoot;
    this.ktvRecyclerview = ktvRecyclerview;
    this.refreshLayout = refreshLayout;
    this.skeletonLoadingView = skeletonLoadingView;
    this.tagContainerView = tagContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongKtvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The view is then added by hand, so bind always receives the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_song_ktv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongKtvBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out of the block to report the missing id.
    int id;
    missingId: {
      id = R.id.btn_room_match_enterance;
      ImageView btnRoomMatchEnterance = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomMatchEnterance == null) {
        break missingId;
      }

      // clRoot is not found by id but taken as the root cast to ConstraintLayout. A root of
      // another type throws ClassCastException here, after the first lookup has already passed.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.createKtvRoomView;
      CreateKtvRoomView createKtvRoomView = ViewBindings.findChildViewById(rootView, id);
      if (createKtvRoomView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_immersive;
      FragmentContainerView flImmersive = ViewBindings.findChildViewById(rootView, id);
      if (flImmersive == null) {
        break missingId;
      }

      id = R.id.fl_root;
      RelativeLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ktv_recyclerview;
      RecyclerView ktvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ktvRecyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.skeletonLoadingView;
      View skeletonLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLoadingView == null) {
        break missingId;
      }

      id = R.id.tagContainerView;
      SongKtvTagContainerView tagContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tagContainerView == null) {
        break missingId;
      }

      return new FragmentSongKtvBinding((ConstraintLayout) rootView, btnRoomMatchEnterance,
          clRoot, createKtvRoomView, emptyView, flImmersive, flRoot, ktvRecyclerview, refreshLayout,
          skeletonLoadingView, tagContainerView);
    }
    // id still holds the value set just before the failed lookup. For example, if
    // btn_room_match_enterance is found but createKtvRoomView is not, the message names
    // createKtvRoomView and the remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
