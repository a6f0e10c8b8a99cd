/*
 * Binds the activity_match_invite layout, giving typed fields for its back and search icons,
 * header bar, status bar spacer, fragment container, pager and tab indicator. The inflate
 * overloads build the tree from the layout and pass its root to bind. bind resolves each required
 * id under the root and throws naming the first id it cannot find. Otherwise it builds the binding
 * through the private constructor, so every field is non-null. The root must be a
 * ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMatchInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout mineCollectionHeaderBar;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Typed as plain View, so any view class under status_bar_view is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ViewPager2 userListKtvPager;

  @NonNull
  public final MagicIndicator userListTab;

  private ActivityMatchInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout mineCollectionHeaderBar, @NonNull ImageView searchIcon,
      @NonNull View statusBarView, @NonNull ViewPager2 userListKtvPager,
      @NonNull MagicIndicator userListTab) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.mineCollectionHeaderBar = mineCollectionHeaderBar;
    this.searchIcon = searchIcon;
    this.statusBarView = statusBarView;
    this.userListKtvPager = userListKtvPager;
    this.userListTab = userListTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. Attaching is then done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_match_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order. With btn_back present but search_icon absent, the block is left
   * after id is set to search_icon, and the exception names that id.
   */
  @NonNull
  public static ActivityMatchInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mine_collection_header_bar;
      RelativeLayout mineCollectionHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mineCollectionHeaderBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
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

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here even though all children were found.
      return new ActivityMatchInviteBinding((ConstraintLayout) rootView, btnBack, fragmentContainer,
          mineCollectionHeaderBar, searchIcon, statusBarView, userListKtvPager, userListTab);
    }
    // getResourceName resolves the id left by the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
