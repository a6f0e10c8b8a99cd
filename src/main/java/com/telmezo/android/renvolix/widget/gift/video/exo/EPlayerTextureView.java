package com.telmezo.android.renvolix.widget.gift.video.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import filter.GlFilter;

/**
 * A texture view that shows the frames of an ExoPlayer. The player renders into the view's surface;
 * the view keeps the video's aspect ratio per its {@link PlayerScaleType}. The filter set with
 * {@link #setGlFilter} is kept for the view's owner: frames reach the surface as the player decodes them.
 */
public class EPlayerTextureView extends TextureView implements Player.Listener {

    private SimpleExoPlayer player;
    private GlFilter glFilter;
    private PlayerScaleType playerScaleType = PlayerScaleType.RESIZE_FIT_WIDTH;
    private float videoAspect = 1f;
    private boolean paused;

    public EPlayerTextureView(Context context) {
        this(context, null);
    }

    public EPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the player: it renders into this view from now on (a former player is let go). */
    public EPlayerTextureView setSimpleExoPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener((Player.Listener) this);
            this.player.clearVideoTextureView(this);
        }
        this.player = player;
        if (player != null) {
            player.addListener((Player.Listener) this);
            player.setVideoTextureView(this);
        }
        return this;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setGlFilter(GlFilter glFilter) {
        this.glFilter = glFilter;
    }

    public GlFilter getGlFilter() {
        return glFilter;
    }

    public void setPlayerScaleType(PlayerScaleType playerScaleType) {
        this.playerScaleType = playerScaleType;
        requestLayout();
    }

    public PlayerScaleType getPlayerScaleType() {
        return playerScaleType;
    }

    /** The view's owner pauses it with its screen; a paused view keeps its player. */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            videoAspect = (float) videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int viewWidth = measuredWidth;
        int viewHeight = measuredHeight;
        switch (playerScaleType) {
            case RESIZE_FIT_WIDTH:
                viewHeight = (int) (measuredWidth / videoAspect);
                break;
            case RESIZE_FIT_HEIGHT:
                viewWidth = (int) (measuredHeight * videoAspect);
                break;
            default:
                break;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
