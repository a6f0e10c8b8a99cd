/*
 * Exposes the views of the dialog_social_switch_game layout, a ConstraintLayout root that holds
 * two TextViews (title and button) and a RecyclerView, as typed fields. The inflate methods
 * inflate the layout without attaching it during inflation and then call bind. bind finds the
 * three children by id and throws if any of them is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogSocialSwitchGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * Passed on exactly as inflated, with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private DialogSocialSwitchGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull RecyclerView rv, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialSwitchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocialSwitchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root and not parent. A true
    // attachToParent therefore needs a non-null parent for the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_social_switch_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialSwitchGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order button, rv, title. The first null stops the search, so later
      // ids are never checked, and the failed id goes into the exception message.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children have been found.
      return new DialogSocialSwitchGameBinding((ConstraintLayout) rootView, button, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
