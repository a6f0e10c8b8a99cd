/*
 * Gives typed access to the views of the activity_music_feedback_upload layout, whose root is a
 * FrameLayout. inflate produces that root and calls bind, which resolves nine required children in
 * a fixed order and constructs the binding only when all of them exist. A missing child stops
 * construction with a NullPointerException naming its id. Callers therefore either get every field
 * non-null or no instance at all.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SimpleEmptyView;

public final class ActivityMusicFeedbackUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleEmptyView emptyView;

  @NonNull
  public final EditText etxtReason;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final RecyclerView recyclerReason;

  /**
   * A child found under R.id.root. It is distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NestedScrollView svFeedback;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Takes the views already resolved by bind, in the same order as the lookups.
   */
  private ActivityMusicFeedbackUploadBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleEmptyView emptyView, @NonNull EditText etxtReason,
      @NonNull LinearLayout llUpload, @NonNull RecyclerView recyclerReason,
      @NonNull LinearLayout root, @NonNull NestedScrollView svFeedback, @NonNull TextView title,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etxtReason = etxtReason;
    this.llUpload = llUpload;
    this.recyclerReason = recyclerReason;
    this.root = root;
    this.svFeedback = svFeedback;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicFeedbackUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicFeedbackUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root is the inflated layout root, not the field of the same name. Passing
    // parent with attachToRoot false gives it the parent's layout params while keeping the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.activity_music_feedback_upload, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicFeedbackUploadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each step reassigns id before its lookup, so a break leaves id at the view that failed. For
    // example, if only sv_feedback is absent, the first five lookups succeed and the message names
    // sv_feedback.
    missingId: {
      id = R.id.empty_view;
      // The generic lookup result is cast to the declared local type. A view with this id but a
      // different class therefore fails with ClassCastException rather than being skipped.
      SimpleEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etxt_reason;
      EditText etxtReason = ViewBindings.findChildViewById(rootView, id);
      if (etxtReason == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.recycler_reason;
      RecyclerView recyclerReason = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReason == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sv_feedback;
      NestedScrollView svFeedback = ViewBindings.findChildViewById(rootView, id);
      if (svFeedback == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This cast succeeds only when the layout root is a FrameLayout.
      return new ActivityMusicFeedbackUploadBinding((FrameLayout) rootView, emptyView, etxtReason,
          llUpload, recyclerReason, root, svFeedback, title, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
