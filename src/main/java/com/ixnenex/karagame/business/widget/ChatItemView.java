/*
 * Draws one chat message row: an avatar, a gender badge and the message text in a rounded bubble.
 * Construction inflates the row layout and keeps its child views in fields. bind then loads the
 * avatar and its click handler, picks the gender badge and builds the coloured text. Finally it
 * posts the bubble-background step so that step runs after layout has measured the text.
 * buildSpannableText assembles the text from TextInfo parts, and each part colours its own range
 * through a ListenerClickSpan.
 */
package com.ixnenex.karagame.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.adapter.ItemClickListener;
import com.ixnenex.karagame.business.entity.ChatMessage;
import com.ixnenex.karagame.business.entity.Gender;
import com.ixnenex.karagame.business.entity.UserInfo;
import com.ixnenex.karagame.common.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatItemView extends RelativeLayout {
    /**
     * Child views of the inflated layout. Each is null if the layout lacks its id, and the methods
     * below check for null before use.
     */
    private TextView textView;
    private ViewGroup rootView;
    private SimpleDraweeView avatarView;
    private ImageView genderIcon;

    /**
     * Inflates with this view as the parent for layout params but without attaching, captures the
     * children, then adds the root itself with addView.
     */
    private final void initView() {
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.kg_chat_item_view, (ViewGroup) this, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "root");
        this.textView = (TextView) root.findViewById(R.id.chat_text);
        this.rootView = (ViewGroup) ((RelativeLayout) root.findViewById(R.id.chat_root));
        this.avatarView = (SimpleDraweeView) root.findViewById(R.id.chat_avatar);
        this.genderIcon = (ImageView) root.findViewById(R.id.chat_gender);
        this.addView((View) root);
    }

    public ChatItemView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.initView();
    }

    public ChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        this.initView();
    }

    /**
     * The background step is posted so it runs after the new text has gone through layout and the
     * text view has a real width and height.
     */
    public final void bind(ChatMessage chat, ItemClickListener listener) {
        Intrinsics.checkParameterIsNotNull(chat, "chat");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.bindAvatarAndGender(chat, listener);
        this.setTextInfo(chat);
        // The bubble background depends on the measured text size
        post((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ChatItemView.access$setBgInfo(ChatItemView.this, (View) ChatItemView.access$getTextView$p(ChatItemView.this));
            }
        }));
    }

    /**
     * Loads the avatar from the user's avatar URL, or null when there is no user info. It then
     * attaches an AvatarClickListener bound to this message and listener.
     */
    private final void bindAvatarAndGender(ChatMessage chat, final ItemClickListener listener) {
        SimpleDraweeView avatar = this.avatarView;
        if (avatar != null) {
            DraweeView<GenericDraweeHierarchy> draweeView = (DraweeView) avatar;
            UserInfo userInfo = chat.getUserInfo();
            ImageLoader.load$default(draweeView, userInfo != null ? userInfo.getAvatarUrl() : null, 0, 0, null, 14, null);
        }

        avatar = this.avatarView;
        if (avatar != null) {
            avatar.setOnClickListener((OnClickListener) (new AvatarClickListener(chat, listener)));
        }

        ImageView genderView = this.genderIcon;
        if (genderView != null) {
            // The badge is made visible first, because an earlier bind on this view may have
            // hidden it for a message with unknown gender.
            genderView.setVisibility(View.VISIBLE);
        }

        UserInfo info = chat.getUserInfo();
        Integer gender = info != null ? info.getGender() : null;
        int female = Gender.FEMALE.getGender();
        // Female shows the girl badge and male the boy badge. The unknown value hides the badge
        // but keeps its space. A null or any other value leaves the badge visible with whatever
        // image it already had.
        if (gender == null || gender != female) {
            int male = Gender.MALE.getGender();
            if (gender == null || gender != male) {
                int unknown = Gender.UNKNOWN.getGender();
                if (gender != null && gender == unknown) {
                    genderView = this.genderIcon;
                    if (genderView != null) {
                        genderView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                genderView = this.genderIcon;
                if (genderView != null) {
                    genderView.setImageResource(R.drawable.kg_me_boy);
                }
            }
        } else {
            genderView = this.genderIcon;
            if (genderView != null) {
                genderView.setImageResource(R.drawable.kg_me_girl);
            }
        }

    }

    private final void setTextInfo(ChatMessage chat) {
        String gameName = chat.isSelf() ? chat.getContent() : chat.getContent();
        // Own messages are drawn in the pink colour and others in -1, which is opaque white. A
        // null content becomes an empty part, which buildSpannableText drops, leaving an empty
        // text.
        SpannableString spannableStr = this.buildSpannableText(CollectionsKt.mutableListOf(new ChatItemView.TextInfo[]{chat.isSelf() ? new ChatItemView.TextInfo(gameName != null ? gameName : "", this.getResources().getColor(R.color.kg_pink), (OnClickListener) null) : new ChatItemView.TextInfo(gameName != null ? gameName : "", -1, (OnClickListener) null)}));
        TextView text = this.textView;
        if (text != null) {
            text.setText((CharSequence) spannableStr);
        }

    }

    /**
     * A text view with zero width or height gets no background, so an unmeasured or collapsed text
     * shows no bubble. Otherwise the rounded black bubble drawable is applied.
     */
    private final void setBgInfo(View messageView) {
        if (messageView != null) {
            if (messageView.getWidth() != 0 && messageView.getHeight() != 0) {
                int color = this.getResources().getColor(R.color.kg_black_a30);
                messageView.setBackgroundResource(R.drawable.kg_shape_chat_round_rect_black);
            } else {
                messageView.setBackground((Drawable) null);
            }

        }
    }

    // Joins the non-empty parts and colours each one with its own span
    private final SpannableString buildSpannableText(List<ChatItemView.TextInfo> infoList) {
        SpannableString result;
        // An empty list yields null, which setText shows as empty text.
        if (infoList.isEmpty()) {
            result = null;
        } else {
            // Maps each part's start offset to its end offset. LinkedHashMap keeps insertion
            // order, and empty parts are removed from infoList, so the n-th entry lines up with
            // the n-th remaining part.
            Map rangeList = (Map) (new LinkedHashMap());
            StringBuilder textBuilder = new StringBuilder();
            int lastStart = 0;
            Iterator iterator = infoList.iterator();

            while (iterator.hasNext()) {
                ChatItemView.TextInfo info = (ChatItemView.TextInfo) iterator.next();
                int end;
                if (TextUtils.isEmpty((CharSequence) info.getText())) {
                    iterator.remove();
                } else {
                    textBuilder.append(info.getText());
                    end = textBuilder.length();
                    // Example: the parts "ab" and "cde" give the ranges 0 to 2 and 2 to 5. Starts
                    // only grow by non-empty lengths, so no key repeats.
                    rangeList.put(lastStart, end);
                    lastStart += info.getText().length();
                }
            }

            SpannableString finalSpannableString = new SpannableString((CharSequence) textBuilder);
            int index = 0;

            Map.Entry entry;
            for (Iterator entryIterator = rangeList.entrySet().iterator(); entryIterator.hasNext(); ++index) {
                entry = (Map.Entry) entryIterator.next();
                // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at a part's start takes
                // its colour and text inserted at its end does not.
                finalSpannableString.setSpan(new ChatItemView.ListenerClickSpan(((ChatItemView.TextInfo) infoList.get(index)).getColor2(), ((ChatItemView.TextInfo) infoList.get(index)).getListener()), ((Number) entry.getKey()).intValue(), ((Number) entry.getValue()).intValue(), 17);
            }

            result = finalSpannableString;
        }

        return result;
    }

    public static final TextView access$getTextView$p(ChatItemView view) {
        return view.textView;
    }

    public static final void access$setBgInfo(ChatItemView view, View messageView) {
        view.setBgInfo(messageView);
    }

    /**
     * Colours its range and forwards clicks to a listener held only weakly, so the span does not
     * keep that listener alive. Once the listener is collected, or if it was null, a click does
     * nothing.
     */
    public static final class ListenerClickSpan extends ClickableSpan {
        private final WeakReference listenerRef;
        private final int color;

        @Override
        public void onClick(View widget) {
            Intrinsics.checkParameterIsNotNull(widget, "widget");
            OnClickListener listener = (OnClickListener) this.listenerRef.get();
            if (listener != null) {
                listener.onClick(widget);
            }

        }

        /**
         * Replaces the default link style with the part's own colour, no underline and no shadow.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkParameterIsNotNull(ds, "ds");
            ds.setColor(this.color);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

        public ListenerClickSpan(int color, OnClickListener listener) {
            super();
            this.color = color;
            this.listenerRef = new WeakReference(listener);
        }
    }

    /**
     * One piece of message text with its colour and optional click listener. Equality and hashing
     * cover all three fields, so two parts with the same text and colour but different listeners
     * are unequal.
     */
    public static final class TextInfo {
        private String text;
        private int color;
        private OnClickListener listener;

        public final String getText() {
            return this.text;
        }

        public final int getColor2() {
            return this.color;
        }

        public final OnClickListener getListener() {
            return this.listener;
        }

        public final void setListener(OnClickListener listener) {
            this.listener = listener;
        }

        public TextInfo(String text, int color, OnClickListener listener) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            this.text = text;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public String toString() {
            return "TextInfo(text=" + this.text + ", color=" + this.color + ", listener=" + this.listener + ")";
        }

        @Override
        public int hashCode() {
            String text = this.text;
            int hash = ((text != null ? text.hashCode() : 0) * 31 + this.color) * 31;
            OnClickListener listener = this.listener;
            return hash + (listener != null ? listener.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            boolean result;
            if (this != other) {
                if (other instanceof ChatItemView.TextInfo) {
                    ChatItemView.TextInfo info = (ChatItemView.TextInfo) other;
                    if (Intrinsics.areEqual(this.text, info.text) && this.color == info.color && Intrinsics.areEqual(this.listener, info.listener)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
            } else {
                result = true;
            }

            return result;
        }
    }
}
