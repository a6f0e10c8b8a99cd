/*
 * Gives typed, non-null access to the five views of the QR-code connect layout: a RecyclerView, an
 * ImageView, a TextView and two Buttons. inflate builds the tree and forwards it to bind, which
 * resolves each view by id in a fixed order and passes them to the private constructor. getRoot
 * returns the top ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityQrCodeConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held here; this class sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final TextView qrcodeIpText;

  @NonNull
  public final Button sendMessage;

  @NonNull
  public final Button startServer;

  private ActivityQrCodeConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentList, @NonNull ImageView qrcodeImage,
      @NonNull TextView qrcodeIpText, @NonNull Button sendMessage, @NonNull Button startServer) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeIpText = qrcodeIpText;
    this.sendMessage = sendMessage;
    this.startServer = startServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root rather than parent is returned and passed
    // to bind. parent is still given so layout parameters can be built, and it must be non-null
    // when attachToParent is true because of the addView below.
    View root = inflater.inflate(R.layout.activity_qr_code_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup returns null, id still holds that view's id when the block is left. For example,
    // with send_message and start_server both absent, the exception names send_message, because it
    // is searched first.
    missingId: {
      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.qrcode_image;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.qrcode_ip_text;
      TextView qrcodeIpText = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIpText == null) {
        break missingId;
      }

      id = R.id.send_message;
      Button sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.start_server;
      Button startServer = ViewBindings.findChildViewById(rootView, id);
      if (startServer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout, and
      // it runs only after all five lookups succeed.
      return new ActivityQrCodeConnectBinding((ConstraintLayout) rootView, contentList, qrcodeImage,
          qrcodeIpText, sendMessage, startServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
