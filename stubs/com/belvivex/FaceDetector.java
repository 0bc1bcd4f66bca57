/*
 * Part of the face SDK stand-in (see FSDK.java): a small face finder on the pixels. It looks for
 * pairs of dark blobs side by side (eyes) inside a brighter, even region (skin above, between and
 * below them) with something darker below them (a mouth), and cuts an eye-aligned, normalised
 * 32x32 crop of the face for comparing faces. Faces must be roughly upright in the image (eye line
 * within about 30 degrees of horizontal), as with HandleArbitraryRotations=false.
 */
package com.belvivex;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FaceDetector {
    static final int CROP = 32;
    /** Longest side of the reduced image that blobs are searched in. */
    private static final int WORK_SIZE = 200;
    /** Where skin is looked for, in eye distances across and down from the middle of the eyes. */
    private static final float[][] SKIN = {{0, 0}, {0, -0.5f}, {-0.55f, 0.55f}, {0.55f, 0.55f}};

    private FaceDetector() {
    }

    /** Eye centres in image pixels, the eye with the smaller x first. */
    static final class Face {
        final float x0, y0, x1, y1;

        Face(float x0, float y0, float x1, float y1) {
            this.x0 = x0;
            this.y0 = y0;
            this.x1 = x1;
            this.y1 = y1;
        }

        float distance() {
            return (float) Math.hypot(x1 - x0, y1 - y0);
        }

        float cx() {
            return (x0 + x1) / 2;
        }

        float cy() {
            return (y0 + y1) / 2;
        }
    }

    private static final class Blob {
        int n, minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX, maxY;
        float cx, cy, mean;

        int size() {
            return Math.max(maxX - minX + 1, maxY - minY + 1);
        }
    }

    /** Luma of a 24-bit RGB image, one int 0..255 per pixel. */
    static int[] gray(byte[] rgb, int w, int h) {
        int[] g = new int[w * h];
        for (int i = 0; i < g.length; i++) {
            g[i] = (77 * (rgb[3 * i] & 0xff) + 150 * (rgb[3 * i + 1] & 0xff) + 29 * (rgb[3 * i + 2] & 0xff)) >> 8;
        }
        return g;
    }

    /** Summed-area table with one extra row and column of zeros. */
    static long[] integral(int[] g, int w, int h) {
        long[] s = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += g[y * w + x];
                s[(y + 1) * (w + 1) + x + 1] = s[y * (w + 1) + x + 1] + row;
            }
        }
        return s;
    }

    /** Mean of the box [x0,x1]x[y0,y1] (inclusive), clipped to the image. */
    static float boxMean(long[] s, int w, int h, int x0, int y0, int x1, int y1) {
        x0 = Math.max(0, Math.min(w - 1, x0));
        x1 = Math.max(0, Math.min(w - 1, x1));
        y0 = Math.max(0, Math.min(h - 1, y0));
        y1 = Math.max(0, Math.min(h - 1, y1));
        long sum = s[(y1 + 1) * (w + 1) + x1 + 1] - s[y0 * (w + 1) + x1 + 1] - s[(y1 + 1) * (w + 1) + x0] + s[y0 * (w + 1) + x0];
        return (float) sum / ((x1 - x0 + 1) * (y1 - y0 + 1));
    }

    /**
     * Finds up to max faces (the biggest when there are more), left to right. contrast is the least difference in grey levels
     * between the eyes and the skin around them.
     */
    static List<Face> detect(int[] g, int width, int height, int contrast, int max) {
        List<Face> faces = new ArrayList<>();
        int f = Math.max(1, (Math.max(width, height) + WORK_SIZE - 1) / WORK_SIZE);
        int w = width / f, h = height / f;
        if (w < 16 || h < 16 || max <= 0) return faces;
        int[] small = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0;
                for (int dy = 0; dy < f; dy++) {
                    for (int dx = 0; dx < f; dx++) sum += g[(y * f + dy) * width + x * f + dx];
                }
                small[y * w + x] = sum / (f * f);
            }
        }
        long[] s = integral(small, w, h);
        int[] squares = new int[w * h];
        for (int i = 0; i < squares.length; i++) squares[i] = small[i] * small[i];
        long[] s2 = integral(squares, w, h);
        // A pixel is dark when it is well below the mean of a wide box around it.
        int r = Math.max(2, Math.min(w, h) / 10);
        boolean[] dark = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dark[y * w + x] = small[y * w + x] <= boxMean(s, w, h, x - r, y - r, x + r, y + r) - contrast;
            }
        }
        List<Blob> blobs = blobs(dark, small, w, h);

        // Score every eye-like pair of blobs by how much brighter the skin around them is.
        List<float[]> pairs = new ArrayList<>();
        for (int i = 0; i < blobs.size(); i++) {
            for (int j = 0; j < blobs.size(); j++) {
                Blob a = blobs.get(i), b = blobs.get(j);
                float dx = b.cx - a.cx, dy = b.cy - a.cy, d = (float) Math.hypot(dx, dy);
                if (dx <= 0 || d < 4 || Math.abs(dy) > 0.6f * dx || b.minX <= a.maxX) continue;
                if (Math.max(a.size(), b.size()) > 0.8f * d || Math.max(a.n, b.n) > 4 * Math.min(a.n, b.n)) continue;
                float ux = dx / d, uy = dy / d, vx = -uy, vy = ux, cx = (a.cx + b.cx) / 2, cy = (a.cy + b.cy) / 2;
                int k = Math.max(1, Math.round(0.12f * d));
                float eyes = (a.mean + b.mean) / 2;
                // Skin above and between the eyes and on both cheeks (across, down in eye distances):
                // bright, alike and even.
                float skinMin = 255, skinMax = 0, rough = 0;
                for (float[] at : SKIN) {
                    int x = Math.round(cx + d * (at[0] * ux + at[1] * vx)), y = Math.round(cy + d * (at[0] * uy + at[1] * vy));
                    float mean = boxMean(s, w, h, x - k, y - k, x + k, y + k), square = boxMean(s2, w, h, x - k, y - k, x + k, y + k);
                    skinMin = Math.min(skinMin, mean);
                    skinMax = Math.max(skinMax, mean);
                    rough = Math.max(rough, (float) Math.sqrt(Math.max(0, square - mean * mean)));
                }
                float gap = skinMin - eyes;
                if (gap < contrast || skinMax - skinMin > 0.6f * gap || rough > 0.25f * gap) continue;
                // A darker mouth somewhere below the middle of the eyes.
                float mouth = 255;
                int mx = Math.max(1, Math.round(0.2f * d)), my = Math.round(0.04f * d);
                for (float down = 0.6f; down <= 1.4f; down += 0.05f) {
                    int x = Math.round(cx + down * d * vx), y = Math.round(cy + down * d * vy);
                    mouth = Math.min(mouth, boxMean(s, w, h, x - mx, y - my, x + mx, y + my));
                }
                if (skinMin - mouth < contrast / 2f) continue;
                pairs.add(new float[] {gap * (1 - Math.abs(dy) / dx), i, j, d, (skinMin + eyes) / 2});
            }
        }
        pairs.sort(Comparator.comparingDouble(p -> -p[0]));
        boolean[] used = new boolean[blobs.size()];
        List<float[]> kept = new ArrayList<>();
        for (float[] p : pairs) {
            Blob a = blobs.get((int) p[1]), b = blobs.get((int) p[2]);
            if (used[(int) p[1]] || used[(int) p[2]]) continue;
            float cx = (a.cx + b.cx) / 2, cy = (a.cy + b.cy) / 2;
            boolean apart = true;
            for (float[] q : kept) {
                apart &= Math.hypot(cx - q[0], cy - q[1]) > Math.max(p[3], q[2]);
            }
            if (!apart) continue;
            used[(int) p[1]] = used[(int) p[2]] = true;
            kept.add(new float[] {cx, cy, p[3]});
            float[] e0 = refine(g, width, height, a, f, p[4]), e1 = refine(g, width, height, b, f, p[4]);
            faces.add(new Face(e0[0], e0[1], e1[0], e1[1]));
        }
        faces.sort(Comparator.comparingDouble(face -> -face.distance()));
        if (faces.size() > max) faces.subList(max, faces.size()).clear();
        faces.sort(Comparator.comparingDouble(face -> face.x0));
        return faces;
    }

    /** Compact 8-connected dark components small enough to be eyes. */
    private static List<Blob> blobs(boolean[] dark, int[] small, int w, int h) {
        List<Blob> blobs = new ArrayList<>();
        boolean[] seen = new boolean[w * h];
        int[] queue = new int[w * h];
        for (int start = 0; start < w * h; start++) {
            if (!dark[start] || seen[start]) continue;
            Blob b = new Blob();
            long sx = 0, sy = 0, sv = 0;
            int head = 0, tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int p = queue[head++], x = p % w, y = p / w;
                b.n++;
                sx += x;
                sy += y;
                sv += small[p];
                b.minX = Math.min(b.minX, x);
                b.maxX = Math.max(b.maxX, x);
                b.minY = Math.min(b.minY, y);
                b.maxY = Math.max(b.maxY, y);
                for (int ny = Math.max(0, y - 1); ny <= Math.min(h - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(w - 1, x + 1); nx++) {
                        int q = ny * w + nx;
                        if (dark[q] && !seen[q]) {
                            seen[q] = true;
                            queue[tail++] = q;
                        }
                    }
                }
            }
            int bw = b.maxX - b.minX + 1, bh = b.maxY - b.minY + 1;
            if (b.n < 2 || b.size() > Math.min(w, h) / 4 || b.n < 0.3f * bw * bh || Math.max(bw, bh) > 3.5f * Math.min(bw, bh)) {
                continue;
            }
            b.cx = (float) sx / b.n;
            b.cy = (float) sy / b.n;
            b.mean = (float) sv / b.n;
            blobs.add(b);
        }
        return blobs;
    }

    /** Eye centre in full-size pixels: the centroid of the pixels darker than level, by darkness. */
    private static float[] refine(int[] g, int width, int height, Blob b, int f, float level) {
        double sum = 0, sx = 0, sy = 0;
        for (int y = Math.max(0, (b.minY - 1) * f); y < Math.min(height, (b.maxY + 2) * f); y++) {
            for (int x = Math.max(0, (b.minX - 1) * f); x < Math.min(width, (b.maxX + 2) * f); x++) {
                float weight = level - g[y * width + x];
                if (weight > 0) {
                    sum += weight;
                    sx += weight * x;
                    sy += weight * y;
                }
            }
        }
        if (sum == 0) return new float[] {(b.cx + 0.5f) * f - 0.5f, (b.cy + 0.5f) * f - 0.5f};
        return new float[] {(float) (sx / sum), (float) (sy / sum)};
    }

    /**
     * The face cut along its eye line, two eye distances square from just above the eyes, sampled
     * on a 32x32 grid by box means, and normalised over an oval inside the face (zero mean, unit
     * length; cells outside are 0).
     */
    static float[] crop(long[] s, int w, int h, Face face) {
        float d = face.distance(), ux = (face.x1 - face.x0) / d, uy = (face.y1 - face.y0) / d;
        float cell = 2f / CROP, half = Math.max(0.5f, cell * d);
        float[] out = new float[CROP * CROP];
        boolean[] in = new boolean[CROP * CROP];
        double sum = 0;
        int n = 0;
        for (int i = 0; i < CROP; i++) {
            for (int j = 0; j < CROP; j++) {
                float a = -1 + (j + 0.5f) * cell, b = -0.7f + (i + 0.5f) * cell;
                if ((a / 0.85f) * (a / 0.85f) + (b - 0.3f) * (b - 0.3f) > 1) continue;
                float x = face.cx() + d * (a * ux - b * uy), y = face.cy() + d * (a * uy + b * ux);
                out[i * CROP + j] = boxMean(s, w, h, Math.round(x - half), Math.round(y - half), Math.round(x + half), Math.round(y + half));
                in[i * CROP + j] = true;
                sum += out[i * CROP + j];
                n++;
            }
        }
        float mean = (float) (sum / n);
        double norm = 0;
        for (int i = 0; i < out.length; i++) {
            out[i] = in[i] ? out[i] - mean : 0;
            norm += out[i] * out[i];
        }
        float scale = norm < 1e-6 ? 0 : (float) (1 / Math.sqrt(norm));
        for (int i = 0; i < out.length; i++) out[i] *= scale;
        return out;
    }

    /** Normalised cross-correlation of two crops, negative values taken as 0, so in [0,1]. */
    static float similarity(float[] a, float[] b) {
        double dot = 0;
        for (int i = 0; i < a.length; i++) dot += a[i] * b[i];
        return (float) Math.max(0, Math.min(1, dot));
    }
}
