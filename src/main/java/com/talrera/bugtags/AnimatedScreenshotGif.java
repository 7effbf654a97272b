/*
 * Encodes a sequence of bitmaps as an animated GIF byte stream whose width is capped at 720
 * pixels. writeGif sizes the canvas from a reference bitmap, then writes the screen descriptor, a
 * fixed 256-colour rrrgggbb palette and the NETSCAPE2.0 application extension. It then asks the
 * FrameSource for each frame, downsamples it, maps every pixel to that palette and packs the
 * indices through LzwEncoder as fixed 9-bit codes. Bitmaps returned by renderFrame are recycled
 * here after encoding.
 */
package com.talrera.bugtags;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class AnimatedScreenshotGif {
    private static final int MAX_WIDTH = 720;

    private AnimatedScreenshotGif() {
    }

    /**
     * Frames are requested by index from 0 to frameCount()-1, and delays are in hundredths of a
     * second. writeGif recycles every bitmap returned by renderFrame, so a source must not hand
     * out a bitmap it still needs.
     */
    interface FrameSource {
        int frameCount();

        int delayCentiseconds(int index);

        Bitmap renderFrame(int index);
    }

    /**
     * Buffers the whole GIF in memory; writeGif streams it to any OutputStream instead.
     */
    static byte[] encodeGif(Bitmap referenceBitmap, FrameSource frameSource) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        writeGif(referenceBitmap, frameSource, output);
        return output.toByteArray();
    }

    static void writeGif(
            Bitmap referenceBitmap,
            FrameSource frameSource,
            OutputStream output) throws IOException {
        // Only the reference bitmap's size is used. For example, 1080x2400 gives a scale of 0.667
        // and a 720x1600 canvas, while 500x900 stays 500x900 because the width is never enlarged;
        // the height is at least 1.
        int targetWidth = Math.min(MAX_WIDTH, referenceBitmap.getWidth());
        float scale = (float) targetWidth / referenceBitmap.getWidth();
        int targetHeight = Math.max(1, Math.round(referenceBitmap.getHeight() * scale));

        writeAscii(output, "");
        writeShort(output, targetWidth);
        writeShort(output, targetHeight);
        // Packed field: global colour table present, colour resolution 7, table size 2^(7+1) = 256
        // entries, matching writeColorTable.
        output.write(0xF7);
        // Background colour index 0, then pixel aspect ratio 0 (none given).
        output.write(0);
        output.write(0);
        writeColorTable(output);
        writeNetscapeExtension(output);

        // frameCount() is re-read on each pass. Each frame is rendered, scaled and recycled before
        // the next is requested, so at most one frame and its scaled copy are alive at a time.
        for (int index = 0; index < frameSource.frameCount(); index++) {
            Bitmap frame = frameSource.renderFrame(index);
            Bitmap scaled = scaleBitmap(frame, targetWidth, targetHeight);
            try {
                writeFrame(output, scaled, frameSource.delayCentiseconds(index));
            } finally {
                // scaleBitmap returns the same object when the size already matches, so the copy
                // is recycled only when it is a distinct bitmap.
                if (scaled != frame) {
                    scaled.recycle();
                }
                frame.recycle();
            }
        }

        // 0x3B is the GIF trailer that ends the stream.
        output.write(0x3B);
    }

    private static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    private static void writeAscii(OutputStream output, String value) throws IOException {
        output.write(value.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * The index bits are rrrgggbb, with red and green scaled from 0..7 and blue from 0..3 up to
     * 0..255. For example, index 0x25 gives 36, 36, 85 and index 0xFF gives 255, 255, 255.
     */
    private static void writeColorTable(OutputStream output) throws IOException {
        for (int index = 0; index < 256; index++) {
            int red = (index >> 5) & 0x07;
            int green = (index >> 2) & 0x07;
            int blue = index & 0x03;
            output.write(red * 255 / 7);
            output.write(green * 255 / 7);
            output.write(blue * 255 / 3);
        }
    }

    /**
     * Writes little-endian 16 bits, so 720 becomes 0xD0 then 0x02; bits above 16 are dropped.
     */
    private static void writeShort(OutputStream output, int value) throws IOException {
        output.write(value & 0xFF);
        output.write((value >> 8) & 0xFF);
    }

    private static void writeFrame(
            OutputStream output,
            Bitmap frame,
            int delayCentiseconds) throws IOException {
        output.write(new byte[]{});
        writeShort(output, delayCentiseconds);
        output.write(0);
        output.write(0);

        // Image descriptor at origin 0,0 with the full frame size. Flags 0 select the global
        // palette, and minimum code size 8 makes 256 the clear code and 257 the end code.
        output.write(0x2C);
        writeShort(output, 0);
        writeShort(output, 0);
        writeShort(output, frame.getWidth());
        writeShort(output, frame.getHeight());
        output.write(0);
        output.write(8);

        LzwEncoder encoder = new LzwEncoder(output);
        encoder.writeCode(256);

        // Pixels are read one row at a time, so the whole frame is never copied into an int array.
        int[] row = new int[frame.getWidth()];
        int blockPixelCount = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            frame.getPixels(row, 0, frame.getWidth(), 0, y, frame.getWidth(), 1);
            for (int x = 0; x < row.length; x++) {
                int color = row[x];
                // Keeps the top 3 bits of red, the top 3 of green and the top 2 of blue, and drops
                // alpha. For example, 0xFFFF0000 gives 0xE0 = 224, which the palette maps to 255,
                // 0, 0.
                int index = ((color >> 16) & 0xE0)
                        | (((color >> 8) & 0xE0) >> 3)
                        | ((color & 0xFF) >> 6);
                // Every pixel is emitted as its own literal code. A clear code every 250 pixels
                // resets the decoder's table before it would widen codes past 9 bits, so the fixed
                // 9-bit width stays valid.
                if (blockPixelCount == 250) {
                    encoder.writeCode(256);
                    blockPixelCount = 0;
                }
                encoder.writeCode(index);
                blockPixelCount++;
            }
        }

        // The end code comes first; finish() then flushes the partial byte and sub-block, and the
        // zero byte terminates the image data.
        encoder.writeCode(257);
        encoder.finish();
        output.write(0);
    }

    private static void writeNetscapeExtension(OutputStream output) throws IOException {
        output.write(new byte[]{});
        writeAscii(output, "NETSCAPE2.0");
        output.write(new byte[]{});
    }

    /**
     * Packs 9-bit codes least significant bit first into sub-blocks of at most 255 bytes, each
     * preceded by its length byte.
     */
    private static final class LzwEncoder {
        private final OutputStream output;
        private final byte[] buffer = new byte[255];
        private int bitBuffer;
        private int bitCount;
        private int bufferCount;

        LzwEncoder(OutputStream output) {
            this.output = output;
        }

        void writeCode(int code) throws IOException {
            // Example: code 256 on an empty buffer emits 0x00 and leaves 1 bit pending; code 5
            // then makes 11 in 10 bits, emits 0x0B and leaves 2 bits. At most 16 bits are ever
            // pending.
            bitBuffer |= code << bitCount;
            bitCount += 9;
            while (bitCount >= 8) {
                writeByte(bitBuffer & 0xFF);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }

        /**
         * Must run once after the last code; it pads the final partial byte with zero bits.
         */
        void finish() throws IOException {
            if (bitCount > 0) {
                writeByte(bitBuffer & 0xFF);
            }
            flushBlock();
        }

        private void writeByte(int value) throws IOException {
            buffer[bufferCount++] = (byte) value;
            if (bufferCount == buffer.length) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            // Skipping an empty buffer keeps a zero-length sub-block from appearing before the
            // frame's terminator byte.
            if (bufferCount == 0) {
                return;
            }
            output.write(bufferCount);
            output.write(buffer, 0, bufferCount);
            bufferCount = 0;
        }
    }
}
