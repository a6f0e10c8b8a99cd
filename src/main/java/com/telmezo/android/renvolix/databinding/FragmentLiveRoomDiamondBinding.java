/*
 * Binds the views of the fragment_live_room_diamond layout, whose root is a FrameLayout, into
 * final fields. inflate inflates that layout and hands the root to bind, which looks each ID up
 * under the root in a fixed order and throws with the first missing ID's resource name, so a
 * returned binding never has a null field. The root is also exposed as closePanel.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded.
 */
public final class FragmentLiveRoomDiamondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final FrameLayout closePanel;

  @NonNull
  public final ImageView diamondImg;

  @NonNull
  public final RecyclerView diamondList;

  @NonNull
  public final TextView emptyViewLayout;

  @NonNull
  public final TextView numOfDiamonds;

  @NonNull
  public final TextView numOfDiamondsTxt;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TextView remainTimeTxt;

  @NonNull
  public final Button sendDiamond;

  @NonNull
  public final ImageView tip;

  private FragmentLiveRoomDiamondBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout closePanel, @NonNull ImageView diamondImg,
      @NonNull RecyclerView diamondList, @NonNull TextView emptyViewLayout,
      @NonNull TextView numOfDiamonds, @NonNull TextView numOfDiamondsTxt,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView remainTime,
      @NonNull TextView remainTimeTxt, @NonNull Button sendDiamond, @NonNull ImageView tip) {
    this.rootView = rootView;
    this.closePanel = closePanel;
    this.diamondImg = diamondImg;
    this.diamondList = diamondList;
    this.emptyViewLayout = emptyViewLayout;
    this.numOfDiamonds = numOfDiamonds;
    this.numOfDiamondsTxt = numOfDiamondsTxt;
    this.refreshLayout = refreshLayout;
    this.remainTime = remainTime;
    this.remainTimeTxt = remainTimeTxt;
    this.sendDiamond = sendDiamond;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching happens in the next step, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_room_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomDiamondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break skips the return and falls through to the throw, with id still
    // naming the lookup that failed.
    missingId: {
      // Cast rather than looked up, because ViewBindings.findChildViewById searches only below
      // rootView; a root of another type fails here with ClassCastException. This step cannot
      // break the block, so id need not be set yet.
      FrameLayout closePanel = (FrameLayout) rootView;

      // Example: if diamondImg and diamondList exist but empty_view_layout does not, the break at
      // that check leaves id as R.id.empty_view_layout and the exception names it; numOfDiamonds
      // and later IDs are not checked.
      id = R.id.diamondImg;
      ImageView diamondImg = ViewBindings.findChildViewById(rootView, id);
      if (diamondImg == null) {
        break missingId;
      }

      id = R.id.diamondList;
      RecyclerView diamondList = ViewBindings.findChildViewById(rootView, id);
      if (diamondList == null) {
        break missingId;
      }

      id = R.id.empty_view_layout;
      TextView emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.numOfDiamonds;
      TextView numOfDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (numOfDiamonds == null) {
        break missingId;
      }

      id = R.id.numOfDiamondsTxt;
      TextView numOfDiamondsTxt = ViewBindings.findChildViewById(rootView, id);
      if (numOfDiamondsTxt == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remainTime;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.remainTimeTxt;
      TextView remainTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTxt == null) {
        break missingId;
      }

      id = R.id.sendDiamond;
      Button sendDiamond = ViewBindings.findChildViewById(rootView, id);
      if (sendDiamond == null) {
        break missingId;
      }

      id = R.id.tip;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // rootView appears twice: once for the private root field and once as closePanel.
      return new FragmentLiveRoomDiamondBinding((FrameLayout) rootView, closePanel, diamondImg,
          diamondList, emptyViewLayout, numOfDiamonds, numOfDiamondsTxt, refreshLayout, remainTime,
          remainTimeTxt, sendDiamond, tip);
    }
    // Converts the ID left by the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
