/*
 * Binds the popup_live_room_ktv_panel_more layout, rooted in a RelativeLayout, to typed fields for
 * its action buttons and containers. inflate creates the view tree, and bind fills the fields.
 * bind looks up twelve views by id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names it. Only bind calls the private constructor, so every field of
 * an instance is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class PopupLiveRoomKtvPanelMoreBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts it to RelativeLayout without checking, so a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView arrowIconBottom;

  @NonNull
  public final TextView btnBlack;

  @NonNull
  public final TextView btnChangeManager;

  @NonNull
  public final TextView btnChangeMc;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnKickoff;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final ScrollView buttonContainer;

  @NonNull
  public final LinearLayout containerFamilyManager;

  @NonNull
  public final LinearLayout containerFamilyMc;

  @NonNull
  public final LinearLayout containerKickoff;

  /**
   * Stores its arguments without checks. It relies on bind having already rejected any null view.
   */
  private PopupLiveRoomKtvPanelMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView arrowIconBottom,
      @NonNull TextView btnBlack, @NonNull TextView btnChangeManager,
      @NonNull TextView btnChangeMc, @NonNull TextView btnFollow, @NonNull TextView btnKickoff,
      @NonNull TextView btnReport, @NonNull ScrollView buttonContainer,
      @NonNull LinearLayout containerFamilyManager, @NonNull LinearLayout containerFamilyMc,
      @NonNull LinearLayout containerKickoff) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.arrowIconBottom = arrowIconBottom;
    this.btnBlack = btnBlack;
    this.btnChangeManager = btnChangeManager;
    this.btnChangeMc = btnChangeMc;
    this.btnFollow = btnFollow;
    this.btnKickoff = btnKickoff;
    this.btnReport = btnReport;
    this.buttonContainer = buttonContainer;
    this.containerFamilyManager = containerFamilyManager;
    this.containerFamilyMc = containerFamilyMc;
    this.containerKickoff = containerKickoff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the inflater builds no layout parameters for the root, so the caller
   * must supply them when adding the view.
   */
  @NonNull
  public static PopupLiveRoomKtvPanelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveRoomKtvPanelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters, and attaching happens in the next step.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popup_live_room_ktv_panel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveRoomKtvPanelMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in this order, each setting id first. A break therefore leaves id on the
    // view that was missing. For example, if the first eleven succeed and container_kickoff is
    // absent, the exception names container_kickoff.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.arrow_icon_bottom;
      ImageView arrowIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconBottom == null) {
        break missingId;
      }

      id = R.id.btn_black;
      TextView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btn_change_manager;
      TextView btnChangeManager = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeManager == null) {
        break missingId;
      }

      id = R.id.btn_change_mc;
      TextView btnChangeMc = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMc == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_kickoff;
      TextView btnKickoff = ViewBindings.findChildViewById(rootView, id);
      if (btnKickoff == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The lookup's result is assigned to ScrollView, so a view with this id of another class
      // throws ClassCastException here, not a missing-view error.
      id = R.id.button_container;
      ScrollView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container_family_manager;
      LinearLayout containerFamilyManager = ViewBindings.findChildViewById(rootView, id);
      if (containerFamilyManager == null) {
        break missingId;
      }

      id = R.id.container_family_mc;
      LinearLayout containerFamilyMc = ViewBindings.findChildViewById(rootView, id);
      if (containerFamilyMc == null) {
        break missingId;
      }

      id = R.id.container_kickoff;
      LinearLayout containerKickoff = ViewBindings.findChildViewById(rootView, id);
      if (containerKickoff == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so none of the arguments is null.
      return new PopupLiveRoomKtvPanelMoreBinding((RelativeLayout) rootView, arrowIcon,
          arrowIconBottom, btnBlack, btnChangeManager, btnChangeMc, btnFollow, btnKickoff,
          btnReport, buttonContainer, containerFamilyManager, containerFamilyMc, containerKickoff);
    }
    // getResourceName converts the stored id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
