/*
 * Binds the item_tag_setting layout: a RelativeLayout root with an ImageView and a TextView found
 * by id. The root is also exposed as layoutLive. inflate builds the tree and calls bind, which
 * returns the binding when both lookups succeed. Otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTagSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSettingFlag;

  /**
   * Holds the same object as the private root, so getRoot and layoutLive return one view.
   */
  @NonNull
  public final RelativeLayout layoutLive;

  @NonNull
  public final TextView txtTagTitle;

  private ItemTagSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSettingFlag,
      @NonNull RelativeLayout layoutLive, @NonNull TextView txtTagTitle) {
    this.rootView = rootView;
    this.imgSettingFlag = imgSettingFlag;
    this.layoutLive = layoutLive;
    this.txtTagTitle = txtTagTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; the parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_tag_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgSettingFlag;
      ImageView imgSettingFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingFlag == null) {
        break missingId;
      }

      // No lookup here: the root itself fills layoutLive, so this step cannot break the block, and
      // id still holds the previous id.
      RelativeLayout layoutLive = (RelativeLayout) rootView;

      id = R.id.txtTagTitle;
      TextView txtTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTagTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, matching the layoutLive cast
      // above.
      return new ItemTagSettingBinding((RelativeLayout) rootView, imgSettingFlag, layoutLive,
          txtTagTitle);
    }
    // Reached only when imgSettingFlag or txtTagTitle was not found; id then holds whichever of
    // the two failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
