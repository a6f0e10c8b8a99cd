/*
 * Binds the fragment_match_debug layout, whose root is a DragContainer, to nine typed children:
 * six buttons, two text views and a LinearLayout. inflate builds the tree, and bind resolves the
 * children in a fixed order, throwing with the resource name of the first one it cannot find. The
 * root is exposed twice, privately as rootView for getRoot and publicly as root, and both hold the
 * same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DragContainer;

public final class FragmentMatchDebugBinding implements ViewBinding {
  @NonNull
  private final DragContainer rootView;

  @NonNull
  public final Button matchDebugCanNotSing;

  @NonNull
  public final Button matchDebugCanSing;

  @NonNull
  public final Button matchDebugGrabMic;

  @NonNull
  public final TextView matchDebugOutputView;

  @NonNull
  public final Button matchDebugSingEnd;

  @NonNull
  public final Button matchDebugSingStart;

  @NonNull
  public final Button matchDebugStartMatch;

  @NonNull
  public final TextView matchDebugStatusView;

  @NonNull
  public final LinearLayout matchDebugView;

  /**
   * Same instance as rootView. bind fills it by casting the root, because the child search skips
   * the root view itself.
   */
  @NonNull
  public final DragContainer root;

  private FragmentMatchDebugBinding(@NonNull DragContainer rootView,
      @NonNull Button matchDebugCanNotSing, @NonNull Button matchDebugCanSing,
      @NonNull Button matchDebugGrabMic, @NonNull TextView matchDebugOutputView,
      @NonNull Button matchDebugSingEnd, @NonNull Button matchDebugSingStart,
      @NonNull Button matchDebugStartMatch, @NonNull TextView matchDebugStatusView,
      @NonNull LinearLayout matchDebugView, @NonNull DragContainer root) {
    this.rootView = rootView;
    this.matchDebugCanNotSing = matchDebugCanNotSing;
    this.matchDebugCanSing = matchDebugCanSing;
    this.matchDebugGrabMic = matchDebugGrabMic;
    this.matchDebugOutputView = matchDebugOutputView;
    this.matchDebugSingEnd = matchDebugSingEnd;
    this.matchDebugSingStart = matchDebugSingStart;
    this.matchDebugStartMatch = matchDebugStartMatch;
    this.matchDebugStatusView = matchDebugStatusView;
    this.matchDebugView = matchDebugView;
    this.root = root;
  }

  /**
   * The return type is DragContainer, so callers can use its own methods without a cast.
   */
  @Override
  @NonNull
  public DragContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root comes back detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is left to the next step, so the
    // layout's own root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_match_debug, parent, false);
    // When attachToParent is true, parent is required to be non-null, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // With all three leading buttons present but match_debug_output_view missing, control breaks
    // at the fourth check. The message then names match_debug_output_view, and the five lookups
    // after it are skipped.
    missingId: {
      id = R.id.match_debug_can_not_sing;
      Button matchDebugCanNotSing = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugCanNotSing == null) {
        break missingId;
      }

      id = R.id.match_debug_can_sing;
      Button matchDebugCanSing = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugCanSing == null) {
        break missingId;
      }

      id = R.id.match_debug_grab_mic;
      Button matchDebugGrabMic = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugGrabMic == null) {
        break missingId;
      }

      id = R.id.match_debug_output_view;
      TextView matchDebugOutputView = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugOutputView == null) {
        break missingId;
      }

      id = R.id.match_debug_sing_end;
      Button matchDebugSingEnd = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugSingEnd == null) {
        break missingId;
      }

      id = R.id.match_debug_sing_start;
      Button matchDebugSingStart = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugSingStart == null) {
        break missingId;
      }

      id = R.id.match_debug_start_match;
      Button matchDebugStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugStartMatch == null) {
        break missingId;
      }

      id = R.id.match_debug_status_view;
      TextView matchDebugStatusView = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugStatusView == null) {
        break missingId;
      }

      id = R.id.match_debug_view;
      LinearLayout matchDebugView = ViewBindings.findChildViewById(rootView, id);
      if (matchDebugView == null) {
        break missingId;
      }

      // A layout root of any other class makes this cast throw ClassCastException before the
      // binding is built.
      DragContainer root = (DragContainer) rootView;

      // rootView is cast a second time here; both casts yield the same object, which is also
      // stored in root.
      return new FragmentMatchDebugBinding((DragContainer) rootView, matchDebugCanNotSing,
          matchDebugCanSing, matchDebugGrabMic, matchDebugOutputView, matchDebugSingEnd,
          matchDebugSingStart, matchDebugStartMatch, matchDebugStatusView, matchDebugView, root);
    }
    // Reached only after a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
