/*
 * Holds typed references to the twelve child views of the item_ktv_room_capsule_mix_popupwindow
 * layout, whose root is a LinearLayout. Callers get a binding by inflating through either inflate
 * method, both of which finish in bind, or by passing an existing view to bind directly. bind
 * resolves each child by id in declaration order and constructs the binding only once all twelve
 * are found; the first absent one ends the lookup with a NullPointerException naming that id.
 * Three fields are plain View, so their lookups accept a view of any class carrying the id.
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

public final class ItemKtvRoomCapsuleMixPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomFamilyManagerStatus;

  /**
   * A LinearLayout nested under the LinearLayout root; it is a separate view from rootView and is
   * found by its own id.
   */
  @NonNull
  public final LinearLayout roomFamilyManagerStatusContainer;

  /**
   * Declared as View, so only the id matters when bind finds it; no type cast can fail for this
   * field, nor for roomNameTailDivider or splitLine.
   */
  @NonNull
  public final View roomFamilyManagerStatusDivider;

  @NonNull
  public final TextView roomInfoText;

  @NonNull
  public final TextView roomInstruction;

  @NonNull
  public final TextView roomNameTail;

  @NonNull
  public final View roomNameTailDivider;

  @NonNull
  public final TextView roomReportText;

  @NonNull
  public final TextView roomShareText;

  @NonNull
  public final TextView roomVideoGiftEffectSwitch;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Just stores the references; bind is the only caller and has already rejected nulls.
   */
  private ItemKtvRoomCapsuleMixPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomFamilyManagerStatus,
      @NonNull LinearLayout roomFamilyManagerStatusContainer,
      @NonNull View roomFamilyManagerStatusDivider, @NonNull TextView roomInfoText,
      @NonNull TextView roomInstruction, @NonNull TextView roomNameTail,
      @NonNull View roomNameTailDivider, @NonNull TextView roomReportText,
      @NonNull TextView roomShareText, @NonNull TextView roomVideoGiftEffectSwitch,
      @NonNull View splitLine, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.roomFamilyManagerStatus = roomFamilyManagerStatus;
    this.roomFamilyManagerStatusContainer = roomFamilyManagerStatusContainer;
    this.roomFamilyManagerStatusDivider = roomFamilyManagerStatusDivider;
    this.roomInfoText = roomInfoText;
    this.roomInstruction = roomInstruction;
    this.roomNameTail = roomNameTail;
    this.roomNameTailDivider = roomNameTailDivider;
    this.roomReportText = roomReportText;
    this.roomShareText = roomShareText;
    this.roomVideoGiftEffectSwitch = roomVideoGiftEffectSwitch;
    this.splitLine = splitLine;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, narrowing the View return type declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static ItemKtvRoomCapsuleMixPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvRoomCapsuleMixPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_ktv_room_capsule_mix_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvRoomCapsuleMixPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // Any absent child breaks out of this block, skipping the constructor call and falling through
    // to the throw with id still set to that child.
    missingId: {
      id = R.id.roomFamilyManagerStatus;
      TextView roomFamilyManagerStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomFamilyManagerStatus == null) {
        break missingId;
      }

      id = R.id.roomFamilyManagerStatusContainer;
      LinearLayout roomFamilyManagerStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomFamilyManagerStatusContainer == null) {
        break missingId;
      }

      id = R.id.roomFamilyManagerStatusDivider;
      // The result is assigned to a View local, so any view class with this id is accepted.
      View roomFamilyManagerStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomFamilyManagerStatusDivider == null) {
        break missingId;
      }

      id = R.id.roomInfoText;
      TextView roomInfoText = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoText == null) {
        break missingId;
      }

      id = R.id.roomInstruction;
      TextView roomInstruction = ViewBindings.findChildViewById(rootView, id);
      if (roomInstruction == null) {
        break missingId;
      }

      id = R.id.roomNameTail;
      TextView roomNameTail = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTail == null) {
        break missingId;
      }

      id = R.id.roomNameTailDivider;
      View roomNameTailDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTailDivider == null) {
        break missingId;
      }

      id = R.id.roomReportText;
      TextView roomReportText = ViewBindings.findChildViewById(rootView, id);
      if (roomReportText == null) {
        break missingId;
      }

      id = R.id.roomShareText;
      TextView roomShareText = ViewBindings.findChildViewById(rootView, id);
      if (roomShareText == null) {
        break missingId;
      }

      id = R.id.roomVideoGiftEffectSwitch;
      // Looked up as a TextView; a view of another class with this id fails the assignment cast.
      TextView roomVideoGiftEffectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (roomVideoGiftEffectSwitch == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; casting the root throws
      // ClassCastException if bind was handed something other than a LinearLayout.
      return new ItemKtvRoomCapsuleMixPopupwindowBinding((LinearLayout) rootView,
          roomFamilyManagerStatus, roomFamilyManagerStatusContainer, roomFamilyManagerStatusDivider,
          roomInfoText, roomInstruction, roomNameTail, roomNameTailDivider, roomReportText,
          roomShareText, roomVideoGiftEffectSwitch, splitLine, tvFeedback);
    }
    // Worked case: if the first ten lookups succeed and splitLine is absent, id equals
    // R.id.splitLine and the message ends with its package-qualified name ending in id/splitLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
