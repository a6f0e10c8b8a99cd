/*
 * Holds the views of the fragment_sing_resource_portrait layout as typed, non-null fields. Callers
 * either inflate the layout, which passes the new tree to bind, or hand an existing tree to bind
 * directly. bind finds each of the seven child views by id and builds the instance only when all
 * of them are present. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.telmezo.android.renvolix.R;

public final class FragmentSingResourcePortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat singAvatarTips;

  @NonNull
  public final MagicIndicator singResourceTab;

  @NonNull
  public final ViewPager2 singResourceViewPager;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvSingAvatarFaq;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentSingResourcePortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat singAvatarTips, @NonNull MagicIndicator singResourceTab,
      @NonNull ViewPager2 singResourceViewPager, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarRightBtn, @NonNull TextView toolbarTitle,
      @NonNull TextView tvSingAvatarFaq) {
    this.rootView = rootView;
    this.singAvatarTips = singAvatarTips;
    this.singResourceTab = singResourceTab;
    this.singResourceViewPager = singResourceViewPager;
    this.toolbarBack = toolbarBack;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarTitle = toolbarTitle;
    this.tvSingAvatarFaq = tvSingAvatarFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingResourcePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingResourcePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the root. addView below does the attaching, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sing_resource_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingResourcePortraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block ends early at the first null lookup and leaves id holding that view's id; only a
    // complete run reaches the return. Lookups run in alphabetical id order. If sing_avatar_tips
    // and toolbar_title were both absent, the error would name sing_avatar_tips.
    missingId: {
      id = R.id.sing_avatar_tips;
      LinearLayoutCompat singAvatarTips = ViewBindings.findChildViewById(rootView, id);
      if (singAvatarTips == null) {
        break missingId;
      }

      id = R.id.sing_resource_tab;
      MagicIndicator singResourceTab = ViewBindings.findChildViewById(rootView, id);
      if (singResourceTab == null) {
        break missingId;
      }

      id = R.id.sing_resource_viewPager;
      ViewPager2 singResourceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (singResourceViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_sing_avatar_faq;
      TextView tvSingAvatarFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvSingAvatarFaq == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, and the cast is checked only after all seven
      // lookups succeed.
      return new FragmentSingResourcePortraitBinding((ConstraintLayout) rootView, singAvatarTips,
          singResourceTab, singResourceViewPager, toolbarBack, toolbarRightBtn, toolbarTitle,
          tvSingAvatarFaq);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
