/*
 * Holds typed references to the views of the activity_browser layout: content and input
 * containers, toolbar parts, background images and a LottieAnimationView. inflate creates the tree
 * from the layout and passes it to bind, and bind can also wrap a tree that was inflated
 * elsewhere, so both paths end in the same lookups. Each required child is resolved by id, and a
 * missing one aborts with an exception, so a returned instance has every field filled. The root
 * FrameLayout can be reached twice, through getRoot and through the public root field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * The outermost FrameLayout; the public root field holds this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout browserContainer;

  @NonNull
  public final FrameLayout browserInputContainer;

  @NonNull
  public final TextView browserTitle;

  @NonNull
  public final RelativeLayout browserToolbar;

  @NonNull
  public final ImageView memberPageBg;

  @NonNull
  public final LottieAnimationView playAnimView;

  /**
   * Holds rootView itself, taken by cast in bind rather than by lookup, because findChildViewById
   * searches only below the view it is given and would never return the root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarBg;

  @NonNull
  public final ImageView toolbarCalendarBtn;

  /**
   * Declared as plain View, so any view class under toolbar_divider passes the assignment in bind.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final FrameLayout toolbarRightFl;

  @NonNull
  public final TextView toolbarRightText;

  /**
   * Private; bind is the only caller and passes the same FrameLayout as both rootView and root.
   */
  private ActivityBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout browserContainer, @NonNull FrameLayout browserInputContainer,
      @NonNull TextView browserTitle, @NonNull RelativeLayout browserToolbar,
      @NonNull ImageView memberPageBg, @NonNull LottieAnimationView playAnimView,
      @NonNull FrameLayout root, @NonNull ImageView toolbarBack, @NonNull ImageView toolbarBg,
      @NonNull ImageView toolbarCalendarBtn, @NonNull View toolbarDivider,
      @NonNull ImageView toolbarRightBtn, @NonNull FrameLayout toolbarRightFl,
      @NonNull TextView toolbarRightText) {
    this.rootView = rootView;
    this.browserContainer = browserContainer;
    this.browserInputContainer = browserInputContainer;
    this.browserTitle = browserTitle;
    this.browserToolbar = browserToolbar;
    this.memberPageBg = memberPageBg;
    this.playAnimView = playAnimView;
    this.root = root;
    this.toolbarBack = toolbarBack;
    this.toolbarBg = toolbarBg;
    this.toolbarCalendarBtn = toolbarCalendarBtn;
    this.toolbarDivider = toolbarDivider;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarRightFl = toolbarRightFl;
    this.toolbarRightText = toolbarRightText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: null parent and no attachment, so the root's layout_ attributes are not
   * applied against any container.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or parent.addView throws NullPointerException.
   * Inflating unattached first keeps the return value the new root, so bind receives it.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view in declaration order and reports only that one. For example,
   * when toolbar_bg is missing, toolbar_back has already been found, but toolbar_calendar_btn and
   * the later ids are never searched.
   */
  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.browserContainer;
      FrameLayout browserContainer = ViewBindings.findChildViewById(rootView, id);
      if (browserContainer == null) {
        break missingId;
      }

      id = R.id.browserInputContainer;
      FrameLayout browserInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (browserInputContainer == null) {
        break missingId;
      }

      id = R.id.browserTitle;
      TextView browserTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserTitle == null) {
        break missingId;
      }

      id = R.id.browserToolbar;
      RelativeLayout browserToolbar = ViewBindings.findChildViewById(rootView, id);
      if (browserToolbar == null) {
        break missingId;
      }

      id = R.id.member_page_bg;
      ImageView memberPageBg = ViewBindings.findChildViewById(rootView, id);
      if (memberPageBg == null) {
        break missingId;
      }

      id = R.id.play_anim_view;
      LottieAnimationView playAnimView = ViewBindings.findChildViewById(rootView, id);
      if (playAnimView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, before any toolbar lookup
      // runs; the constructor call repeats the same cast.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_bg;
      ImageView toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
        break missingId;
      }

      id = R.id.toolbar_calendar_btn;
      ImageView toolbarCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCalendarBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_right_fl;
      FrameLayout toolbarRightFl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightFl == null) {
        break missingId;
      }

      id = R.id.toolbar_right_text;
      TextView toolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightText == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((FrameLayout) rootView, browserContainer,
          browserInputContainer, browserTitle, browserToolbar, memberPageBg, playAnimView, root,
          toolbarBack, toolbarBg, toolbarCalendarBtn, toolbarDivider, toolbarRightBtn,
          toolbarRightFl, toolbarRightText);
    }
    // id still names the lookup that failed, since each step assigns id before searching and
    // breaks right after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
