/*
 * Gives typed access to a layout whose top view is a HintBubbleView holding a RecyclerView and a
 * TextView. inflate builds the tree, optionally adds it to a parent, and hands the top view to
 * bind. bind resolves the two children by id and reuses the root as wishWallGuide; a missing child
 * makes bind throw with that child's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutWishWallGuideHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final RecyclerView publishGuideRv;

  @NonNull
  public final TextView publishGuideTxt;

  /**
   * Same object as getRoot's result, filled by casting the root in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final HintBubbleView wishWallGuide;

  private LayoutWishWallGuideHintBinding(@NonNull HintBubbleView rootView,
      @NonNull RecyclerView publishGuideRv, @NonNull TextView publishGuideTxt,
      @NonNull HintBubbleView wishWallGuide) {
    this.rootView = rootView;
    this.publishGuideRv = publishGuideRv;
    this.publishGuideTxt = publishGuideTxt;
    this.wishWallGuide = wishWallGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWishWallGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWishWallGuideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always gets the layout's top view; parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.layout_wish_wall_guide_hint, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException when rootView is not a HintBubbleView. Throws NullPointerException
   * naming the id when publishGuideRv or publishGuideTxt is absent; publishGuideRv is checked
   * first.
   */
  @NonNull
  public static LayoutWishWallGuideHintBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.publishGuideRv;
      RecyclerView publishGuideRv = ViewBindings.findChildViewById(rootView, id);
      if (publishGuideRv == null) {
        break missingId;
      }

      id = R.id.publishGuideTxt;
      TextView publishGuideTxt = ViewBindings.findChildViewById(rootView, id);
      if (publishGuideTxt == null) {
        break missingId;
      }

      HintBubbleView wishWallGuide = (HintBubbleView) rootView;

      return new LayoutWishWallGuideHintBinding((HintBubbleView) rootView, publishGuideRv,
          publishGuideTxt, wishWallGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
