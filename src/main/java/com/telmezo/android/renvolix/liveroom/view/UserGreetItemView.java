/*
 * A single greeting row showing a sender's name, an optional label animation and the partner's
 * circular avatar. setView fills the row from a RoomUserInfo, choosing the bar height and the
 * bottom or middle style by label and position. Because rows are reused, setView overwrites only
 * what each case touches. Clicks go to the listener given to setListener, filtered by visibility.
 */
package com.telmezo.android.renvolix.liveroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Priority;
import com.telmezo.android.renvolix.data.bean.User;
import com.telmezo.basic.R;
import com.telmezo.basic.utils.UIUtils;

import image.GlideImageKt;
import image.GlideImageOptions;

public class UserGreetItemView extends ConstraintLayout {

    private TextView tvName;
    private ImageView imgIcon;
    private ImageView imgGreet;
    private ImageView ivLottieAnimation;
    private View flGreetDise;
    private OnClickListener listener;


    public UserGreetItemView(Context context) {
        this(context, null);
    }

    public UserGreetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserGreetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_message_view, this);
        bindView();
    }

    private void bindView() {

        tvName = findViewById(R.id.tv_name);
        ivLottieAnimation = findViewById(R.id.iv_lottie_animation);
        imgIcon = findViewById(com.appsflyer.R.id.icon);
        imgGreet = findViewById(R.id.img_greet);
        flGreetDise = findViewById(R.id.fl_greet_dise);
    }

    /**
     * The click reaches listener only when this view, its parent and its grandparent are all
     * VISIBLE, so taps on a row hidden by an ancestor are ignored.
     */
    private void bindListener(){
        setOnClickListener(view -> {
            if (listener != null) {
                if (getVisibility() == VISIBLE && getParent() != null) {
                    View parent = (View) getParent();
                    if (parent.getVisibility() == VISIBLE
                            && parent.getParent() != null) {
                        View grandPa = (View) parent.getParent();
                        if (grandPa.getVisibility() == VISIBLE) {
                            listener.onClick(view);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each call replaces the click handler; until the first call the view has none.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
        bindListener();
    }

    public void setView(RoomUserInfo item) {
        if (item == null) {
            return;
        }
        tvName.setText(item.getNickName());
        // With no label the lottie view is hidden and the bar is 25 dp tall; with a label the bar
        // shrinks to 20 dp.
        if (TextUtils.isEmpty(item.getLabel())) {
            ivLottieAnimation.setVisibility(GONE);
            flGreetDise.getLayoutParams().height = (int) UIUtils.dp2px(25f, getContext());
        } else {
            ivLottieAnimation.setVisibility(VISIBLE);
            flGreetDise.getLayoutParams().height = (int) UIUtils.dp2px(20f, getContext());
            // Position 2 hides the lottie view again. Any position other than 1 or 2 keeps the
            // image and background set by the previous item.
            if (item.getPosition() == 1) {
                imgGreet.setImageDrawable(getResources().getDrawable(R.drawable.greet_dise_bot));
                flGreetDise.setBackgroundResource(R.drawable.bg_online_message_bot);
            } else if (item.getPosition() == 2) {
                imgGreet.setImageDrawable(getResources().getDrawable(R.drawable.greet_dise_mid));
                flGreetDise.setBackgroundResource(R.drawable.bg_online_message_mid);
                ivLottieAnimation.setVisibility(GONE);
            }
        }
        // With no partner, the previously loaded avatar stays in place.
        User partion = item.getPartner();
        if (partion != null) {
            GlideImageKt.loadCircleImage(imgIcon, partion.getAvatarUrl(), 0, -1,
                    new GlideImageOptions.Circle(), true, true, Priority.NORMAL, null, null, 0, null);
        }
    }

}
