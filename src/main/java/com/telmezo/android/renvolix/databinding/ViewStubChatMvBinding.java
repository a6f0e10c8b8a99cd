/*
 * Binds R.layout.view_stub_chat_mv. bind pulls the action text, the rounded image and the second
 * text out of the inflated tree and stores them alongside the root. The ConstraintLayout root
 * serves as chatRecMvContainer, so that field and getRoot share one instance. A missing child is
 * reported by resource name through an exception rather than being left null.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewStubChatMvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatRecAction;

  @NonNull
  public final ConstraintLayout chatRecMvContainer;

  @NonNull
  public final RoundCornerImageView chatRecMvImg;

  @NonNull
  public final TextView chatRecText;

  private ViewStubChatMvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatRecAction, @NonNull ConstraintLayout chatRecMvContainer,
      @NonNull RoundCornerImageView chatRecMvImg, @NonNull TextView chatRecText) {
    this.rootView = rootView;
    this.chatRecAction = chatRecAction;
    this.chatRecMvContainer = chatRecMvContainer;
    this.chatRecMvImg = chatRecMvImg;
    this.chatRecText = chatRecText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChatMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChatMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_chat_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChatMvBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // Lookup order fixes which failure surfaces first. chatRecAction is checked before the root
    // cast, so a missing action text is reported even when the root type is also wrong.
    missingId: {
      id = R.id.chatRecAction;
      TextView chatRecAction = ViewBindings.findChildViewById(rootView, id);
      if (chatRecAction == null) {
        break missingId;
      }

      // The container is the root itself. This cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout chatRecMvContainer = (ConstraintLayout) rootView;

      id = R.id.chatRecMvImg;
      RoundCornerImageView chatRecMvImg = ViewBindings.findChildViewById(rootView, id);
      if (chatRecMvImg == null) {
        break missingId;
      }

      id = R.id.chatRecText;
      TextView chatRecText = ViewBindings.findChildViewById(rootView, id);
      if (chatRecText == null) {
        break missingId;
      }

      return new ViewStubChatMvBinding((ConstraintLayout) rootView, chatRecAction,
          chatRecMvContainer, chatRecMvImg, chatRecText);
    }
    // getResourceName renders the failed id as a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
