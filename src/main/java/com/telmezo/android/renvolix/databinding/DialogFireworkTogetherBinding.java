/*
 * Binds the dialog_firework_together layout, a ConstraintLayout root with thirteen child views
 * referenced by id: plain Views, a Space, a Guideline, ImageViews and TextViews. inflate creates
 * the tree and hands it to bind, which looks up all thirteen in a fixed order and only then calls
 * the private constructor, so a binding never exists with some views resolved and others not. Even
 * layout-only children such as the Space and the Guideline are required; if any of them is removed
 * from the layout, bind throws.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogFireworkTogetherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, like oval, so callers need a cast for anything specific to a subclass.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final Space bottom12;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView desc;

  /**
   * Bound from R.id.guideline16_8; the field name drops the underscore of that id.
   */
  @NonNull
  public final Guideline guideline168;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final View oval;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView tipDesc;

  @NonNull
  public final ImageView tipSelect;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final TextView userName;

  /**
   * Takes views in the same order as the lookups in bind; the two must stay aligned when a view is
   * added, since several parameters share a type and a swap would still compile.
   */
  private DialogFireworkTogetherBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottom12, @NonNull ImageView close, @NonNull TextView confirm,
      @NonNull TextView desc, @NonNull Guideline guideline168, @NonNull ImageView iv,
      @NonNull View oval, @NonNull TextView sendTv, @NonNull TextView tipDesc,
      @NonNull ImageView tipSelect, @NonNull ImageView userIv, @NonNull TextView userName) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom12 = bottom12;
    this.close = close;
    this.confirm = confirm;
    this.desc = desc;
    this.guideline168 = guideline168;
    this.iv = iv;
    this.oval = oval;
    this.sendTv = sendTv;
    this.tipDesc = tipDesc;
    this.tipSelect = tipSelect;
    this.userIv = userIv;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFireworkTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFireworkTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the explicit addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_firework_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFireworkTogetherBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups reassigns id before searching, so a break leaves id on the view
    // that failed; with guideline16_8 missing, for example, bg through desc are found, the break
    // fires, and the exception names guideline16_8.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom12;
      Space bottom12 = ViewBindings.findChildViewById(rootView, id);
      if (bottom12 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.guideline16_8;
      Guideline guideline168 = ViewBindings.findChildViewById(rootView, id);
      if (guideline168 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.oval;
      View oval = ViewBindings.findChildViewById(rootView, id);
      if (oval == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.tip_desc;
      TextView tipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipDesc == null) {
        break missingId;
      }

      id = R.id.tip_select;
      ImageView tipSelect = ViewBindings.findChildViewById(rootView, id);
      if (tipSelect == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new DialogFireworkTogetherBinding((ConstraintLayout) rootView, bg, bottom12, close,
          confirm, desc, guideline168, iv, oval, sendTv, tipDesc, tipSelect, userIv, userName);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
