/*
 * Gives typed access to the views of the activity_my_circle layout, including a MagicIndicator and
 * a ViewPager2 from their libraries. inflate builds the LinearLayout root and delegates to bind,
 * which checks four ids in order. The binding is constructed only when all four are found;
 * otherwise bind throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MagicIndicator myCircleMagicIndicator;

  @NonNull
  public final ViewPager2 myCircleViewPager;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ActivityMyCircleBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MagicIndicator myCircleMagicIndicator, @NonNull ViewPager2 myCircleViewPager,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.myCircleMagicIndicator = myCircleMagicIndicator;
    this.myCircleViewPager = myCircleViewPager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by the explicit addView below,
    // so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.activity_my_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCircleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // If btn_back is present but my_circle_magic_indicator is absent, the break happens at the
    // second step and id still holds R.id.my_circle_magic_indicator.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.my_circle_magic_indicator;
      MagicIndicator myCircleMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myCircleMagicIndicator == null) {
        break missingId;
      }

      id = R.id.my_circle_view_pager;
      ViewPager2 myCircleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myCircleViewPager == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMyCircleBinding((LinearLayout) rootView, btnBack, myCircleMagicIndicator,
          myCircleViewPager, statusBarView);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
