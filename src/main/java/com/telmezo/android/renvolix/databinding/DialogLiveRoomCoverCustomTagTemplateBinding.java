/*
 * Holds typed references to the views of the dialog_live_room_cover_custom_tag_template layout.
 * inflate creates the view tree and hands it to bind. bind looks up the four required child views
 * by id and either builds the binding or throws, naming the first absent id. The resulting object
 * only stores the views it was given, and getRoot returns the ConstraintLayout they were all found
 * under.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveRoomCoverCustomTagTemplateBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView templateConfirm;

  @NonNull
  public final EditText templateEdit;

  @NonNull
  public final RecyclerView templateRecycler;

  @NonNull
  public final TextView templateTitle;

  private DialogLiveRoomCoverCustomTagTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView templateConfirm, @NonNull EditText templateEdit,
      @NonNull RecyclerView templateRecycler, @NonNull TextView templateTitle) {
    this.rootView = rootView;
    this.templateConfirm = templateConfirm;
    this.templateEdit = templateEdit;
    this.templateRecycler = templateRecycler;
    this.templateTitle = templateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomCoverCustomTagTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomCoverCustomTagTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand below, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_live_room_cover_custom_tag_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomCoverCustomTagTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the missing view, so the
    // code after the block reports the first absent view in lookup order.
    missingId: {
      id = R.id.template_confirm;
      ImageView templateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (templateConfirm == null) {
        break missingId;
      }

      id = R.id.template_edit;
      EditText templateEdit = ViewBindings.findChildViewById(rootView, id);
      if (templateEdit == null) {
        break missingId;
      }

      id = R.id.template_recycler;
      RecyclerView templateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = R.id.template_title;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      return new DialogLiveRoomCoverCustomTagTemplateBinding((ConstraintLayout) rootView,
          templateConfirm, templateEdit, templateRecycler, templateTitle);
    }
    // getResourceName turns the int id into its full resource name. A layout lacking template_edit
    // passes the template_confirm lookup and yields a message ending in id/template_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
