/*
 * Wraps the inflated activity_user_list_ktv layout and keeps typed references to its five required
 * child views, so callers look them up once. Either inflate overload builds the view tree and
 * hands the root to bind. bind resolves each child by id and throws a NullPointerException naming
 * the first id it cannot find. getRoot returns the LinearLayout root for setContentView or for
 * adding to a container.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserListKtvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout mineCollectionHeaderBar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ViewPager2 userListKtvPager;

  @NonNull
  public final MagicIndicator userListTab;

  /**
   * Private so instances come only from bind, which calls this only after every lookup returned a
   * non-null view.
   */
  private ActivityUserListKtvBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout mineCollectionHeaderBar, @NonNull View statusBarView,
      @NonNull ViewPager2 userListKtvPager, @NonNull MagicIndicator userListTab) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mineCollectionHeaderBar = mineCollectionHeaderBar;
    this.statusBarView = statusBarView;
    this.userListKtvPager = userListKtvPager;
    this.userListTab = userListTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserListKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is done
    // separately below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_user_list_ktv, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserListKtvBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; when a lookup returns null the break leaves the block with id
    // still set to that view's id, so the error names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mine_collection_header_bar;
      RelativeLayout mineCollectionHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mineCollectionHeaderBar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.user_list_ktv_pager;
      ViewPager2 userListKtvPager = ViewBindings.findChildViewById(rootView, id);
      if (userListKtvPager == null) {
        break missingId;
      }

      id = R.id.user_list_tab;
      MagicIndicator userListTab = ViewBindings.findChildViewById(rootView, id);
      if (userListTab == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityUserListKtvBinding((LinearLayout) rootView, btnBack,
          mineCollectionHeaderBar, statusBarView, userListKtvPager, userListTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
