/*
 * Builds ffmpeg command lines from fixed format templates and runs them through FFmpegKit. Each
 * public method fills one template with String.format, in the template's placeholder order rather
 * than its own parameter order, and hands the text to FFmpegKit.execute, which blocks until ffmpeg
 * exits and returns the session holding return code and logs. mergeVideoAudioAsync instead uses
 * executeAsync and reports through a callback. The two layout methods compute scale, pad or crop
 * geometry before formatting, and no state is shared between calls beyond the constant templates.
 */
package com.telmezo.basic.media;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

/**
 * Define ffmpeg cmd
 */
public class FFmpegCmd {

    /**
     * Width and height are joined by a colon in the scale filter, and the output format follows
     * the destination file's extension.
     */
    private static final String IMG_SCALE = "-i %s -vf scale=%s:%s %s -y";
    /**
     * -loop 1 repeats the single image without end, so -shortest is what stops the output when the
     * audio runs out; audio is stream-copied and the still frame is encoded as MJPEG at one frame
     * per second.
     */
    private static final String MERGE_AUDIO_IMAGE = "-loop 1 -y -i %s -i %s -shortest -acodec copy -vcodec mjpeg -r 1 %s -y";
    /**
     * The looped image never ends by itself, so -t is the only thing that bounds the output length
     * here.
     */
    private static final String IMAGE_PLAYING_VIDEO = "-loop 1 -y -i %s -c:v libx264 -t %s -r %s -pix_fmt yuv420p %s -y";
    /**
     * Same as IMAGE_PLAYING_VIDEO but picks the encoder by the h264 name and also scales frames to
     * the given width and height.
     */
    private static final String IMAGE_PLAYING_VIDEO1 = "-loop 1 -y -i %s -t %s -vcodec h264 -r %s -pix_fmt yuv420p -vf scale=%s:%s %s -y";

    private static final String AAC_TO_M4A = "-i %s -codec: copy %s";
    /**
     * -strict -2 lowers ffmpeg's strictness level so builds whose AAC encoder is marked
     * experimental still accept it.
     */
    private static final String MP3_TO_M4A = "-i %s -c:a aac -strict -2 -y %s";
    /**
     * All three options follow -i, so they set channels, sample rate and bit rate of the output,
     * not of the input.
     */
    private static final String M4A_RESAMPLE = "-i %s -ac %s -ar %s -ab %s %s";

    /**
     * The first placeholder takes a ready-made run of -i options and inputs=N must match how many
     * it holds, e.g. "-i a -i b -i c" with 3; mixing lasts until the longest input ends, with
     * volume renormalised over 2 seconds when one drops out.
     */
    private static final String MERGER_MULTI_AUDIO = "%s " +
            "-filter_complex " +
            "amix=inputs=%s:duration=longest:dropout_transition=2 %s";

    /**
     * -vn drops video and the audio is copied unchanged, so the output container must accept the
     * source's audio codec.
     */
    private static final String VIDEO_TO_AUDIO = "-i %s -vn -y -acodec copy %s";

    private static final String VIDEO_TRANS = "-i %s -vf scale=%sx%s %s -y";

    /**
     * Raw PCM has no header, so the options before -i describe the input as signed 16-bit
     * little-endian with given channels and rate; the ones after -i shape the output.
     */
    private static final String PCM_TO_OTHER = "-f s16le -ac %s -ar %s -i %s -ac %s -ar %s -ab %s %s";
    /**
     * Same input handling as PCM_TO_OTHER, but the output audio bit rate is fixed at 128000 bit/s.
     */
    private static final String PCM_TO_OTHER_AUTO_BITRATE = "-f s16le -ac %s -ar %s -i %s -ac %s -ar %s -b:a 128000 %s";
    private static final String PCM_TO_WAV = "-f s16le -ar %s -ac %s -i %s %s";

