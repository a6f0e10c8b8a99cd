/*
 * Binds the eight child views of the activity_message_container layout, including a
 * FragmentContainerView and a header bar, under a ConstraintLayout root. The inflate overloads
 * build the view tree and route it through bind, which checks each id in sequence. bind throws on
 * the first missing view and otherwise constructs the binding with every reference filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityMessageContainerBinding implements ViewBinding {
  /**
   * bind casts the layout's root to ConstraintLayout; getRoot hands this view to whoever shows or
   * attaches the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout inputContainer;

  /**
   * A FragmentContainerView is identified by its id when fragments are added or looked up, so the
   * reference here is mainly for layout and visibility, not for fragment transactions.
   */
  @NonNull
  public final FragmentContainerView messageContainer;

  @NonNull
  public final ImageView messageContainerBack;

  @NonNull
  public final RelativeLayout messageContainerHeaderBar;

  @NonNull
  public final TextView messageContainerRight;

  @NonNull
  public final TextView messageContainerTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View viewDivider;

  private ActivityMessageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout inputContainer, @NonNull FragmentContainerView messageContainer,
      @NonNull ImageView messageContainerBack,
      @NonNull RelativeLayout messageContainerHeaderBar, @NonNull TextView messageContainerRight,
      @NonNull TextView messageContainerTitle, @NonNull View statusBarView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.messageContainer = messageContainer;
    this.messageContainerBack = messageContainerBack;
    this.messageContainerHeaderBar = messageContainerHeaderBar;
    this.messageContainerRight = messageContainerRight;
    this.messageContainerTitle = messageContainerTitle;
    this.statusBarView = statusBarView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result; the caller must place the root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root rather than parent, which bind needs.
    // A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_message_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block with id set to the failed lookup, which is the
    // only path to the exception below.
    missingId: {
      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.message_container;
      FragmentContainerView messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_container_back;
      ImageView messageContainerBack = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerBack == null) {
        break missingId;
      }

      id = R.id.message_container_header_bar;
      RelativeLayout messageContainerHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerHeaderBar == null) {
        break missingId;
      }

      id = R.id.message_container_right;
      TextView messageContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerRight == null) {
        break missingId;
      }

      id = R.id.message_container_title;
      TextView messageContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached after all eight lookups succeed. The root cast throws a ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityMessageContainerBinding((ConstraintLayout) rootView, inputContainer,
          messageContainer, messageContainerBack, messageContainerHeaderBar,
          messageContainerRight, messageContainerTitle, statusBarView, viewDivider);
    }
    // Names only the first missing view. For example, if input_container is absent, the message
    // ends with its package:id/input_container name, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
