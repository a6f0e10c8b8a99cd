/*
 * Binds the fragment_ktv_home layout, whose root must be a LinearLayout, to seven typed child
 * views. Among them are a MagicIndicator and a ViewPager2 that callers can pair. Both inflate
 * overloads create the tree and then call bind. bind finds each child by id in alphabetical field
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentKtvHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three avatar-related views are looked up separately, so the layout must define all three ids.
   */
  @NonNull
  public final ImageView avatarHomeEnterBtn;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View avatarHomeEnterRedPoint;

  @NonNull
  public final ImageView avatarHomeEnterTag;

  @NonNull
  public final ImageView familySquareEnterBtn;

  /**
   * The binding only holds these two views; connecting the indicator to the pager is left to
   * callers.
   */
  @NonNull
  public final MagicIndicator ktvHomeMagicIndicator;

  @NonNull
  public final ViewPager2 ktvHomeViewpager;

  /**
   * A plain View; bind only requires that an element with this id exists.
   */
  @NonNull
  public final View statusBarView;

  private FragmentKtvHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarHomeEnterBtn, @NonNull View avatarHomeEnterRedPoint,
      @NonNull ImageView avatarHomeEnterTag, @NonNull ImageView familySquareEnterBtn,
      @NonNull MagicIndicator ktvHomeMagicIndicator, @NonNull ViewPager2 ktvHomeViewpager,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.avatarHomeEnterBtn = avatarHomeEnterBtn;
    this.avatarHomeEnterRedPoint = avatarHomeEnterRedPoint;
    this.avatarHomeEnterTag = avatarHomeEnterTag;
    this.familySquareEnterBtn = familySquareEnterBtn;
    this.ktvHomeMagicIndicator = ktvHomeMagicIndicator;
    this.ktvHomeViewpager = ktvHomeViewpager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned root is always the inflated
    // view. A true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ktv_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.avatar_home_enter_btn;
      ImageView avatarHomeEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarHomeEnterBtn == null) {
        break missingId;
      }

      id = R.id.avatar_home_enter_red_point;
      View avatarHomeEnterRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (avatarHomeEnterRedPoint == null) {
        break missingId;
      }

      id = R.id.avatar_home_enter_tag;
      ImageView avatarHomeEnterTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarHomeEnterTag == null) {
        break missingId;
      }

      id = R.id.family_square_enter_btn;
      ImageView familySquareEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (familySquareEnterBtn == null) {
        break missingId;
      }

      id = R.id.ktv_home_magic_indicator;
      MagicIndicator ktvHomeMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ktvHomeMagicIndicator == null) {
        break missingId;
      }

      id = R.id.ktv_home_viewpager;
      ViewPager2 ktvHomeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ktvHomeViewpager == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentKtvHomeBinding((LinearLayout) rootView, avatarHomeEnterBtn,
          avatarHomeEnterRedPoint, avatarHomeEnterTag, familySquareEnterBtn, ktvHomeMagicIndicator,
          ktvHomeViewpager, statusBarView);
    }
    // getResourceName maps the numeric id back to a package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