    /**
     * -r sits before -i, so it sets the rate at which the image sequence is read; frames are
     * encoded with mpeg4 at 1024k.
     */
    private static final String MERGE_IMAGE_TO_VIDEO = "-r %s -i %s -b 1024k -vcodec mpeg4 %s -y";
    /**
     * Both streams are copied without re-encoding, and -shortest ends the file with the shorter of
     * the two inputs.
     */
    private static final String MERGE_VIDEO_AUDIO = "-y -i %s -i %s -vcodec copy -acodec copy -shortest %s -y";
    /**
     * amerge joins the channels of both inputs into one stream, input 0 first; -ac then sets the
     * output channel count.
     */
    private static final String MERGE_AUDIO_WITH_VOLUME_CONTROL = "-i %s -i %s -filter_complex amerge -ac %s %s";
    /**
     * The maps take video only from the first input and audio only from the second; video is
     * copied, audio encoded to AAC, and -t caps the length in seconds.
     */
    private static final String REPLACE_AUDIO_CMD = "-i %s -i %s -map 0:v -map 1:a -c:v copy -c:a aac -t %s %s";

    /**
     * Filter order matters: overlay pins the image at bottom-left of the source frame first, so
     * the watermark is scaled along with the video, and pad then places the scaled picture on a
     * black canvas of output size at the given offset.
     */
    private static final String VIDEO_ADD_BLACK_EDGE_WATER_MARK = "-i %s -i %s -filter_complex " +
            "overlay=0:main_h-overlay_h," +
            "scale=%s:%s," +
            "pad=%s:%s:%s:%s:black " +
            "%s -y";
    /**
     * The double quotes keep the filter graph as one argument when FFmpegKit splits the command;
     * setpts=1*PTS leaves timestamps as they are, and the video is re-encoded at 25 fps with
     * libx264 while audio is copied.
     */
    private static final String VIDEO_REMAKE = "-i %s -vf \"scale=%s:%s,setpts=1*PTS\" " +
            "-r 25 -c:v libx264 -preset medium -crf 23 -c:a copy %s -y";
    private static final String GET_FIRST_FRAME_IMAGE = "-i %s -ss 0 -f image2 %s -y";
    /**
     * -ss and -t come after -i, so they trim the output: it starts seekTime seconds in and lasts
     * during seconds, at the frame rate set by -r.
     */
    private static final String CREATE_GIF_CMD = "-i %s " +
            "-r %s " +
            "-ss %s -t %s " +
            "-vf scale=%s:%s %s " + "-hide_banner";
    /**
     * -c copy joins the listed clips without re-encoding, so they need matching codecs and stream
     * parameters.
     */
    private static final String VIDEO_CONCAT = "-f concat -safe 0 -i %s -c copy %s -y";  //f代表-format也就是读取合成文件的时候用到concat文件格式 safe 0无报错
    /**
     * Four chained overlays take the extra inputs in order: the second input centred horizontally
     * at y=65, the third at x=396 y=80, the fourth at bottom-left, the fifth centred horizontally
     * at y=404; later ones draw over earlier ones.
     */
    private static final String VIDEO_MULTI_DYNAMIC_WATERMARK = "-i %s -i %s -i %s -i %s -i %s -b 1024k -filter_complex " +
            "overlay=" +
            "main_w/2-overlay_w/2:65," +
            "overlay=396:80," +
            "overlay=0:main_h-overlay_h," +
            "overlay=main_w/2-overlay_w/2:404" +
            " %s -y";

