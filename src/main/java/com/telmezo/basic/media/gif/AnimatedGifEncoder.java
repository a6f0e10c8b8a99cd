/*
 * Builds the file in the order a GIF reader expects. start writes the header, and the first
 * addFrame adds the screen size, the colour table and, if asked for, the loop block. Every
 * addFrame then adds a timing block, an image block and its compressed pixels, and finish writes
 * the trailer. Delay and repeat are read when blocks are written, so repeat must be set before the
 * first frame, and a delay applies only to frames added after it. Stream errors become a false
 * return, not an exception.
 */
package com.telmezo.basic.media.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes an animated GIF89a to a stream: start(out), setRepeat/setDelay/setFrameRate, addFrame per
 * bitmap, finish(). The screen size is the first frame's; later frames are scaled to it. Colours go
 * to one fixed 252-entry palette (6 red x 7 green x 6 blue levels, no dithering); pixels are LZW
 * coded.
 */
public class AnimatedGifEncoder {
  private static final int RED_LEVELS = 6;
  private static final int GREEN_LEVELS = 7;
  private static final int BLUE_LEVELS = 6;

  private OutputStream out;
  private boolean started;
  private boolean firstFrame = true;
  private int width;
  private int height;
  /** Frame delay in 1/100 s. */
  private int delay;
  /** -1 = no loop extension (play once), 0 = loop forever, n = n repeats. */
  private int repeat = -1;

  /** Delay between frames in milliseconds. */
  public void setDelay(int ms) {
    // Rounded to centiseconds, the unit GIF uses: 45 ms gives 4.5, which rounds to 5.
    delay = Math.round(ms / 10.0f);
  }

  /** Frames per second; sets the delay to 100 / fps centiseconds. */
  public void setFrameRate(float fps) {
    // Zero or negative rates leave the delay as it was; 30 fps gives 100 / 30 = 3.33, which rounds
    // to 3.
    if (fps > 0f) {
      delay = Math.round(100f / fps);
    }
  }

  public void setRepeat(int iter) {
    // Negative counts are ignored, so once a count is set the loop block cannot be switched off
    // again.
    if (iter >= 0) {
      repeat = iter;
    }
  }

  public boolean start(OutputStream os) {
    if (os == null) {
      return false;
    }
    out = os;
    // Resetting firstFrame lets one encoder write another file after finish.
    firstFrame = true;
    try {
      writeString("GIF89a");
      started = true;
    } catch (IOException e) {
      started = false;
    }
    return started;
  }

