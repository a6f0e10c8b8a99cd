/*
 * Video codecs with their MIME type strings; AUTO holds an empty string instead of a specific
 * type.
 */
package media;

public enum VideoCodec {
    HEVC("video/hevc"),
    AVC("video/avc"),
    MPEG4("video/mp4v-es"),
    H263("video/3gpp"),
    AUTO("");

    private final String videoFormatMimeType;

    VideoCodec(String videoFormatMimeType) {
        this.videoFormatMimeType = videoFormatMimeType;
    }

    public String getFormat() {
        return videoFormatMimeType;
    }
}
