/*
 * Binds the popup_live_room_user_panel_more layout, rooted in a RelativeLayout, to typed fields
 * for its buttons, containers and separator lines. inflate creates the tree and hands it to bind.
 * bind checks eleven views by id in a fixed order and constructs the binding only if every one is
 * present. Otherwise it throws an exception that names the first missing id.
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

public final class PopupLiveRoomUserPanelMoreBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts to RelativeLayout without checking, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView btnChangeManager;

  @NonNull
  public final TextView btnDisableChat;

  @NonNull
  public final TextView btnKickoff;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final TextView btnShielding;

  @NonNull
  public final ScrollView buttonContainer;

  @NonNull
  public final LinearLayout containerFamilyManager;

  @NonNull
  public final LinearLayout containerKickoff;

  /**
   * Typed only as View, so any view class carrying line_btn_disable_chat passes the lookup without
   * a cast failure. The same holds for lineBtnReport.
   */
  @NonNull
  public final View lineBtnDisableChat;

  @NonNull
  public final View lineBtnReport;

  /**
   * Stores the views without checks. Non-null values are ensured because only bind calls this
   * constructor, after all lookups succeed.
   */
  private PopupLiveRoomUserPanelMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView btnChangeManager,
      @NonNull TextView btnDisableChat, @NonNull TextView btnKickoff, @NonNull TextView btnReport,
      @NonNull TextView btnShielding, @NonNull ScrollView buttonContainer,
      @NonNull LinearLayout containerFamilyManager, @NonNull LinearLayout containerKickoff,
      @NonNull View lineBtnDisableChat, @NonNull View lineBtnReport) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.btnChangeManager = btnChangeManager;
    this.btnDisableChat = btnDisableChat;
    this.btnKickoff = btnKickoff;
    this.btnReport = btnReport;
    this.btnShielding = btnShielding;
    this.buttonContainer = buttonContainer;
    this.containerFamilyManager = containerFamilyManager;
    this.containerKickoff = containerKickoff;
    this.lineBtnDisableChat = lineBtnDisableChat;
    this.lineBtnReport = lineBtnReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from the inflater, and a caller
   * adding it later must set them.
   */
  @NonNull
  public static PopupLiveRoomUserPanelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveRoomUserPanelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps only in building layout parameters, and attaching is a separate step below.
    // attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.popup_live_room_user_panel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveRoomUserPanelMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the eleven lookups, so after a break it names the view that
    // was not found. For example, if btn_shielding is absent, the lookups before it ran, the ones
    // after never run, and the message names btn_shielding.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.btn_change_manager;
      TextView btnChangeManager = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeManager == null) {
        break missingId;
      }

      id = R.id.btn_disable_chat;
      TextView btnDisableChat = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableChat == null) {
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

      id = R.id.btn_shielding;
      TextView btnShielding = ViewBindings.findChildViewById(rootView, id);
      if (btnShielding == null) {
        break missingId;
      }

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

      id = R.id.container_kickoff;
      LinearLayout containerKickoff = ViewBindings.findChildViewById(rootView, id);
      if (containerKickoff == null) {
        break missingId;
      }

      id = R.id.line_btn_disable_chat;
      View lineBtnDisableChat = ViewBindings.findChildViewById(rootView, id);
      if (lineBtnDisableChat == null) {
        break missingId;
      }

      id = R.id.line_btn_report;
      View lineBtnReport = ViewBindings.findChildViewById(rootView, id);
      if (lineBtnReport == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new PopupLiveRoomUserPanelMoreBinding((RelativeLayout) rootView, arrowIcon,
          btnChangeManager, btnDisableChat, btnKickoff, btnReport, btnShielding, buttonContainer,
          containerFamilyManager, containerKickoff, lineBtnDisableChat, lineBtnReport);
    }
    // getResourceName turns the remembered id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
