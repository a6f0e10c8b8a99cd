/*
 * Binds the view_stub_preview_hq layout, whose root is a HintBubbleView containing a TextView. The
 * root serves as both rootView and guideHqReward. bind casts it first, then finds the text view by
 * id, and both inflate overloads lead into bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class ViewStubPreviewHqBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView guideHqReward;

  @NonNull
  public final TextView txtGuideHqReward;

  private ViewStubPreviewHqBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView guideHqReward, @NonNull TextView txtGuideHqReward) {
    this.rootView = rootView;
    this.guideHqReward = guideHqReward;
    this.txtGuideHqReward = txtGuideHqReward;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubPreviewHqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubPreviewHqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_preview_hq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubPreviewHqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another class throws ClassCastException even
      // if the text view exists, and the missing-view path below is not reached.
      HintBubbleView guideHqReward = (HintBubbleView) rootView;

      // This is the only lookup that can break out of the block, so the missing-view message can
      // only name txt_guide_hq_reward.
      id = R.id.txt_guide_hq_reward;
      TextView txtGuideHqReward = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideHqReward == null) {
        break missingId;
      }

      return new ViewStubPreviewHqBinding((HintBubbleView) rootView, guideHqReward, txtGuideHqReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
