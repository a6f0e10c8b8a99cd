/*
 * Binds the reinstall petition dialog layout to typed fields, so callers reach its cancel,
 * content, icon, song and title views without repeated lookups. Both inflate overloads end in
 * bind, which finds each required view by ID and passes them all to the private constructor. Every
 * instance therefore comes from bind with all fields set. getRoot returns the layout's root, which
 * callers use as the dialog's content. If the layout lacks any of the five IDs, bind throws an
 * exception naming the first one it did not find.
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

public final class DialogReinstallPetitionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the incoming view to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reinstallPetitionCancel;

  @NonNull
  public final TextView reinstallPetitionContent;

  @NonNull
  public final ImageView reinstallPetitionIcon;

  @NonNull
  public final TextView reinstallPetitionSong;

  @NonNull
  public final TextView reinstallPetitionTitle;

  private DialogReinstallPetitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reinstallPetitionCancel, @NonNull TextView reinstallPetitionContent,
      @NonNull ImageView reinstallPetitionIcon, @NonNull TextView reinstallPetitionSong,
      @NonNull TextView reinstallPetitionTitle) {
    this.rootView = rootView;
    this.reinstallPetitionCancel = reinstallPetitionCancel;
    this.reinstallPetitionContent = reinstallPetitionContent;
    this.reinstallPetitionIcon = reinstallPetitionIcon;
    this.reinstallPetitionSong = reinstallPetitionSong;
    this.reinstallPetitionTitle = reinstallPetitionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReinstallPetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReinstallPetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root itself rather than parent.
    // parent still supplies layout params, and the addView below does the attaching only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_reinstall_petition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReinstallPetitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the first
    // missing ID. For example, without reinstall_petition_song the block stops there, and the
    // message names song even if title is also missing.
    missingId: {
      id = R.id.reinstall_petition_cancel;
      TextView reinstallPetitionCancel = ViewBindings.findChildViewById(rootView, id);
      if (reinstallPetitionCancel == null) {
        break missingId;
      }

      id = R.id.reinstall_petition_content;
      TextView reinstallPetitionContent = ViewBindings.findChildViewById(rootView, id);
      if (reinstallPetitionContent == null) {
        break missingId;
      }

      id = R.id.reinstall_petition_icon;
      ImageView reinstallPetitionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reinstallPetitionIcon == null) {
        break missingId;
      }

      id = R.id.reinstall_petition_song;
      TextView reinstallPetitionSong = ViewBindings.findChildViewById(rootView, id);
      if (reinstallPetitionSong == null) {
        break missingId;
      }

      id = R.id.reinstall_petition_title;
      TextView reinstallPetitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (reinstallPetitionTitle == null) {
        break missingId;
      }

      return new DialogReinstallPetitionBinding((ConstraintLayout) rootView,
          reinstallPetitionCancel, reinstallPetitionContent, reinstallPetitionIcon,
          reinstallPetitionSong, reinstallPetitionTitle);
    }
    // getResourceName gives the full package:type/entry form, such as
    // <package>:id/reinstall_petition_song, so the exception points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
