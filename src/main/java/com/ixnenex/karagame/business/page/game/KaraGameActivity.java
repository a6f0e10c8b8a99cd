/*
 * Runs the game room screen of a karaoke "grab the mic" match. A GameController, created in
 * onCreate, reports game events back through the GameView callbacks. Each callback moves this
 * screen's GameState and shows or hides the lyrics panel, grab button, accept/decline buttons,
 * tips and Lottie animations to match. One main-thread Handler drives all per-second countdowns: a
 * callback that starts a timed phase resets its counter and sends a message, and tickCountdown
 * keeps rescheduling itself until the counter reaches zero or the state leaves the counting
 * states. User actions such as accepting or declining a turn, grabbing, ending a song, chatting,
 * opening user cards and reporting go back to the controller and are logged through Analytics.
 * Timing limits are read from AppConfig into static fields in onCreate, and finishGame tears
 * everything down, with onDestroy running it only if it has not already run.
 */
package com.ixnenex.karagame.business.page.game;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.AppConfig;
import com.ixnenex.karagame.business.GameManager;
import com.ixnenex.karagame.business.GameStage;
import com.ixnenex.karagame.business.LeaveReason;
import com.ixnenex.karagame.business.adapter.ChatAdapter;
import com.ixnenex.karagame.business.adapter.ItemClickListener;
import com.ixnenex.karagame.business.adapter.QuickCommentAdapter;
import com.ixnenex.karagame.business.stats.PerformanceStats;
import com.ixnenex.karagame.business.stats.PerformanceTracker;
import com.ixnenex.karagame.business.dialog.BusinessCallbacks;
import com.ixnenex.karagame.business.dialog.QuickCommentDialog;
import com.ixnenex.karagame.business.dialog.RuleDialog;
import com.ixnenex.karagame.business.entity.ChatMessage;
import com.ixnenex.karagame.business.entity.Config;
import com.ixnenex.karagame.business.entity.ImageInfo;
import com.ixnenex.karagame.business.entity.LifeInfo;
import com.ixnenex.karagame.business.entity.RoomUser;
import com.ixnenex.karagame.business.entity.Round;
import com.ixnenex.karagame.business.entity.RoundInfo;
import com.ixnenex.karagame.business.entity.RoundResult;
import com.ixnenex.karagame.business.entity.UserExtra;
import com.ixnenex.karagame.business.entity.UserInfo;
import com.ixnenex.karagame.business.page.matching.MatchingActivity;
import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.stat.StatisticsReporter;
import com.ixnenex.karagame.business.widget.LyricsLayout;
import com.ixnenex.karagame.business.widget.UserInfoPanel;
import com.ixnenex.karagame.business.widget.UserListHelper;
import com.ixnenex.karagame.common.baseView.KaraActivity;
import com.telmezo.android.renvolix.utils.RxUtils;
import com.ixnenex.karagame.common.util.BitmapHelper;
import com.ixnenex.karagame.common.util.ImageCache;
import com.ixnenex.karagame.common.util.KeyboardHelper;
import com.ixnenex.karagame.common.util.ResourceHelper;
import com.ixnenex.karagame.common.util.StatusBarUtils;
import com.ixnenex.karagame.common.util.ToastHelper;
import com.ixnenex.karagame.common.widget.ImageViewer;
import com.ixnenex.karagame.common.widget.TipAnimator;
import com.ixnenex.karagame.engine.KaraEngine;
import com.ixnefen.transcoder.TranscoderCallbacks;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 房间游戏页面
 */
