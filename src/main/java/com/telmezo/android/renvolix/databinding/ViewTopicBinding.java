/*
 * Binds six views found by id inside a parent supplied by the caller. The layout is inflated
 * straight into that parent, and the parent serves as the binding's root. inflate therefore
 * requires a parent, and it calls bind on the parent instead of on a separately inflated root.
 * bind resolves the children in order and throws, naming the first id that is not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ViewTopicBinding implements ViewBinding {
  /**
   * Typed as View because it is the caller's parent, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CftFrameLayout btnReEdit;

  @NonNull
  public final CftTextButton btnTopicSetting;

  @NonNull
  public final CftFrameLayout flTopic;

  @NonNull
  public final ScrollView svTopicContent;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicNoSetting;

  private ViewTopicBinding(@NonNull View rootView, @NonNull CftFrameLayout btnReEdit,
      @NonNull CftTextButton btnTopicSetting, @NonNull CftFrameLayout flTopic,
      @NonNull ScrollView svTopicContent, @NonNull TextView tvTopicContent,
      @NonNull TextView tvTopicNoSetting) {
    this.rootView = rootView;
    this.btnReEdit = btnReEdit;
    this.btnTopicSetting = btnTopicSetting;
    this.flTopic = flTopic;
    this.svTopicContent = svTopicContent;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicNoSetting = tvTopicNoSetting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent
    // directly.
    inflater.inflate(2131560777, parent);
    // bind searches the parent, so any view in it already carrying one of these ids could be found
    // instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No cast of the root is made, so bind works with any root view type.
      id = R.id.btn_re_edit;
      CftFrameLayout btnReEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnReEdit == null) {
        break missingId;
      }

      id = R.id.btn_topic_setting;
      CftTextButton btnTopicSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicSetting == null) {
        break missingId;
      }

      id = R.id.fl_topic;
      CftFrameLayout flTopic = ViewBindings.findChildViewById(rootView, id);
      if (flTopic == null) {
        break missingId;
      }

      id = R.id.sv_topic_content;
      ScrollView svTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (svTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_topic_no_setting;
      TextView tvTopicNoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNoSetting == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView is stored as given.
      return new ViewTopicBinding(rootView, btnReEdit, btnTopicSetting, flTopic, svTopicContent,
          tvTopicContent, tvTopicNoSetting);
    }
    // For example, if btn_topic_setting is absent, id still holds that value. The message then
    // ends with id/btn_topic_setting, and fl_topic and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
