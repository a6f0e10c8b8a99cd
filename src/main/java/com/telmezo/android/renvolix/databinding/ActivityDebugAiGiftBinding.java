/*
 * Binds the three buttons of the activity_debug_ai_gift layout, whose root is a LinearLayout, to
 * final fields. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * button by ID and constructs the binding only when all three are present; otherwise it throws,
 * naming the first missing ID in lookup order.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugAiGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAiGiftCreate;

  @NonNull
  public final Button btnAiGiftHistory;

  @NonNull
  public final Button btnAiGiftSend;

  private ActivityDebugAiGiftBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAiGiftCreate, @NonNull Button btnAiGiftHistory,
      @NonNull Button btnAiGiftSend) {
    this.rootView = rootView;
    this.btnAiGiftCreate = btnAiGiftCreate;
    this.btnAiGiftHistory = btnAiGiftHistory;
    this.btnAiGiftSend = btnAiGiftSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugAiGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAiGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done by addView below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_ai_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugAiGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    // If btnAiGiftCreate and btnAiGiftHistory are found but btnAiGiftSend is not, id is
    // R.id.btn_ai_gift_send when control lands after the block.
    missingId: {
      id = R.id.btn_ai_gift_create;
      Button btnAiGiftCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnAiGiftCreate == null) {
        break missingId;
      }

      id = R.id.btn_ai_gift_history;
      Button btnAiGiftHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnAiGiftHistory == null) {
        break missingId;
      }

      id = R.id.btn_ai_gift_send;
      Button btnAiGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAiGiftSend == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a missing button is
      // reported before a wrong root type.
      return new ActivityDebugAiGiftBinding((LinearLayout) rootView, btnAiGiftCreate,
          btnAiGiftHistory, btnAiGiftSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
