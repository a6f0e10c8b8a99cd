/*
 * Holds typed references to the views of the activity_lounge_detail layout, including three nested
 * bindings for included sub-layouts. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and passes the root to bind. bind resolves each required view by id, wraps
 * the top view of each included layout in that layout's binding class, and throws with the
 * resource name of the first view it cannot find. Instances exist only through bind, with every
 * field set once.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEasyView;
import com.telmezo.android.renvolix.widget.DragMainContainer;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class ActivityLoungeDetailBinding implements ViewBinding {
  /**
   * The root of the tree; dragView refers to the same object, because bind fills both from the
   * view passed in.
   */
  @NonNull
  private final DragMainContainer rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final DragMainContainer dragView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ConstraintLayout flJoin;

  @NonNull
  public final KtvPetEasyView ktvPetView;

  /**
   * Stored as the included layout's binding, not as a raw View, so the views inside the include
   * are reached through this binding.
   */
  @NonNull
  public final LoungeDetailAppbarlayoutHeaderLayoutBinding loungeDetailAppbarlayoutHeader;

  @NonNull
  public final LoungeDetailAppbarlayoutIndicatorLayoutBinding loungeDetailAppbarlayoutIndicator;

  @NonNull
  public final LoungeDetailTitleLayoutBinding loungeDetailTitle;

  @NonNull
  public final View loungeRedPoint;

  @NonNull
  public final TextView tvBottomButton;

  @NonNull
  public final TextView tvBottomButtonText;

  @NonNull
  public final TextView tvBottomLeftButton;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLoungeDetailBinding(@NonNull DragMainContainer rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout clContent,
      @NonNull DragMainContainer dragView, @NonNull EmptyView emptyView,
      @NonNull ConstraintLayout flJoin, @NonNull KtvPetEasyView ktvPetView,
      @NonNull LoungeDetailAppbarlayoutHeaderLayoutBinding loungeDetailAppbarlayoutHeader,
      @NonNull LoungeDetailAppbarlayoutIndicatorLayoutBinding loungeDetailAppbarlayoutIndicator,
      @NonNull LoungeDetailTitleLayoutBinding loungeDetailTitle, @NonNull View loungeRedPoint,
      @NonNull TextView tvBottomButton, @NonNull TextView tvBottomButtonText,
      @NonNull TextView tvBottomLeftButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clContent = clContent;
    this.dragView = dragView;
    this.emptyView = emptyView;
    this.flJoin = flJoin;
    this.ktvPetView = ktvPetView;
    this.loungeDetailAppbarlayoutHeader = loungeDetailAppbarlayoutHeader;
    this.loungeDetailAppbarlayoutIndicator = loungeDetailAppbarlayoutIndicator;
    this.loungeDetailTitle = loungeDetailTitle;
    this.loungeRedPoint = loungeRedPoint;
    this.tvBottomButton = tvBottomButton;
    this.tvBottomButtonText = tvBottomButtonText;
    this.tvBottomLeftButton = tvBottomLeftButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DragMainContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoungeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given it only supplies layout params during inflation; the attach happens
   * afterwards through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityLoungeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lounge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoungeDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The lookup order decides which id is reported when several views are absent: the earliest
    // one in this sequence is named.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // dragView is the root itself, cast rather than looked up, so it and getRoot() return one
      // object; a root of another class throws ClassCastException here before any later id is
      // checked.
      DragMainContainer dragView = (DragMainContainer) rootView;

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_join;
      ConstraintLayout flJoin = ViewBindings.findChildViewById(rootView, id);
      if (flJoin == null) {
        break missingId;
      }

      id = R.id.ktv_pet_view;
      KtvPetEasyView ktvPetView = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetView == null) {
        break missingId;
      }

      id = R.id.lounge_detail_appbarlayout_header;
      // The include is first found as a plain View, so the null check can report the include's own
      // id before its binding class is used.
      View loungeDetailAppbarlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (loungeDetailAppbarlayoutHeader == null) {
        break missingId;
      }
      // The include's top view is handed to the nested binding's bind, and the resulting binding
      // object is what the constructor receives.
      LoungeDetailAppbarlayoutHeaderLayoutBinding binding_loungeDetailAppbarlayoutHeader = LoungeDetailAppbarlayoutHeaderLayoutBinding.bind(loungeDetailAppbarlayoutHeader);

      id = R.id.lounge_detail_appbarlayout_indicator;
      View loungeDetailAppbarlayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loungeDetailAppbarlayoutIndicator == null) {
        break missingId;
      }
      LoungeDetailAppbarlayoutIndicatorLayoutBinding binding_loungeDetailAppbarlayoutIndicator = LoungeDetailAppbarlayoutIndicatorLayoutBinding.bind(loungeDetailAppbarlayoutIndicator);

      id = R.id.lounge_detail_title;
      View loungeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeDetailTitle == null) {
        break missingId;
      }
      LoungeDetailTitleLayoutBinding binding_loungeDetailTitle = LoungeDetailTitleLayoutBinding.bind(loungeDetailTitle);

      // Kept as a plain View, so callers get no type-specific methods on it.
      id = R.id.lounge_red_point;
      View loungeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (loungeRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_bottom_button;
      TextView tvBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomButton == null) {
        break missingId;
      }

      id = R.id.tv_bottom_button_text;
      TextView tvBottomButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomButtonText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left_button;
      TextView tvBottomLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeftButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup and nested bind has returned; each nested binding takes
      // the place of its include view in the argument list.
      return new ActivityLoungeDetailBinding((DragMainContainer) rootView, appbarLayout, clContent,
          dragView, emptyView, flJoin, ktvPetView, binding_loungeDetailAppbarlayoutHeader,
          binding_loungeDetailAppbarlayoutIndicator, binding_loungeDetailTitle, loungeRedPoint,
          tvBottomButton, tvBottomButtonText, tvBottomLeftButton, viewPager);
    }
    // id still holds the value from the last lookup tried, which is the one that failed, and this
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
