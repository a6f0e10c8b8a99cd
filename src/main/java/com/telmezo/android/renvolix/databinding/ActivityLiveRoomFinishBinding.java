/*
 * Binds the activity_live_room_finish layout, whose FrameLayout root holds one
 * FragmentContainerView found by the fragment_container id. inflate creates the layout and passes
 * its root to bind. bind looks up that child, throws if it is absent, and otherwise builds the
 * binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityLiveRoomFinishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Public handle on the root. bind passes the same FrameLayout here and to the private rootView_
   * that getRoot returns, so both fields always refer to one object.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityLiveRoomFinishBinding(@NonNull FrameLayout rootView_,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLiveRoomFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because it is attached by hand below.
    View root = inflater.inflate(R.layout.activity_live_room_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ActivityLiveRoomFinishBinding((FrameLayout) rootView, fragmentContainer,
          rootView_);
    }
    // fragment_container is the only lookup, so id still holds it and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
