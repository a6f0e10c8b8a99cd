/*
 * Gives typed access to the single RecyclerViewInViewPager2 in the moment_user_interaction layout,
 * whose root is a ConstraintLayout. Both inflate overloads funnel into bind. bind looks the
 * recycler up by id and throws a NullPointerException naming that id if it is absent, so a
 * constructed binding always holds a non-null recycler.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class MomentUserInteractionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewInViewPager2 userInteractionRecycler;

  private MomentUserInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewInViewPager2 userInteractionRecycler) {
    this.rootView = rootView;
    this.userInteractionRecycler = userInteractionRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentUserInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentUserInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_user_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentUserInteractionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the labeled block has one exit by break; id is set first so the error
    // path can name it.
    missingId: {
      id = R.id.user_interaction_recycler;
      RecyclerViewInViewPager2 userInteractionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionRecycler == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new MomentUserInteractionBinding((ConstraintLayout) rootView, userInteractionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
