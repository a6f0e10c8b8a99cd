/*
 * Binds the views of the fragment_immersive_comment layout: a comment list in a
 * SmartRefreshLayout, an empty view, background, close and emoji images, and the comment and count
 * texts. inflate inflates the layout and passes its root to bind. bind finds each child by ID in
 * declaration order, throws on the first missing one, and otherwise constructs the binding. The
 * ConstraintLayout root is exposed twice, through getRoot and the root field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentImmersiveCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView imageComment;

  @NonNull
  public final RoundCornerImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as rootView, held under the layout root's own ID.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCount;

  private FragmentImmersiveCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull TextView imageComment,
      @NonNull RoundCornerImageView imgBg, @NonNull ImageView imgClose, @NonNull ImageView imgEmoji,
      @NonNull RecyclerView recyclerComment, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout root, @NonNull TextView txtComment, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imageComment = imageComment;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgEmoji = imgEmoji;
    this.recyclerComment = recyclerComment;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.txtComment = txtComment;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmersiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmersiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, comes back for bind. When attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_immersive_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmersiveCommentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message below.
    int id;
    missingId: {
      // Checked in declaration order. For example, with imgEmoji absent, emptyView through
      // imgClose are found, then the message names imgEmoji and recyclerComment onward are
      // skipped.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        id = R.id.emptyView;
        break missingId;
      }

      TextView imageComment = ViewBindings.findChildViewById(rootView, R.id.imageComment);
      if (imageComment == null) {
        id = R.id.imageComment;
        break missingId;
      }

      // The result is cast to the declared type at assignment. A view of another class under this
      // ID throws ClassCastException instead of reaching the null check.
      RoundCornerImageView imgBg = ViewBindings.findChildViewById(rootView, R.id.imgBg);
      if (imgBg == null) {
        id = R.id.imgBg;
        break missingId;
      }

      ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.imgClose);
      if (imgClose == null) {
        id = R.id.imgClose;
        break missingId;
      }

      ImageView imgEmoji = ViewBindings.findChildViewById(rootView, R.id.imgEmoji);
      if (imgEmoji == null) {
        id = R.id.imgEmoji;
        break missingId;
      }

      RecyclerView recyclerComment = ViewBindings.findChildViewById(rootView, R.id.recyclerComment);
      if (recyclerComment == null) {
        id = R.id.recyclerComment;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      // The root's own ID cannot be matched by a search below the root, so the root is cast
      // directly. Any root other than a ConstraintLayout throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      TextView txtComment = ViewBindings.findChildViewById(rootView, R.id.txtComment);
      if (txtComment == null) {
        id = R.id.txtComment;
        break missingId;
      }

      TextView txtCount = ViewBindings.findChildViewById(rootView, R.id.txtCount);
      if (txtCount == null) {
        id = R.id.txtCount;
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the root field.
      return new FragmentImmersiveCommentBinding((ConstraintLayout) rootView, emptyView,
          imageComment, imgBg, imgClose, imgEmoji, recyclerComment, refreshLayout, root, txtComment,
          txtCount);
    }
    // id holds the ID of the failed lookup, set just before its break; getResourceName expands it
    // into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
