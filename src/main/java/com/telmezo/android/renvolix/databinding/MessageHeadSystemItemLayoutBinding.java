/*
 * Wraps the views of the message_head_system_item_layout layout so callers reach them through
 * typed fields instead of repeated lookups. Either inflate method builds the view tree and hands
 * it to bind. bind resolves seven child views by id, casts the root to ConstraintLayout and passes
 * everything to the private constructor. bind is the only path that creates an instance, so every
 * public field is non-null once a binding exists; if any id is absent, bind throws instead.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MsgRedPointWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class MessageHeadSystemItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also published as
   * messageSystemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View messageHeaderLineDivider;

  @NonNull
  public final RoundCornerImageView messageHeaderSystem;

  @NonNull
  public final View messageHeaderSystemClickArea;

  @NonNull
  public final TextView messageHeaderSystemContent;

  @NonNull
  public final MsgRedPointWidget messageHeaderSystemDot;

  @NonNull
  public final TextView messageHeaderSystemTime;

  @NonNull
  public final TextView messageHeaderSystemTitle;

  /**
   * Not looked up by id: bind assigns it the cast root, so it is the same instance that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout messageSystemLayout;

  private MessageHeadSystemItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View messageHeaderLineDivider, @NonNull RoundCornerImageView messageHeaderSystem,
      @NonNull View messageHeaderSystemClickArea, @NonNull TextView messageHeaderSystemContent,
      @NonNull MsgRedPointWidget messageHeaderSystemDot, @NonNull TextView messageHeaderSystemTime,
      @NonNull TextView messageHeaderSystemTitle, @NonNull ConstraintLayout messageSystemLayout) {
    this.rootView = rootView;
    this.messageHeaderLineDivider = messageHeaderLineDivider;
    this.messageHeaderSystem = messageHeaderSystem;
    this.messageHeaderSystemClickArea = messageHeaderSystemClickArea;
    this.messageHeaderSystemContent = messageHeaderSystemContent;
    this.messageHeaderSystemDot = messageHeaderSystemDot;
    this.messageHeaderSystemTime = messageHeaderSystemTime;
    this.messageHeaderSystemTitle = messageHeaderSystemTitle;
    this.messageSystemLayout = messageSystemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeadSystemItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeadSystemItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params for that parent
    // without attaching it; attachment, when asked for, happens on the next line. parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.message_head_system_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeadSystemItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to resolve into id before the lookup, so a break out of
    // this block leaves id naming the first missing view. Example: if the divider is found but
    // message_header_system is not, the break happens with id still equal to
    // R.id.message_header_system, and the exception names that resource.
    missingId: {
      id = R.id.message_header_line_divider;
      View messageHeaderLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderLineDivider == null) {
        break missingId;
      }

      id = R.id.message_header_system;
      RoundCornerImageView messageHeaderSystem = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSystem == null) {
        break missingId;
      }

      id = R.id.message_header_system_click_area;
      View messageHeaderSystemClickArea = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSystemClickArea == null) {
        break missingId;
      }

      id = R.id.message_header_system_content;
      TextView messageHeaderSystemContent = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSystemContent == null) {
        break missingId;
      }

      id = R.id.message_header_system_dot;
      MsgRedPointWidget messageHeaderSystemDot = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSystemDot == null) {
        break missingId;
      }

      id = R.id.message_header_system_time;
      TextView messageHeaderSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSystemTime == null) {
        break missingId;
      }

      id = R.id.message_header_system_title;
      TextView messageHeaderSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSystemTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-id exception.
      ConstraintLayout messageSystemLayout = (ConstraintLayout) rootView;

      return new MessageHeadSystemItemLayoutBinding((ConstraintLayout) rootView,
          messageHeaderLineDivider, messageHeaderSystem, messageHeaderSystemClickArea,
          messageHeaderSystemContent, messageHeaderSystemDot, messageHeaderSystemTime,
          messageHeaderSystemTitle, messageSystemLayout);
    }
    // Reached only through a break, so id is the view that could not be found; its resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
