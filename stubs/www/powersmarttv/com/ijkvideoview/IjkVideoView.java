// Stand-in for the PowerSmartTV IjkVideoView (www.powersmarttv.com.ijkvideoview, an ijkplayer video view; not on
// Maven Central): the listener of its player events, which the files implement.
package www.powersmarttv.com.ijkvideoview;

public class IjkVideoView {
    public interface IjkVideoViewListener {
        void onAudioRenderingStart();

        void onRenderingStart();

        void onIjkplayerCompleted();

        void onBufferingStart();

        void onBufferingEnd();

        void onClosed();

        void onViewChangeEnd(Integer state);

        void onIJKNeedRetry(int retry);

        void onBufferingUpdate(int percent);

        void onBitRateChanged(String message);

        void onVolumeChanged(int volume);

        void onIAEvent(String s);
    }
}