    /**
     * With -t after -i and stream copy, the output keeps the source from its start for the given
     * duration.
     */
    private static final String VIDEO_CUT = "-i %s -t %s -c copy %s -y";
    /**
     * The video is scaled, then cropped to output size, and only then overlaid, so the watermark
     * keeps its own size at bottom-left of the cropped frame.
     */
    private static final String VIDEO_CROP_ADD_WATER_MARK = "-i %s -i %s -filter_complex " +
            "scale=%s:%s," +
            "crop=%s:%s:%s:%s," +
            "overlay=0:main_h-overlay_h %s -y";
    private static final String VIDEO_WATERMARK = "-i %s -i %s -filter_complex " +
            "overlay=0:main_h-overlay_h %s -y";
    /**
     * Places the image at bottom-right and shows it only while the time t in seconds lies between
     * the two bounds; the quotes keep the comma-laden expression as one argument.
     */
    private static final String ADD_IMG_TO_VIDEO = "-i %s -i %s -lavfi \"overlay=main_w-overlay_w-0:main_h" +
            "-overlay_h-0:enable='between(t,%s,%s)'\" %s -y";

    /**
     * AAC转M4A
     *
     * @param src aacSrcPath
     * @param dst sdcard/aac2mp3.m4a
     */
    public static FFmpegSession aac2m4a(String src, String dst) {
        String cmd = String.format(AAC_TO_M4A, src, dst);
        // execute blocks the calling thread until ffmpeg exits; the returned session carries the
        // return code and logs.
        return FFmpegKit.execute(cmd);
    }

