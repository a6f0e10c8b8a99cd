/*
 * Binds the eleven child views of the view_live_room_info layout to typed fields so callers skip
 * repeated id lookups. inflate puts the layout's views straight into a caller-supplied parent, and
 * bind then searches that parent, so the binding's root is the parent itself rather than a view
 * created here. bind looks each id up in a fixed order and stops at the first one that is absent,
 * reporting that id's resource name in a NullPointerException. A binding object is built only when
 * every lookup has succeeded.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ViewLiveRoomInfoBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CftConstraintLayout clRoomHeader;

  @NonNull
  public final View dividerRoomInfo;

  @NonNull
  public final ImageView ivRoomLevel;

  @NonNull
  public final TextView ktvTimeTxt;

  @NonNull
  public final TextView ktvUserTxt;

  /**
   * A ConstraintLayout Group, so setting its visibility also sets the visibility of the views it
   * references in the layout.
   */
  @NonNull
  public final Group levelGroup;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final CftTextButton tvApply;

  @NonNull
  public final TextView tvRoomLevel;

  @NonNull
  public final TextView tvRoomLevelTest;

  @NonNull
  public final View viewLevel;

  private ViewLiveRoomInfoBinding(@NonNull View rootView, @NonNull CftConstraintLayout clRoomHeader,
      @NonNull View dividerRoomInfo, @NonNull ImageView ivRoomLevel, @NonNull TextView ktvTimeTxt,
      @NonNull TextView ktvUserTxt, @NonNull Group levelGroup, @NonNull TextView roomName,
      @NonNull CftTextButton tvApply, @NonNull TextView tvRoomLevel,
      @NonNull TextView tvRoomLevelTest, @NonNull View viewLevel) {
    this.rootView = rootView;
    this.clRoomHeader = clRoomHeader;
    this.dividerRoomInfo = dividerRoomInfo;
    this.ivRoomLevel = ivRoomLevel;
    this.ktvTimeTxt = ktvTimeTxt;
    this.ktvUserTxt = ktvUserTxt;
    this.levelGroup = levelGroup;
    this.roomName = roomName;
    this.tvApply = tvApply;
    this.tvRoomLevel = tvRoomLevel;
    this.tvRoomLevelTest = tvRoomLevelTest;
    this.viewLevel = viewLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists here because the layout's views are added directly under
   * parent, so there is no standalone root to return.
   */
  @NonNull
  public static ViewLiveRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with the message parent, since both following steps use parent as the
    // container to fill and then search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and the returned view is
    // ignored because bind searches parent directly.
    inflater.inflate(R.layout.view_live_room_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveRoomInfoBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the missing view for the error message.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, so the code after the
    // block runs only on a miss. For example, if ktv_time_txt is absent, the first three lookups
    // pass, id is left at R.id.ktv_time_txt, and the exception names that resource.
    missingId: {
      id = R.id.clRoomHeader;
      CftConstraintLayout clRoomHeader = ViewBindings.findChildViewById(rootView, id);
      if (clRoomHeader == null) {
        break missingId;
      }

      id = R.id.dividerRoomInfo;
      View dividerRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerRoomInfo == null) {
        break missingId;
      }

      id = R.id.ivRoomLevel;
      ImageView ivRoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLevel == null) {
        break missingId;
      }

      id = R.id.ktv_time_txt;
      TextView ktvTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (ktvTimeTxt == null) {
        break missingId;
      }

      id = R.id.ktv_user_txt;
      TextView ktvUserTxt = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTxt == null) {
        break missingId;
      }

      id = R.id.levelGroup;
      Group levelGroup = ViewBindings.findChildViewById(rootView, id);
      if (levelGroup == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.tvApply;
      CftTextButton tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvRoomLevel;
      TextView tvRoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLevel == null) {
        break missingId;
      }

      id = R.id.tvRoomLevelTest;
      TextView tvRoomLevelTest = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLevelTest == null) {
        break missingId;
      }

      id = R.id.viewLevel;
      View viewLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewLevel == null) {
        break missingId;
      }

      return new ViewLiveRoomInfoBinding(rootView, clRoomHeader, dividerRoomInfo, ivRoomLevel,
          ktvTimeTxt, ktvUserTxt, levelGroup, roomName, tvApply, tvRoomLevel, tvRoomLevelTest,
          viewLevel);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
