/*
 * Holds typed references to the ten required child views of the fragment_song_age_list layout,
 * whose root is a FrameLayout. Both inflate overloads inflate that layout and pass its root to
 * bind. bind finds each child by ID and either builds the instance or throws, naming the first ID
 * it could not find. The constructor is private, so it is reached only from bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.comfortwidget.widget.CftTextButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSongAgeListBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to FrameLayout, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View ageListClose;

  @NonNull
  public final LinearLayout ageListLayout;

  @NonNull
  public final CftTextButton btnFilter;

  @NonNull
  public final EmptyView loadView;

  /**
   * loading and ageListClose are bound as plain View, so any view class is accepted for those two
   * IDs.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HintBubbleView roomSingCloseGuide;

  @NonNull
  public final RecyclerView selectAgeList;

  @NonNull
  public final TextView selectAgeTv;

  private FragmentSongAgeListBinding(@NonNull FrameLayout rootView, @NonNull View ageListClose,
      @NonNull LinearLayout ageListLayout, @NonNull CftTextButton btnFilter,
      @NonNull EmptyView loadView, @NonNull View loading, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull HintBubbleView roomSingCloseGuide,
      @NonNull RecyclerView selectAgeList, @NonNull TextView selectAgeTv) {
    this.rootView = rootView;
    this.ageListClose = ageListClose;
    this.ageListLayout = ageListLayout;
    this.btnFilter = btnFilter;
    this.loadView = loadView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.roomSingCloseGuide = roomSingCloseGuide;
    this.selectAgeList = selectAgeList;
    this.selectAgeTv = selectAgeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongAgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongAgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root. If
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_song_age_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongAgeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id at the failing ID. If age_list_close and
    // age_list_layout are found but btn_filter is not, the message names btn_filter.
    missingId: {
      id = R.id.age_list_close;
      // findChildViewById returns null when no view under rootView has this ID, and that takes the
      // break. A view of a different class fails the cast at assignment instead.
      View ageListClose = ViewBindings.findChildViewById(rootView, id);
      if (ageListClose == null) {
        break missingId;
      }

      id = R.id.age_list_layout;
      LinearLayout ageListLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageListLayout == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      CftTextButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.loadView;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.room_sing_close_guide;
      HintBubbleView roomSingCloseGuide = ViewBindings.findChildViewById(rootView, id);
      if (roomSingCloseGuide == null) {
        break missingId;
      }

      id = R.id.select_age_list;
      RecyclerView selectAgeList = ViewBindings.findChildViewById(rootView, id);
      if (selectAgeList == null) {
        break missingId;
      }

      id = R.id.select_age_tv;
      TextView selectAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgeTv == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after every child was found, so a root of another type
      // throws ClassCastException only at this point.
      return new FragmentSongAgeListBinding((FrameLayout) rootView, ageListClose, ageListLayout,
          btnFilter, loadView, loading, recyclerView, refreshLayout, roomSingCloseGuide,
          selectAgeList, selectAgeTv);
    }
    // The numeric ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
