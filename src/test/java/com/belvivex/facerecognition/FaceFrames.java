package com.belvivex.facerecognition;

import com.belvivex.FSDK;

/**
 * Synthetic faces for the face SDK stand-in, computed pixel by pixel (no graphics library): skin
 * oval, two dark eyes, a darker mouth. Kind 0 and kind 1 are different people.
 */
final class FaceFrames {
    /** The camera frame the shadow camera reports: 640 x 480, NV21. */
    static final int W = 640, H = 480;

    private FaceFrames() {}

    /** ARGB pixels of an upright picture (width x height) with a face centred between its eyes at (cx, cy). */
    static int[] face(int width, int height, float cx, float cy, float d, int kind) {
        int[] px = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0;
                for (int s = 0; s < 4; s++) {
                    int c = shade(x + 0.25f + 0.5f * (s & 1), y + 0.25f + 0.5f * (s >> 1), cx, cy, d, kind);
                    r += c >> 16 & 0xff;
                    g += c >> 8 & 0xff;
                    b += c & 0xff;
                }
                px[y * width + x] = 0xff000000 | (r / 4) << 16 | (g / 4) << 8 | (b / 4);
            }
        }
        return px;
    }

    private static boolean inOval(float x, float y, float ox, float oy, float rx, float ry) {
        float dx = (x - ox) / rx, dy = (y - oy) / ry;
        return dx * dx + dy * dy <= 1;
    }

    private static int shade(float x, float y, float cx, float cy, float d, int kind) {
        float eye = (kind == 0 ? 0.16f : 0.11f) * d;
        if (inOval(x, y, cx - d / 2, cy, eye, eye) || inOval(x, y, cx + d / 2, cy, eye, eye)) return 0x281e1e;
        if (inOval(x, y, cx, cy + (kind == 0 ? 1.06f : 1.01f) * d, (kind == 0 ? 0.25f : 0.45f) * d, (kind == 0 ? 0.11f : 0.06f) * d)) return 0x782828;
        if (kind == 1 && Math.abs(y - (cy - 0.38f * d)) < 0.04f * d && Math.abs(Math.abs(x - cx) - 0.5f * d) < 0.25f * d) return 0x5a3c28;
        if (inOval(x, y, cx, cy + 0.15f * d, 1.1f * d, 1.45f * d)) return 0xe1b996;
        return 0x465a6e;
    }

    /** Two people side by side: the left half of one picture and the right half of the other. */
    static int[] sideBySide(int[] left, int[] right, int width) {
        int[] px = left.clone();
        for (int i = 0; i < px.length; i++) {
            if (i % width >= width / 2) px[i] = right[i];
        }
        return px;
    }

    /** An empty scene (background only). */
    static int[] empty(int width, int height) {
        int[] px = new int[width * height];
        java.util.Arrays.fill(px, 0xff465a6e);
        return px;
    }

    /**
     * The NV21 frame whose mirrored, then -90 degree turned image (what the overlay feeds the
     * tracker in portrait) is the given upright H x W picture: frame pixel (x, y) = upright (y, x).
     */
    static byte[] nv21(int[] upright) {
        byte[] out = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int c = upright[x * H + y];
                int r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff;
                out[y * W + x] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int i = W * H + (y >> 1) * W + x;
                    out[i] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                    out[i + 1] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    /** The picture as a face SDK image, for building tracker memory in a test. */
    static FSDK.HImage image(int[] px, int width, int height) {
        byte[] rgb = new byte[px.length * 3];
        for (int i = 0; i < px.length; i++) {
            rgb[3 * i] = (byte) (px[i] >> 16);
            rgb[3 * i + 1] = (byte) (px[i] >> 8);
            rgb[3 * i + 2] = (byte) px[i];
        }
        FSDK.HImage image = new FSDK.HImage();
        FSDK.FSDK_IMAGEMODE mode = new FSDK.FSDK_IMAGEMODE();
        mode.mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;
        FSDK.LoadImageFromBuffer(image, rgb, width, height, 3 * width, mode);
        return image;
    }
}
