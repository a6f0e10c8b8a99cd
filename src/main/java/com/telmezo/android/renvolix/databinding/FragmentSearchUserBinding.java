/*
 * Binds the fragment_search_user layout, a FrameLayout root holding a back text, a clear button,
 * an input field, a loading EmptyView, a RecyclerView and a SmartRefreshLayout. The inflate
 * overloads inflate without attaching, add the root to the parent when asked, and then call bind.
 * bind finds the six children in order inside a labelled block; the first one missing breaks out
 * with its id kept, and one throw after the block reports it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.telmezo.android.renvolix.widget.EmptyView;

/**
 * A view binding for {@code fragment_search_user.xml}
 */
public final class FragmentSearchUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed TextView, so a click target here is a text view and not a button class.
   */
  @NonNull
  public final TextView back;

  /**
   * Typed ImageView; the layout element with id clear_button must be an ImageView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed EditText, so callers can read and change the entered text directly.
   */
  @NonNull
  public final EditText searchInput;

  private FragmentSearchUserBinding(@NonNull FrameLayout rootView, @NonNull TextView back, @NonNull ImageView clearButton, @NonNull EmptyView loadView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.back = back;
    this.clearButton = clearButton;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches so the layout root is returned; when attachToParent is true parent
    // must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.fragment_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id that was not found.
    int id;
    // Ends with a return, so leaving the block by falling through is impossible and only a break
    // reaches the throw.
    missingId: {
      // Lookups run back, clear_button, load_view, recycler_view, refresh_layout, search_input;
      // with several views missing only the first in that order is reported.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // All six views were found; the root must also be a FrameLayout or the cast throws.
      return new FragmentSearchUserBinding((FrameLayout) rootView, back, clearButton, loadView, recyclerView, refreshLayout, searchInput);
    }
    // Example: if back is absent, the first check breaks with id still R.id.back, and the message
    // names it whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
