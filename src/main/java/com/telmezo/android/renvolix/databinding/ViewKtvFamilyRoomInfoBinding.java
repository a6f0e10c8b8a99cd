/*
 * Binds the view_ktv_family_room_info layout, whose children are inflated directly into a caller's
 * parent. inflate adds them to that parent, and bind then treats the parent as the root. Besides
 * an icon, a join image and two text views, bind also resolves three ConstraintLayout helpers: a
 * Barrier, a Group and a Layer. These are looked up by id exactly like ordinary children and must
 * all be present. Fields are set once in the constructor, so a binding stays tied to the parent it
 * was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewKtvFamilyRoomInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierForJoin;

  /**
   * A Group applies its visibility to every view it references, so this single field can show or
   * hide the family info views together.
   */
  @NonNull
  public final Group containerFamilyInfo;

  @NonNull
  public final RoundCornerImageView ivFamilyIcon;

  @NonNull
  public final ImageView ivJoinFamily;

  /**
   * A Layer applies rotation, scale and translation to the views it references as one unit.
   */
  @NonNull
  public final Layer layerFamilyInfo;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilyRoomUserCount;

  private ViewKtvFamilyRoomInfoBinding(@NonNull View rootView, @NonNull Barrier barrierForJoin,
      @NonNull Group containerFamilyInfo, @NonNull RoundCornerImageView ivFamilyIcon,
      @NonNull ImageView ivJoinFamily, @NonNull Layer layerFamilyInfo,
      @NonNull TextView tvFamilyName, @NonNull TextView tvFamilyRoomUserCount) {
    this.rootView = rootView;
    this.barrierForJoin = barrierForJoin;
    this.containerFamilyInfo = containerFamilyInfo;
    this.ivFamilyIcon = ivFamilyIcon;
    this.ivJoinFamily = ivJoinFamily;
    this.layerFamilyInfo = layerFamilyInfo;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyRoomUserCount = tvFamilyRoomUserCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvFamilyRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the children must be added somewhere; a null
    // parent fails here with a NullPointerException named "parent" instead of failing later inside
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent at this step, and bind then searches that same parent
    // for them.
    inflater.inflate(R.layout.view_ktv_family_room_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKtvFamilyRoomInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.barrier_for_join;
      // The helper types are matched by class as well as id: if the view under barrier_for_join is
      // not a Barrier, the assignment throws ClassCastException rather than the missing-id error.
      Barrier barrierForJoin = ViewBindings.findChildViewById(rootView, id);
      if (barrierForJoin == null) {
        break missingId;
      }

      id = R.id.container_family_info;
      Group containerFamilyInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerFamilyInfo == null) {
        break missingId;
      }

      id = R.id.iv_familyIcon;
      RoundCornerImageView ivFamilyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyIcon == null) {
        break missingId;
      }

      id = R.id.iv_join_family;
      ImageView ivJoinFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinFamily == null) {
        break missingId;
      }

      id = R.id.layer_family_info;
      Layer layerFamilyInfo = ViewBindings.findChildViewById(rootView, id);
      if (layerFamilyInfo == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_family_room_user_count;
      TextView tvFamilyRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyRoomUserCount == null) {
        break missingId;
      }

      return new ViewKtvFamilyRoomInfoBinding(rootView, barrierForJoin, containerFamilyInfo,
          ivFamilyIcon, ivJoinFamily, layerFamilyInfo, tvFamilyName, tvFamilyRoomUserCount);
    }
    // id holds the first of the seven ids that lookup failed on, in field order, so the message
    // names exactly that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
