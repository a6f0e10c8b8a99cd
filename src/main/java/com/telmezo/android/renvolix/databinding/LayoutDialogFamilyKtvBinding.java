/*
 * Wraps the family KTV dialog layout: a ConstraintLayout root holding a blur view, an AppBarLayout
 * section, a CoordinatorLayout container, text and image views, a join FrameLayout, a
 * MagicIndicator and a ViewPager2. Both inflate overloads end in bind, which resolves each
 * required child by id. bind returns a binding built by the private constructor or throws a
 * NullPointerException naming the first missing id. The root is exposed twice: as getRoot() and as
 * dialogFamilyKtvRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraBlurView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutDialogFamilyKtvBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it directly, so it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KaraBlurView dialogFamilyKtvBg;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout dialogFamilyKtvRoot;

  @NonNull
  public final AppBarLayout familyKtvAppbarLayout;

  @NonNull
  public final ConstraintLayout familyKtvAppbarLayoutCons;

  @NonNull
  public final CoordinatorLayout familyKtvContainer;

  @NonNull
  public final TextView familyKtvDesc;

  @NonNull
  public final ImageView familyKtvDescArrow;

  @NonNull
  public final RoundCornerImageView familyKtvIcon;

  @NonNull
  public final FrameLayout familyKtvJoinFl;

  @NonNull
  public final TextView familyKtvJoinTv;

  @NonNull
  public final TextView familyKtvMemberAndMv;

  @NonNull
  public final TextView familyKtvName;

  /**
   * Typed as MagicIndicator from the magicindicator library, so the family_ktv_tab view must be
   * that class or a subclass.
   */
  @NonNull
  public final MagicIndicator familyKtvTab;

  @NonNull
  public final ViewPager2 familyKtvViewPager;

  /**
   * Private, so instances come only from bind once all thirteen looked-up children and the root
   * are available.
   */
  private LayoutDialogFamilyKtvBinding(@NonNull ConstraintLayout rootView,
      @NonNull KaraBlurView dialogFamilyKtvBg, @NonNull ConstraintLayout dialogFamilyKtvRoot,
      @NonNull AppBarLayout familyKtvAppbarLayout,
      @NonNull ConstraintLayout familyKtvAppbarLayoutCons,
      @NonNull CoordinatorLayout familyKtvContainer, @NonNull TextView familyKtvDesc,
      @NonNull ImageView familyKtvDescArrow, @NonNull RoundCornerImageView familyKtvIcon,
      @NonNull FrameLayout familyKtvJoinFl, @NonNull TextView familyKtvJoinTv,
      @NonNull TextView familyKtvMemberAndMv, @NonNull TextView familyKtvName,
      @NonNull MagicIndicator familyKtvTab, @NonNull ViewPager2 familyKtvViewPager) {
    this.rootView = rootView;
    this.dialogFamilyKtvBg = dialogFamilyKtvBg;
    this.dialogFamilyKtvRoot = dialogFamilyKtvRoot;
    this.familyKtvAppbarLayout = familyKtvAppbarLayout;
    this.familyKtvAppbarLayoutCons = familyKtvAppbarLayoutCons;
    this.familyKtvContainer = familyKtvContainer;
    this.familyKtvDesc = familyKtvDesc;
    this.familyKtvDescArrow = familyKtvDescArrow;
    this.familyKtvIcon = familyKtvIcon;
    this.familyKtvJoinFl = familyKtvJoinFl;
    this.familyKtvJoinTv = familyKtvJoinTv;
    this.familyKtvMemberAndMv = familyKtvMemberAndMv;
    this.familyKtvName = familyKtvName;
    this.familyKtvTab = familyKtvTab;
    this.familyKtvViewPager = familyKtvViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached view tree with no parent; the caller attaches getRoot() wherever it is
   * needed.
   */
  @NonNull
  public static LayoutDialogFamilyKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFamilyKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies the parent's layout params but defers attaching to
    // the explicit addView below, which runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_family_ktv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFamilyKtvBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break the throw below names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.dialog_family_ktv_bg;
      KaraBlurView dialogFamilyKtvBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFamilyKtvBg == null) {
        break missingId;
      }

      // The root comes from a direct cast rather than a lookup, since findChildViewById searches
      // only below rootView. id is left unchanged here, but the next step reassigns it before any
      // break. If rootView is not a ConstraintLayout, this throws ClassCastException rather than
      // the missing-view exception.
      ConstraintLayout dialogFamilyKtvRoot = (ConstraintLayout) rootView;

      // Checks continue in field order; if both family_ktv_appbar_layout and family_ktv_tab are
      // absent, only the app bar id is reported.
      id = R.id.family_ktv_appbar_layout;
      AppBarLayout familyKtvAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvAppbarLayout == null) {
        break missingId;
      }

      id = R.id.family_ktv_appbar_layout_cons;
      ConstraintLayout familyKtvAppbarLayoutCons = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvAppbarLayoutCons == null) {
        break missingId;
      }

      id = R.id.family_ktv_container;
      CoordinatorLayout familyKtvContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvContainer == null) {
        break missingId;
      }

      id = R.id.family_ktv_desc;
      TextView familyKtvDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvDesc == null) {
        break missingId;
      }

      id = R.id.family_ktv_desc_arrow;
      ImageView familyKtvDescArrow = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvDescArrow == null) {
        break missingId;
      }

      id = R.id.family_ktv_icon;
      RoundCornerImageView familyKtvIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvIcon == null) {
        break missingId;
      }

      id = R.id.family_ktv_join_fl;
      FrameLayout familyKtvJoinFl = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvJoinFl == null) {
        break missingId;
      }

      id = R.id.family_ktv_join_tv;
      TextView familyKtvJoinTv = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvJoinTv == null) {
        break missingId;
      }

      id = R.id.family_ktv_member_and_mv;
      TextView familyKtvMemberAndMv = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvMemberAndMv == null) {
        break missingId;
      }

      id = R.id.family_ktv_name;
      TextView familyKtvName = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvName == null) {
        break missingId;
      }

      id = R.id.family_ktv_tab;
      MagicIndicator familyKtvTab = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvTab == null) {
        break missingId;
      }

      id = R.id.family_ktv_viewPager;
      ViewPager2 familyKtvViewPager = ViewBindings.findChildViewById(rootView, id);
      if (familyKtvViewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once for the private root field and once for
      // dialogFamilyKtvRoot, both after the same cast.
      return new LayoutDialogFamilyKtvBinding((ConstraintLayout) rootView, dialogFamilyKtvBg,
          dialogFamilyKtvRoot, familyKtvAppbarLayout, familyKtvAppbarLayoutCons, familyKtvContainer,
          familyKtvDesc, familyKtvDescArrow, familyKtvIcon, familyKtvJoinFl, familyKtvJoinTv,
          familyKtvMemberAndMv, familyKtvName, familyKtvTab, familyKtvViewPager);
    }
    // Resolves the failing int id to its resource name through rootView's Resources, so the
    // message shows the id's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
