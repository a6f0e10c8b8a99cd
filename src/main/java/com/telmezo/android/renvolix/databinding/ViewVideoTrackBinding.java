/*
 * Binds a FrameLayout-rooted track layout made of a scroll view, a RecyclerView, left and right
 * edge images, holder views and side layouts, plus top and bottom edge views. Both inflate
 * overloads end in bind. bind checks thirteen child ids in a fixed order and returns an instance
 * only when all are present; otherwise it throws a NullPointerException naming the first missing
 * id. Unlike the title binding, no public field aliases the root: each one is a descendant found
 * by id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.HorizontalScrollViewX;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewVideoTrackBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, exposed only through getRoot(). Lookups search below it, so it
   * is never one of the thirteen bound views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomEdgeView;

  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RoundCornerImageView leftEdgeIv;

  @NonNull
  public final View leftHolderView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundCornerImageView rightEdgeIv;

  @NonNull
  public final View rightHolderView;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final HorizontalScrollViewX scrollView;

  @NonNull
  public final View topEdgeView;

  private ViewVideoTrackBinding(@NonNull FrameLayout rootView, @NonNull View bottomEdgeView,
      @NonNull FrameLayout centerLayout, @NonNull LinearLayout container,
      @NonNull FrameLayout frameContainer, @NonNull RoundCornerImageView leftEdgeIv,
      @NonNull View leftHolderView, @NonNull LinearLayout leftLayout,
      @NonNull RecyclerView recyclerView, @NonNull RoundCornerImageView rightEdgeIv,
      @NonNull View rightHolderView, @NonNull LinearLayout rightLayout,
      @NonNull HorizontalScrollViewX scrollView, @NonNull View topEdgeView) {
    this.rootView = rootView;
    this.bottomEdgeView = bottomEdgeView;
    this.centerLayout = centerLayout;
    this.container = container;
    this.frameContainer = frameContainer;
    this.leftEdgeIv = leftEdgeIv;
    this.leftHolderView = leftHolderView;
    this.leftLayout = leftLayout;
    this.recyclerView = recyclerView;
    this.rightEdgeIv = rightEdgeIv;
    this.rightHolderView = rightHolderView;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.topEdgeView = topEdgeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false: the root gets no
    // layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and attaching is done afterwards with addView. This way
    // the inflater returns the inflated root rather than the parent, which is what bind needs.
    // When attachToParent is true, parent must be non-null despite the Nullable annotation.
    View root = inflater.inflate(R.layout.view_video_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Because id is
    // reassigned before each search, it names the lookup that failed.
    missingId: {
      id = R.id.bottomEdgeView;
      View bottomEdgeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomEdgeView == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      FrameLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.leftEdgeIv;
      RoundCornerImageView leftEdgeIv = ViewBindings.findChildViewById(rootView, id);
      if (leftEdgeIv == null) {
        break missingId;
      }

      id = R.id.leftHolderView;
      View leftHolderView = ViewBindings.findChildViewById(rootView, id);
      if (leftHolderView == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightEdgeIv;
      RoundCornerImageView rightEdgeIv = ViewBindings.findChildViewById(rootView, id);
      if (rightEdgeIv == null) {
        break missingId;
      }

      id = R.id.rightHolderView;
      View rightHolderView = ViewBindings.findChildViewById(rootView, id);
      if (rightHolderView == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so the class check happens at this assignment. A view with
      // this id but another class throws ClassCastException instead of the missing-id error.
      id = R.id.scrollView;
      HorizontalScrollViewX scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topEdgeView;
      View topEdgeView = ViewBindings.findChildViewById(rootView, id);
      if (topEdgeView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new ViewVideoTrackBinding((FrameLayout) rootView, bottomEdgeView, centerLayout,
          container, frameContainer, leftEdgeIv, leftHolderView, leftLayout, recyclerView,
          rightEdgeIv, rightHolderView, rightLayout, scrollView, topEdgeView);
    }
    // Example: a layout lacking the scroll view stops after eleven successful lookups with id
    // equal to R.id.scrollView, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
