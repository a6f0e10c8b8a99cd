/*
 * Binds the item_check_in_progress2 layout, whose root is a ConstraintLayout, to typed fields. The
 * inflate overloads funnel into bind, which looks up seven child IDs in order and either builds
 * the instance or throws with the resource name of the first ID it could not find. The root is
 * exposed twice, through getRoot and through the checkInProRoot field, and both refer to the same
 * object.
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

public final class ItemCheckInProgress2Binding implements ViewBinding {
  /**
   * Same object as checkInProRoot, because bind passes the single cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout checkInProRoot;

  @NonNull
  public final ImageView getBg;

  @NonNull
  public final ImageView getIv;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView tagCurDay;

  @NonNull
  public final TextView title;

  /**
   * Private so the only way in is bind, after every lookup has been checked against null.
   */
  private ItemCheckInProgress2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ConstraintLayout checkInProRoot, @NonNull ImageView getBg, @NonNull ImageView getIv,
      @NonNull ImageView itemBg, @NonNull ImageView iv, @NonNull TextView tag,
      @NonNull ImageView tagCurDay, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.checkInProRoot = checkInProRoot;
    this.getBg = getBg;
    this.getIv = getIv;
    this.itemBg = itemBg;
    this.iv = iv;
    this.tag = tag;
    this.tagCurDay = tagCurDay;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInProgress2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInProgress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens next and only on request, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_check_in_progress2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInProgress2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, since this field refers to the root itself. The cast
      // runs once btn has been found, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later IDs are checked.
      ConstraintLayout checkInProRoot = (ConstraintLayout) rootView;

      id = R.id.get_bg;
      ImageView getBg = ViewBindings.findChildViewById(rootView, id);
      if (getBg == null) {
        break missingId;
      }

      id = R.id.get_iv;
      ImageView getIv = ViewBindings.findChildViewById(rootView, id);
      if (getIv == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_cur_day;
      ImageView tagCurDay = ViewBindings.findChildViewById(rootView, id);
      if (tagCurDay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCheckInProgress2Binding((ConstraintLayout) rootView, btn, checkInProRoot,
          getBg, getIv, itemBg, iv, tag, tagCurDay, title);
    }
    // Example: if btn exists but get_bg does not, id holds R.id.get_bg here and the thrown message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
