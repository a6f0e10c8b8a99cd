/*
 * Binds the dialog_danmu_game_switch layout to ten typed views and its ConstraintLayout root.
 * inflate builds the tree and passes the root to bind, which looks up each view by ID in
 * field-name order. The private constructor runs only when all ten lookups succeed, so every
 * public field of a returned binding is non-null. The first view that is not found ends bind with
 * a NullPointerException giving its resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogDanmuGameSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CftTextButton. bind casts the found view to this type at the assignment, so if the
   * layout uses another class for this ID, bind fails with ClassCastException.
   */
  @NonNull
  public final CftTextButton btnEnterGameNormal;

  @NonNull
  public final CftTextButton btnEnterGamePk;

  /**
   * container is a CftConstraintLayout among the root's descendants; it is not the root itself,
   * which is held in rootView.
   */
  @NonNull
  public final CftConstraintLayout container;

  /**
   * containerTop is a ScrollView, so only the view it wraps scrolls, not the rest of the dialog.
   */
  @NonNull
  public final ScrollView containerTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivGame;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPlayIntro;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all ten references already checked.
   */
  private DialogDanmuGameSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftTextButton btnEnterGameNormal, @NonNull CftTextButton btnEnterGamePk,
      @NonNull CftConstraintLayout container, @NonNull ScrollView containerTop,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivGame, @NonNull TextView tvIntro,
      @NonNull TextView tvPlayIntro, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnterGameNormal = btnEnterGameNormal;
    this.btnEnterGamePk = btnEnterGamePk;
    this.container = container;
    this.containerTop = containerTop;
    this.ivClose = ivClose;
    this.ivGame = ivGame;
    this.tvIntro = tvIntro;
    this.tvPlayIntro = tvPlayIntro;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmuGameSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDanmuGameSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind gets the layout's own root; parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_danmu_game_switch, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmuGameSwitchBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID of the view that was not
      // found, and only the first absent view in this order is reported.
      id = R.id.btn_enter_game_normal;
      CftTextButton btnEnterGameNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterGameNormal == null) {
        break missingId;
      }

      id = R.id.btn_enter_game_pk;
      CftTextButton btnEnterGamePk = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterGamePk == null) {
        break missingId;
      }

      id = R.id.container;
      CftConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_top;
      ScrollView containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ShapeableImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_play_intro;
      TextView tvPlayIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayIntro == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a non-ConstraintLayout root fails with
      // ClassCastException.
      return new DialogDanmuGameSwitchBinding((ConstraintLayout) rootView, btnEnterGameNormal,
          btnEnterGamePk, container, containerTop, ivClose, ivGame, tvIntro, tvPlayIntro, tvTip,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form of id, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
