/*
 * Connects the truth_or_dare_rule_dialog_fragment layout to its FrameLayout root and one required
 * child, truth_rule_close, which is kept as a plain View. inflate builds the tree and hands its
 * root to bind, which throws a NullPointerException naming the id when the child is not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_rule_dialog_fragment.xml}
 */
public final class TruthOrDareRuleDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as View, so callers get only View methods here and must cast it themselves to use
   * anything specific to the element in the layout.
   */
  @NonNull
  public final View truthRuleClose;

  private TruthOrDareRuleDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull View truthRuleClose) {
    this.rootView = rootView;
    this.truthRuleClose = truthRuleClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareRuleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareRuleDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, never the parent, because attaching is left to the addView
    // call that follows; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.truth_or_dare_rule_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareRuleDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.truth_rule_close;
      View truthRuleClose = ViewBindings.findChildViewById(rootView, id);
      if (truthRuleClose == null) {
        break missingId;
      }

      return new TruthOrDareRuleDialogFragmentBinding((FrameLayout) rootView, truthRuleClose);
    }
    // Only truth_rule_close can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
