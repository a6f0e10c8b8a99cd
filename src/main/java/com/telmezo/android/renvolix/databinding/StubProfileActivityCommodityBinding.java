/*
 * Wraps an inflated stub_profile_activity_commodity layout whose LinearLayout root is exposed
 * twice, once through getRoot and once as itemProfileCommodityContainer, next to one TextView
 * child. inflate builds the tree and calls bind. bind casts the root and requires the text child,
 * throwing a NullPointerException that names its id when it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for stub_profile_activity_commodity: the profile's merchandise entry. The root
 * LinearLayout is also exposed as itemProfileCommodityContainer.
 */
public final class StubProfileActivityCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout itemProfileCommodityContainer;

  @NonNull
  public final TextView itemProfileCommodity;

  private StubProfileActivityCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemProfileCommodityContainer, @NonNull TextView itemProfileCommodity) {
    this.rootView = rootView;
    this.itemProfileCommodityContainer = itemProfileCommodityContainer;
    this.itemProfileCommodity = itemProfileCommodity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProfileActivityCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because true calls parent.addView.
   */
  @NonNull
  public static StubProfileActivityCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_profile_activity_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container needs no lookup because it is the root itself. Only the text child is searched
   * for among the root's descendants.
   */
  @NonNull
  public static StubProfileActivityCommodityBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is not a LinearLayout, before any child is
    // searched.
    LinearLayout itemProfileCommodityContainer = (LinearLayout) rootView;

    // The TextView assignment assumes the view with this id is a TextView.
    TextView itemProfileCommodity = ViewBindings.findChildViewById(rootView, R.id.item_profile_commodity);
    if (itemProfileCommodity == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_profile_commodity);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new StubProfileActivityCommodityBinding((LinearLayout) rootView,
        itemProfileCommodityContainer, itemProfileCommodity);
  }
}