    /**
     * 图片叠加视频
     *
     * @param srcVideoPath 视频文件
     * @param srcImgPath   图片文件
     * @param startTime    开始时间
     * @param endTime      结束时间
     */
    public static FFmpegSession addImgToVideo(String srcVideoPath, String srcImgPath, int startTime, int endTime, String dst) {
        // The int bounds format as whole seconds, e.g. 2 and 5 give between(t,2,5).
        String cmd = String.format(ADD_IMG_TO_VIDEO, srcVideoPath, srcImgPath, startTime, endTime, dst);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频片段转gif
     */
    public static FFmpegSession createGif(String srcPath,
                                          String dstPath,
                                          int rate,
                                          float seekTime,
                                          float during,
                                          int w,//输出视频宽
                                          int h//输出视频高
    ) {
        // Floats print through %s as Float.toString, e.g. seekTime 1.5f and during 3f give "-ss
        // 1.5 -t 3.0"; dstPath comes last because the template needs w and h first.
        String cmd = String.format(CREATE_GIF_CMD, srcPath, rate, seekTime, during, w, h, dstPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * mp3转m4a
     *
     * @param src mp3SrcPath
     * @param dst sdcard/mp32aac.m4a
     */
    public static FFmpegSession mp3ToM4a(String src, String dst) {
        String cmd = String.format(MP3_TO_M4A, src, dst);
        return FFmpegKit.execute(cmd);
    }

    /**
     * M4A重采样
     *
     * @param src         srcPath
     * @param sampleRate  sampleRate
     * @param channel     channel
     * @param outName     outName
     * @param bit_rate    -ac 的值
     * @param format      -ar 的值
     * @param bit_rate_kb -ab 的值
     */
    public static FFmpegSession m4aResample(String src, int sampleRate,
                                            int channel, String outName,
                                            int bit_rate, int format, int bit_rate_kb) {
        String cmd = String.format(M4A_RESAMPLE, src, bit_rate, format, bit_rate_kb, outName);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 两个音频合并为多声道音频
     *
     * @param firstAudioPath  作为第二个输入的音频
     * @param secondAudioPath 作为第一个输入的音频
     * @param outputPath      outputPath
     * @param volume          未使用
     * @param channelCount    输出声道数
     */
    public static FFmpegSession mergeAudio(String firstAudioPath, String secondAudioPath, String outputPath, int volume, int channelCount) {
        // The paths are swapped on purpose for the template: secondAudioPath becomes input 0, so
        // its channels come first in the merged stream.
        String cmd = String.format(MERGE_AUDIO_WITH_VOLUME_CONTROL, secondAudioPath, firstAudioPath, channelCount, outputPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * the format of src is like -i audio1 -i audio2 ...
     *
     * @param src        src
     * @param count      count
     * @param outputPath outputPath
     */
    public static FFmpegSession mergeMultiAudio(String src, int count, String outputPath) {
        String cmd = String.format(MERGER_MULTI_AUDIO, src, count, outputPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频文件转换像素
     */
    public static FFmpegSession videoTransPix(String src, String w, String h, String dst) {
        // w and h are inserted as given, so "1280" and "720" yield scale=1280x720.
        String cmd = String.format(VIDEO_TRANS, src, w, h, dst);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频缩放后添加黑色边框，并在左下角添加一个水印
     */
    public static FFmpegSession videoAddBlackEdgeAndWaterMark(String src,
                                                              int srcW, int srcH,//原视频宽高
                                                              int dstW, int dstH,//输出视频宽高
                                                              String iconStr,
                                                              String dst) {
        // 视频缩放的宽高
        int scaledW;
        int scaledH;
        // 填充的左和上方的位置
        int padL;
        int padT;
        // Landscape example: 1920x1080 into 720x1280 scales to 720x405 and pads (1280-405)/2 = 437
        // rows above.
        if (srcW > srcH) {//视频缩放之后横屏，上下需要加黑边
            scaledW = dstW;
            // Multiplying before dividing keeps integer precision; srcW of zero would make this
            // throw ArithmeticException.
            scaledH = (srcH * dstW) / srcW;
            padL = 0;
            padT = (dstH - scaledH) / 2;
        } else {//视频缩放之后竖屏，左右需要加黑边
            // Square sources land here too; example: 1080x1920 into 1280x720 gives scaledW
            // 1080*720/1920 = 405 and padL (1280-405)/2 = 437.
            scaledW = (srcW * dstH) / srcH;
            scaledH = dstH;
            padL = (dstW - scaledW) / 2;
            padT = 0;
        }
        // Arguments follow the filter order: scale size, then pad canvas size, then pad offset.
        String cmd = String.format(VIDEO_ADD_BLACK_EDGE_WATER_MARK, src, iconStr, scaledW, scaledH, dstW, dstH, padL, padT, dst);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频裁剪并加上水印
     */
    public static FFmpegSession videoCropAndWaterMark(
            String src,
            int srcW, int srcH,//原视频宽高
            int dstW, int dstH,//输出视频宽高
            String iconPath,
            String dst) {
        // 视频缩放的宽高
        int scaledW;
        int scaledH;
        // 视频裁剪的坐标以及宽高
        int cropW;
        int cropH;
        int cropL;
        int cropT;
        // Example: 1920x1080 into 720x1280 scales to 2275x1280 (1920*1280/1080 truncated) and
        // crops 720 wide from x = (2275-720)/2 = 777.
        if (srcW > srcH) {//横屏，按输出高度缩放后裁掉左右
            scaledW = srcW * dstH / srcH;
            scaledH = dstH;
            cropW = dstW;
            cropH = dstH;
            cropL = (scaledW - cropW) / 2;
            cropT = 0;
        } else {//竖屏，按输出宽度缩放后裁掉上下
            scaledW = dstW;
            // srcW must be nonzero here or integer division throws ArithmeticException.
            scaledH = srcH * dstW / srcW;
            cropW = dstW;
            cropH = dstH;
            cropL = 0;
            // Example: 1080x1920 into 1280x720 scales to 1280x2275 and crops 720 rows from y =
            // (2275-720)/2 = 777.
            cropT = (scaledH - cropH) / 2;
        }

        String cmd = String.format(VIDEO_CROP_ADD_WATER_MARK,
                src,
                iconPath,
                scaledW, scaledH,
                cropW, cropH, cropL, cropT,
                dst);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频添加水印
     */
    public static FFmpegSession videoWaterMark(String src, String waterMarkImgPath, String dst) {
        String cmd = String.format(VIDEO_WATERMARK, src, waterMarkImgPath, dst);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频拼接，srcimgpath 为 concat 格式的列表文件
     */
    @NonNull
    public static FFmpegSession videoConcat(String srcimgpath, String dstvideopath) {

        String cmd = String.format(VIDEO_CONCAT, srcimgpath, dstvideopath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频截取
     */
    public static FFmpegSession videoCut(String srcpath, String during, String dstpath) {
        String cmd = String.format(VIDEO_CUT, srcpath, during, dstpath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * PCM转换成其他格式
     */
    public static FFmpegSession pcmToOther(    String path,
                                               int sourceValue,
                                               int bitRateValue,
                                               String newPath,
                                               int finalValue,
                                               int bitRateFinalValue,
                                           int finalValue1) {
        // Mapping into the template: sourceValue and bitRateValue become input -ac and -ar,
        // finalValue and bitRateFinalValue output -ac and -ar, finalValue1 the -ab value; e.g. 1,
        // 16000, 2, 44100, 128000 gives "-ac 1 -ar 16000 -i path -ac 2 -ar 44100 -ab 128000".
        String cmd = String.format(PCM_TO_OTHER, sourceValue, bitRateValue, path, finalValue, bitRateFinalValue,finalValue1,newPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * Uses the same mapping as pcmToOther for channels and rates, with the bit rate taken from the
     * template.
     */
    public static FFmpegSession pcmToOtherAutoBitrate( String path,
                                                       int sourceValue,
                                                       int bitRateValue,
                                                       String newPath,
                                                       int finalValue,
                                                       int bitRateFinalValue) {
        String cmd = String.format(PCM_TO_OTHER_AUTO_BITRATE, sourceValue, bitRateValue, path, finalValue, bitRateFinalValue,newPath);
        return FFmpegKit.execute(cmd);
    }
    /**
     * PCM转换成WAV格式
     *
     * @param path    path
     * @param newPath newPath
     */
    public static FFmpegSession pcmToWav(String path, String newPath, int channel, int bit_rate) {
        // bit_rate is passed as -ar (the sample rate) and channel as -ac. Both appear before -i, so
        // they describe the raw input.
        String cmd = String.format(PCM_TO_WAV, bit_rate, channel, path, newPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 图片序列合成视频
     *
     * @param srcVideoPath 图片序列路径
     * @param fps          帧率
     * @return FFmpeg 会话
     */
    public static FFmpegSession mergeImageToVideo(String srcVideoPath, int fps, String dstVideoPath) {
        // fps is formatted before the source path because -r must precede -i to act on the input.
        String cmd = String.format(MERGE_IMAGE_TO_VIDEO, fps, srcVideoPath, dstVideoPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 使用音频文件和图片生成视频
     * 视频时长与输入音频时长一致
     *
     * @param srcAudioPath 音频文件路径
     * @param srcImgPath   图片文件路径
     * @param dstVideoPath 输出视频路径
     * @return FFmpeg 会话
     */
    public static FFmpegSession mergeAudioImage(String srcAudioPath, String srcImgPath, String dstVideoPath) {
        // The image is formatted first because -loop 1 in the template belongs to the first -i.
        String cmd = String.format(MERGE_AUDIO_IMAGE, srcImgPath, srcAudioPath, dstVideoPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 音视频合并
     *
     * @param srcVideoPath     视频文件
     * @param srcAudioPath     音频文件
     * @param dstVideoAudioPat 输出视频文件路径
     * @return FFmpeg 会话
     */
    public static FFmpegSession mergeVideoAudio(String srcVideoPath, String srcAudioPath, String dstVideoAudioPat) {
        String cmd = String.format(MERGE_VIDEO_AUDIO, srcVideoPath, srcAudioPath, dstVideoAudioPat);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 音视频合并（异步）
     *
     * @param srcVideoPath     视频文件
     * @param srcAudioPath     音频文件
     * @param dstVideoAudioPat 输出视频文件路径
     * @param done             完成回调
     * @return FFmpeg 会话
     */
    public static FFmpegSession mergeVideoAudioAsync(String srcVideoPath, String srcAudioPath, String dstVideoAudioPat, FFmpegSessionCompleteCallback done) {
        String cmd = String.format(MERGE_VIDEO_AUDIO, srcVideoPath, srcAudioPath, dstVideoAudioPat);
        // executeAsync returns at once; done is invoked when ffmpeg finishes, and the returned
        // session lets the caller follow its state meanwhile.
        return FFmpegKit.executeAsync(cmd,done);
    }

    /**
     * 图片缩放
     *
     * @param srcImgPath 图片文件
     * @param dstW       目标宽度
     * @param dstH       目标高度
     * @return FFmpeg 会话
     */
    public static FFmpegSession imgScale(String srcImgPath, int dstW, int dstH, String dstImgPath) {
        String cmd = String.format(IMG_SCALE, srcImgPath, dstW, dstH, dstImgPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 图片合成视频
     *
     * @param srcImgPath   图片文件
     * @param duration     视频时长
     * @param fps          每秒多少帧
     * @param dstVideoPath 输出视频路径
     * @return FFmpeg 会话
     */
    public static FFmpegSession imagePlayingVideo(String srcImgPath, int duration, int fps, String dstVideoPath) {
        // duration + "" only turns the ints into text, e.g. 5 and 25 give "-t 5 -r 25".
        String cmd = String.format(IMAGE_PLAYING_VIDEO, srcImgPath, duration + "", fps + "", dstVideoPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 图片合成视频
     *
     * @param srcImgPath   图片文件
     * @param duration     视频时长
     * @param fps          每秒多少帧
     * @param dstVideoPath 输出视频路径
     * @return FFmpeg 会话
     */
    public static FFmpegSession imagePlayingVideo1(String srcImgPath, int duration, int fps, int w, int h, String dstVideoPath) {
        // w and h fill the scale filter after the frame rate, in that order.
        String cmd = String.format(IMAGE_PLAYING_VIDEO1, srcImgPath, duration + "", fps + "", w, h, dstVideoPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 视频重制
     */
    public static FFmpegSession videoRemake(String srcVideoPath, int w, int h, String dstVideoPath) {
        String cmd = String.format(VIDEO_REMAKE, srcVideoPath, w, h, dstVideoPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 获取视频第一帧图片
     *
     * @param oriVideoPath      原视频
     * @param outgoingVideoPath 输出图片路径
     */
    public static FFmpegSession getFirstFrameImage(String oriVideoPath, String outgoingVideoPath) {

        String cmd = String.format(GET_FIRST_FRAME_IMAGE, oriVideoPath, outgoingVideoPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 给视频叠加多个水印
     *
     * @param oriVideoPath        原视频
     * @param firstWatermarkPath  第一个水印
     * @param secondWatermarkPath 第二个水印
     * @param thirdWatermarkPath  第三个水印
     * @param fourthWatermarkPath 第四个水印
     * @param outputVideoPath     最终的文件存储路径
     */
    public static FFmpegSession videoMultiDynamicWatermark(String oriVideoPath,
                                                           String firstWatermarkPath,
                                                           String secondWatermarkPath,
                                                           String thirdWatermarkPath,
                                                           String fourthWatermarkPath,
                                                           String outputVideoPath) {
        // Argument order decides placement: each watermark path lands in the overlay position
        // listed for its input index.
        String cmd = String.format(VIDEO_MULTI_DYNAMIC_WATERMARK,
                oriVideoPath,
                firstWatermarkPath,
                secondWatermarkPath,
                thirdWatermarkPath,
                fourthWatermarkPath,
                outputVideoPath);
        return FFmpegKit.execute(cmd);
    }

    /**
     * 用音频文件替换视频的音轨，输出时长为 f 秒
     */
    public static FFmpegSession replaceAudio(String videoPath, String audioPath, String videoPath2, float f){
        // f prints through Float.toString, e.g. 12.5f gives "-t 12.5", and the output path comes
        // last.
        String cmd = String.format(REPLACE_AUDIO_CMD, videoPath, audioPath, f, videoPath2);
        return FFmpegKit.execute(cmd);
    }
}
