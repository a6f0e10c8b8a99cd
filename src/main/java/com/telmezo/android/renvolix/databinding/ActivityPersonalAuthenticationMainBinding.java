/*
 * Binds the personal authentication main layout. inflate builds the tree from
 * activity_personal_authentication_main and hands its root to bind. bind finds five required
 * children by id (two ImageViews, an indicator view, a ViewPager2 and a status bar view) and
 * stores them in final fields. The root must be a LinearLayout. Any absent child ends binding with
 * an exception naming its id, so no partly filled binding is ever returned.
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

public final class ActivityPersonalAuthenticationMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final MagicIndicator personalAuthenticationMainIndicator;

  @NonNull
  public final ViewPager2 personalAuthenticationMainVp;

  @NonNull
  public final View statusBarView;

  private ActivityPersonalAuthenticationMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnMore,
      @NonNull MagicIndicator personalAuthenticationMainIndicator,
      @NonNull ViewPager2 personalAuthenticationMainVp, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.personalAuthenticationMainIndicator = personalAuthenticationMainIndicator;
    this.personalAuthenticationMainVp = personalAuthenticationMainVp;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalAuthenticationMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no layout params are generated for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalAuthenticationMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by addView after inflating and only on request; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.activity_personal_authentication_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalAuthenticationMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.personal_authentication_main_indicator;
      MagicIndicator personalAuthenticationMainIndicator = ViewBindings.findChildViewById(rootView, id);
      if (personalAuthenticationMainIndicator == null) {
        break missingId;
      }

      id = R.id.personal_authentication_main_vp;
      ViewPager2 personalAuthenticationMainVp = ViewBindings.findChildViewById(rootView, id);
      if (personalAuthenticationMainVp == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after every lookup succeeds, so a wrong root
      // type surfaces only once all five children are present.
      return new ActivityPersonalAuthenticationMainBinding((LinearLayout) rootView, btnBack, btnMore,
          personalAuthenticationMainIndicator, personalAuthenticationMainVp, statusBarView);
    }
    // The numeric id becomes its resource name so the message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
