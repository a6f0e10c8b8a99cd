/*
 * Holds typed references to the views of the private-message screen, including a MagicIndicator, a
 * ViewPager2 and a toolbar with back button and title. inflate inflates
 * R.layout.activity_private_message and passes the root to bind. bind takes the root itself as
 * main, resolves seven child views by id and builds the binding through the private constructor. A
 * missing required view makes bind throw rather than return a binding with null fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPrivateMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView. bind takes it from the root itself rather than
   * from a child lookup, so it is public while rootView is only reachable through getRoot.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MagicIndicator privateMessageMagicIndicator;

  @NonNull
  public final ViewPager2 privateMessageViewpager;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvHint;

  private ActivityPrivateMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull MagicIndicator privateMessageMagicIndicator,
      @NonNull ViewPager2 privateMessageViewpager, @NonNull View statusBarView,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.main = main;
    this.privateMessageMagicIndicator = privateMessageMagicIndicator;
    this.privateMessageViewpager = privateMessageViewpager;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root pointing at the layout's own root view,
    // which bind requires. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_private_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly instead of looked up, because findChildViewById searches only
      // below rootView. A root that is not a LinearLayout throws ClassCastException before any
      // lookup runs.
      LinearLayout main = (LinearLayout) rootView;

      // From here each id is recorded before its lookup, so a null result breaks out with id
      // naming the first missing view, in the order the lookups are written.
      id = R.id.private_message_magic_indicator;
      MagicIndicator privateMessageMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (privateMessageMagicIndicator == null) {
        break missingId;
      }

      id = R.id.private_message_viewpager;
      ViewPager2 privateMessageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (privateMessageViewpager == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityPrivateMessageBinding((LinearLayout) rootView, main,
          privateMessageMagicIndicator, privateMessageViewpager, statusBarView, toolbar,
          toolbarBack, toolbarTitle, tvHint);
    }
    // Reached only through a break. Converts the recorded id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
