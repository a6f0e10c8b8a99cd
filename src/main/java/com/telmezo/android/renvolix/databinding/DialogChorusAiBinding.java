/*
 * Binds the dialog_chorus_ai layout to typed fields under a ConstraintLayout root. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up five descendant views by
 * id in a fixed order. A binding is created only after all five are found, so callers can use
 * every field without null checks; otherwise bind throws and nothing is returned.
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

public final class DialogChorusAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chorusAiDescTxt;

  @NonNull
  public final TextView chorusAiSingBtn;

  @NonNull
  public final TextView chorusAiTitleTxt;

  @NonNull
  public final RecyclerView chorusRecyclerView;

  @NonNull
  public final TextView selectedChorusNumTxt;

  private DialogChorusAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chorusAiDescTxt, @NonNull TextView chorusAiSingBtn,
      @NonNull TextView chorusAiTitleTxt, @NonNull RecyclerView chorusRecyclerView,
      @NonNull TextView selectedChorusNumTxt) {
    this.rootView = rootView;
    this.chorusAiDescTxt = chorusAiDescTxt;
    this.chorusAiSingBtn = chorusAiSingBtn;
    this.chorusAiTitleTxt = chorusAiTitleTxt;
    this.chorusRecyclerView = chorusRecyclerView;
    this.selectedChorusNumTxt = selectedChorusNumTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so the content view a dialog shows and the fields
    // below belong to one tree.
    return rootView;
  }

  @NonNull
  public static DialogChorusAiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChorusAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because with attach set it would return the
    // parent instead of the inflated root that bind needs; attaching is done by hand, and true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_chorus_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChorusAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chorus_ai_desc_txt;
      // findChildViewById searches the root's descendants; a null stops the chain at once and
      // leaves this id in id for the error below.
      TextView chorusAiDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (chorusAiDescTxt == null) {
        break missingId;
      }

      id = R.id.chorus_ai_sing_btn;
      TextView chorusAiSingBtn = ViewBindings.findChildViewById(rootView, id);
      if (chorusAiSingBtn == null) {
        break missingId;
      }

      id = R.id.chorus_ai_title_txt;
      TextView chorusAiTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (chorusAiTitleTxt == null) {
        break missingId;
      }

      id = R.id.chorus_recyclerView;
      RecyclerView chorusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chorusRecyclerView == null) {
        break missingId;
      }

      id = R.id.selected_chorus_num_txt;
      TextView selectedChorusNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectedChorusNumTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or a
      // ClassCastException is thrown even though every id was found.
      return new DialogChorusAiBinding((ConstraintLayout) rootView, chorusAiDescTxt,
          chorusAiSingBtn, chorusAiTitleTxt, chorusRecyclerView, selectedChorusNumTxt);
    }
    // Reached only by a break, so id is the first missing view in lookup order; for example, if
    // only chorus_ai_sing_btn is absent, the first lookup passes, the second returns null, and the
    // message ends with a name of the form package:id/chorus_ai_sing_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
