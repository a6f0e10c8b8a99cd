/*
 * Binds the add_question_dialog_fragment layout into a holder for its button, its edit text, the
 * CftConstraintLayout around the edit text and a plain placeholder View. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks the four views up by id in the order
 * shown, then either builds the holder or throws naming the first missing id. Callers get the root
 * as a ConstraintLayout, since bind casts it to one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class AddQuestionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addQuestionBtn;

  @NonNull
  public final EditText addQuestionEt;

  @NonNull
  public final CftConstraintLayout addQuestionEtCl;

  /**
   * Typed as plain View, so any view class under add_question_view_holder binds here without a
   * type failure.
   */
  @NonNull
  public final View addQuestionViewHolder;

  /**
   * Private, so every instance comes from bind after all four lookups returned non-null views.
   */
  private AddQuestionDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addQuestionBtn, @NonNull EditText addQuestionEt,
      @NonNull CftConstraintLayout addQuestionEtCl, @NonNull View addQuestionViewHolder) {
    this.rootView = rootView;
    this.addQuestionBtn = addQuestionBtn;
    this.addQuestionEt = addQuestionEt;
    this.addQuestionEtCl = addQuestionEtCl;
    this.addQuestionViewHolder = addQuestionViewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, reaches bind; parent only
    // contributes layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.add_question_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddQuestionDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.add_question_btn;
      TextView addQuestionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionBtn == null) {
        break missingId;
      }

      id = R.id.add_question_et;
      EditText addQuestionEt = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionEt == null) {
        break missingId;
      }

      id = R.id.add_question_et_cl;
      // The lookup result is cast to CftConstraintLayout on assignment, so a view of another class
      // under add_question_et_cl raises ClassCastException rather than the missing-view exception.
      CftConstraintLayout addQuestionEtCl = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionEtCl == null) {
        break missingId;
      }

      id = R.id.add_question_view_holder;
      View addQuestionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionViewHolder == null) {
        break missingId;
      }

      return new AddQuestionDialogFragmentBinding((ConstraintLayout) rootView, addQuestionBtn,
          addQuestionEt, addQuestionEtCl, addQuestionViewHolder);
    }
    // Reached only by a break; if add_question_btn is found but add_question_et is not, id stops
    // at add_question_et and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
