/*
 * Binds a trim layout's views straight into a container the caller supplies, instead of creating a
 * separate root. inflate adds the layout's content to that parent and then binds the parent
 * itself, so getRoot() returns the parent, and each field is found among its descendants. bind
 * needs nine ids: two edge images, two mask views, a RecyclerView, a slide view, a start-time
 * TextView and two line views. It throws for the first one absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewVideoTrimBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever container the content was inflated into;
   * nothing here checks or casts its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final RoundCornerImageView leftEdgeIv;

  @NonNull
  public final View leftMaskView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundCornerImageView rightEdgeIv;

  @NonNull
  public final View rightMaskView;

  @NonNull
  public final View slideView;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final View topLineView;

  private ViewVideoTrimBinding(@NonNull View rootView, @NonNull View bottomLineView,
      @NonNull RoundCornerImageView leftEdgeIv, @NonNull View leftMaskView,
      @NonNull RecyclerView recyclerView, @NonNull RoundCornerImageView rightEdgeIv,
      @NonNull View rightMaskView, @NonNull View slideView, @NonNull TextView startTimeTv,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.leftEdgeIv = leftEdgeIv;
    this.leftMaskView = leftMaskView;
    this.recyclerView = recyclerView;
    this.rightEdgeIv = rightEdgeIv;
    this.rightMaskView = rightMaskView;
    this.slideView = slideView;
    this.startTimeTv = startTimeTv;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate: the content always goes into an existing ViewGroup, and no detached
   * variant exists.
   */
  @NonNull
  public static ViewVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here, before
    // any inflation, with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and binding is then done on parent,
    // not on the returned view. Each call adds the content to parent again.
    inflater.inflate(R.layout.view_video_trim, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoTrimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.leftEdgeIv;
      RoundCornerImageView leftEdgeIv = ViewBindings.findChildViewById(rootView, id);
      if (leftEdgeIv == null) {
        break missingId;
      }

      id = R.id.leftMaskView;
      View leftMaskView = ViewBindings.findChildViewById(rootView, id);
      if (leftMaskView == null) {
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

      id = R.id.rightMaskView;
      View rightMaskView = ViewBindings.findChildViewById(rootView, id);
      if (rightMaskView == null) {
        break missingId;
      }

      id = R.id.slideView;
      View slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View is accepted as root as long as all nine
      // children are found under it.
      return new ViewVideoTrimBinding(rootView, bottomLineView, leftEdgeIv, leftMaskView,
          recyclerView, rightEdgeIv, rightMaskView, slideView, startTimeTv, topLineView);
    }
    // Example: if slideView is missing, the first six lookups succeed, id equals R.id.slideView,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
