/*
 * Binds the dialog_poke_rank_rules layout. bind looks up three ids (close, rules, rules_container)
 * beneath the root and returns a binding holding them and the root, or throws naming the first one
 * not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogPokeRankRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class works at close's id.
   */
  @NonNull
  public final View close;

  @NonNull
  public final TextView rules;

  /**
   * ScrollView-typed, so the layout must use ScrollView or a subclass here; otherwise bind's
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rulesContainer;

  private DialogPokeRankRulesBinding(@NonNull ConstraintLayout rootView, @NonNull View close,
      @NonNull TextView rules, @NonNull ScrollView rulesContainer) {
    this.rootView = rootView;
    this.close = close;
    this.rules = rules;
    this.rulesContainer = rulesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPokeRankRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off, then adds the view to parent only when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static DialogPokeRankRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_poke_rank_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPokeRankRulesBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing one in id for the
    // message below.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.rules_container;
      ScrollView rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      // The root cast happens only here, after all three ids are found.
      return new DialogPokeRankRulesBinding((ConstraintLayout) rootView, close, rules,
          rulesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
