/*
 * Holds typed references to the fragment_user_list_ktv layout: its FrameLayout root and a ViewStub
 * child. Instances come only from bind, reached directly or through either inflate overload, and
 * bind checks that the stub exists before building the object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentUserListKtvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootUserList;

  @NonNull
  public final ViewStub stubSearchUserList;

  private FragmentUserListKtvBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootUserList, @NonNull ViewStub stubSearchUserList) {
    this.rootView = rootView;
    this.rootUserList = rootUserList;
    this.stubSearchUserList = stubSearchUserList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_user_list_ktv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListKtvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // rootUserList is the root itself, not a looked-up child, so it and getRoot() return the
      // same FrameLayout. The cast throws ClassCastException if the layout's root is another type.
      FrameLayout rootUserList = (FrameLayout) rootView;

      // The stub is the only child checked; if it is missing, id still holds its ID for the error
      // message below.
      id = R.id.stub_search_user_list;
      ViewStub stubSearchUserList = ViewBindings.findChildViewById(rootView, id);
      if (stubSearchUserList == null) {
        break missingId;
      }

      return new FragmentUserListKtvBinding((FrameLayout) rootView, rootUserList,
          stubSearchUserList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
