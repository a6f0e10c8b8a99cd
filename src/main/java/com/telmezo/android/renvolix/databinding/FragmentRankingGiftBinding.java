/*
 * Holds typed references to the views of the fragment_ranking_gift layout, whose root is a
 * ConstraintLayout. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated tree to bind. Both paths end in bind, which looks up twelve child
 * views by id and hands them to the private constructor. Every field is final, so the object is
 * fixed once built, and getRoot returns the tree's root for the caller to place on screen.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class FragmentRankingGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final View bg;

  @NonNull
  public final RelativeLayout layoutViewerGift;

  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final FrameLayout tab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtDiffHot;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtHotGift;

  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager viewPager;

  private FragmentRankingGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View bg, @NonNull RelativeLayout layoutViewerGift,
      @NonNull UserMarkWidgetViewGroup name, @NonNull FrameLayout tab,
      @NonNull TabLayout tabLayout, @NonNull TextView txtDiffHot, @NonNull TextView txtHot,
      @NonNull TextView txtHotGift, @NonNull TextView txtRank, @NonNull TextView txtTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bg = bg;
    this.layoutViewerGift = layoutViewerGift;
    this.name = name;
    this.tab = tab;
    this.tabLayout = tabLayout;
    this.txtDiffHot = txtDiffHot;
    this.txtHot = txtHot;
    this.txtHotGift = txtHotGift;
    this.txtRank = txtRank;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // for the root from it. Attaching is then done by the explicit addView below, so the method
    // keeps hold of the inflated root; with attachToRoot true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_ranking_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, and the first null breaks out of this block
    // to the code after it, which reports that id. Example: if avatarView through txt_diff_hot are
    // all found but txt_hot is absent, id still holds R.id.txt_hot when the break happens, so the
    // exception names txt_hot. Lookups run in this fixed order, so only the first missing view is
    // ever reported.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.layout_viewer_gift;
      RelativeLayout layoutViewerGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewerGift == null) {
        break missingId;
      }

      id = R.id.name;
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tab;
      FrameLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txt_diff_hot;
      TextView txtDiffHot = ViewBindings.findChildViewById(rootView, id);
      if (txtDiffHot == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = ViewBindings.findChildViewById(rootView, id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_hot_gift;
      TextView txtHotGift = ViewBindings.findChildViewById(rootView, id);
      if (txtHotGift == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentRankingGiftBinding((ConstraintLayout) rootView, avatarView, bg,
          layoutViewerGift, name, tab, tabLayout, txtDiffHot, txtHot, txtHotGift, txtRank, txtTitle,
          viewPager);
    }
    // Turns the numeric id into its readable package:type/entry resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
