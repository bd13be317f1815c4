package com.bralerix.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A box blur in plain Java (three passes each way, radius 8), for the emoji panel's background.
 */
public final class BlurUtils {
    /**
     * The averaging window is 2 * 8 + 1 = 17 pixels wide. Near an edge it is cut to the pixels
     * that exist.
     */
    private static final int RADIUS = 8;

    private BlurUtils() {
    }

    public static Bitmap blur(Context context, Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Three box passes each way come close to a Gaussian blur. The horizontal pass writes into
        // tmp and the vertical pass writes back into pixels, so pixels holds the result after
        // every round.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, 1, w);
            // With the sizes and steps swapped, this pass walks columns: h pixels per line, each w
            // apart.
            boxBlur(tmp, pixels, h, w, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Blurs each line of len pixels (step apart; lines lineStep apart) from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // n counts only the pixels inside the line, so the edges are not darkened. For
                // example, i = 0 averages 9 pixels, not 17.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = src[base + k * step];
                    // Alpha is taken with >>> so it is read unsigned as 0 to 255.
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    n++;
                }
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
