/*
 * Binds the two-button room confirm dialog layout to typed fields for its close image, negative
 * and positive actions, body text and title. Both inflate overloads end in bind, which finds each
 * view by ID in a fixed order and passes them to the private constructor, so no field is ever null
 * or reassigned. getRoot returns the LinearLayout root. If any ID is missing, bind throws with the
 * resource name of the first one absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogRoomConfirmWith2ButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageFilterView from the ConstraintLayout utils rather than a plain ImageView. The view
   * under iv_close must be that class, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivClose;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private DialogRoomConfirmWith2ButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivClose, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view given to bind, cast there to LinearLayout. Another root type fails in bind
    // with a ClassCastException.
    return rootView;
  }

  @NonNull
  public static DialogRoomConfirmWith2ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and skips attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomConfirmWith2ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. parent only supplies
    // layout params, and addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_confirm_with_2_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomConfirmWith2ButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The IDs here mix snake case (iv_close) and camel case (tvNegative) and must match the layout
    // exactly. Because id is set before each lookup, a break leaves it on the first missing one.
    // For example, if tvPositive is absent, the message names tvPositive and tvText is never
    // checked.
    missingId: {
      id = R.id.iv_close;
      ImageFilterView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRoomConfirmWith2ButtonsBinding((LinearLayout) rootView, ivClose, tvNegative,
          tvPositive, tvText, tvTitle);
    }
    // Converts id into its package:type/entry name, such as <package>:id/tvPositive, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
