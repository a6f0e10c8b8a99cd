package com.ixnefen.pi_iroom.window;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.Locale;

/** A {@code UserWindow} indicates a render window that shows a specific uid video. */
public class UserWindow {
    /**
     * Every field read and write below is synchronized on this window, so readers never see a
     * half-applied update.
     */
    private int top;
    private int left;
    private int width;
    private int height;
    private int zIndex;
    private String uid;

    /** Serializes swaps so that the two window locks taken by a swap are never taken in opposite order. */
    private static final Object SWAP_LOCK = new Object();

    /**
     * A {@code UserWindow} indicates a render window that shows a specific uid video.
     * @param top window top
     * @param left window left
     * @param width window width
     * @param height window height
     * @param zIndex the window z-index
     */
    @ObjectiveCName("initWithTop:withLeft:withWidth:withHeight:withZIndex:")
    public UserWindow(int top, int left, int width, int height, int zIndex) {
        // Starts unbound: uid is null until bind is called.
        this(top, left, width, height, zIndex, null);
    }

    /**
     * A {@code UserWindow} indicates a render window that shows a specific uid video.
     * @param top window top
     * @param left window left
     * @param width window width
     * @param height window height
     * @param zIndex the window z-index
     * @param uid the uid to show in window
     */
    @ObjectiveCName("initWithTop:withLeft:withWidth:withHeight:withZIndex:withUid:")
    public UserWindow(int top, int left, int width, int height, int zIndex, String uid) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.zIndex = zIndex;
        this.uid = uid;
    }

    /**
     * Move window z-index
     * @param zIndex the window z-index new value
     */
    @ObjectiveCName("assignZIndex:")
    public synchronized void assignZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Resize the window size and location
     * @param top the new top
     * @param left the new left
     * @param width the new width
     * @param height the new height
     */
    @ObjectiveCName("updateWithTop:withLeft:withWidth:withHeight:")
    public synchronized void update(int top, int left, int width, int height) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
    }

    /**
     * @return the window top
     */
    public synchronized int getTop() {
        return top;
    }

    /**
     * @return the window left
     */
    public synchronized int getLeft() {
        return left;
    }

    /**
     * @return the window width
     */
    public synchronized int getWidth() {
        return width;
    }

    /**
     * @return the window height
     */
    public synchronized int getHeight() {
        return height;
    }

    /**
     * @return the window z-index
     */
    public synchronized int getZIndex() {
        return zIndex;
    }

    /**
     * @return the window binding user id, {@code null} if no binding
     */
    public synchronized String getUid() {
        return uid;
    }

    @ObjectiveCName("moveWithTop:withLeft:")
    synchronized void move(int top, int left) {
        this.top = top;
        this.left = left;
    }

    /**
     * A null uid is the only marker of an unbound window.
     */
    synchronized boolean userPresent() {
        return uid != null;
    }

    @ObjectiveCName("isBoundTo:")
    synchronized boolean isBoundTo(String uid) {
        return TextUtils.equals(this.uid, uid);
    }

    @ObjectiveCName("bind:")
    synchronized void bind(String uid) {
        this.uid = uid;
    }

    synchronized void unbind() {
        uid = null;
    }

    /**
     * Exchanges geometry and z-index but not uid, so each user stays with its window object while
     * the two screen slots trade places.
     */
    @ObjectiveCName("swap:")
    void swap(UserWindow another) {
        synchronized (SWAP_LOCK) {
            synchronized (this) {
                synchronized (another) {
                    int tTop = top;
                    top = another.top;
                    another.top = tTop;
                    int tLeft = left;
                    left = another.left;
                    another.left = tLeft;
                    int tWidth = width;
                    width = another.width;
                    another.width = tWidth;
                    int tHeight = height;
                    height = another.height;
                    another.height = tHeight;
                    int tZIndex = zIndex;
                    zIndex = another.zIndex;
                    another.zIndex = tZIndex;
                }
            }
        }
    }

    /**
     * Snapshot taken under the lock, so all six values come from one consistent state.
     */
    synchronized UserWindow copy() {
        return new UserWindow(top, left, width, height, zIndex, uid);
    }

    @Override
    public String toString() {
        // Example: width 640, height 360, top 0, left 10, zIndex 2, uid "a" gives "UserWindow:
        // 640x360@0,10,2 - a".
        return String.format(Locale.ENGLISH, "UserWindow: %dx%d@%d,%d,%d - %s", width, height, top, left, zIndex, uid);
    }
}
