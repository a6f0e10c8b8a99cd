/*
 * Binds one inflated layout whose root must be a LinearLayout and exposes eight of its child views
 * as final fields, including a ViewPager and a MagicIndicator. inflate builds the tree from a
 * layout resource and passes its root to bind. bind finds each child by ID and throws on the first
 * one missing. The private constructor runs only when all eight are present, so no field is ever
 * null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tech.renlefen.mgp.wrapper.R;

public final class ActivityRecentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnShareContacts;

  @NonNull
  public final LinearLayout llBottomContainer;

  /**
   * A view type from the MagicIndicator library, so changing the layout's view class for this ID
   * would break the assignment in bind.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Held as a plain View. bind checks only that a view with its ID exists, not what type it is.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView tvSelectCountInfo;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRecentChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnShareContacts, @NonNull LinearLayout llBottomContainer,
      @NonNull MagicIndicator magicIndicator, @NonNull View statusBarView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView tvSelectCountInfo,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnShareContacts = btnShareContacts;
    this.llBottomContainer = llBottomContainer;
    this.magicIndicator = magicIndicator;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tvSelectCountInfo = tvSelectCountInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller adds getRoot() to its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attachToRoot is false, and the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558616, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = 2131363254;
      AppCompatButton btnShareContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnShareContacts == null) {
        break missingId;
      }

      id = 2131368077;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = 2131368413;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Referenced through the imported R class instead of a numeric literal. A missing toolbar
      // throws the same error as any other view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = 2131373424;
      TextView tvSelectCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountInfo == null) {
        break missingId;
      }

      id = 2131374102;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast throws if rootView is not a
      // LinearLayout.
      return new ActivityRecentChatBinding((LinearLayout) rootView, btnShareContacts,
          llBottomContainer, magicIndicator, statusBarView, toolbar, toolbarBack, tvSelectCountInfo,
          viewPager);
    }
    // For example, a missing viewPager leaves id at 2131374102, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
