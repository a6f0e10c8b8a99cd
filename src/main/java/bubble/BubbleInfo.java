package bubble;

/**
 * Where a text bubble sticker stands on the video: its bubble id, text, rotation (radians), scaling (on-screen
 * width over screen width) and centre (x and y over screen width).
 */
public class BubbleInfo {

    private long bubbleId;
    private String text;
    private float degree;
    private float scaling;
    private float xLocation;
    private float yLocation;

    public long getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(long bubbleId) {
        this.bubbleId = bubbleId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public float getScaling() {
        return scaling;
    }

    public void setScaling(float scaling) {
        this.scaling = scaling;
    }

    public float getxLocation() {
        return xLocation;
    }

    public void setxLocation(float xLocation) {
        this.xLocation = xLocation;
    }

    public float getyLocation() {
        return yLocation;
    }

    public void setyLocation(float yLocation) {
        this.yLocation = yLocation;
    }
}
