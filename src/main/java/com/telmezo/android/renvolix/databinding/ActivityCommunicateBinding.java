/*
 * Typed holder for the activity_communicate layout: a LinearLayout root with four Buttons and a
 * RecyclerView. inflate builds the views and bind verifies that all five ids exist before creating
 * the holder. A missing id ends in a NullPointerException that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityCommunicateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clientTv and serverTv are Buttons despite their names; bind looks them up and casts them as
   * Button.
   */
  @NonNull
  public final Button clientTv;

  @NonNull
  public final Button connect;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final Button send;

  @NonNull
  public final Button serverTv;

  /**
   * Only bind calls this, after finding all five views.
   */
  private ActivityCommunicateBinding(@NonNull LinearLayout rootView, @NonNull Button clientTv,
      @NonNull Button connect, @NonNull RecyclerView contentList, @NonNull Button send,
      @NonNull Button serverTv) {
    this.rootView = rootView;
    this.clientTv = clientTv;
    this.connect = connect;
    this.contentList = contentList;
    this.send = send;
    this.serverTv = serverTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunicateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root, not the parent, because attach is false; the parent only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.activity_communicate, parent, false);
    // A null parent here fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunicateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always names the view being searched, so after a break it identifies the missing one.
    missingId: {
      id = R.id.client_tv;
      Button clientTv = ViewBindings.findChildViewById(rootView, id);
      if (clientTv == null) {
        break missingId;
      }

      id = R.id.connect;
      Button connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.server_tv;
      Button serverTv = ViewBindings.findChildViewById(rootView, id);
      if (serverTv == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException.
      return new ActivityCommunicateBinding((LinearLayout) rootView, clientTv, connect, contentList,
          send, serverTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If connect and send are both absent, connect is checked first, so the message names connect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
