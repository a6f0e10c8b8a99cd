/*
 * Holds direct references to the views of the fragment_live_room_finish layout, built either from
 * a fresh inflation or from an existing view. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order and either returns a filled instance or throws naming
 * the first id it could not find. The two included sections are wrapped in their own binding
 * classes through their bind methods, so a view missing inside them fails there first. The root
 * FrameLayout is reachable both through getRoot and through the public rootView field, which hold
 * the same object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLiveRoomFinishBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind passes the same FrameLayout here and to rootView.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Binding for the included center section, created by FragmentLiveRoomFinishCenterBinding.bind
   * on the view found under fragment_live_room_finish_center.
   */
  @NonNull
  public final FragmentLiveRoomFinishCenterBinding fragmentLiveRoomFinishCenter;

  @NonNull
  public final ImageView ivRootBg;

  @NonNull
  public final LiveRoomFinishTitleBinding liveRoomFinishTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not looked up by id: it is the view handed to bind, cast to FrameLayout, so it is the same
   * object as root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendRooms;

  @NonNull
  public final RecyclerView rvRoomUsers;

  @NonNull
  public final TextView tvFinishTitle;

  @NonNull
  public final TextView tvRecommendRooms;

  @NonNull
  public final TextView tvRoomUsersTitle;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final View viewDivider;

  /**
   * Private so that instances come only from bind, after every required view was found.
   */
  private FragmentLiveRoomFinishBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentLiveRoomFinishCenterBinding fragmentLiveRoomFinishCenter,
      @NonNull ImageView ivRootBg, @NonNull LiveRoomFinishTitleBinding liveRoomFinishTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRecommendRooms, @NonNull RecyclerView rvRoomUsers,
      @NonNull TextView tvFinishTitle, @NonNull TextView tvRecommendRooms,
      @NonNull TextView tvRoomUsersTitle, @NonNull TextView tvTitleDesc,
      @NonNull View viewDivider) {
    this.root = root;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentLiveRoomFinishCenter = fragmentLiveRoomFinishCenter;
    this.ivRootBg = ivRootBg;
    this.liveRoomFinishTitle = liveRoomFinishTitle;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvRecommendRooms = rvRecommendRooms;
    this.rvRoomUsers = rvRoomUsers;
    this.tvFinishTitle = tvFinishTitle;
    this.tvRecommendRooms = tvRecommendRooms;
    this.tvRoomUsersTitle = tvRoomUsersTitle;
    this.tvTitleDesc = tvTitleDesc;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentLiveRoomFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams; attaching is
    // done below, and parent must be non-null whenever attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_room_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView but never
   * matches rootView itself; each found view is cast to its field type on assignment, so a view of
   * another class under a required id raises ClassCastException.
   */
  @NonNull
  public static FragmentLiveRoomFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out with id still set to that view's id; the success path returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_live_room_finish_center;
      View fragmentLiveRoomFinishCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveRoomFinishCenter == null) {
        break missingId;
      }
      // Binding the included view here means a view missing inside it throws from the nested bind,
      // before any later id in this method is checked.
      FragmentLiveRoomFinishCenterBinding binding_fragmentLiveRoomFinishCenter = FragmentLiveRoomFinishCenterBinding.bind(fragmentLiveRoomFinishCenter);

      id = R.id.iv_root_bg;
      ImageView ivRootBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRootBg == null) {
        break missingId;
      }

      id = R.id.live_room_finish_title;
      View liveRoomFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomFinishTitle == null) {
        break missingId;
      }
      LiveRoomFinishTitleBinding binding_liveRoomFinishTitle = LiveRoomFinishTitleBinding.bind(liveRoomFinishTitle);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast is unguarded: a root that is not a FrameLayout throws ClassCastException, but
      // only once the six lookups above have succeeded.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.rv_recommend_rooms;
      RecyclerView rvRecommendRooms = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendRooms == null) {
        break missingId;
      }

      id = R.id.rv_room_users;
      RecyclerView rvRoomUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomUsers == null) {
        break missingId;
      }

      id = R.id.tv_finish_title;
      TextView tvFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_rooms;
      TextView tvRecommendRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRooms == null) {
        break missingId;
      }

      id = R.id.tv_room_users_title;
      TextView tvRoomUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomUsersTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentLiveRoomFinishBinding((FrameLayout) rootView, appbar, coordinatorLayout,
          binding_fragmentLiveRoomFinishCenter, ivRootBg, binding_liveRoomFinishTitle, refreshLayout,
          rootView_, rvRecommendRooms, rvRoomUsers, tvFinishTitle, tvRecommendRooms,
          tvRoomUsersTitle, tvTitleDesc, viewDivider);
    }
    // getResourceName turns the id into its package:type/entry name, so a missing refresh_layout,
    // for example, is reported by that name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