  public boolean addFrame(Bitmap frame) {
    if (frame == null || !started) {
      return false;
    }
    try {
      if (firstFrame) {
        width = frame.getWidth();
        height = frame.getHeight();
        writeScreenDescriptor();
        writePalette();
        // The loop block has to follow the colour table and precede the first image, which is why
        // it is written here.
        if (repeat >= 0) {
          writeLoopExtension();
        }
        firstFrame = false;
      }
      Bitmap image = frame;
      if (frame.getWidth() != width || frame.getHeight() != height) {
        // Frames of another size are scaled, with filtering, to the first frame's size.
        image = Bitmap.createScaledBitmap(frame, width, height, true);
      }
      int[] argb = new int[width * height];
      image.getPixels(argb, 0, width, 0, 0, width, height);
      byte[] indexed = new byte[argb.length];
      for (int i = 0; i < argb.length; i++) {
        indexed[i] = (byte) colorIndex(argb[i]);
      }
      writeGraphicControl();
      writeImageDescriptor();
      writeLzw(indexed);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public boolean finish() {
    if (!started) {
      return false;
    }
    started = false;
    try {
      // 0x3b is the GIF trailer; the stream is flushed but left open for the caller.
      out.write(0x3b);
      out.flush();
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  private static int colorIndex(int argb) {
    // Each channel is cut into equal bands: r 255 gives 5, g 128 gives 3 and b 0 gives 0, for
    // index (5*7+3)*6+0 = 228. The largest index is 251.
    int r = ((argb >> 16) & 0xff) * RED_LEVELS / 256;
    int g = ((argb >> 8) & 0xff) * GREEN_LEVELS / 256;
    int b = (argb & 0xff) * BLUE_LEVELS / 256;
    return (r * GREEN_LEVELS + g) * BLUE_LEVELS + b;
  }

  private void writeScreenDescriptor() throws IOException {
    writeShort(width);
    writeShort(height);
    // Global colour table present, 8-bit colour resolution, 256 entries.
    out.write(0x80 | 0x70 | 0x07);
    // Background colour index 0 and no pixel aspect ratio.
    out.write(0);
    out.write(0);
  }

  private void writePalette() throws IOException {
    // The table is sized for 256 entries, and the last four, after the 252 in use, stay black.
    // Levels spread evenly to 255: green level 3 gives 3 * 255 / 6 = 127.
    byte[] table = new byte[256 * 3];
    for (int r = 0; r < RED_LEVELS; r++) {
      for (int g = 0; g < GREEN_LEVELS; g++) {
        for (int b = 0; b < BLUE_LEVELS; b++) {
          int i = ((r * GREEN_LEVELS + g) * BLUE_LEVELS + b) * 3;
          table[i] = (byte) (r * 255 / (RED_LEVELS - 1));
          table[i + 1] = (byte) (g * 255 / (GREEN_LEVELS - 1));
          table[i + 2] = (byte) (b * 255 / (BLUE_LEVELS - 1));
        }
      }
    }
    out.write(table);
  }

  private void writeLoopExtension() throws IOException {
    out.write(0x21);
    out.write(0xff);
    // Application block: an 11-byte identifier, then a 3-byte sub-block with id 1 and the
    // little-endian repeat count, then a terminator.
    out.write(11);
    writeString("NETSCAPE2.0");
    out.write(3);
    out.write(1);
    writeShort(repeat);
    out.write(0);
  }

  private void writeGraphicControl() throws IOException {
    out.write(0x21);
    out.write(0xf9);
    out.write(4);
    // Packed flags 0 mean no transparency and no disposal method; the delay follows, then
    // transparent index 0 and the block terminator.
    out.write(0);
    writeShort(delay);
    out.write(0);
    out.write(0);
  }

  private void writeImageDescriptor() throws IOException {
    out.write(0x2c);
    writeShort(0);
    writeShort(0);
    writeShort(width);
    writeShort(height);
    // The image sits at 0,0 and covers the full screen, with no local colour table and no
    // interlacing.
    out.write(0);
  }

  // LZW over 8-bit indices: clear 256, end 257, codes 9..12 bits, table reset before code 4095.
  private int bitBuffer;
  private int bitCount;
  private final byte[] block = new byte[255];
  private int blockLength;

  private void writeLzw(byte[] pixels) throws IOException {
    final int clear = 256;
    final int end = 257;
    // The minimum code size is 8 because indices take 8 bits; hence clear is 256, end is 257 and
    // new codes start at 258.
    out.write(8);
    bitBuffer = 0;
    bitCount = 0;
    blockLength = 0;
    HashMap<Integer, Integer> table = new HashMap<>();
    int codeSize = 9;
    int nextCode = 258;
    writeCode(clear, codeSize);
    if (pixels.length > 0) {
      int current = pixels[0] & 0xff;
      for (int i = 1; i < pixels.length; i++) {
        int c = pixels[i] & 0xff;
        // The key packs the current prefix code with the next index. Prefix codes stay below 4096,
        // so every pair gets its own key within an int.
        int key = (current << 8) | c;
        Integer found = table.get(key);
        if (found != null) {
          current = found;
          continue;
        }
        writeCode(current, codeSize);
        // Near the 12-bit limit, a clear code is sent and the dictionary starts over at 9 bits
        // instead of taking the new entry.
        if (nextCode >= 4095) {
          writeCode(clear, codeSize);
          table.clear();
          codeSize = 9;
          nextCode = 258;
        } else {
          // The code width grows when the next code no longer fits: at nextCode 512 the size goes
          // from 9 to 10 before code 512 is added.
          if (nextCode >= (1 << codeSize)) {
            codeSize++;
          }
          table.put(key, nextCode++);
        }
        current = c;
      }
      writeCode(current, codeSize);
      // The same growth check runs after the last code, before the end code is written.
      if (nextCode < 4095 && nextCode >= (1 << codeSize)) {
        codeSize++;
      }
    }
    writeCode(end, codeSize);
    // Leftover bits are padded with zeros into one last byte.
    if (bitCount > 0) {
      addByte(bitBuffer & 0xff);
    }
    flushBlock();
    out.write(0);
  }

  private void writeCode(int code, int size) throws IOException {
    // Codes are packed least significant bit first: clear (256) at 9 bits into an empty buffer
    // sends byte 0 and keeps 1 bit. Fewer than 8 bits remain after each call, so the buffer stays
    // under 20 bits.
    bitBuffer |= code << bitCount;
    bitCount += size;
    while (bitCount >= 8) {
      addByte(bitBuffer & 0xff);
      bitBuffer >>>= 8;
      bitCount -= 8;
    }
  }

  private void addByte(int b) throws IOException {
    block[blockLength++] = (byte) b;
    // Data goes out in sub-blocks of at most 255 bytes, each preceded by its length byte.
    if (blockLength == 255) {
      flushBlock();
    }
  }

  private void flushBlock() throws IOException {
    if (blockLength > 0) {
      out.write(blockLength);
      out.write(block, 0, blockLength);
      blockLength = 0;
    }
  }

  private void writeShort(int value) throws IOException {
    // Little-endian, as every 16-bit GIF field is.
    out.write(value & 0xff);
    out.write((value >> 8) & 0xff);
  }

  private void writeString(String s) throws IOException {
    for (int i = 0; i < s.length(); i++) {
      // Each char is cast to a byte, so only ASCII text comes out right.
      out.write((byte) s.charAt(i));
    }
  }
}
