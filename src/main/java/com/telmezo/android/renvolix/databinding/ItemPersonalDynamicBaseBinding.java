/*
 * Binds the views of the item_personal_dynamic_base layout to typed fields, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through an inflate overload,
 * which ends in bind, or pass an already inflated view straight to bind. bind resolves seven child
 * ids in a fixed order and builds the object only when all of them are found. Otherwise it throws
 * a NullPointerException naming the first missing id. Other bindings in the package call bind on a
 * nested child view, so the same set of views is reused inside several item layouts.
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
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemPersonalDynamicBaseBinding implements ViewBinding {
  /**
   * Same object as dynamicBaseRoot; kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView dynamicAvatar;

  /**
   * Not looked up by id: bind passes the root view itself here, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout dynamicBaseRoot;

  @NonNull
  public final ImageView dynamicGender;

  @NonNull
  public final ImageView dynamicMore;

  @NonNull
  public final UserMarkWidgetViewGroup dynamicName;

  @NonNull
  public final TextView dynamicPrivate;

  @NonNull
  public final TextView dynamicTime;

  @NonNull
  public final TextView dynamicTop;

  private ItemPersonalDynamicBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView dynamicAvatar, @NonNull ConstraintLayout dynamicBaseRoot,
      @NonNull ImageView dynamicGender, @NonNull ImageView dynamicMore,
      @NonNull UserMarkWidgetViewGroup dynamicName, @NonNull TextView dynamicPrivate,
      @NonNull TextView dynamicTime, @NonNull TextView dynamicTop) {
    this.rootView = rootView;
    this.dynamicAvatar = dynamicAvatar;
    this.dynamicBaseRoot = dynamicBaseRoot;
    this.dynamicGender = dynamicGender;
    this.dynamicMore = dynamicMore;
    this.dynamicName = dynamicName;
    this.dynamicPrivate = dynamicPrivate;
    this.dynamicTime = dynamicTime;
    this.dynamicTop = dynamicTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below; attachToParent true with a null parent therefore throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_personal_dynamic_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicBaseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order sets the message: if dynamic_avatar is found but dynamic_gender is not, the
      // exception names dynamic_gender even when later ids are missing too.
      id = R.id.dynamic_avatar;
      AvatarView dynamicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAvatar == null) {
        break missingId;
      }

      id = R.id.dynamic_gender;
      ImageView dynamicGender = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGender == null) {
        break missingId;
      }

      id = R.id.dynamic_more;
      ImageView dynamicMore = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMore == null) {
        break missingId;
      }

      id = R.id.dynamic_name;
      UserMarkWidgetViewGroup dynamicName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicName == null) {
        break missingId;
      }

      id = R.id.dynamic_private;
      TextView dynamicPrivate = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPrivate == null) {
        break missingId;
      }

      id = R.id.dynamic_time;
      TextView dynamicTime = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTime == null) {
        break missingId;
      }

      id = R.id.dynamic_top;
      TextView dynamicTop = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTop == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException; the same view
      // fills both rootView and dynamicBaseRoot.
      return new ItemPersonalDynamicBaseBinding((ConstraintLayout) rootView, dynamicAvatar,
          (ConstraintLayout) rootView, dynamicGender, dynamicMore, dynamicName, dynamicPrivate,
          dynamicTime, dynamicTop);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
