/*
 * Shows a banner with the current account user's avatar and name, a gift image and an "xN" count,
 * driven by a queue of gift ids. runAnim queues an id and plays entry when idle. Entry's end
 * starts the count pulse; each pulse moves exit 3 s ahead and repeats while the next queued id
 * matches the current one. Exit's end either goes idle through clearAnim or re-enters 1 s later.
 * All timers post to the Handler given to runAnim.
 */
package com.telmezo.android.renvolix.section.playback.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.account.AccountManager;
import com.telmezo.android.renvolix.common.log.DebugLog;
import com.telmezo.android.renvolix.data.bean.User;

import java.util.LinkedList;
import java.util.Queue;

import image.GlideImageKt;
import image.GlideImageOptions;

public class GiftView extends RelativeLayout {

    /** 预置动画：0 */
    private static final int STATE_PREPARE = 0;
    /** 播放进入：1 */
    private static final int STATE_ENTRY = 1;
    /** 礼物数加一：2 */
    private static final int STATE_COUNT = 2;
    /** 退出动画：3 */
    private static final int STATE_EXIT = 3;

    private ImageView mAvatarImg;
    private TextView mNameTxt, mCountTxt;

    /** 进入和退出的动画 */
    private Animation mEntryAnim, mExitAnim;
    private CountAnimator mCountAnim;

