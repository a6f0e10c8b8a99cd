/*
 * Binds R.layout.view_sing_publish_family, which is inflated into a required parent; that parent
 * then serves as the root. inflate attaches the layout's content to the parent and calls bind on
 * the parent. bind looks up three views by id and returns a binding only when all three exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.view.CustomArticleView;

public final class ViewSingPublishFamilyBinding implements ViewBinding {
  /**
   * This holds the caller's parent container, typed as a plain View because bind does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomArticleView customArticleView;

  /**
   * It is typed as a plain View, so any view class with the divider id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView selectIv;

  private ViewSingPublishFamilyBinding(@NonNull View rootView,
      @NonNull CustomArticleView customArticleView, @NonNull View divider,
      @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.customArticleView = customArticleView;
    this.divider = divider;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingPublishFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is explicit because @NonNull does not stop a null argument at runtime. A null
    // parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to the parent, and the parent is bound, so getRoot() returns the
    // caller's container.
    inflater.inflate(R.layout.view_sing_publish_family, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSingPublishFamilyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run customArticleView, then divider, then select_iv, and a break reports the first
    // one missing.
    missingId: {
      id = R.id.customArticleView;
      CustomArticleView customArticleView = ViewBindings.findChildViewById(rootView, id);
      if (customArticleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new ViewSingPublishFamilyBinding(rootView, customArticleView, divider, selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
