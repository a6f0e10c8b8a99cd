/*
 * Runs periodic tasks on one background HandlerThread: every 3000 ms the registered
 * LoopRequestTask list is checked, and each task that is due and allowed is ticked. Tasks join
 * through addTask (via register) and leave through removeTask (via unregister). start() must be
 * called to begin the message loop and to subscribe to login and logout events, which start and
 * stop the account-bound loops. Each start method keeps at most one loop of its kind in a field,
 * so repeated starts do nothing until the matching stop clears it.
 */
package com.telmezo.android.renvolix.utils.looprequest;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.common.account.AccountManager;
import com.telmezo.android.renvolix.live.fragment.rank.RoomBoxTickLoop;
import com.telmezo.android.renvolix.section.save.share.DailyShareCountRefresher;
import com.telmezo.android.renvolix.sudgame.GameHeartBeatLoop;

import app.event.LoginEvent;
import app.event.LogoutEvent;
import app.eventbus.EventBusHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LoopRequestManager implements Handler.Callback {

  private HandlerThread workerThread;
  private Handler handler;
  /**
   * Gates the self-rescheduling tick message; only start() sets it true, and startThread resets it
   * to false.
   */
  public boolean running = false;
  private boolean ready = true;

  /**
   * Copy-on-write, so runTasks can iterate a snapshot while other threads add or remove tasks.
   */
  private volatile CopyOnWriteArrayList<LoopRequestTask> tasks = new CopyOnWriteArrayList<>();
  private MessageSummaryLoop sessionTask;
  private UnreadStatusPoller userTask;
  private RewardAdLoop liveTask;
  private AppStatusLoop feedTask;
  private LiveKeepAliveLoop uploadTask;
  private GameHeartBeatLoop sudgameTask;
  private RoomBoxTickLoop rankTask;
  private DailyShareCountRefresher shareTask;
  private ConversationListLoop premiumTask;
  private RoomBoxLoop reconnectTask;

  /**
   * The JVM initializes the holder class, and so creates the instance, once and thread-safely on
   * first use.
   */
  private static final class SingletonHolder {
    private static final LoopRequestManager INSTANCE = new LoopRequestManager();

    static LoopRequestManager getInstance() {
      return LoopRequestManager.SingletonHolder.INSTANCE;
    }
  }

  public static LoopRequestManager getInstance() {
    return SingletonHolder.getInstance();
  }

  /** getInstance(), for the Kotlin callers that write LoopRequestManager.instance. */
  public static final LoopRequestManager instance = getInstance();

  /**
   * Starts the thread but not the loop; ticks begin only after start().
   */
  private LoopRequestManager() {
    startThread();
  }

  public void stopSession() {
    if (sessionTask == null) return;
    sessionTask.unregister();
    sessionTask = null;
  }

  public void stopLive() {
    if (liveTask == null) return;
    liveTask.unregister();
    liveTask = null;
  }

  public void stopUser() {
    if (userTask == null) return;
    userTask.unregister();
    userTask = null;
  }

  public void stopSudgame() {
    if (sudgameTask == null) return;
    sudgameTask.unregister();
    sudgameTask = null;
  }

  public synchronized void removeTask(LoopRequestTask task) {
    if (task == null) return;
    if (tasks.contains(task)) {
      tasks.remove(task);
    }
  }

  /**
   * Replaces a worker thread that has died. Because startThread resets running to false, a later
   * start() posts the first tick again.
   */
  public void ensureThread() {
    if (workerThread != null && !workerThread.isAlive()) {
      workerThread.quit();
      startThread();
    } else if (workerThread == null) {
      startThread();
    }
  }

  public void clearUser() {
    AccountManager.instance.getUserRewardsLiveData().postValue(null);
  }

  public void releaseUserCache() {
    UnreadStatusPoller.Companion.clearCache();
  }

  public void releaseSession() {
    MessageSummaryLoop.Companion.clearCache();
  }

  /**
   * Replaces both the thread and the handler, so ticks are posted to the new looper from then on.
   */
  public void startThread() {
    workerThread = new HandlerThread("loop-request-manager-thread");
    workerThread.start();
    handler = new Handler(workerThread.getLooper(), this);
    running = false;
    ready = true;
  }

  public boolean isLoggedIn() {
    return App.Companion.isLoggedIn();
  }

  @Override
  public boolean handleMessage(Message msg) {
    // The next tick is queued before the tasks run, so a task that throws cannot stop the loop.
    // Tasks are only checked every 3000 ms. For example, a task with a 5000 ms interval that last
    // ran at t=0 is not due at 3000 and runs at the 6000 check.
    if (msg.what == 1 && running) {
      handler.sendEmptyMessageDelayed(1, 3000L);
      try {
        runTasks();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Every message counts as handled, including what values other than 1, which are ignored.
    return true;
  }

  private void runTasks() {
    LoopRequestTask[] tasks = this.tasks.toArray(new LoopRequestTask[0]);
    for (LoopRequestTask task : tasks) {
      // When logged out, only tasks whose isAlwaysRun returns true are ticked.
      if (task != null && task.isDue() && (isLoggedIn() || task.isAlwaysRun())) {
        task.tick();
      }
    }
  }

  public synchronized void addTask(LoopRequestTask task) {
    if (task == null) return;
    if (!tasks.contains(task)) {
      tasks.add(task);
    }
  }

  public void refreshUser() {
    // Ticks straight away on the caller's thread, bypassing isDue and the worker thread.
    if (AccountManager.instance.isLoggedIn() && userTask != null) {
      userTask.tick();
    }
  }

  public void refreshPremium() {
    if (premiumTask == null) return;
    // Only records a run time, which pushes the next scheduled tick a full interval later; it does
    // not run the task.
    premiumTask.markRun();
  }

  public void startFeed() {
    if (feedTask != null) return;
    feedTask = new AppStatusLoop();
    feedTask.register();
  }

  public void startPremium() {
    boolean isLoggedIn = AccountManager.instance.isLoggedIn();
    if (isLoggedIn && premiumTask == null) {
      premiumTask = new ConversationListLoop();
      premiumTask.register();
    }
  }

  public void startUpload(String url, String key) {
    if (uploadTask != null) return;
    uploadTask = new LiveKeepAliveLoop();
    uploadTask.setRoomInfo(url, key);
    uploadTask.register();
  }

  public void startShare() {
    if (shareTask != null) return;
    shareTask = new DailyShareCountRefresher();
    shareTask.register();
  }

  /**
   * Delivered off the main thread; a login without a uid starts nothing.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onLoginEvent(LoginEvent account) {
    if (!account.hasUid()) return;
    startSession();
    startUser();
    startLive();
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onLogoutEvent(LogoutEvent o) {
    stopSession();
    stopUser();
    stopLive();
    releaseSession();
    releaseUserCache();
    clearUser();
  }

  public void startRank() {
    if (AccountManager.instance.isLoggedIn() && rankTask == null) {
      rankTask = new RoomBoxTickLoop();
      rankTask.register();
    }
  }

  public void startReconnect() {
    if (reconnectTask != null) return;
    reconnectTask = new RoomBoxLoop();
    reconnectTask.register();
  }

  /**
   * The running check stops a second call from posting another tick chain or registering for
   * events again.
   */
  public void start() {
    ensureThread();
    if (running) return;
    running = true;
    handler.sendEmptyMessage(1);
    EventBusHelper.register(this);
  }

  public void startSession() {
    if (AccountManager.instance.isLoggedIn() && sessionTask == null) {
      sessionTask = new MessageSummaryLoop();
      sessionTask.register();
    }
  }

  public void startLive() {
    if (AccountManager.instance.isLoggedIn() && liveTask == null) {
      liveTask = new RewardAdLoop();
      liveTask.register();
    }
  }

  public void startUser() {
    if (AccountManager.instance.isLoggedIn() && userTask == null) {
      userTask = new UnreadStatusPoller();
      userTask.register();
    }
  }

  /**
   * Only name, callAudio and pure are passed to setGameInfo.
   */
  public void startSudgame(String name, String callAudio, String pure, String usernameL) {
    if (sudgameTask != null) return;
    sudgameTask = new GameHeartBeatLoop();
    sudgameTask.setGameInfo(name, callAudio, pure);
    sudgameTask.register();
  }

  public void stopPremium() {
    if (premiumTask == null) return;
    premiumTask.unregister();
    this.premiumTask = null;
  }

  public void stopUpload() {
    if (uploadTask == null) return;
    uploadTask.unregister();
    uploadTask = null;
  }

  public void stopRank() {
    if (rankTask == null) return;
    rankTask.unregister();
    this.rankTask = null;
  }

  public void stopReconnect() {
    if (reconnectTask == null) return;
    reconnectTask.unregister();
    reconnectTask = null;
  }
}
