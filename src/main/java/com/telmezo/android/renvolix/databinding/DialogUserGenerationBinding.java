/*
 * Binds the dialog_user_generation layout to typed references to its title, confirm button and
 * WheelView picker. Inflating builds the view tree, and bind then finds each child by ID under the
 * root. The root itself is exposed twice, as the value of getRoot and as the clContent field. Both
 * inflate overloads end in bind, so one rule holds for every entry path: each of the three
 * children must exist, or bind throws an exception naming the first ID it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.telmezo.android.renvolix.R;

public final class DialogUserGenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root view to both fields.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView dialogUserGenerationConfirm;

  @NonNull
  public final WheelView dialogUserGenerationPicker;

  @NonNull
  public final TextView dialogUserGenerationTitle;

  private DialogUserGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView dialogUserGenerationConfirm,
      @NonNull WheelView dialogUserGenerationPicker, @NonNull TextView dialogUserGenerationTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dialogUserGenerationConfirm = dialogUserGenerationConfirm;
    this.dialogUserGenerationPicker = dialogUserGenerationPicker;
    this.dialogUserGenerationTitle = dialogUserGenerationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and is then added by addView only when attachToParent is
    // true; without attaching, parent only provides layout params.
    View root = inflater.inflate(R.layout.dialog_user_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGenerationBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and can be reported
    // below.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails at once with
      // ClassCastException, ahead of the missing-view check.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The lookups run confirm, picker, then title, and the first one that returns null ends the
      // search.
      id = R.id.dialog_user_generation_confirm;
      TextView dialogUserGenerationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserGenerationConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_user_generation_picker;
      // The generic lookup is cast by this assignment, so a view of another class under this ID
      // throws ClassCastException and not the missing-view error.
      WheelView dialogUserGenerationPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserGenerationPicker == null) {
        break missingId;
      }

      id = R.id.dialog_user_generation_title;
      TextView dialogUserGenerationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserGenerationTitle == null) {
        break missingId;
      }

      return new DialogUserGenerationBinding((ConstraintLayout) rootView, clContent,
          dialogUserGenerationConfirm, dialogUserGenerationPicker, dialogUserGenerationTitle);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
