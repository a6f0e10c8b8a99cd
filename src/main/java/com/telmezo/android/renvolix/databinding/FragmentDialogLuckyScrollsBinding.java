/*
 * Binds the views of the fragment_dialog_lucky_scrolls layout to typed final fields, so callers
 * need not repeat id lookups. inflate builds the view tree and hands it to bind. bind looks up
 * each required child by id in a fixed order, then either returns a fully populated instance or
 * throws a NullPointerException naming the first id it could not find. The constructor is private,
 * so bind is the only way an instance is made.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentDialogLuckyScrollsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout luckyScrollsContainer;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field rather than
   * searching for it, so getRoot() and luckyScrollsRoot are one view.
   */
  @NonNull
  public final LinearLayout luckyScrollsRoot;

  @NonNull
  public final TextView luckyScrollsTitle;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final View viewTop;

  private FragmentDialogLuckyScrollsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull FrameLayout luckyScrollsContainer,
      @NonNull LinearLayout luckyScrollsRoot, @NonNull TextView luckyScrollsTitle,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvRightTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.luckyScrollsContainer = luckyScrollsContainer;
    this.luckyScrollsRoot = luckyScrollsRoot;
    this.luckyScrollsTitle = luckyScrollsTitle;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvRightTitle = tvRightTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLuckyScrollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLuckyScrollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the root is added by hand
    // afterwards; parent must then be non-null or addView throws. Passing parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_dialog_lucky_scrolls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLuckyScrollsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call and landing
    // on the throw below with id still naming the missing view; later lookups never run.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.luckyScrollsContainer;
      FrameLayout luckyScrollsContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollsContainer == null) {
        break missingId;
      }

      // This step has no lookup to fail, but the cast throws ClassCastException if bind was given
      // a root that is not a LinearLayout.
      LinearLayout luckyScrollsRoot = (LinearLayout) rootView;

      id = R.id.luckyScrollsTitle;
      TextView luckyScrollsTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollsTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvMiddleTitle;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new FragmentDialogLuckyScrollsBinding((LinearLayout) rootView, clHeader,
          luckyScrollsContainer, luckyScrollsRoot, luckyScrollsTitle, tvLeftTitle, tvMiddleTitle,
          tvRightTitle, viewTop);
    }
    // For example, with clHeader found but luckyScrollsContainer absent, id holds
    // R.id.luckyScrollsContainer and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
