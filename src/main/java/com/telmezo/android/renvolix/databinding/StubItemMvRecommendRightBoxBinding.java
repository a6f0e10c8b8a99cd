/*
 * Wraps a view tree inflated from the stub_item_mv_recommend_right_box layout and exposes its root
 * ConstraintLayout, a TextView and an ImageView. inflate builds the tree, adds it to parent when
 * asked, and passes it to bind. bind resolves the two children by ID and either returns a binding
 * with every field set or throws naming the first missing ID. The root and
 * itemMvRecommendRightBoxContainer are one and the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class StubItemMvRecommendRightBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout itemMvRecommendRightBoxContainer;

  @NonNull
  public final TextView itemRecommendDynamicMvRecommendRightBox;

  @NonNull
  public final ImageView itemRecommendDynamicMvRecommendRightBoxIcon;

  private StubItemMvRecommendRightBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemMvRecommendRightBoxContainer,
      @NonNull TextView itemRecommendDynamicMvRecommendRightBox,
      @NonNull ImageView itemRecommendDynamicMvRecommendRightBoxIcon) {
    this.rootView = rootView;
    this.itemMvRecommendRightBoxContainer = itemMvRecommendRightBoxContainer;
    this.itemRecommendDynamicMvRecommendRightBox = itemRecommendDynamicMvRecommendRightBox;
    this.itemRecommendDynamicMvRecommendRightBoxIcon = itemRecommendDynamicMvRecommendRightBoxIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemMvRecommendRightBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only for resolving layout params and never attaches the view.
   * Attaching, if requested, is done afterwards by addView, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static StubItemMvRecommendRightBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_mv_recommend_right_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemMvRecommendRightBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any ID lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child is reported.
      ConstraintLayout itemMvRecommendRightBoxContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      id = R.id.item_recommend_dynamic_mv_recommend_right_box;
      TextView itemRecommendDynamicMvRecommendRightBox = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicMvRecommendRightBox == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_mv_recommend_right_box_icon;
      ImageView itemRecommendDynamicMvRecommendRightBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicMvRecommendRightBoxIcon == null) {
        break missingId;
      }

      return new StubItemMvRecommendRightBoxBinding((ConstraintLayout) rootView,
          itemMvRecommendRightBoxContainer, itemRecommendDynamicMvRecommendRightBox,
          itemRecommendDynamicMvRecommendRightBoxIcon);
    }
    // Reached only through a break, with id naming the missing view in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
