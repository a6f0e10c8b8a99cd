/*
 * Shows a rolling feed of room messages in a fixed number of stacked slots. A background
 * LoopThread pulls messages from the shared MessageStock while arrayList has room and assigns each
 * one to slot index % messageCount. It then posts the slot to the main-thread handler, which fills
 * it and plays its entry animation. Two seconds after entry ends, the handler plays the exit
 * animation. When exit ends, one entry is removed from arrayList, freeing a place for the next
 * message. init builds the slots and starts the thread; stop ends the thread and clears the shared
 * stock.
 */
package com.telmezo.android.renvolix.liveroom.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.log.DebugLog;
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimManager;
import com.telmezo.android.renvolix.liveroom.MessageStock;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MessageLayout extends LinearLayout {

    /**
     * Running count of messages shown. Its value modulo messageCount picks the slot, and it
     * restarts at 0 whenever arrayList empties.
     */
    private int messageIndex;

    private LoopThread mLoopThread;

    /**
     * Bounded to messageCount, with one entry per message whose slot is still on screen. Its size
     * is therefore the number of busy slots; the loop thread adds to it and exit animations remove
     * from it.
     */
    private LinkedBlockingQueue<RoomUserInfo> arrayList;
    private LiveMessageItemView[] messageItemViews;

    /**
     * Guards removal from and clearing of arrayList, which happen on both the main thread and the
     * loop thread.
     */
    private Object lock = new Object();

    /**
     * Number of slots, replaced by init. It must be at least 1, since it is both the queue
     * capacity and a modulus.
     */
    private int messageCount = 2;
    private boolean hasInit = false;

    private boolean isVideo = false;

    private final MessageHandler mUIHandler = new MessageHandler(Looper.getMainLooper());

    /**
     * Runs on the main looper. What 2 fills a slot and plays its entry, what 3 refreshes it and
     * plays its exit; msg.obj is the slot view.
     */
    private static class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ((LiveMessageItemView) msg.obj).setView();
                    ((LiveMessageItemView) msg.obj).animEntry();
                    break;
                case 3:
                    ((LiveMessageItemView) msg.obj).setView();
                    ((LiveMessageItemView) msg.obj).animExit();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Holds the layout weakly, so a layout nobody else references can be collected and the loop
     * then ends on its own. However the loop ends, it resets the layout's index and queue.
     */
    private static class LoopThread extends Thread {
        private final WeakReference<MessageLayout> layoutRef;
        private boolean running = true;

        public LoopThread(WeakReference<MessageLayout> layoutRef) {
            super("MessageLayout");
            this.layoutRef = layoutRef;
            setPriority(Thread.MIN_PRIORITY);
        }

        static boolean isThreadRunning(LoopThread thread) {
            return thread.isRunning();
        }

        private boolean isRunning() {
            return running;
        }

        void stopLoop() {
            running = false;
        }

        @Override
        public void run() {
            while (running && !isInterrupted()) {
                MessageLayout layout = layoutRef.get();
                if (layout == null) break;
                layout.sendMsg();
            }
            final MessageLayout layout = layoutRef.get();
            if (layout != null) layout.reset();
        }
    }

    private boolean isMessageQueueEmpty() {
        return arrayList != null && arrayList.isEmpty();
    }

    /**
     * Runs on the loop thread. In video mode it first blocks in 500 ms steps while the emoji hit
     * animation is showing, and an interrupt ends the wait.
     */
    private void messageEntry(final RoomUserInfo msg, final int index) {
        if (isVideo) {
            while (EmojiHitAnimManager.instance.isShowing()) {
                try {
                    TimeUnit.MILLISECONDS.sleep(500);
                } catch (InterruptedException i) {
                    break;//被中断时不再等待
                }
            }
        }
        // Rechecked after the wait, so a stop that happens during the wait posts nothing.
        if ((mLoopThread != null && LoopThread.isThreadRunning(mLoopThread))
                && !Thread.currentThread().isInterrupted()) {
            // With messageCount 2, index 0 uses slot 0, index 1 uses slot 1, and index 2 reuses
            // slot 0.
            messageItemViews[index % messageCount].setData(msg, index);
            Message entryMsg = mUIHandler.obtainMessage(2, messageItemViews[index % messageCount]);
            mUIHandler.sendMessage(entryMsg);
        }
    }

    /**
     * Removes the head entry rather than a specific message, because entries are only counted,
     * never read. Under the non-empty check, take cannot block.
     */
    private void popTopMessage() {
        if ((mLoopThread != null && LoopThread.isThreadRunning(mLoopThread))) {
            try {
                synchronized (lock) {
                    if (arrayList != null && !arrayList.isEmpty()) arrayList.take();
                }
            } catch (InterruptedException ignore) {
            }
        }
    }

    private void reset() {
        messageIndex = 0;
        synchronized (lock) {
            if (arrayList != null && !arrayList.isEmpty()) {
                arrayList.clear();
            }
        }
    }

    /**
     * One loop step. When every slot is busy it sleeps 1 s. Otherwise it takes the next message in
     * MessageStock priority order, queues and shows it, and sleeps 200 ms, so at most five
     * messages start per second.
     */
    private void sendMsg() {
        if (arrayList.size() >= messageCount) {
            try {
                TimeUnit.MILLISECONDS.sleep(1000);
            } catch (Exception ignore) {}
        } else {
            try {
                RoomUserInfo msg = MessageStock.getInstance().takeNext();
                if (isMessageQueueEmpty()) {//动画没有在播放。重新计算index
                    messageIndex = 0;
                }
                if (msg != null) {
                    arrayList.put(msg);
                    messageEntry(msg, messageIndex);
                    messageIndex += 1;
                    TimeUnit.MILLISECONDS.sleep(200);
                } else {
                    TimeUnit.MILLISECONDS.sleep(200);
                }
            } catch (Exception ex) {
                // An interrupt from stop arrives here as InterruptedException from a sleep; the
                // loop then sees running false and ends.
                DebugLog.logDebug("MessageLayout,empty message queue");
            }
        }
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Runs once, and later calls are ignored even with different arguments. Adds messageCount
     * slots as children and starts the loop thread.
     */
    public void init(Context context, int messageCount, boolean isVideo) {
        if (hasInit) return;

        this.isVideo = isVideo;
        this.messageCount = messageCount;

        arrayList = new LinkedBlockingQueue<>(this.messageCount);
        messageItemViews = new LiveMessageItemView[this.messageCount];

        for (int i = 0; i < this.messageCount; i++) {
            messageItemViews[i] = new LiveMessageItemView(context);
            addView(messageItemViews[i]);
        }

        start();

        hasInit = true;
    }

    public void resetView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LiveMessageItemView) {
                ((LiveMessageItemView) child).userGreetItemView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Requires messageItemViews, so call it after init and not between stop and start.
     */
    public void setLiveMessageListener(View.OnClickListener listener) {
        for (LiveMessageItemView itemView : messageItemViews) {
            itemView.setListener(listener);
        }
    }

    /**
     * After stop has nulled messageItemViews, rebuilds the array from the existing child slots in
     * child order, up to messageCount. Starts a new thread only when none is running.
     */
    public void start() {
        if (hasInit && messageItemViews == null) {
            messageItemViews = new LiveMessageItemView[messageCount];
            for (int i = 0, n = 0; i < getChildCount() && n < messageCount; i++) {
                View child = getChildAt(i);
                if (child instanceof LiveMessageItemView) messageItemViews[n++] = (LiveMessageItemView) child;
            }
        }
        if (mLoopThread == null || !LoopThread.isThreadRunning(mLoopThread)) {
            mLoopThread = new LoopThread(new WeakReference<>(this));
            mLoopThread.start();
        }
    }


    /**
     * stopLoop and interrupt end the thread and wake its sleeps before the reference is dropped.
     * Clearing MessageStock empties the process-wide queues and per-sender counts, not only this
     * layout's.
     */
    public void stop() {
        if (mLoopThread == null) return;
        mLoopThread.stopLoop();
        mLoopThread.interrupt();
        mLoopThread = null;
        MessageStock.getInstance().clearQueues();
        resetView();
        for (int i = 0; i < messageItemViews.length; ++i) {
            messageItemViews[i].clearAnimation();
        }
        messageItemViews = null;
    }


    /**
     * One message slot cycling through PREPARE, ENTRY and EXIT. Entry plays only from PREPARE and
     * exit only from ENTRY, so a slot cannot restart mid-animation.
     */
    private class LiveMessageItemView extends RelativeLayout {
        private UserGreetItemView userGreetItemView;
        private final Animation mEntryAnim;
        private final Animation mExitAnim;
        private static final int STATE_PREPARE = 0;
        private static final int STATE_ENTRY = 1;
        private static final int STATE_EXIT = 2;
        private int mState;
        private int index;
        private RoomUserInfo itemInfo;
        private View.OnClickListener listener;

        public LiveMessageItemView(Context context) {
            super(context);
            inflate(context, R.layout.layout_live_msg, this);
            bindView();
            mEntryAnim = AnimationUtils.loadAnimation(context, R.anim.item_entry);
            mExitAnim = AnimationUtils.loadAnimation(context, R.anim.item_exit);
            mState = STATE_PREPARE;
            this.setVisibility(INVISIBLE);
        }

        private void bindView() {
            userGreetItemView = findViewById(R.id.user_message_view);
        }

        /**
         * Called on the loop thread; setView later reads these fields on the main thread.
         */
        private void setData(final RoomUserInfo msg, final int index) {
            this.index = index;
            this.itemInfo = msg;
        }

        /**
         * Only positions 1 and 2 are shown; any other position leaves the slot invisible.
         */
        private void setView() {
            if (itemInfo == null) return;

            int position = itemInfo.getPosition();
            if (position == 1 || position == 2) {
                this.userGreetItemView.setVisibility(VISIBLE);
                this.userGreetItemView.setView(this.itemInfo);
                this.setVisibility(VISIBLE);
            } else {
                this.setVisibility(INVISIBLE);
            }
        }

        public void animEntry() {
            if (mState != STATE_PREPARE) return;

            mState = STATE_ENTRY;
            mEntryAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (itemInfo != null && (itemInfo.getPosition() == 1 || itemInfo.getPosition() == 2)) {
                        setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Schedules this slot's exit 2000 ms after entry ends, and skips it if stop
                    // has already nulled the slot array.
                    int arrNo = index % messageCount;
                    if (messageItemViews == null) return;
                    if (arrNo < 0 || arrNo >= messageItemViews.length) {
                        return;
                    }
                    Message exitMsg = mUIHandler.obtainMessage(3, messageItemViews[arrNo]);
                    mUIHandler.sendMessageDelayed(exitMsg, 2000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(mEntryAnim);
        }

        public void animExit() {
            if (mState != STATE_ENTRY) return;

            mState = STATE_EXIT;
            mExitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Returns the slot to PREPARE so it can be reused, then frees one busy place
                    // in arrayList.
                    mState = STATE_PREPARE;
                    setVisibility(INVISIBLE);
                    popTopMessage();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(mExitAnim);
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
            userGreetItemView.setListener(listener);
        }
    }
}