public final class KaraGameActivity extends KaraActivity implements QuickCommentAdapter.CommentClickListener,
        ItemClickListener, BusinessCallbacks.StatusListener, GameView.GameViewCallback, TranscoderCallbacks.StatusCallback {
    /**
     * Minimum seconds of one's own singing before the grab button may end the song. It is compared
     * against elapsed time, computed as singDurationSec - singCountdown. Being static, the value
     * written by loadGameConfig stays in place for any later instance of this activity in the same
     * process.
     */
    private static int selfSingWarnThreshold = 5;

    /**
     * Seconds to wait in AI_PROCESS before tickCountdown calls onAiTimeout on the controller.
     * loadGameConfig overwrites it with the configured AI timeout.
     */
    private static int aiProcessCountdownSec = 10;

    /**
     * Length of the free-grab prepare countdown. loadGameConfig never overwrites it, so it stays
     * 3, which matches the three, two and one button images that tickCountdown swaps in.
     */
    private static int grabPrepareCountdownSec = 3;

    /**
     * Seconds the grab button stays open in the GRAB state. It also sets the speed of the grab
     * countdown animation, which is 3.0f divided by this value.
     */
    private static int grabCountdownSec = 10;

    /**
     * Seconds the turn holder has to accept or decline before tickCountdown declines with reason
     * "timeout". It also scales the accept animation speed in onRoundStart.
     */
    private static int turnCountdownSec = 10;

    /**
     * Seconds the other players get to grab in a turn round (TURN_GRAB). Like
     * grabPrepareCountdownSec, it is not read from the config and stays 3.
     */
    private static int turnGrabCountdownSec = 3;

    /**
     * Length of one's own singing window in seconds. It resets singCountdown, sets the grab
     * animation speed in MIC_GRABBED, and feeds the elapsed-time checks against
     * selfSingWarnThreshold.
     */
    private static int singDurationSec = 15;

    /**
     * Static accessor for the sing duration and warn threshold, used by the grab button listener.
     * Both getters read the mutable static fields, so they return whatever loadGameConfig last
     * stored.
     */
    public static final Companion Companion = new Companion();

    /**
     * Lazily created map from view id to looked-up view, filled by findCachedView so that repeated
     * lookups skip findViewById.
     */
    private HashMap<Integer, View> viewCache;
    private GameController gameController;
    private ChatAdapter chatAdapter;
    private QuickCommentDialog quickCommentDialog;
    /**
     * Set once a round result reports this player as failed and eliminated. While it is true, grab
     * phases keep the grab button hidden and the state is not moved into a grab state.
     */
    private boolean eliminated;
    /**
     * Current screen phase. It stays null until the first assignment, and while it is null both
     * tickCountdown and the non-spectator branch of updateForState do nothing.
     */
    private GameState gameState;
    /**
     * Time of the last accepted user-avatar tap, used by onItemClick to drop taps that come less
     * than 400 ms after it.
     */
    private long lastUserClickTime;
    /**
     * Becomes true when finishGame runs, so that onDestroy does not release the controller, engine
     * and subscriptions a second time.
     */
    private boolean finishRequested;
    /**
     * Short grace flag raised by showCommentInput for 500 ms, so that the global-layout listener
     * does not hide the input while the keyboard is still opening.
     */
    private boolean commentInputVisible;
    /**
     * Current retry-toast interval subscription. It is kept separately so that setRetryToast can
     * remove and dispose it from the composite.
     */
    private Disposable timerDisposable;
    /**
     * Holds the Rx subscriptions of this screen. It is exposed through getDisposables and disposed
     * in finishGame, after which any subscription added to it is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Text of the comment box, kept up to date by the TextWatcher and sent by the send button. It
     * is cleared after a successful send.
     */
    private String pendingComment = "";
    /**
     * These counters are filled from the static defaults when the instance is built, which happens
     * before onCreate. loadGameConfig then overwrites most of them, and each phase callback resets
     * its own counter before ticking starts.
     */
    private int turnCountdown = turnCountdownSec;
    private int grabPrepareCountdown = grabPrepareCountdownSec;
    private int turnGrabCountdown = turnGrabCountdownSec;
    private int grabCountdown = grabCountdownSec;
    private int singCountdown = singDurationSec;
    private int aiCountdown = aiProcessCountdownSec;
    private final UserListHelper userListHelper = new UserListHelper();
    /**
     * Starts true. onNetworkError sets it to false and onNetworkRecovered sets it back, and the
     * 30-second watchdog posted on the first network error reads it.
     */
    private boolean connected = true;

    /**
     * Handler built with the no-argument constructor on the thread that creates the activity, so
     * its messages run on that thread. Every message, whatever its what value, calls
     * tickCountdown. The same handler also runs posted Runnables, such as HandsUpTask and the
     * network watchdog.
     */
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tickCountdown();
        }
    };

    /**
     * Kotlin-style companion holder. Its getters read the static fields directly, so changes from
     * loadGameConfig show through it.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getSingDurationSec() {
            return singDurationSec;
        }

        public final int getSelfSingWarnThreshold() {
            return selfSingWarnThreshold;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the game stage is attached and the controller is initialised
        // before the config is loaded and the views are wired, and the SDK view is bound last,
        // once all listeners are set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kg_activity_kara_game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Two "enter" events are sent, the first without extra fields and the second tagged with
        // the current room id.
        Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "enter", null, 4, null);
        Analytics.Companion.report("pkm_room", "enter", null, MapsKt.mapOf(new Pair[]{TuplesKt.to("room_id", GameManager.INSTANCE.getRoomId())}));
        // Reports how long matching took, as the current wall-clock time minus the match start
        // time that MatchingActivity stores.
        Analytics.Companion.report("pkm_room", "wait_duration", Long.valueOf(System.currentTimeMillis() - MatchingActivity.Companion.getMatchStartTime()), MapsKt.mapOf(new Pair[]{TuplesKt.to("room_id", GameManager.INSTANCE.getRoomId())}));
        // Marks the manager as busy and registers this activity for the GAME stage. onDestroy
        // undoes both, with detach and setIdle(true).
        GameManager.INSTANCE.setIdle(false);
        GameManager.INSTANCE.attach(GameStage.GAME, this);
        // The controller is stored in a field and then used through null checks everywhere. It
        // takes this activity, which it can use as its callback target.
        this.gameController = new GameController(this);
        GameController gameController = this.gameController;
        if (gameController != null) {
            gameController.init();
        }
        // Loaded after controller init, so the counters and static limits used by the phase
        // callbacks reflect the current AppConfig.
        loadGameConfig();
        hideSystemUi();
        bindBackButtons();
        setupChatList();
        setupUserList();
        bindCommentViews();
        bindGrabButtons();
        initTipAnimation();
        GameController gameController2 = this.gameController;
        if (gameController2 != null) {
            // Binds the SDK surface view last, after all listeners and adapters exist.
            gameController2.bindSdkView(this, findCachedView(R.id.game_sdk_view));
        }
    }

    /**
     * Hands the tip Lottie view to the shared TipAnimator instance. The later TipAnimator.show
     * calls in this class pass the same view again.
     */
    private final void initTipAnimation() {
        TipAnimator tipAnimator = TipAnimator.INSTANCE;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
        tipAnimator.init(lottieAnimationView);
    }

    /**
     * Copies the config's timing values into both the live counters and the static limits. For
     * example, a countdown of 8 sets turnCountdown, grabCountdown, grabCountdownSec and
     * turnCountdownSec all to 8. The grab prepare and turn grab lengths are not touched here.
     */
    private final void loadGameConfig() {
        Config config = AppConfig.INSTANCE.getConfig();
        turnCountdown = config.getCountdownSec();
        grabCountdown = config.getCountdownSec();
        singCountdown = config.getSingDurationSec();
        aiCountdown = config.getAiTimeoutSec();
        grabCountdownSec = config.getCountdownSec();
        turnCountdownSec = config.getCountdownSec();
        singDurationSec = config.getSingDurationSec();
        // The warn threshold comes from the config's minimum sing seconds, so ending one's own
        // song early is blocked until that many seconds have passed.
        selfSingWarnThreshold = config.getMinSingSec();
        aiProcessCountdownSec = config.getAiTimeoutSec();
    }

    @Override
    protected void onResume() {
        // The controller is resumed first and then asked to restore its state, in that order, each
        // time the screen comes back.
        super.onResume();
        GameController gameController = this.gameController;
        if (gameController != null) {
            gameController.resume();
        }
        GameController gameController2 = this.gameController;
        if (gameController2 != null) {
            gameController2.restoreState();
        }
    }

    @Override
    protected void onPause() {
        // After pausing the controller, a stay_page event is sent only when the base class's pause
        // time minus resume time is greater than 300, tagged with the resume time and the room id.
        super.onPause();
        GameController gameController = this.gameController;
        if (gameController != null) {
            gameController.pause();
        }
        long stayTime = getPauseTime() - getResumeTime();
        if (stayTime > 300) {
            Analytics.Companion.report("pkm_room", "stay_page", Long.valueOf(stayTime), MapsKt.mapOf(TuplesKt.to("enter_time", String.valueOf(getResumeTime())), TuplesKt.to("room_id", GameManager.INSTANCE.getRoomId())));
        }
    }

    @Override
    protected void onStop() {
        // Forwards onStop to the controller. Release happens separately, in finishGame.
        super.onStop();
        GameController gameController = this.gameController;
        if (gameController != null) {
            gameController.stop();
        }
    }

    /**
     * The back arrow goes through the same leave confirmation as the hardware back key, and the
     * instruction icon asks the controller to show the instructions.
     */
    private final void bindBackButtons() {
        ((ImageView) findCachedView(R.id.game_back_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                leaveRoom();
            }
        });
        ((ImageView) findCachedView(R.id.game_instruct_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                GameController gameController = KaraGameActivity.this.gameController;
                if (gameController != null) {
                    gameController.showInstruction();
                }
                Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "click_instruction", null, 4, null);
            }
        });
    }

    /**
     * Sets up the chat list with an empty adapter that gets messages from onChatReceived and from
     * the local echo of sent chats. It also installs a layout listener on the root content view to
     * collapse the comment input when the keyboard closes.
     */
    private final void setupChatList() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.game_chat_rv);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            List<ChatMessage> mutableListOf = new ArrayList<>();
            ItemClickListener itemClickListener = this;
            chatAdapter = new ChatAdapter(mutableListOf, itemClickListener);
            recyclerView.setAdapter(chatAdapter);
        }
        Resources res = getResources();
        // Screen height in pixels, captured once and used by the layout listener to tell whether
        // the input bar sits near the bottom.
        final int screenHeight = res.getDisplayMetrics().heightPixels;
        View decorView = findViewById(android.R.id.content);
        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
        if (childAt != null) {
            ViewTreeObserver viewTreeObserver = childAt.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Hide the comment input once the keyboard has closed and the input dropped near the bottom
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // getLocationOnScreen fills the array with x then y, so array[1] is the
                        // top of the input bar on screen.
                        int[] array = new int[2];
                        ((LinearLayout) KaraGameActivity.this.findCachedView(R.id.game_comment_input_layout)).getLocationOnScreen(array);
                        // For example, on a 2000-pixel screen the bar counts as near the bottom
                        // once its top is below 1640, which is taken to mean the keyboard is no
                        // longer pushing it up.
                        if (array[1] > screenHeight - 360) {
                            LinearLayout linearLayout = (LinearLayout) KaraGameActivity.this.findCachedView(R.id.game_comment_input_layout);
                            // The bar is only hidden when it is visible and the 500 ms grace from
                            // showCommentInput has passed. Without the grace, the layout pass that
                            // runs before the keyboard appears would hide the bar at once.
                            if (linearLayout.getVisibility() == View.VISIBLE && !commentInputVisible) {
                                LinearLayout linearLayout2 = (LinearLayout) KaraGameActivity.this.findCachedView(R.id.game_comment_input_layout);
                                linearLayout2.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Hands the current user list and this activity, as the item click listener, to the helper.
     * Later changes are pushed with update.
     */
    private final void setupUserList() {
        UserListHelper userListHelper = this.userListHelper;
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.game_user_fv);
        userListHelper.bind(this, frameLayout, GameManager.INSTANCE.getUsers(), this);
    }

    /**
     * Wires up the quick-comment button, the tap-to-type field, the send button and a watcher that
     * keeps pendingComment in sync with the input box.
     */
    private final void bindCommentViews() {
        ((TextView) findCachedView(R.id.game_quick_comment_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                openQuickComment();
            }
        });
        ((TextView) findCachedView(R.id.game_comment_et)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                showCommentInput();
            }
        });
        ((TextView) findCachedView(R.id.game_comment_input_send_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                // Sends whatever the watcher last stored. sendNormalComment ignores an empty
                // string, so tapping send on an empty box does nothing.
                sendNormalComment(pendingComment);
            }
        });
        ((EditText) findCachedView(R.id.game_comment_input_et)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows a too-long toast each time the text reaches 140 characters or more. The
                // text is not cut, so longer comments can still be sent.
                if (s != null) {
                    String str = s.toString();
                    if (str != null && str.length() >= 140) {
                        KaraGameActivity karagameactivity = KaraGameActivity.this;
                        String string = karagameactivity.getString(R.string.KG_Tips_CommentTooLong, 140);
                        Toast toast = Toast.makeText(karagameactivity, string, 0);
                        toast.show();
                    }
                }
                // Stored on every change, including when the length warning was shown.
                pendingComment = String.valueOf(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Wires up the turn accept and decline buttons and the single grab button. The grab button's
     * meaning depends on gameState.
     */
    private final void bindGrabButtons() {
        ((Button) findCachedView(R.id.game_accept_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                GameController gameController = KaraGameActivity.this.gameController;
                if (gameController != null) {
                    gameController.acceptTurn();
                }
                Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_turn_host_click_can", null, 4, null);
            }
        });
        ((Button) findCachedView(R.id.game_decline_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                // Declining switches the left tip to the purple "notice self" look with no index
                // and hides the accept countdown animation before telling the controller, with
                // reason "click".
                LinearLayout linearLayout = (LinearLayout) KaraGameActivity.this.findCachedView(R.id.game_left_tip);
                linearLayout.setVisibility(View.VISIBLE);
                TextView textView = (TextView) KaraGameActivity.this.findCachedView(R.id.game_tip_index);
                textView.setVisibility(View.GONE);
                ((LinearLayout) KaraGameActivity.this.findCachedView(R.id.game_left_tip)).setBackgroundResource(R.drawable.kg_shape_round_rect_purple);
                ((TextView) KaraGameActivity.this.findCachedView(R.id.game_tip_text)).setText(R.string.KG_Game_NoticeSelf);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) KaraGameActivity.this.findCachedView(R.id.game_accept_animation);
                lottieAnimationView.setVisibility(View.INVISIBLE);
                GameController gameController = KaraGameActivity.this.gameController;
                if (gameController != null) {
                    gameController.declineTurn("click");
                }
                // Moving to WAITE_FOR_SOCKET ends the turn countdown. The next pending tick falls
                // into the default case of tickCountdown and does not reschedule, so no timeout
                // decline follows this manual one.
                gameState = GameState.WAITE_FOR_SOCKET;
                Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_turn_host_click_give_up", null, 4, null);
            }
        });
        ((ImageView) findCachedView(R.id.game_grab_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                // Taps are acted on only in SELF_SING (end the song), GRAB and TURN_GRAB (grab the
                // mic). In every other state, and while the state is null, the tap is ignored.
                GameState state = gameState;
                if (state != null) {
                    switch (state) {
                        case SELF_SING:
                            // Elapsed singing time is duration minus remaining. With a 15 s
                            // duration and a threshold of 5, a tap at singCountdown 11 gives 4
                            // seconds and shows the "keep singing" tip, while a tap at 10 gives 5
                            // seconds and ends the song.
                            if (KaraGameActivity.Companion.getSingDurationSec() - singCountdown < KaraGameActivity.Companion.getSelfSingWarnThreshold()) {
                                LinearLayout linearLayout = (LinearLayout) KaraGameActivity.this.findCachedView(R.id.game_sing_tip);
                                linearLayout.setVisibility(View.VISIBLE);
                                Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_click_sing_complete_during_unable_finish", null, 4, null);
                            } else {
                                GameController gameController = KaraGameActivity.this.gameController;
                                if (gameController != null) {
                                    gameController.finishSing();
                                }
                                // SING_END is not a counting state, so the running sing countdown
                                // stops at its next tick. The button image is switched to the end
                                // image.
                                gameState = GameState.SING_END;
                                ((ImageView) KaraGameActivity.this.findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_end);
                                LinearLayout linearLayout2 = (LinearLayout) KaraGameActivity.this.findCachedView(R.id.game_sing_tip);
                                linearLayout2.setVisibility(View.INVISIBLE);
                                Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_click_sing_complete_during_can_finish", null, 4, null);
                            }
                            break;
                        // Grabbing sets WAITE_FOR_SOCKET straight away, so a second tap does
                        // nothing and the grab countdown stops at its next tick.
                        case GRAB:
                            GameController gameController2 = KaraGameActivity.this.gameController;
                            if (gameController2 != null) {
                                gameController2.grabMic();
                            }
                            PerformanceStats.INSTANCE.play("kg_hands_up");
                            gameState = GameState.WAITE_FOR_SOCKET;
                            Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_compete_click_respond", null, 4, null);
                            break;
                        // Same grab request as the free-grab case, but reported under the
                        // turn-round event name.
                        case TURN_GRAB:
                            GameController gameController3 = KaraGameActivity.this.gameController;
                            if (gameController3 != null) {
                                gameController3.grabMic();
                            }
                            PerformanceStats.INSTANCE.play("kg_hands_up");
                            gameState = GameState.WAITE_FOR_SOCKET;
                            Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_turn_other_click_respond", null, 4, null);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sends a preset chat line, adds a local copy to the chat list and scrolls to the end. Null or
     * empty text does nothing.
     */
    private final void sendQuickChat(String comment) {
        if (!(comment == null || comment.length() == 0)) {
            Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "fast_chat_sent", null, 4, null);
            GameController gameController = this.gameController;
            if (gameController != null) {
                gameController.sendChat(comment);
            }
            // The local echo uses the self user, the current wall-clock millis as a string for its
            // time field, and false for the third argument. Incoming messages arrive separately
            // through onChatReceived.
            ChatMessage message = new ChatMessage("", GameManager.INSTANCE.getSelf(), false, comment, String.valueOf(System.currentTimeMillis()));
            ChatAdapter chatAdapter2 = this.chatAdapter;
            if (chatAdapter2 != null) {
                chatAdapter2.addMessage(message);
            }
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.game_chat_rv);
            if (recyclerView != null) {
                ChatAdapter chatAdapter3 = this.chatAdapter;
                // Scrolls to the position equal to the item count, or 0 when there is no adapter.
                recyclerView.smoothScrollToPosition(chatAdapter3 != null ? chatAdapter3.getItemCount() : 0);
            }
        }
    }

    /**
     * Same send-and-echo flow as sendQuickChat, but it also clears the input box, hides the input
     * bar and keyboard, and resets pendingComment so the next send starts empty.
     */
    private final void sendNormalComment(String comment) {
        if (!(comment == null || comment.length() == 0)) {
            Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "normal_chat_sent", null, 4, null);
            GameController gameController = this.gameController;
            if (gameController != null) {
                gameController.sendChat(comment);
            }
            ((EditText) findCachedView(R.id.game_comment_input_et)).setText("");
            // The bar is hidden before the keyboard so that the layout listener has nothing left
            // to collapse.
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_comment_input_layout);
            linearLayout.setVisibility(View.GONE);
            KeyboardHelper.hideKeyboard(this, (EditText) findCachedView(R.id.game_comment_input_et));
            // Cleared explicitly, although setText("") above also fires the watcher.
            this.pendingComment = "";
            ChatMessage message = new ChatMessage("", GameManager.INSTANCE.getSelf(), false, comment, String.valueOf(System.currentTimeMillis()));
            ChatAdapter chatAdapter2 = this.chatAdapter;
            if (chatAdapter2 != null) {
                chatAdapter2.addMessage(message);
            }
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.game_chat_rv);
            if (recyclerView != null) {
                ChatAdapter chatAdapter3 = this.chatAdapter;
                recyclerView.smoothScrollToPosition(chatAdapter3 != null ? chatAdapter3.getItemCount() : 0);
            }
        }
    }

    /**
     * Shows the leave-confirmation dialog, passing this activity as both context and listener. The
     * actual teardown happens in onLeave when the user confirms.
     */
    private final void leaveRoom() {
        new BusinessCallbacks(this, this).show();
        Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "click_leave", null, 4, null);
    }

    @Override
    public void showRules(List<String> list) {
        // The rules are copied into a fresh list before being handed to the dialog, so the dialog
        // does not share the caller's list.
        List<String> mutableList = new ArrayList<>();
        mutableList.addAll(list);
        new RuleDialog(this, mutableList, false).show();
    }

    /**
     * Uses the configured quick messages when there are any. When the list is null or empty, it
     * falls back to the bundled string array. A new dialog is built on every open and kept in
     * quickCommentDialog so that onCommentClick can dismiss it.
     */
    private final void openQuickComment() {
        List<String> quickMessages = AppConfig.INSTANCE.getConfig().getQuickMessages();
        List<String> list = new ArrayList<>();
        if (quickMessages != null && !quickMessages.isEmpty()) {
            list.addAll(quickMessages);
        } else {
            String[] stringArray = getResources().getStringArray(R.array.KG_Game_Quick_Msg);
            list.addAll(ArraysKt.asList(stringArray));
        }
        this.quickCommentDialog = new QuickCommentDialog(this, list, this);
        this.quickCommentDialog.show();
        Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "fast_chat_open", null, 4, null);
    }

    @Override
    public void onLeave() {
        // Tears down the game first, then reports the exit and a ROOM_CLOSE leave for the current
        // room. Both reports are skipped when the self uid is null.
        finishGame();
        StatisticsReporter statisticsReporter = StatisticsReporter.INSTANCE;
        String str = GameManager.INSTANCE.getSelf().getUid();
        // The uid is read again before each report. It is passed as the first argument and also as
        // the third, where null would become an empty string.
        if (str != null) {
            long enterTime = GameManager.INSTANCE.getEnterTime();
            String uid = GameManager.INSTANCE.getSelf().getUid();
            StatisticsReporter.reportExit$default(statisticsReporter, str, enterTime, uid == null ? "" : uid, null, Boolean.valueOf(true), null, 8, null);
            StatisticsReporter statisticsReporter2 = StatisticsReporter.INSTANCE;
            String str2 = GameManager.INSTANCE.getSelf().getUid();
            if (str2 != null) {
                statisticsReporter2.reportLeave(str2, LeaveReason.ROOM_CLOSE.getReason(), GameManager.INSTANCE.getRoomId());
                Analytics.Companion.report("pkm_room", "click_leave", null, MapsKt.mapOf(new Pair[]{TuplesKt.to("room_id", GameManager.INSTANCE.getRoomId())}));
            }
        }
    }

    @Override
    public void onCommentClick(View view, String chat) {
        // Sends the chosen preset line and then closes the quick-comment dialog if one was opened.
        sendQuickChat(chat);
        QuickCommentDialog quickCommentDialog2 = this.quickCommentDialog;
        if (quickCommentDialog2 != null) {
            quickCommentDialog2.dismiss();
        }
    }

    @Override
    public void onItemClick(View view, UserInfo user) {
        // Ignore repeated taps within 400 ms
        if (System.currentTimeMillis() - this.lastUserClickTime < 400L) {
            return;
        }
        // The timestamp is updated only for taps that pass the 400 ms check, so a steady stream of
        // fast taps gets through about once every 400 ms.
        this.lastUserClickTime = System.currentTimeMillis();
        // Looks the user up by uid through the controller. showUserInfoPanel is the callback that
        // then shows the card.
        requestUserInfo(user);
    }

    @Override
    public void onNetworkError(int errorTimes) {
        // Every error shows the retry toast. Past the configured maximum the game ends and exits
        // the GAME stage. For example, with a maximum of 3, the fourth error exits.
        ToastHelper.show(this, getString(R.string.KG_Game_NetworkRetry));
        if (errorTimes > AppConfig.INSTANCE.getConfig().getMaxRetryTimes()) {
            finishGame();
            GameManager.INSTANCE.exit(GameStage.GAME, 1, false);
        } else if (errorTimes == 0) {
            // Clearing the handler removes everything pending on it, including the next countdown
            // tick, so any running countdown stops until a new message is sent.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Thirty seconds after the first reported error, the game ends unless
                    // onNetworkRecovered has set connected back to true by then.
                    if (!connected) {
                        finishGame();
                        GameManager.INSTANCE.exit(GameStage.GAME, 1, false);
                    }
                }
            }, 30000L);
        }
        // Set after the checks, so the watchdog posted above sees false unless a recovery arrives
        // before it runs.
        this.connected = false;
    }

    @Override
    public void onNetworkRecovered() {
        // Only shows the "continue" toast and clears the flag that the network watchdog checks.
        // Countdowns removed by onNetworkError are not restarted here.
        ToastHelper.showRes(this, R.string.KG_Game_Continue);
        this.connected = true;
    }

    @Override
    public CompositeDisposable getDisposables() {
        // Returns the same composite that finishGame disposes, so subscriptions added by the
        // caller end with the screen.
        return this.disposables;
    }

    @Override
    public void updateForState(boolean isSpectator) throws FileNotFoundException {
        // Spectators never see the lyrics or AI panels. For players, the view layout follows the
        // current gameState, and three states (MIC_GRABBED, ALL_FAILED and ROUND_RESULT) also move
        // the state on.
        if (isSpectator) {
            LyricsLayout lyricsLayout = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
            lyricsLayout.setVisibility(View.INVISIBLE);
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.game_anim_layout);
            relativeLayout.setVisibility(View.INVISIBLE);
        } else {
            GameState gameState2 = this.gameState;
            if (gameState2 != null) {
                switch (gameState2) {
                    // Turn countdown and grab prepare both show the lyrics with the AI panel
                    // hidden. The free grab itself hides both.
                    case TURN_COUNTDOWN:
                        LyricsLayout lyricsLayout2 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout2.setVisibility(View.VISIBLE);
                        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout2.setVisibility(View.INVISIBLE);
                        break;
                    case GRAB_PREPARE_COUNTDOWN:
                        LyricsLayout lyricsLayout3 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout3.setVisibility(View.VISIBLE);
                        RelativeLayout relativeLayout3 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout3.setVisibility(View.INVISIBLE);
                        break;
                    case GRAB:
                        LyricsLayout lyricsLayout4 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout4.setVisibility(View.INVISIBLE);
                        RelativeLayout relativeLayout4 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout4.setVisibility(View.INVISIBLE);
                        break;
                    // MIC_GRABBED is the hand-off into one's own singing. onMicGrabbed sets it,
                    // and this branch moves it to SELF_SING, starts singing and lyrics, and starts
                    // the sing countdown.
                    case MIC_GRABBED:
                        LyricsLayout lyricsLayout5 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout5.setVisibility(View.VISIBLE);
                        RelativeLayout relativeLayout5 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout5.setVisibility(View.INVISIBLE);
                        // Stops the PerformanceStats playback, such as the hands-up cue, before
                        // singing starts.
                        PerformanceStats.INSTANCE.stop();
                        // Set before sending the tick below, so the first tick already runs the
                        // SELF_SING branch.
                        gameState = GameState.SELF_SING;
                        GameController gameController = this.gameController;
                        if (gameController != null) {
                            gameController.startSing();
                        }
                        GameController gameController2 = this.gameController;
                        if (gameController2 != null) {
                            gameController2.startLyrics();
                        }
                        ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
                        imageView.setVisibility(View.VISIBLE);
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        LottieAnimationView game_grab_animation1 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                        // The animation speed is 3 divided by the sing length. With 15 seconds
                        // that is 0.2, so playback runs at one fifth of normal speed and takes
                        // five times as long.
                        game_grab_animation1.setSpeed(3.0f / singDurationSec);
                        ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).cancelAnimation();
                        ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).setAnimation("grab_count_down.json");
                        ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).playAnimation();
                        // Starts the sing countdown. Any earlier tick message or runnable on the
                        // handler is cleared when this one is handled.
                        countdownHandler.sendEmptyMessage(0);
                        this.userListHelper.update(GameManager.INSTANCE.getUsers());
                        LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.game_left_tip);
                        linearLayout3.setVisibility(View.INVISIBLE);
                        break;
                    // When someone else is singing, the lyrics are shown and started, but no local
                    // countdown runs.
                    case OTHER_SING:
                        LyricsLayout lyricsLayout7 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout7.setVisibility(View.VISIBLE);
                        RelativeLayout relativeLayout7 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout7.setVisibility(View.INVISIBLE);
                        GameController gameController3 = this.gameController;
                        if (gameController3 != null) {
                            gameController3.startLyrics();
                        }
                        this.userListHelper.update(GameManager.INSTANCE.getUsers());
                        LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.game_left_tip);
                        linearLayout4.setVisibility(View.INVISIBLE);
                        break;
                    case SING_END:
                        LyricsLayout lyricsLayout8 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout8.setVisibility(View.INVISIBLE);
                        RelativeLayout relativeLayout8 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout8.setVisibility(View.INVISIBLE);
                        break;
                    // AI_PROCESS only switches panels here. onAiProcess starts the animation and
                    // timer.
                    case AI_PROCESS:
                        LyricsLayout lyricsLayout9 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout9.setVisibility(View.INVISIBLE);
                        RelativeLayout relativeLayout9 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout9.setVisibility(View.VISIBLE);
                        break;
                    // After a round-ending failure or a round result, the "next" tip is shown only
                    // while the controller says the game is not over. Both states then fall back
                    // to WAITE_FOR_SOCKET to wait for the next event.
                    case ALL_FAILED:
                        LyricsLayout lyricsLayout10 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout10.setVisibility(View.INVISIBLE);
                        RelativeLayout relativeLayout10 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout10.setVisibility(View.INVISIBLE);
                        GameController gameController4 = this.gameController;
                        if (gameController4 != null && !gameController4.isGameOver()) {
                            TipAnimator tipAnimator = TipAnimator.INSTANCE;
                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
                            TipAnimator.show$default(tipAnimator, lottieAnimationView2, TipAnimator.TipType.NEXT, null, null, null, 28, null);
                        }
                        gameState = GameState.WAITE_FOR_SOCKET;
                        break;
                    case ROUND_RESULT:
                        LyricsLayout lyricsLayout11 = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
                        lyricsLayout11.setVisibility(View.INVISIBLE);
                        RelativeLayout relativeLayout11 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
                        relativeLayout11.setVisibility(View.INVISIBLE);
                        GameController gameController5 = this.gameController;
                        if (gameController5 != null && !gameController5.isGameOver()) {
                            TipAnimator tipAnimator2 = TipAnimator.INSTANCE;
                            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
                            TipAnimator.show$default(tipAnimator2, lottieAnimationView3, TipAnimator.TipType.NEXT, null, null, null, 28, null);
                        }
                        gameState = GameState.WAITE_FOR_SOCKET;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRoomLoaded(ArrayList<RoomUser> userList, RoomUser user, boolean hasLife) {
        // Shows the start countdown tip and sound, shows or hides the life counter, refreshes the
        // user list and marks the screen LOADED. LOADED starts no countdown.
        TipAnimator tipAnimator = TipAnimator.INSTANCE;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
        TipAnimator.show$default(tipAnimator, lottieAnimationView, TipAnimator.TipType.START_COUNT_DOWN, null, null, null, 28, null);
        PerformanceStats.INSTANCE.play("kg_countdown");
        // When lives are in play, the count comes from the given user's LifeInfo. If that is null,
        // the format argument is null.
        if (hasLife) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_life_layout);
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findCachedView(R.id.game_life);
            int i2 = R.string.KG_life;
            Object[] objArr = new Object[1];
            LifeInfo lifeInfo = user.getLifeInfo();
            objArr[0] = lifeInfo != null ? Integer.valueOf(lifeInfo.getLife()) : null;
            textView.setText(getString(i2, objArr));
        } else {
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.game_life_layout);
            linearLayout2.setVisibility(View.INVISIBLE);
        }
        this.userListHelper.update(GameManager.INSTANCE.getUsers());
        this.gameState = GameState.LOADED;
    }

    @Override
    public void onRoundStart(Round round, boolean needGrab, boolean eliminated, Integer grabTimes, ArrayList<RoomUser> userList) {
        // Starts the song's audio when it has a URL, shows the song card with name, singer, cover
        // and round progress, and, in a turn round, starts the turn countdown. It ends by
        // preloading every player's first avatar URL.
        RoundInfo song = round.getSong();
        if (song != null) {
            String audioUrl = song.getAudioUrl();
            if (audioUrl != null) {
                PerformanceTracker performanceTracker = PerformanceTracker.INSTANCE;
                RoundInfo song2 = round.getSong();
                PerformanceTracker.play$default(performanceTracker, audioUrl, song2 != null ? song2.getAudioId() : null, null, 4, null);
            }
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
        lottieAnimationView.setVisibility(View.INVISIBLE);
        LyricsLayout lyricsLayout = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
        lyricsLayout.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.game_anim_layout);
        relativeLayout.setVisibility(View.INVISIBLE);
        // Missing song fields become empty strings, so the lyrics layout always gets non-null
        // text.
        RoundInfo a3 = round.getSong();
        String str3;
        if (a3 == null || (str3 = a3.getName()) == null) {
            str3 = "";
        }
        RoundInfo a4 = round.getSong();
        String str4;
        if (a4 == null || (str4 = a4.getSinger()) == null) {
            str4 = "";
        }
        RoundInfo a5 = round.getSong();
        String str5;
        if (a5 == null || (str5 = a5.getCover()) == null) {
            str5 = "";
        }
        // The round index is zero-based. Index 0 of 5 rounds shows "1/5".
        Object[] objArr = {round.getIndex() + 1, round.getTotal()};
        String format = String.format("%d/%d", Arrays.copyOf(objArr, objArr.length));
        showLyrics(str3, str4, str5, format);
        // A non-null turn marks a turn round. Other rounds skip the countdown and buttons here and
        // reach the grab through onGrabPhase.
        if (round.getTurn() != null) {
            this.turnCountdown = turnCountdownSec;
            this.gameState = GameState.TURN_COUNTDOWN;
            // Only the player whose turn it is gets the accept and decline buttons and the accept
            // animation. Everyone else sees them hidden and gets the pink left tip instead.
            if (needGrab) {
                Button button = (Button) findCachedView(R.id.game_accept_btn);
                button.setVisibility(View.VISIBLE);
                Button button2 = (Button) findCachedView(R.id.game_decline_btn);
                button2.setVisibility(View.VISIBLE);
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
                lottieAnimationView2.setVisibility(View.VISIBLE);
            } else {
                Button button3 = (Button) findCachedView(R.id.game_accept_btn);
                button3.setVisibility(View.INVISIBLE);
                Button button4 = (Button) findCachedView(R.id.game_decline_btn);
                button4.setVisibility(View.INVISIBLE);
                LottieAnimationView lottieAnimationView3 = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
                lottieAnimationView3.setVisibility(View.INVISIBLE);
            }
            ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
            imageView.setVisibility(View.INVISIBLE);
            LottieAnimationView lottieAnimationView4 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
            lottieAnimationView4.setVisibility(View.INVISIBLE);
            // Starts ticking in TURN_COUNTDOWN. The tick shows the remaining seconds in the tip
            // text and declines with "timeout" when they run out.
            countdownHandler.sendEmptyMessage(0);
            ((LinearLayout) findCachedView(R.id.game_left_tip)).setBackgroundResource(R.drawable.kg_shape_round_rect_pink);
            TextView textView2 = (TextView) findCachedView(R.id.game_tip_index);
            textView2.setVisibility(View.VISIBLE);
            TextView textView3 = (TextView) findCachedView(R.id.game_tip_index);
            // A null grab count counts as 0, so the index badge shows count + 1, for example "1"
            // on the first turn.
            textView3.setText(String.valueOf((grabTimes != null ? grabTimes.intValue() : 0) + 1));
            if (!needGrab) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_left_tip);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.game_left_tip);
                linearLayout2.setVisibility(View.INVISIBLE);
            }
            LottieAnimationView lottieAnimationView5 = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
            // With a 10-second turn, the speed 0.3 stretches the accept animation to match the
            // countdown, just as the grab animation is stretched elsewhere.
            lottieAnimationView5.setSpeed(3.0f / turnCountdownSec);
            ((LottieAnimationView) findCachedView(R.id.game_accept_animation)).cancelAnimation();
            ((LottieAnimationView) findCachedView(R.id.game_accept_animation)).setAnimation("take_turns_count_down.json");
            ((LottieAnimationView) findCachedView(R.id.game_accept_animation)).playAnimation();
        }
        TextView textView4 = (TextView) findCachedView(R.id.game_center_tip);
        textView4.setVisibility(View.INVISIBLE);
        this.userListHelper.update(GameManager.INSTANCE.getUsers());
        // Warms the image cache with each player's first avatar URL, so that onMicGrabbed can
        // later pull the singer's bitmap from ImageCache.
        for (RoomUser roomUser : userList) {
            UserInfo userInfo = roomUser.getUser();
            ImageInfo avatar;
            List<String> urls;
            String url;
            if (userInfo != null && (avatar = userInfo.getAvatar()) != null && (urls = avatar.getUrls()) != null) {
                url = CollectionsKt.firstOrNull(urls);
            } else {
                url = null;
            }
            if (url != null) {
                ImageCache.INSTANCE.preload(url);
            }
        }
    }

    @Override
    public void onGrabPhase(boolean sequential, boolean self) {
        // A non-sequential grab is a free-for-all: it first runs a 3-2-1 prepare countdown. A
        // sequential one goes straight to TURN_GRAB with the short turn-grab window. In both cases
        // the accept and decline controls are hidden at the end.
        if (!sequential) {
            this.grabPrepareCountdown = grabPrepareCountdownSec;
            // Eliminated players keep their state and see the grab button hidden, so no countdown
            // starts for them.
            if (!this.eliminated) {
                this.gameState = GameState.GRAB_PREPARE_COUNTDOWN;
                countdownHandler.sendEmptyMessage(0);
                ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_three);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
                lottieAnimationView.setVisibility(View.INVISIBLE);
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                lottieAnimationView2.setVisibility(View.INVISIBLE);
                ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
                imageView.setVisibility(View.VISIBLE);
            } else {
                LottieAnimationView lottieAnimationView3 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                lottieAnimationView3.setVisibility(View.INVISIBLE);
                ImageView imageView2 = (ImageView) findCachedView(R.id.game_grab_btn);
                imageView2.setVisibility(View.INVISIBLE);
            }
        } else {
            // The turn-grab counter is reset even for eliminated players, but only players still
            // in the game move to TURN_GRAB and start ticking.
            this.turnGrabCountdown = turnGrabCountdownSec;
            if (!this.eliminated) {
                this.gameState = GameState.TURN_GRAB;
                countdownHandler.sendEmptyMessage(0);
            }
            // The grab button and its animation appear only for players still in the game who are
            // not the turn holder (self is false).
            if (!this.eliminated && !self) {
                LottieAnimationView lottieAnimationView4 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                lottieAnimationView4.setVisibility(View.VISIBLE);
                ImageView imageView3 = (ImageView) findCachedView(R.id.game_grab_btn);
                imageView3.setVisibility(View.VISIBLE);
                LottieAnimationView game_grab_animation2 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                game_grab_animation2.setSpeed(3.0f / turnGrabCountdownSec);
                ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).cancelAnimation();
                ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).setAnimation("grab_count_down.json");
                ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).playAnimation();
                ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_translate);
            }
            // Non-holders, whether eliminated or not, see the bordered "notice others" tip with
            // the index badge hidden.
            if (!self) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_left_tip);
                linearLayout.setVisibility(View.VISIBLE);
                ((LinearLayout) findCachedView(R.id.game_left_tip)).setBackgroundResource(R.drawable.kg_shape_round_rect_black_a40_border_purple);
                TextView textView = (TextView) findCachedView(R.id.game_tip_index);
                textView.setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.game_tip_text)).setText(R.string.KG_Game_NoticeOthers);
            }
        }
        Button button = (Button) findCachedView(R.id.game_accept_btn);
        button.setVisibility(View.INVISIBLE);
        Button button2 = (Button) findCachedView(R.id.game_decline_btn);
        button2.setVisibility(View.INVISIBLE);
        LottieAnimationView lottieAnimationView5 = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
        lottieAnimationView5.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refreshUserList() {
        this.userListHelper.update(GameManager.INSTANCE.getUsers());
    }

    @Override
    public void onMicGrabbed(boolean self, final RoomUser user, Round round) {
        // Sets the singer's screen. For oneself it moves to MIC_GRABBED, shows the singing lyrics
        // and the "me grab" tip, and plays the hands-up cue a second later. For others it moves to
        // OTHER_SING and shows the recording card with an "other grab" tip built from their avatar
        // and nickname.
        String avatarUrl = null;
        if (self) {
            // updateForState turns MIC_GRABBED into SELF_SING and starts the sing countdown. This
            // method only prepares the views.
            this.gameState = GameState.MIC_GRABBED;
            LyricsLayout lyricsLayout = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
            lyricsLayout.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.game_anim_layout);
            relativeLayout.setVisibility(View.GONE);
            RoundInfo a = round.getSong();
            String str3;
            if (a == null || (str3 = a.getName()) == null) {
                str3 = "";
            }
            RoundInfo a2 = round.getSong();
            String str4;
            if (a2 == null || (str4 = a2.getLyric()) == null) {
                str4 = "";
            }
            UserInfo b = user.getUser();
            // Tapping the singer's avatar in the lyrics goes through onItemClick, so it shares the
            // 400 ms tap filter and leads to the same user card.
            showLyricsWithInfo(str3, str4, b != null ? b.getAvatar() : null, new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    UserInfo userInfo = user.getUser();
                    if (userInfo != null) {
                        LyricsLayout layout = (LyricsLayout) KaraGameActivity.this.findCachedView(R.id.game_lyrics_layout);
                        KaraGameActivity.this.onItemClick(layout, userInfo);
                        Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "click_user_avatar_sing", null, 4, null);
                    }
                }
            });
            Button button = (Button) findCachedView(R.id.game_accept_btn);
            button.setVisibility(View.INVISIBLE);
            Button button2 = (Button) findCachedView(R.id.game_decline_btn);
            button2.setVisibility(View.INVISIBLE);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
            lottieAnimationView.setVisibility(View.INVISIBLE);
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
            lottieAnimationView2.setVisibility(View.INVISIBLE);
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_left_tip);
            linearLayout.setVisibility(View.INVISIBLE);
            UserInfo b2 = user.getUser();
            ImageInfo c2;
            String firstValidUrl;
            // If the user, avatar or first valid URL is missing, the URL becomes empty and
            // loadAvatarBitmap falls back to the default avatar.
            if (b2 == null || (c2 = b2.getAvatar()) == null || (firstValidUrl = c2.getFirstValidUrl()) == null) {
                firstValidUrl = "";
            }
            ((ImageView) findCachedView(R.id.game_anim_avatar)).setImageBitmap(loadAvatarBitmap(firstValidUrl));
            TipAnimator tipAnimator = TipAnimator.INSTANCE;
            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
            TipAnimator.show$default(tipAnimator, lottieAnimationView3, TipAnimator.TipType.ME_GRAB, null, null, null, 28, null);
            // The cue plays about a second after the "me grab" tip, but only if no tick clears the
            // handler first.
            countdownHandler.postDelayed(new HandsUpTask(), 1000L);
        } else {
            this.gameState = GameState.OTHER_SING;
            RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(R.id.game_anim_layout);
            relativeLayout2.setVisibility(View.INVISIBLE);
            UserInfo b3 = user.getUser();
            ImageInfo c;
            String firstValidUrl;
            if (b3 == null || (c = b3.getAvatar()) == null || (firstValidUrl = c.getFirstValidUrl()) == null) {
                firstValidUrl = "";
            }
            ((ImageView) findCachedView(R.id.game_anim_avatar)).setImageBitmap(loadAvatarBitmap(firstValidUrl));
            RoundInfo a3 = round.getSong();
            String str9;
            if (a3 == null || (str9 = a3.getName()) == null) {
                str9 = "";
            }
            RoundInfo a4 = round.getSong();
            String str10;
            if (a4 == null || (str10 = a4.getSinger()) == null) {
                str10 = "";
            }
            RoundInfo a5 = round.getSong();
            String str11;
            if (a5 == null || (str11 = a5.getCover()) == null) {
                str11 = "";
            }
            // Same "current/total" progress text as in onRoundStart, for example "3/5" for index
            // 2.
            Object[] objArr = {round.getIndex() + 1, round.getTotal()};
            String format = String.format("%d/%d", Arrays.copyOf(objArr, objArr.length));
            UserInfo b4 = user.getUser();
            showLyricsWithInfoAndTime(str9, str10, str11, format, b4 != null ? b4.getAvatar() : null, new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    UserInfo userInfo = user.getUser();
                    if (userInfo != null) {
                        LyricsLayout layout = (LyricsLayout) KaraGameActivity.this.findCachedView(R.id.game_lyrics_layout);
                        KaraGameActivity.this.onItemClick(layout, userInfo);
                        Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "click_user_avatar_sing", null, 4, null);
                    }
                }
            });
            Button button3 = (Button) findCachedView(R.id.game_accept_btn);
            button3.setVisibility(View.INVISIBLE);
            Button button4 = (Button) findCachedView(R.id.game_decline_btn);
            button4.setVisibility(View.INVISIBLE);
            LottieAnimationView lottieAnimationView4 = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
            lottieAnimationView4.setVisibility(View.INVISIBLE);
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.game_left_tip);
            linearLayout2.setVisibility(View.INVISIBLE);
            UserInfo b5 = user.getUser();
            if (b5 != null) {
                ImageInfo c3 = b5.getAvatar();
                if (c3 != null) {
                    List<String> urls = c3.getUrls();
                    if (urls != null) {
                        // The tip uses the first raw URL from getUrls, not getFirstValidUrl, to
                        // find the cached bitmap. A null URL becomes an empty string.
                        avatarUrl = CollectionsKt.firstOrNull(urls);
                    }
                }
            }
            TipAnimator tipAnimator2 = TipAnimator.INSTANCE;
            LottieAnimationView lottieAnimationView5 = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
            TipAnimator.TipType tipType = TipAnimator.TipType.OTHER_GRAB;
            // Taken from the cache only, so the tip bitmap is null when the avatar was not
            // preloaded.
            Bitmap b6 = ImageCache.INSTANCE.getBitmap(avatarUrl == null ? "" : avatarUrl);
            UserInfo b7 = user.getUser();
            String nickname;
            if (b7 == null || (nickname = b7.getNickname()) == null) {
                nickname = "";
            }
            TipAnimator.show$default(tipAnimator2, lottieAnimationView5, tipType, null, b6, nickname, 4, null);
        }
        ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_end);
        ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
        imageView.setVisibility(View.INVISIBLE);
        LottieAnimationView lottieAnimationView6 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
        lottieAnimationView6.setVisibility(View.INVISIBLE);
        // The sing counter is reset for every grab, so SELF_SING always starts from the full
        // duration.
        this.singCountdown = singDurationSec;
        // Stops the round's song audio started in onRoundStart, once someone has the mic.
        PerformanceTracker.INSTANCE.stop();
    }

    @Override
    public void onAiProcess(boolean showTimer) {
        // Switches to the AI analysis panel with its frame animation and centre text, hides every
        // grab and turn control, and starts the AI countdown only when showTimer is true.
        this.gameState = GameState.AI_PROCESS;
        this.aiCountdown = aiProcessCountdownSec;
        LyricsLayout lyricsLayout = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
        lyricsLayout.setVisibility(View.INVISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.game_anim_layout);
        relativeLayout.setVisibility(View.VISIBLE);
        // The drawable is started only when it really is an AnimationDrawable. Otherwise the view
        // gets a null background.
        Drawable d = ResourceHelper.INSTANCE.getDrawable(R.drawable.kg_ai_analyzing_frame_list);
        AnimationDrawable game_anim_view = d instanceof AnimationDrawable ? (AnimationDrawable) d : null;
        View animView = findCachedView(R.id.game_anim_view);
        animView.setBackground(game_anim_view);
        if (game_anim_view != null) {
            game_anim_view.start();
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_left_tip);
        linearLayout.setVisibility(View.INVISIBLE);
        TextView textView3 = (TextView) findCachedView(R.id.game_center_tip);
        textView3.setText(getString(R.string.KG_Game_AI));
        TextView textView4 = (TextView) findCachedView(R.id.game_center_tip);
        textView4.setVisibility(View.VISIBLE);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
        lottieAnimationView.setVisibility(View.INVISIBLE);
        ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
        imageView.setVisibility(View.INVISIBLE);
        Button button = (Button) findCachedView(R.id.game_accept_btn);
        button.setVisibility(View.INVISIBLE);
        Button button2 = (Button) findCachedView(R.id.game_decline_btn);
        button2.setVisibility(View.INVISIBLE);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
        lottieAnimationView2.setVisibility(View.INVISIBLE);
        // Without the timer, AI_PROCESS never reaches onAiTimeout from this screen.
        if (showTimer) {
            countdownHandler.sendEmptyMessage(0);
        }
        this.userListHelper.update(GameManager.INSTANCE.getUsers());
    }

    /**
     * Returns the cached bitmap for the URL, or the default avatar drawable turned into a round
     * bitmap when the cache has none.
     */
    private final Bitmap loadAvatarBitmap(String url) {
        Bitmap avatar = ImageCache.INSTANCE.getBitmap(url);
        return avatar == null ? BitmapHelper.toRoundBitmap(BitmapHelper.toBitmap(ResourceHelper.INSTANCE.loadDrawable(R.drawable.kg_user_default))) : avatar;
    }

    @Override
    public void onRoundResult(RoundResult result, int life, ArrayList<RoomUser> userList, boolean eliminated) {
        // Shows the outcome tip and sound for the round, updates the life text, and hides the
        // lyrics, AI panel, centre tip and grab controls. ROUND_RESULT is not a counting state, so
        // any running countdown stops at its next tick.
        gameState = GameState.ROUND_RESULT;
        // A failure is checked first and only counts when getFailed is exactly TRUE. A null
        // success value is treated like a failure and shows the FAILED tip.
        if (Boolean.TRUE.equals(result.getFailed())) {
            if (eliminated) {
                // Elimination is sticky: nothing in this class sets the flag back to false, so
                // later grab phases keep the button hidden for the rest of the game.
                this.eliminated = true;
                TextView textView = (TextView) findCachedView(R.id.game_life);
                textView.setText(getString(R.string.KG_life, Integer.valueOf(0)));
                TipAnimator tipAnimator = TipAnimator.INSTANCE;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
                TipAnimator.show$default(tipAnimator, lottieAnimationView, TipAnimator.TipType.ELIMINATE, null, null, null, 28, null);
                PerformanceStats.INSTANCE.play("kg_evict");
            } else {
                TipAnimator tipAnimator2 = TipAnimator.INSTANCE;
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
                TipAnimator.show$default(tipAnimator2, lottieAnimationView2, TipAnimator.TipType.FAILED, null, null, null, 28, null);
                PerformanceStats.INSTANCE.play("kg_sing_fail");
            }
        } else {
            if (Boolean.TRUE.equals(result.getSuccess())) {
                TipAnimator tipAnimator3 = TipAnimator.INSTANCE;
                LottieAnimationView lottieAnimationView3 = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
                TipAnimator.show$default(tipAnimator3, lottieAnimationView3, TipAnimator.TipType.SUCCESS, null, null, null, 28, null);
                PerformanceStats.INSTANCE.play("kg_sing_success");
            } else {
                TipAnimator tipAnimator4 = TipAnimator.INSTANCE;
                LottieAnimationView lottieAnimationView4 = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
                TipAnimator.show$default(tipAnimator4, lottieAnimationView4, TipAnimator.TipType.FAILED, null, null, null, 28, null);
                PerformanceStats.INSTANCE.play("kg_sing_fail");
            }
            // On this path the life text shows the given life value. In the failed but not
            // eliminated case above, it is left as it was.
            TextView game_life = (TextView) findCachedView(R.id.game_life);
            game_life.setText(getString(R.string.KG_life, Integer.valueOf(life)));
        }
        LyricsLayout lyricsLayout = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
        lyricsLayout.setVisibility(View.INVISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.game_anim_layout);
        relativeLayout.setVisibility(View.INVISIBLE);
        TextView textView2 = (TextView) findCachedView(R.id.game_center_tip);
        textView2.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
        imageView.setVisibility(View.INVISIBLE);
        LottieAnimationView lottieAnimationView5 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
        lottieAnimationView5.setVisibility(View.INVISIBLE);
        this.userListHelper.update(GameManager.INSTANCE.getUsers());
    }

    @Override
    public void onAllFailed() {
        // Shows the all-failed tip, stops the song audio, plays the all-failed sound and hides
        // every panel and grab control. The state is then picked up by updateForState.
        this.gameState = GameState.ALL_FAILED;
        TipAnimator tipAnimator = TipAnimator.INSTANCE;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_tip_lottie_view);
        TipAnimator.show$default(tipAnimator, lottieAnimationView, TipAnimator.TipType.ALL_FAILED, null, null, null, 28, null);
        PerformanceTracker.INSTANCE.stop();
        PerformanceStats.INSTANCE.play("kg_all_failed");
        LyricsLayout lyricsLayout = (LyricsLayout) findCachedView(R.id.game_lyrics_layout);
        lyricsLayout.setVisibility(View.INVISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.game_anim_layout);
        relativeLayout.setVisibility(View.INVISIBLE);
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_left_tip);
        linearLayout.setVisibility(View.INVISIBLE);
        TextView textView = (TextView) findCachedView(R.id.game_center_tip);
        textView.setVisibility(View.INVISIBLE);
        ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
        imageView.setVisibility(View.INVISIBLE);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
        lottieAnimationView2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onChatReceived(ChatMessage chat) {
        // Appends the incoming message if the adapter exists, then scrolls the chat list toward
        // the end.
        ChatAdapter chatAdapter2 = this.chatAdapter;
        if (chatAdapter2 != null) {
            chatAdapter2.addMessage(chat);
        }
        ((RecyclerView) findCachedView(R.id.game_chat_rv)).smoothScrollToPosition(chatAdapter != null ? chatAdapter.getItemCount() : 0);
    }

    // Drives the per-second countdown of the current game state
    private final void tickCountdown() {
        // Each tick first clears everything pending on the handler, so only one tick chain runs at
        // a time even when several callbacks send messages. This also drops queued runnables such
        // as HandsUpTask. A state keeps counting only by sending itself another message one second
        // later.
        countdownHandler.removeCallbacksAndMessages(null);
        GameState gameState2 = this.gameState;
        if (gameState2 != null) {
            switch (gameState2) {
                case TURN_COUNTDOWN:
                    // The counter is shown and then decreased, so a start value of 10 shows 10
                    // down to 1 over ten ticks, and the eleventh tick, about ten seconds in, takes
                    // this timeout path.
                    if (turnCountdown <= 0) {
                        turnCountdown = turnCountdownSec;
                        GameController gameController2 = this.gameController;
                        if (gameController2 != null) {
                            gameController2.declineTurn("timeout");
                        }
                        GameController gameController3 = this.gameController;
                        // The "notice self" tip and hidden buttons are shown only to the turn
                        // holder, matching what the decline button shows.
                        if (gameController3 != null && gameController3.isTurnHost()) {
                            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_left_tip);
                            linearLayout.setVisibility(View.VISIBLE);
                            TextView textView = (TextView) findCachedView(R.id.game_tip_index);
                            textView.setVisibility(View.GONE);
                            ((LinearLayout) findCachedView(R.id.game_left_tip)).setBackgroundResource(R.drawable.kg_shape_round_rect_purple);
                            ((TextView) findCachedView(R.id.game_tip_text)).setText(R.string.KG_Game_NoticeSelf);
                            LottieAnimationView lottieAnimationView6 = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
                            lottieAnimationView6.setVisibility(View.INVISIBLE);
                            Button button = (Button) findCachedView(R.id.game_accept_btn);
                            button.setVisibility(View.INVISIBLE);
                            Button button2 = (Button) findCachedView(R.id.game_decline_btn);
                            button2.setVisibility(View.INVISIBLE);
                            Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_turn_host_no_respond", null, 4, null);
                        }
                        // Returning without rescheduling ends the chain. WAITE_FOR_SOCKET does not
                        // count.
                        gameState = GameState.WAITE_FOR_SOCKET;
                        return;
                    }
                    TextView textView2 = (TextView) findCachedView(R.id.game_tip_text);
                    textView2.setText(getString(R.string.KG_turn_sing_tip, Integer.valueOf(turnCountdown)));
                    turnCountdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    return;
                case TURN_GRAB:
                    // No text is updated while counting. The grab animation started in onGrabPhase
                    // shows the time, and at zero the controls are hidden and the window closes.
                    if (turnGrabCountdown <= 0) {
                        turnGrabCountdown = turnGrabCountdownSec;
                        gameState = GameState.WAITE_FOR_SOCKET;
                        ImageView imageView4 = (ImageView) findCachedView(R.id.game_grab_btn);
                        imageView4.setVisibility(View.INVISIBLE);
                        LottieAnimationView lottieAnimationView5 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                        lottieAnimationView5.setVisibility(View.INVISIBLE);
                        LinearLayout leftTip = (LinearLayout) findCachedView(R.id.game_left_tip);
                        leftTip.setVisibility(View.INVISIBLE);
                        GameController gameController = this.gameController;
                        if (gameController != null && !gameController.isTurnHost()) {
                            Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_turn_other_no_respond", null, 4, null);
                        }
                        return;
                    }
                    turnGrabCountdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    return;
                case GRAB_PREPARE_COUNTDOWN:
                    // Starting from 3: the first tick shows three and drops to 2, the next shows
                    // two and drops to 1, the next shows one and drops to 0, and the fourth tick
                    // switches to GRAB.
                    if (grabPrepareCountdown == 1) {
                        ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_one);
                    } else if (grabPrepareCountdown == 2) {
                        ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_two);
                    } else if (grabPrepareCountdown == 3) {
                        ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_three);
                    }
                    // The grab counter is reset here, and the tick is sent with no delay, so the
                    // GRAB setup branch runs at once.
                    if (grabPrepareCountdown <= 0) {
                        grabPrepareCountdown = grabPrepareCountdownSec;
                        grabCountdown = grabCountdownSec;
                        gameState = GameState.GRAB;
                        countdownHandler.sendEmptyMessage(0);
                        return;
                    }
                    grabPrepareCountdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    return;
                case GRAB:
                    // True only on the first GRAB tick, when the counter still holds its full
                    // value. That tick swaps the button image and, for players still in the game,
                    // starts the grab animation.
                    if (grabCountdown == grabCountdownSec) {
                        ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_translate);
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.game_accept_animation);
                        lottieAnimationView.setVisibility(View.INVISIBLE);
                        if (!eliminated) {
                            ImageView imageView = (ImageView) findCachedView(R.id.game_grab_btn);
                            imageView.setVisibility(View.VISIBLE);
                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                            lottieAnimationView2.setVisibility(View.VISIBLE);
                            LottieAnimationView game_grab_animation = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                            game_grab_animation.setSpeed(3.0f / grabCountdownSec);
                            ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).cancelAnimation();
                            ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).setAnimation("grab_count_down.json");
                            ((LottieAnimationView) findCachedView(R.id.game_grab_animation)).playAnimation();
                        } else {
                            ImageView imageView2 = (ImageView) findCachedView(R.id.game_grab_btn);
                            imageView2.setVisibility(View.INVISIBLE);
                            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                            lottieAnimationView3.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The counter runs from grabCountdownSec to 0, so with 10 the window closes on
                    // the eleventh tick. The button is hidden and its image cleared.
                    if (grabCountdown <= 0) {
                        grabCountdown = grabCountdownSec;
                        ImageView imageView3 = (ImageView) findCachedView(R.id.game_grab_btn);
                        imageView3.setVisibility(View.INVISIBLE);
                        LottieAnimationView lottieAnimationView4 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                        lottieAnimationView4.setVisibility(View.INVISIBLE);
                        ((ImageView) findCachedView(R.id.game_grab_btn)).setImageDrawable(null);
                        gameState = GameState.WAITE_FOR_SOCKET;
                        Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "game_compete_no_respond", null, 4, null);
                        return;
                    }
                    grabCountdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    return;
                case SELF_SING:
                    // The "keep singing" tip is hidden once elapsed time reaches the threshold.
                    // With 15 and 5, that is from the tick where singCountdown is 10.
                    if (singDurationSec - singCountdown >= selfSingWarnThreshold) {
                        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.game_sing_tip);
                        linearLayout2.setVisibility(View.INVISIBLE);
                    }
                    // When time runs out, finishSing is called just as a late button tap would
                    // call it, and the state moves to SING_END.
                    if (singCountdown <= 0) {
                        GameController gameController4 = this.gameController;
                        if (gameController4 != null) {
                            gameController4.finishSing();
                        }
                        this.singCountdown = singDurationSec;
                        this.gameState = GameState.SING_END;
                        ((ImageView) findCachedView(R.id.game_grab_btn)).setImageResource(R.drawable.kg_match_room_end);
                        ImageView imageView5 = (ImageView) findCachedView(R.id.game_grab_btn);
                        imageView5.setVisibility(View.INVISIBLE);
                        LottieAnimationView lottieAnimationView7 = (LottieAnimationView) findCachedView(R.id.game_grab_animation);
                        lottieAnimationView7.setVisibility(View.INVISIBLE);
                        return;
                    }
                    this.singCountdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    return;
                case AI_PROCESS:
                    // On timeout, the counter is reset and the chain stops, so onAiTimeout is
                    // called once per AI phase unless onAiProcess starts it again.
                    if (aiCountdown <= 0) {
                        GameController gameController5 = this.gameController;
                        if (gameController5 != null) {
                            gameController5.onAiTimeout();
                        }
                        this.aiCountdown = aiProcessCountdownSec;
                        return;
                    }
                    this.aiCountdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    return;
                // LOADED, WAITE_FOR_SOCKET, OTHER_SING, SING_END and the result states do not
                // count, so a tick arriving in any of them ends the chain.
                default:
                    return;
            }
        }
    }

    /**
     * Shows the song card for watchers: name, singer, cover URL and round progress.
     */
    private final void showLyrics(String songName, String anchorName, String coverImageUrl, String songProgress) {
        ((LyricsLayout) findCachedView(R.id.game_lyrics_layout)).showWatchingLyrics(songName, anchorName, coverImageUrl, songProgress);
    }

    /**
     * Shows one's own singing view. The second argument carries the lyric text from onMicGrabbed,
     * and the click listener handles avatar taps.
     */
    private final void showLyricsWithInfo(String songName, String anchorName, ImageInfo coverImage, View.OnClickListener reportAction) {
        ((LyricsLayout) findCachedView(R.id.game_lyrics_layout)).showSinging(songName, anchorName, coverImage, reportAction);
    }

    /**
     * Shows another singer's recording view with the song card, progress, the singer's avatar and
     * an avatar tap listener.
     */
    private final void showLyricsWithInfoAndTime(String songName, String anchorName, String coverImageUrl, String songProgress, ImageInfo coverImage, View.OnClickListener reportAction) {
        ((LyricsLayout) findCachedView(R.id.game_lyrics_layout)).showRecording(songName, anchorName, coverImageUrl, songProgress, coverImage, reportAction);
    }

    /**
     * Users with no uid are skipped without a request, and nothing happens when the controller is
     * null.
     */
    private final void requestUserInfo(UserInfo user) {
        GameController gameController = this.gameController;
        if (gameController != null) {
            String uid = user.getUid();
            if (uid == null) {
                return;
            }
            gameController.requestUserInfo(uid);
        }
    }

    @Override
    public void showUserInfoPanel(UserInfo user) {
        UserInfoPanel panel = new UserInfoPanel();
        UserExtra extra = user.getExtra();
        // The card is shown only when the user has extra data. The self flag compares the user's
        // uid with the self uid using TextUtils.equals, which is true when both are null. Report,
        // follow and avatar taps are each routed to the small action classes at the end of this
        // class.
        if (extra != null) {
            panel.setUser(extra, TextUtils.equals(user.getUid(), GameManager.INSTANCE.getSelf().getUid()), user.getFollowState())
                    .setOnReportClick(new ReportClickAction(user))
                    .setOnFollowClick(new FollowClickAction(user, panel))
                    .setOnAvatarClick(new ImageAction(user))
                    .show(getSupportFragmentManager(), "test_user_info_panel");
        }
    }

    /**
     * Asks for confirmation before reporting. Only the positive button calls the controller and
     * logs the confirmation event, and both buttons dismiss the dialog.
     */
    private final void showReportDialog(Context context, final UserInfo user) {
        new AlertDialog.Builder(context).setCancelable(true).setMessage(R.string.KG_Game_Report).setPositiveButton(R.string.KG_Common_Ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GameController gameController = KaraGameActivity.this.gameController;
                if (gameController != null) {
                    gameController.reportUser(user);
                }
                Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "user_card_report_confrim", null, 4, null);
            }
        }).setNegativeButton(R.string.KG_Common_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onReportResult(boolean result) {
        // Result callback for reportUser: shows either the success toast or the failure toast.
        if (result) {
            ToastHelper.show(this, getString(R.string.KG_Game_ReportSucceed));
        } else {
            ToastHelper.show(this, getString(R.string.KG_Game_ReportFail));
        }
    }

    private final void showCommentInput() {
        // The flag is raised before the bar is shown and the keyboard requested, so the layout
        // passes they cause do not collapse the bar straight away.
        this.commentInputVisible = true;
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_comment_input_layout);
        linearLayout.setVisibility(View.VISIBLE);
        ((EditText) findCachedView(R.id.game_comment_input_et)).requestFocus();
        KeyboardHelper.showKeyboard(this, (EditText) findCachedView(R.id.game_comment_input_et));
        ((LinearLayout) findCachedView(R.id.game_comment_input_layout)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Cleared after 500 ms, once the keyboard has had time to lift the bar. After
                // that, the layout listener may hide it again when it drops back down.
                commentInputVisible = false;
            }
        }, 500L);
    }

    /**
     * Hides the visible input bar and keyboard when a touch is released above the bar's top edge.
     * Touches on or below the bar leave it open.
     */
    private final void hideCommentInputIfTouchedOutside(float touchY) {
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.game_comment_input_layout);
        if (linearLayout.getVisibility() == View.VISIBLE) {
            int[] array = new int[2];
            ((LinearLayout) findCachedView(R.id.game_comment_input_layout)).getLocationOnScreen(array);
            // Compares raw screen Y values on both sides. For example, a bar top at 1200 and a
            // touch at 800 closes the bar, while a touch at 1300 does not.
            if (touchY < ((float) array[1])) {
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.game_comment_input_layout);
                linearLayout2.setVisibility(View.GONE);
                KeyboardHelper.hideKeyboard(this, (EditText) findCachedView(R.id.game_comment_input_et));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_UP (action value 1) it checks whether the comment bar should close.
        Integer valueOf = ev != null ? Integer.valueOf(ev.getAction()) : null;
        if (valueOf != null && valueOf.intValue() == 1) {
            float y = ev.getRawY();
            hideCommentInputIfTouchedOutside(y);
        }
        // The event is always passed on, so the check never consumes touches meant for the views
        // below.
        return super.dispatchTouchEvent(ev);
    }

    private final void hideSystemUi() {
        // Sets a system UI flag on the content view and then asks StatusBarUtils to make the
        // window full screen.
        View contentView = findViewById(android.R.id.content);
        contentView.setSystemUiVisibility(1024);
        StatusBarUtils.setFullScreen((Activity) this);
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly. It opens the same leave confirmation as
        // the back arrow.
        leaveRoom();
    }

    @Override
    public void finishGame() {
        // The flag is set first so that onDestroy skips a second teardown. The order is:
        // controller release, audio stop, handler clear, engine release, subscriptions dispose.
        this.finishRequested = true;
        GameController gameController = this.gameController;
        if (gameController != null) {
            gameController.release();
        }
        // A failure while stopping the audio is printed and ignored, so the rest of the teardown
        // still runs.
        try {
            PerformanceTracker.INSTANCE.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the handler ends any countdown and drops pending runnables such as the network
        // watchdog and HandsUpTask.
        this.countdownHandler.removeCallbacksAndMessages(null);
        KaraEngine.release();
        // After this, the composite stays disposed, and a later setRetryToast(true) has its
        // subscription disposed as soon as it is added.
        this.disposables.dispose();
    }

    @Override
    public void setRetryToast(boolean show) {
        // Showing first removes the old timer, which disposes it, so at most one retry-toast timer
        // runs. Hiding removes and disposes the current one.
        if (show) {
            Disposable deadToast = this.timerDisposable;
            if (deadToast != null) {
                this.disposables.remove(deadToast);
            }
            // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, 3 … every second.
            // RetryToastAction turns every third value into a toast.
            Observable<Long> interval = Observable.interval(0L, 1L, TimeUnit.SECONDS);
            Observable scheduler = RxUtils.applySchedulers(interval);
            Function1<Long, Unit> step = new RetryToastAction();
            // The error handler only prints the throwable, and completion does nothing.
            Disposable disposable = this.timerDisposable = SubscribersKt.subscribeBy(scheduler, RetryErrorAction.INSTANCE, () -> Unit.INSTANCE, step);
            this.disposables.add(disposable);
        } else {
            // The field still points at the disposed timer afterwards. Removing it again later
            // does nothing, since a composite ignores items it no longer holds.
            Disposable disposable = this.timerDisposable;
            if (disposable != null) {
                this.disposables.remove(disposable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Skips the teardown when leaving, an error or a network exit has already run finishGame,
        // then detaches from the GAME stage, marks the manager idle and clears the playing flag.
        if (!finishRequested) {
            finishGame();
        }
        GameManager.INSTANCE.detach(GameStage.GAME);
        GameManager.INSTANCE.setIdle(true);
        AppConfig.INSTANCE.setPlaying(false);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every finish uses the slide-in-left / slide-out-right transition.
        super.finish();
        overridePendingTransition(R.anim.kg_slide_in_left, R.anim.kg_slide_out_right);
    }

    @Override
    public void onFatalError(int errorCode) {
        String str;
        // Codes 1000 to 1005 each map to their own error string. Any other code uses the generic
        // string with the number added to its end, for example code 2001 gives the generic text
        // followed by "2001".
        switch (errorCode) {
            case 1000:
                str = getString(R.string.KG_fatal_error_no_permission);
                break;
            case 1001:
                str = getString(R.string.KG_fatal_error_camera);
                break;
            case 1002:
                str = getString(R.string.KG_fatal_error_record);
                break;
            case 1003:
                str = getString(R.string.KG_fatal_error_init_sdk);
                break;
            case 1004:
                str = getString(R.string.KG_fatal_error_init_encoder);
                break;
            case 1005:
                str = getString(R.string.KG_fatal_error_encoder_exception);
                break;
            default:
                str = getString(R.string.KG_fatal_error_other) + errorCode;
                break;
        }
        showError(str);
    }

    @Override
    public void showError(String message) {
        // The toast is posted to the UI thread, so this can be called from other threads. The
        // reports and teardown below run on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast toast = Toast.makeText(KaraGameActivity.this, message, 0);
                toast.show();
            }
        });
        StatisticsReporter statisticsReporter = StatisticsReporter.INSTANCE;
        String str = GameManager.INSTANCE.getSelf().getUid();
        // Both the SDK_ERROR leave report and the exit report, and the teardown itself, happen
        // only when the self uid is non-null. With a null uid, only the toast is shown.
        if (str != null) {
            statisticsReporter.reportLeave(str, LeaveReason.SDK_ERROR.getReason(), GameManager.INSTANCE.getRoomId());
            StatisticsReporter statisticsReporter2 = StatisticsReporter.INSTANCE;
            String str2 = GameManager.INSTANCE.getSelf().getUid();
            if (str2 != null) {
                long enterTime = GameManager.INSTANCE.getEnterTime();
                String uid = GameManager.INSTANCE.getSelf().getUid();
                StatisticsReporter.reportExit$default(statisticsReporter2, str2, enterTime, uid == null ? "" : uid, null, Boolean.valueOf(true), null, 8, null);
                // The game is torn down after reporting. The activity itself is not finished here.
                finishGame();
            }
        }
    }

    @Override
    public View findCachedView(int resId) {
        // The map is created on first use. A lookup whose result is null is stored as null and
        // therefore looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    /**
     * Reset needs no action on this screen, so the callback is accepted and ignored.
     */
    @Override
    public void onReset() {
    }

    /**
     * Report-button action for the user card: opens the confirmation dialog for the captured user
     * and logs the click.
     */
    private final class ReportClickAction extends Lambda<Unit> implements Function0<Unit> {
        private final UserInfo user;

        ReportClickAction(UserInfo user) {
            super(0);
            this.user = user;
        }

        @Override
        public Unit invoke() {
            showReportDialog(KaraGameActivity.this, this.user);
            Analytics.Companion.report$default(Analytics.Companion, "pkm_room", "user_card_click_report", null, 4, null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Follow-button action: passes the captured user and the panel's current follow state to the
     * controller. The panel argument given at invoke time is not used.
     */
    private final class FollowClickAction extends Lambda<Unit> implements Function1<UserInfoPanel, Unit> {
        private final UserInfo user;
        private final UserInfoPanel panel;

        FollowClickAction(UserInfo user, UserInfoPanel panel) {
            super(1);
            this.user = user;
            this.panel = panel;
        }

        @Override
        public Unit invoke(UserInfoPanel it) {
            GameController gameController = KaraGameActivity.this.gameController;
            if (gameController != null) {
                gameController.follow(this.user, this.panel.getFollowState());
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Avatar-tap action for the user card: opens the image viewer on the user's avatar.
     */
    private final class ImageAction extends Lambda<Unit> implements Function0<Unit> {
        private final UserInfo user;

        ImageAction(UserInfo user) {
            super(0);
            this.user = user;
        }

        @Override
        public Unit invoke() {
            ImageInfo avatar = this.user.getAvatar();
            // With no avatar, a blank ImageInfo with zero sizes and no URLs is shown instead.
            if (avatar == null) {
                List<String> list = CollectionsKt.emptyList();
                avatar = new ImageInfo(0, 0, "", list);
            }
            ImageViewer.INSTANCE.show(avatar, KaraGameActivity.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Interval subscriber used by setRetryToast. It shows the network-retry toast on every third
     * tick.
     */
    private final class RetryToastAction extends Lambda<Unit> implements Function1<Long, Unit> {
        RetryToastAction() {
            super(1);
        }

        /**
         * Ticks 0, 3, 6 … pass the check, so the first toast appears as soon as the timer starts
         * and then about every three seconds.
         */
        @Override
        public Unit invoke(Long tick) {
            // Repeat the retry hint every three seconds
            if ((int) tick.longValue() % 3 == 0) {
                Toast toast = Toast.makeText(KaraGameActivity.this, R.string.KG_Game_NetworkRetry, 0);
                toast.show();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Shared error handler for the retry timer. It prints the stack trace and returns, which ends
     * that subscription.
     */
    private static final class RetryErrorAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
        static final RetryErrorAction INSTANCE = new RetryErrorAction();

        RetryErrorAction() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable throwable) {
            throwable.printStackTrace();
            return Unit.INSTANCE;
        }
    }

    /**
     * Delayed runnable that plays the hands-up cue about one second after one's own mic grab is
     * shown.
     */
    private static final class HandsUpTask implements Runnable {
        @Override
        public void run() {
            PerformanceStats.INSTANCE.play("kg_hands_up");
        }
    }

    /**
     * Phases of this screen. Only TURN_COUNTDOWN, TURN_GRAB, GRAB_PREPARE_COUNTDOWN, GRAB,
     * SELF_SING and AI_PROCESS keep tickCountdown running. Any other state ends the tick chain,
     * and GAME_RESULT is not assigned anywhere in this class.
     */
    public enum GameState {
        /**
         * Idle state used after a grab, decline, timeout or result. It stops the countdowns and
         * waits for the next callback.
         */
        WAITE_FOR_SOCKET,
        LOADED,
        TURN_COUNTDOWN,
        TURN_GRAB,
        GRAB_PREPARE_COUNTDOWN,
        GRAB,
        MIC_GRABBED,
        OTHER_SING,
        SELF_SING,
        SING_END,
        AI_PROCESS,
        ALL_FAILED,
        ROUND_RESULT,
        GAME_RESULT
    }
}
