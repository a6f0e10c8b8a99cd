/*
 * Holds the root ConstraintLayout and four child views of fragment_sing_resource_landscape: two
 * plain views, a MagicIndicator tab strip and a ViewPager2. inflate creates the layout and hands
 * it to bind. bind looks up each child by id in a fixed order and stops at the first missing one,
 * throwing NullPointerException with that id's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSingResourceLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View singResourceBg;

  @NonNull
  public final View singResourceBlankArea;

  @NonNull
  public final MagicIndicator singResourceTab;

  @NonNull
  public final ViewPager2 singResourceViewPager;

  private FragmentSingResourceLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View singResourceBg, @NonNull View singResourceBlankArea,
      @NonNull MagicIndicator singResourceTab, @NonNull ViewPager2 singResourceViewPager) {
    this.rootView = rootView;
    this.singResourceBg = singResourceBg;
    this.singResourceBlankArea = singResourceBlankArea;
    this.singResourceTab = singResourceTab;
    this.singResourceViewPager = singResourceViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingResourceLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingResourceLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters; adding happens afterwards,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sing_resource_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingResourceLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on null with id still holding the failing id;
    // only reaching the end returns a binding.
    missingId: {
      // singResourceBg
      id = 2131371398;
      View singResourceBg = ViewBindings.findChildViewById(rootView, id);
      if (singResourceBg == null) {
        break missingId;
      }

      // singResourceBlankArea
      id = 2131371399;
      View singResourceBlankArea = ViewBindings.findChildViewById(rootView, id);
      if (singResourceBlankArea == null) {
        break missingId;
      }

      // singResourceTab
      id = 2131371401;
      MagicIndicator singResourceTab = ViewBindings.findChildViewById(rootView, id);
      if (singResourceTab == null) {
        break missingId;
      }

      // singResourceViewPager
      id = 2131371402;
      ViewPager2 singResourceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (singResourceViewPager == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new FragmentSingResourceLandscapeBinding((ConstraintLayout) rootView, singResourceBg,
          singResourceBlankArea, singResourceTab, singResourceViewPager);
    }
    // Turns the numeric id into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
