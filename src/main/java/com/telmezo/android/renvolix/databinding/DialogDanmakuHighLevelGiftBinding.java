/*
 * Binds the dialog_danmaku_high_level_gift layout to ten typed child references plus its
 * ConstraintLayout root. inflate creates the view tree and delegates to bind. bind looks each view
 * up by ID in field-name order and builds the instance through the private constructor only when
 * all ten are present. A missing view stops the lookups at once and raises a NullPointerException
 * carrying that view's resource name, so a returned binding never holds a null field.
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

public final class DialogDanmakuHighLevelGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView. The value from findChildViewById is cast to this type at the
   * assignment in bind, so if the layout uses a class that is not a TextView for this ID, bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView highLevelGiftCb;

  @NonNull
  public final ImageView highLevelGiftClose;

  @NonNull
  public final TextView highLevelGiftConfirm;

  /**
   * A ConstraintLayout found among the root's descendants, distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout highLevelGiftContainer;

  @NonNull
  public final TextView highLevelGiftContent;

  @NonNull
  public final TextView highLevelGiftGoldCount;

  @NonNull
  public final ImageView highLevelGiftGoldIcon;

  @NonNull
  public final ImageView highLevelGiftIcon;

  @NonNull
  public final TextView highLevelGiftName;

  @NonNull
  public final ImageView highLevelGiftSelect;

  /**
   * Private, so instances exist only after bind has found all ten views; it stores references
   * without checking them.
   */
  private DialogDanmakuHighLevelGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView highLevelGiftCb, @NonNull ImageView highLevelGiftClose,
      @NonNull TextView highLevelGiftConfirm,
      @NonNull ConstraintLayout highLevelGiftContainer, @NonNull TextView highLevelGiftContent,
      @NonNull TextView highLevelGiftGoldCount, @NonNull ImageView highLevelGiftGoldIcon,
      @NonNull ImageView highLevelGiftIcon, @NonNull TextView highLevelGiftName,
      @NonNull ImageView highLevelGiftSelect) {
    this.rootView = rootView;
    this.highLevelGiftCb = highLevelGiftCb;
    this.highLevelGiftClose = highLevelGiftClose;
    this.highLevelGiftConfirm = highLevelGiftConfirm;
    this.highLevelGiftContainer = highLevelGiftContainer;
    this.highLevelGiftContent = highLevelGiftContent;
    this.highLevelGiftGoldCount = highLevelGiftGoldCount;
    this.highLevelGiftGoldIcon = highLevelGiftGoldIcon;
    this.highLevelGiftIcon = highLevelGiftIcon;
    this.highLevelGiftName = highLevelGiftName;
    this.highLevelGiftSelect = highLevelGiftSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmakuHighLevelGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDanmakuHighLevelGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; the inflater never attaches, and
    // attachment happens below so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_danmaku_high_level_gift, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmakuHighLevelGiftBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id naming the view just
      // searched for. For example, if high_level_gift_close is absent, id holds
      // R.id.high_level_gift_close when the block exits.
      id = R.id.high_level_gift_cb;
      TextView highLevelGiftCb = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftCb == null) {
        break missingId;
      }

      id = R.id.high_level_gift_close;
      ImageView highLevelGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftClose == null) {
        break missingId;
      }

      id = R.id.high_level_gift_confirm;
      TextView highLevelGiftConfirm = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftConfirm == null) {
        break missingId;
      }

      id = R.id.high_level_gift_container;
      ConstraintLayout highLevelGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftContainer == null) {
        break missingId;
      }

      id = R.id.high_level_gift_content;
      TextView highLevelGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftContent == null) {
        break missingId;
      }

      id = R.id.high_level_gift_gold_count;
      TextView highLevelGiftGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftGoldCount == null) {
        break missingId;
      }

      id = R.id.high_level_gift_gold_icon;
      ImageView highLevelGiftGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftGoldIcon == null) {
        break missingId;
      }

      id = R.id.high_level_gift_icon;
      ImageView highLevelGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftIcon == null) {
        break missingId;
      }

      id = R.id.high_level_gift_name;
      TextView highLevelGiftName = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftName == null) {
        break missingId;
      }

      id = R.id.high_level_gift_select;
      ImageView highLevelGiftSelect = ViewBindings.findChildViewById(rootView, id);
      if (highLevelGiftSelect == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup passes; a root of another type
      // raises ClassCastException instead of the missing-view error.
      return new DialogDanmakuHighLevelGiftBinding((ConstraintLayout) rootView, highLevelGiftCb,
          highLevelGiftClose, highLevelGiftConfirm, highLevelGiftContainer, highLevelGiftContent,
          highLevelGiftGoldCount, highLevelGiftGoldIcon, highLevelGiftIcon, highLevelGiftName,
          highLevelGiftSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