    /**
     * Gifts counted in the current run; exit resets it, and it is incremented on entry start and
     * after each count pulse.
     */
    private int giftCount = 0;
    private int totalCount = 0;
    /**
     * Pending ids. Entry peeks the head and the first count pulse polls it, so each pulse start
     * consumes at most one queued id.
     */
    private Queue<Long> giftIds = new LinkedList<>();
    private Long currrentGiftId;
    Handler mHandler;
    /**
     * True while idle. runAnim starts a fresh entry only then, and clearAnim sets it back.
     */
    private Boolean animCleared = true;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.playback_inflate_live_song_grift_view, this);
        bindView();

        // 先准备好动画，再显示
        mEntryAnim = AnimationUtils.loadAnimation(context, R.anim.anim_gift_scale_entry_up);
        mCountAnim = new CountAnimator(mCountTxt);
        mExitAnim = AnimationUtils.loadAnimation(context, R.anim.anim_gift_scale_exit);

        setVisibility(INVISIBLE);
        // Lets children draw outside their bounds, which the count text needs when CountAnimator
        // scales it up to four times.
        setClipChildren(false);
        setClipToPadding(false);

        User currentUser = AccountManager.currentUser;
        this.currentUser = currentUser;

        if (currentUser != null) {
            mNameTxt.setText(currentUser.getScreenName() + "\n" + context.getString(R.string.live_give_u_a_gift));
            GlideImageKt.loadImageWithOptions(mAvatarImg, currentUser.getAvatarUrl()
                    , 0, -1, new GlideImageOptions.Builder()
                    , true
                    , true
                    , Priority.NORMAL
                    , null
                    , null
                    , 0, null
            );
        }
        updateCount();

        // Kept as fields so removeCallbacks can match the exact Runnable that was posted.
        exitingAnim = () -> {
            animExit();
        };

        entryAnim = () -> {
            animEntry();
        };


    }

    private void bindView() {
        mAvatarImg = findViewById(R.id.r_g_gift_avatar_img);
        mNameTxt = findViewById(R.id.r_g_gift_name_txt);
        mGiftImg = findViewById(R.id.r_g_gift_gift_img);
        mCountTxt = findViewById(R.id.r_g_gift_count_txt);
    }

    private ImageView mGiftImg;

    private User currentUser;
    private Runnable exitingAnim;

    private Runnable entryAnim;

    public void animCount() {
        mCountAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!giftIds.isEmpty()) {
                    // Consumes the id that entry peeked, or the next matching id on a repeat.
                    currrentGiftId = giftIds.poll();

                    DebugLog.logDebug("giftIds mCountAnim  onAnimationStart %d", currrentGiftId);

                }
                mCountTxt.setVisibility(VISIBLE);
                updateCount();
                mHandler.removeCallbacks(exitingAnim);
                // Each pulse pushes the exit back, so the banner leaves 3 s after the last pulse
                // starts.
                mHandler.postDelayed(exitingAnim, 3000);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: ids 5,5 queued before entry. Entry shows x1 and pulse one polls 5,
                // leaving [5]. Its end raises the count to 2, peeks 5 and restarts. Pulse two
                // polls 5 and shows x2, and its end finds the queue empty and stops.
                giftCount++;
                // A different id at the head, or none, ends the chain; any queued id then waits
                // until exit finishes and re-enters.
                if (!giftIds.isEmpty()) {
                    Long id = giftIds.peek();
                    DebugLog.logDebug("giftIds mCountAnim onAnimationEnd --> 1  %d", id);
                    if (currrentGiftId.equals(id)) {
                        DebugLog.logDebug("giftIds mCountAnim  onAnimationEnd --> 2");
                        mCountAnim.start();
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCountAnim.start();
    }

    public void animEntry() {

        mEntryAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DebugLog.logDebug("giftIds mEntryAnim onAnimationStart");
                // Exit zeroed the count, so a new entry starts by showing x1.
                giftCount++;
                if (!giftIds.isEmpty()) {

                    currrentGiftId = giftIds.peek();
                    DebugLog.logDebug("giftIds mEntryAnim onAnimationStart %d", currrentGiftId);
                }
                updateCount();
                updateGift();
                // The count text stays hidden during entry; the first pulse start reveals it.
                mCountTxt.setVisibility(INVISIBLE);
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DebugLog.logDebug("giftIds mEntryAnim  onAnimationEnd");
                animCount();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(mEntryAnim);
    }

    public void animExit() {
        // Counts reset when exit starts, before its end decides whether to re-enter.
        giftCount = 0;
        totalCount = 0;
        mExitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
                if (giftIds.isEmpty()) {
                    DebugLog.logDebug("giftIds mExitAnim onAnimationEnd -->1");
                    mExitAnim.setAnimationListener(null);
                    clearAnim();

                } else {

                    // Ids are still queued, so after 1 s a new entry shows the head gift with the
                    // count restarted at x1.
                    mHandler.postDelayed(entryAnim, 1000);
                    DebugLog.logDebug("giftIds mExitAnim onAnimationEnd -->2");
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(mExitAnim);
    }

    public void clearAnim() {
        animCleared = true;
        // Listeners are cleared before cancel, so end callbacks fired by cancelling do not chain
        // into the next stage.
        mEntryAnim.setAnimationListener(null);
        mCountAnim.setAnimationListener(null);
        mExitAnim.setAnimationListener(null);
        mEntryAnim.cancel();
        mCountAnim.cancel();
        mExitAnim.cancel();
        clearAnimation();

    }

    /**
     * Hard stop: drops pending timers and queued ids, resets counts and returns to idle.
     */
    public void endGidtAnim() {
        setVisibility(INVISIBLE);
        mHandler.removeCallbacks(exitingAnim);
        mHandler.removeCallbacks(entryAnim);
        giftIds.clear();
        giftCount = 0;
        totalCount = 0;
        mExitAnim.setAnimationListener(null);
        clearAnim();

    }

    public void runAnim(Handler mHandler, Long id) {
        totalCount++;
        // The Handler is stored here and used by every later timer post and removal.
        this.mHandler = mHandler;
        giftIds.offer(id);
        DebugLog.logDebug("giftIds.offer(id) %d", id);

        if (animCleared) {

            DebugLog.logDebug("giftIds animEntry");
            this.animCleared = false;
            animEntry();
        }
    }

    public void updateCount() {
        mCountTxt.setText("x" + giftCount);
    }

    public void updateGift() {
        // Unboxes the current id: id 4000 shows the rose drawable, any other shows the flower.
        if (currrentGiftId == 4000L) {
            mGiftImg.setImageResource(R.drawable.gift_rose);
        } else {
            mGiftImg.setImageResource(R.drawable.gift_flower);
        }

    }
}
