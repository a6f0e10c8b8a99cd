/*
 * Gives typed, final references to the fragment_comment layout: a ConstraintLayout root with a
 * MagicIndicator, an ImageView, a plain View and a ViewPager2. bind finds the four children by ID
 * in that order and throws on the first missing one. Any instance returned by the inflate methods
 * or by bind is therefore complete.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator commentIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 vpComment;

  /**
   * Reached only through bind, which passes views it has already null-checked.
   */
  private FragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator commentIndicator, @NonNull ImageView ivBack,
      @NonNull View viewDivider, @NonNull ViewPager2 vpComment) {
    this.rootView = rootView;
    this.commentIndicator = commentIndicator;
    this.ivBack = ivBack;
    this.viewDivider = viewDivider;
    this.vpComment = vpComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. The root is attached by addView, not by the inflater,
    // and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.comment_indicator;
      MagicIndicator commentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (commentIndicator == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this ID satisfies the lookup. For the
      // typed fields, a view of the wrong class under the right ID throws ClassCastException at
      // the assignment instead.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_comment;
      ViewPager2 vpComment = ViewBindings.findChildViewById(rootView, id);
      if (vpComment == null) {
        break missingId;
      }

      return new FragmentCommentBinding((ConstraintLayout) rootView, commentIndicator, ivBack,
          viewDivider, vpComment);
    }
    // With comment_indicator present but ivBack absent, the second check breaks out and the
    // message ends with :id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
