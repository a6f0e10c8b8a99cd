/*
 * Gives typed access to the views of the fragment_input_fragment layout, whose root is a
 * ScrollView, plus a nested LayoutEmojiBinding for the emoji_layout section. inflate builds the
 * layout and passes its root to bind; bind can also be called directly on an existing tree. bind
 * resolves each required child by id in a fixed order and builds the nested binding as soon as the
 * emoji_layout view is found. Only if nothing is missing does it call the private constructor,
 * which stores everything in final fields. The root ScrollView is held twice: once as the private
 * rootView behind getRoot, and once as the public scrollView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftLinearLayout;

public final class FragmentInputFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as scrollView, because both are set from the
   * constructor's rootView argument.
   */
  @NonNull
  private final ScrollView rootView;

  /** The root ScrollView (id scroll_view). */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView bulletFontSizeMedium;

  @NonNull
  public final ImageView bulletFontSizeMediumTip;

  @NonNull
  public final ImageView bulletFontSizeSmall;

  @NonNull
  public final TextView bulletFontSizeTitle;

  @NonNull
  public final ConstraintLayout bulletSettingLayout;

  @NonNull
  public final KaraSwitch bulletSw;

  @NonNull
  public final CftConstraintLayout clDanmuGift;

  @NonNull
  public final CftLinearLayout clHeighLevelDanmu;

  @NonNull
  public final CftLinearLayout clLowLevelDanmu;

  /**
   * Typed as a plain View, so whatever widget class carries this id is accepted without a cast
   * failure. Callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View close;

  @NonNull
  public final RecyclerView colorFontLayout;

  @NonNull
  public final HintBubbleView colorGifcommentTip;

  @NonNull
  public final HintBubbleView danmakuTip;

  /**
   * Also a plain View, so any widget class using this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editTextLayout;

  /**
   * A binding object rather than a view. bind builds it by passing the view found under
   * emoji_layout to LayoutEmojiBinding.bind.
   */
  @NonNull
  public final LayoutEmojiBinding emojiLayout;

  /**
   * Found as a descendant of the root, so this is a separate ScrollView inside the layout, not the
   * object held in scrollView.
   */
  @NonNull
  public final ScrollView fontLayout;

  @NonNull
  public final ImageView frameAnimCancel;

  @NonNull
  public final RoundCornerImageView frameAnimPreview;

  @NonNull
  public final ImageView imageEmoji;

  @NonNull
  public final ImageView imageFontColor;

  @NonNull
  public final CftLinearLayout inputCftDanmu;

  @NonNull
  public final LinearLayout inputFragmentContainer;

  @NonNull
  public final ImageView ivHighLevelDanmu;

  @NonNull
  public final ImageView ivLowLevelDanmu;

  @NonNull
  public final RecyclerView quickEmojiRv;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView tvHighLevelDanmu;

  @NonNull
  public final TextView tvLowLevelDanmu;

  /**
   * Private and called only from bind, once every lookup has succeeded. It takes the root once and
   * assigns it to both rootView and scrollView, so there is no separate argument for the scroll
   * view. The argument order must match bind's call exactly. Several neighbouring parameters share
   * a type, for example the three ImageViews that open the list, so swapping two would still
   * compile but would wire the wrong views.
   */
  private FragmentInputFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bulletFontSizeMedium, @NonNull ImageView bulletFontSizeMediumTip,
      @NonNull ImageView bulletFontSizeSmall, @NonNull TextView bulletFontSizeTitle,
      @NonNull ConstraintLayout bulletSettingLayout, @NonNull KaraSwitch bulletSw,
      @NonNull CftConstraintLayout clDanmuGift, @NonNull CftLinearLayout clHeighLevelDanmu,
      @NonNull CftLinearLayout clLowLevelDanmu, @NonNull View close,
      @NonNull RecyclerView colorFontLayout, @NonNull HintBubbleView colorGifcommentTip,
      @NonNull HintBubbleView danmakuTip, @NonNull View divider, @NonNull FrameLayout editLayout,
      @NonNull EditText editText, @NonNull ConstraintLayout editTextLayout,
      @NonNull LayoutEmojiBinding emojiLayout, @NonNull ScrollView fontLayout,
      @NonNull ImageView frameAnimCancel, @NonNull RoundCornerImageView frameAnimPreview,
      @NonNull ImageView imageEmoji, @NonNull ImageView imageFontColor,
      @NonNull CftLinearLayout inputCftDanmu, @NonNull LinearLayout inputFragmentContainer,
      @NonNull ImageView ivHighLevelDanmu, @NonNull ImageView ivLowLevelDanmu,
      @NonNull RecyclerView quickEmojiRv, @NonNull TextView sendText,
      @NonNull TextView tvHighLevelDanmu, @NonNull TextView tvLowLevelDanmu) {
    this.rootView = rootView;
    // Aliases the root instead of looking it up, because findChildViewById searches only below
    // rootView and would never match the root itself.
    this.scrollView = rootView;
    this.bulletFontSizeMedium = bulletFontSizeMedium;
    this.bulletFontSizeMediumTip = bulletFontSizeMediumTip;
    this.bulletFontSizeSmall = bulletFontSizeSmall;
    this.bulletFontSizeTitle = bulletFontSizeTitle;
    this.bulletSettingLayout = bulletSettingLayout;
    this.bulletSw = bulletSw;
    this.clDanmuGift = clDanmuGift;
    this.clHeighLevelDanmu = clHeighLevelDanmu;
    this.clLowLevelDanmu = clLowLevelDanmu;
    this.close = close;
    this.colorFontLayout = colorFontLayout;
    this.colorGifcommentTip = colorGifcommentTip;
    this.danmakuTip = danmakuTip;
    this.divider = divider;
    this.editLayout = editLayout;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.emojiLayout = emojiLayout;
    this.fontLayout = fontLayout;
    this.frameAnimCancel = frameAnimCancel;
    this.frameAnimPreview = frameAnimPreview;
    this.imageEmoji = imageEmoji;
    this.imageFontColor = imageFontColor;
    this.inputCftDanmu = inputCftDanmu;
    this.inputFragmentContainer = inputFragmentContainer;
    this.ivHighLevelDanmu = ivHighLevelDanmu;
    this.ivLowLevelDanmu = ivLowLevelDanmu;
    this.quickEmojiRv = quickEmojiRv;
    this.sendText = sendText;
    this.tvHighLevelDanmu = tvHighLevelDanmu;
    this.tvLowLevelDanmu = tvLowLevelDanmu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent's type produce layout params for the root, while
    // attachment is left to the lines below. bind therefore receives the layout's own root rather
    // than parent. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // id tracks the view being looked up and is set before each lookup, so a break leaves it
    // holding the first missing id in this order. For example, if edit_text is absent, the fifteen
    // lookups after it never run, the emoji binding is never built, and the message names
    // edit_text.
    missingId: {
      id = R.id.bullet_font_size_medium;
      ImageView bulletFontSizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (bulletFontSizeMedium == null) {
        break missingId;
      }

      id = R.id.bullet_font_size_medium_tip;
      ImageView bulletFontSizeMediumTip = ViewBindings.findChildViewById(rootView, id);
      if (bulletFontSizeMediumTip == null) {
        break missingId;
      }

      id = R.id.bullet_font_size_small;
      ImageView bulletFontSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (bulletFontSizeSmall == null) {
        break missingId;
      }

      id = R.id.bullet_font_size_title;
      TextView bulletFontSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulletFontSizeTitle == null) {
        break missingId;
      }

      id = R.id.bullet_setting_layout;
      ConstraintLayout bulletSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bulletSettingLayout == null) {
        break missingId;
      }

      id = R.id.bullet_sw;
      KaraSwitch bulletSw = ViewBindings.findChildViewById(rootView, id);
      if (bulletSw == null) {
        break missingId;
      }

      id = R.id.cl_danmu_gift;
      CftConstraintLayout clDanmuGift = ViewBindings.findChildViewById(rootView, id);
      if (clDanmuGift == null) {
        break missingId;
      }

      id = R.id.cl_heigh_level_danmu;
      CftLinearLayout clHeighLevelDanmu = ViewBindings.findChildViewById(rootView, id);
      if (clHeighLevelDanmu == null) {
        break missingId;
      }

      id = R.id.cl_low_level_danmu;
      CftLinearLayout clLowLevelDanmu = ViewBindings.findChildViewById(rootView, id);
      if (clLowLevelDanmu == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.color_font_layout;
      // As with every lookup here, the generic result is cast to the declared type at assignment.
      // A view with this id that is not a RecyclerView throws ClassCastException rather than the
      // missing-view error.
      RecyclerView colorFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorFontLayout == null) {
        break missingId;
      }

      id = R.id.color_gifcomment_tip;
      HintBubbleView colorGifcommentTip = ViewBindings.findChildViewById(rootView, id);
      if (colorGifcommentTip == null) {
        break missingId;
      }

      id = R.id.danmaku_tip;
      HintBubbleView danmakuTip = ViewBindings.findChildViewById(rootView, id);
      if (danmakuTip == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      ConstraintLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.emoji_layout;
      // Fetched as a plain View because it is not stored directly. It is handed to
      // LayoutEmojiBinding.bind on the next line, and only the resulting binding is kept.
      View emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }
      // The nested binding is built before font_layout and the later ids are checked. Whatever
      // LayoutEmojiBinding.bind does with this view, including any exception it throws, therefore
      // happens before those lookups. Such an exception comes from that call, not from the throw
      // at the end of this method.
      LayoutEmojiBinding binding_emojiLayout = LayoutEmojiBinding.bind(emojiLayout);

      id = R.id.font_layout;
      // Unlike the root, this ScrollView must be a descendant with its own id. A layout whose only
      // ScrollView is the root fails here.
      ScrollView fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = R.id.frame_anim_cancel;
      ImageView frameAnimCancel = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimCancel == null) {
        break missingId;
      }

      id = R.id.frame_anim_preview;
      RoundCornerImageView frameAnimPreview = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimPreview == null) {
        break missingId;
      }

      id = R.id.image_emoji;
      ImageView imageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imageEmoji == null) {
        break missingId;
      }

      id = R.id.image_font_color;
      ImageView imageFontColor = ViewBindings.findChildViewById(rootView, id);
      if (imageFontColor == null) {
        break missingId;
      }

      id = R.id.input_cft_danmu;
      CftLinearLayout inputCftDanmu = ViewBindings.findChildViewById(rootView, id);
      if (inputCftDanmu == null) {
        break missingId;
      }

      id = R.id.input_fragment_container;
      LinearLayout inputFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_high_level_danmu;
      ImageView ivHighLevelDanmu = ViewBindings.findChildViewById(rootView, id);
      if (ivHighLevelDanmu == null) {
        break missingId;
      }

      id = R.id.iv_low_level_danmu;
      ImageView ivLowLevelDanmu = ViewBindings.findChildViewById(rootView, id);
      if (ivLowLevelDanmu == null) {
        break missingId;
      }

      id = R.id.quick_emoji_rv;
      RecyclerView quickEmojiRv = ViewBindings.findChildViewById(rootView, id);
      if (quickEmojiRv == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_high_level_danmu;
      TextView tvHighLevelDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLevelDanmu == null) {
        break missingId;
      }

      id = R.id.tv_low_level_danmu;
      TextView tvLowLevelDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvLowLevelDanmu == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if bind is given a view of another type,
      // and this happens only after all thirty-one lookups have passed. The constructor receives
      // binding_emojiLayout, not the raw emoji_layout view.
      return new FragmentInputFragmentBinding((ScrollView) rootView, bulletFontSizeMedium,
          bulletFontSizeMediumTip, bulletFontSizeSmall, bulletFontSizeTitle, bulletSettingLayout,
          bulletSw, clDanmuGift, clHeighLevelDanmu, clLowLevelDanmu, close, colorFontLayout,
          colorGifcommentTip, danmakuTip, divider, editLayout, editText, editTextLayout,
          binding_emojiLayout, fontLayout, frameAnimCancel, frameAnimPreview, imageEmoji,
          imageFontColor, inputCftDanmu, inputFragmentContainer, ivHighLevelDanmu,
          ivLowLevelDanmu, quickEmojiRv, sendText, tvHighLevelDanmu, tvLowLevelDanmu);
    }
    // getResourceName gives the package-qualified name for id, so the message names the missing
    // view instead of showing a raw number. This line is reached only through one of the breaks
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
