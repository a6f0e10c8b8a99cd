/*
 * Gives typed access to the four text views of the privacy policy update dialog layout, which has
 * a ConstraintLayout root. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required child by ID and fails fast if one is absent, and it can also be called
 * directly on a tree that is already inflated. The binding holds only these view references, so it
 * stays valid as long as that tree does.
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

public final class DialogPrivacyPolicyUpdateBinding implements ViewBinding {
  /**
   * Same object that was given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyPolicyUpdateConfirm;

  @NonNull
  public final TextView privacyPolicyUpdateContent;

  @NonNull
  public final TextView privacyPolicyUpdateLink;

  @NonNull
  public final TextView privacyPolicyUpdateTitle;

  private DialogPrivacyPolicyUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyPolicyUpdateConfirm, @NonNull TextView privacyPolicyUpdateContent,
      @NonNull TextView privacyPolicyUpdateLink, @NonNull TextView privacyPolicyUpdateTitle) {
    this.rootView = rootView;
    this.privacyPolicyUpdateConfirm = privacyPolicyUpdateConfirm;
    this.privacyPolicyUpdateContent = privacyPolicyUpdateContent;
    this.privacyPolicyUpdateLink = privacyPolicyUpdateLink;
    this.privacyPolicyUpdateTitle = privacyPolicyUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When parent is given, it only shapes the layout params, and
    // attaching is done afterwards with addView. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing ID in this
    // order. If the confirm view exists but the content view does not, the message names
    // privacy_policy_update_content and the later lookups never run.
    missingId: {
      id = R.id.privacy_policy_update_confirm;
      TextView privacyPolicyUpdateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyUpdateConfirm == null) {
        break missingId;
      }

      id = R.id.privacy_policy_update_content;
      TextView privacyPolicyUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyUpdateContent == null) {
        break missingId;
      }

      id = R.id.privacy_policy_update_link;
      TextView privacyPolicyUpdateLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyUpdateLink == null) {
        break missingId;
      }

      id = R.id.privacy_policy_update_title;
      TextView privacyPolicyUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyUpdateTitle == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyUpdateBinding((ConstraintLayout) rootView,
          privacyPolicyUpdateConfirm, privacyPolicyUpdateContent, privacyPolicyUpdateLink,
          privacyPolicyUpdateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
