/*
 * Stand-in for the commercial face SDK com.belvivex.FSDK (a native library that can't be had
 * here), with only the members the app calls. Every call returns an int, FSDKE_OK (0) or a
 * negative error code, and hands results back in array out-parameters.
 *
 * Licence: ActivateLibrary always refuses, whatever the key; nothing passes it. Since activation
 * never succeeds, every other call works without it (and without Initialize), so that tests can
 * drive the camera and recognition classes directly, behind the activation.
 *
 * The other calls do real work from their inputs: 24-bit RGB images (load, mirror, rotate, copy),
 * a small face finder on the pixels (FaceDetector: eye pairs on roughly upright faces), and a
 * tracker that keeps ids across frames by eye position, recognises a new face by comparing its
 * eye-aligned 32x32 crop with the crops of named ids (normalised cross-correlation against the
 * Threshold parameter), learns more crops per id (Learning, ThresholdFeed, MemoryLimit), scores
 * liveness from how much the face crop changes between frames (DetectLiveness,
 * LivenessFramesCount), and saves its named ids, their crops and the next id to a versioned file.
 * FaceDetectionThreshold sets the least eye-to-skin contrast (10 grey levels a step). The other
 * parameters are kept and read back but change nothing; the camera argument is ignored. A tracker
 * works once CreateTracker or LoadTrackerMemoryFromFile made it.
 */
package com.belvivex;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;

public final class FSDK {
    public static final int FSDKE_OK = 0;
    private static final int FSDKE_FAILED = -1;
    private static final int FSDKE_NOT_ACTIVATED = -2;
    private static final int FSDKE_INVALID_ARGUMENT = -4;
    private static final int FSDKE_BAD_FILE = -5;
    private static final int FSDKE_INSUFFICIENT_BUFFER_SIZE = -6;
    private static final int FSDKE_ID_NOT_FOUND = -7;
    private static final int FSDKE_ATTRIBUTE_NOT_DETECTED = -8;

    private static final int MEMORY_MAGIC = 0x46534d45; // "FSME"
    private static final int MEMORY_VERSION = 1;
    /** Frames a lost face keeps its track (and id) before a new one is started. */
    private static final int TRACK_GRACE_FRAMES = 3;
    /** Mean crop change between frames that gives a liveness of 1 - 1/e. */
    private static final double LIVENESS_SCALE = 0.002;

    private FSDK() {
    }

    /** An image: width x height pixels, 3 bytes (R, G, B) each, rows packed. */
    public static final class HImage {
        public int width;
        public int height;
        public byte[] rgb;
    }

    public static final class FSDK_IMAGEMODE {
        public static final int FSDK_IMAGE_COLOR_24BIT = 1;
        public int mode;
    }

    public static final class Point {
        public int x;
        public int y;
    }

    /** Facial points; this stand-in finds only the two eye centres. */
    public static final class FSDK_Features {
        public final Point[] features = {new Point(), new Point()};
    }

    /** A tracker: parameters, the remembered ids and the faces followed from frame to frame. */
    public static final class HTracker {
        private boolean created;
        private final Map<String, String> parameters = defaultParameters();
        private final Map<Long, Person> people = new TreeMap<>();
        private final List<Track> tracks = new ArrayList<>();
        private long nextId = 1;
    }

    private static final class Person {
        String name = "";
        final List<float[]> templates = new ArrayList<>();
        boolean locked;
    }

    private static final class Track {
        long id;
        FaceDetector.Face face;
        float[] crop;
        int frames;
        int missed;
        double change;
    }

    private static Map<String, String> defaultParameters() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("ContinuousVideoFeed", "true");
        p.put("FacialFeatureJitterSuppression", "0");
        p.put("RecognitionPrecision", "1");
        p.put("Threshold", "0.996");
        p.put("Threshold2", "0.9995");
        p.put("ThresholdFeed", "0.97");
        p.put("MemoryLimit", "2000");
        p.put("HandleArbitraryRotations", "false");
        p.put("DetermineFaceRotationAngle", "false");
        p.put("InternalResizeWidth", "70");
        p.put("FaceDetectionThreshold", "3");
        p.put("Learning", "true");
        p.put("DetectLiveness", "false");
        p.put("LivenessFramesCount", "10");
        return p;
    }

    // ---- licence ----

    /** Always refuses: the licence check stays in force and no key passes it. */
    public static int ActivateLibrary(String key) {
        return FSDKE_NOT_ACTIVATED;
    }

    /** Nothing to set up. */
    public static int Initialize() {
        return FSDKE_OK;
    }

    // ---- images ----

    private static boolean valid(HImage image) {
        return image != null && image.rgb != null && image.width > 0 && image.height > 0
                && image.rgb.length >= 3 * image.width * image.height;
    }

    /** Copies a 24-bit RGB buffer whose rows start scanLine bytes apart. */
    public static int LoadImageFromBuffer(HImage image, byte[] buffer, int width, int height, int scanLine, FSDK_IMAGEMODE mode) {
        if (image == null || buffer == null || width <= 0 || height <= 0 || scanLine < 3 * width || mode == null
                || mode.mode != FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT || buffer.length < (long) scanLine * (height - 1) + 3L * width) {
            return FSDKE_INVALID_ARGUMENT;
        }
        byte[] rgb = new byte[3 * width * height];
        for (int y = 0; y < height; y++) System.arraycopy(buffer, y * scanLine, rgb, 3 * width * y, 3 * width);
        image.width = width;
        image.height = height;
        image.rgb = rgb;
        return FSDKE_OK;
    }

    public static int CreateEmptyImage(HImage image) {
        if (image == null) return FSDKE_INVALID_ARGUMENT;
        image.width = 0;
        image.height = 0;
        image.rgb = new byte[0];
        return FSDKE_OK;
    }

    /** Flips in place: left to right, or top to bottom when vertical. */
    public static int MirrorImage(HImage image, boolean vertical) {
        if (!valid(image)) return FSDKE_INVALID_ARGUMENT;
        int w = image.width, h = image.height;
        byte[] src = image.rgb, out = new byte[3 * w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int from = vertical ? (h - 1 - y) * w + x : y * w + (w - 1 - x);
                System.arraycopy(src, 3 * from, out, 3 * (y * w + x), 3);
            }
        }
        image.rgb = out;
        return FSDKE_OK;
    }

    /** Turns src by multiplier x 90 degrees (positive = clockwise) into dst; width and height swap for odd turns. */
    public static int RotateImage90(HImage src, int multiplier, HImage dst) {
        if (!valid(src) || dst == null) return FSDKE_INVALID_ARGUMENT;
        int w = src.width, h = src.height, turns = ((multiplier % 4) + 4) % 4;
        int outW = turns % 2 == 0 ? w : h, outH = turns % 2 == 0 ? h : w;
        byte[] out = new byte[3 * w * h];
        for (int y = 0; y < outH; y++) {
            for (int x = 0; x < outW; x++) {
                // The pixel of src that lands on (x, y).
                int from = turns == 0 ? y * w + x : turns == 1 ? (h - 1 - x) * w + y : turns == 2 ? (h - 1 - y) * w + (w - 1 - x) : x * w + (w - 1 - y);
                System.arraycopy(src.rgb, 3 * from, out, 3 * (y * outW + x), 3);
            }
        }
        dst.width = outW;
        dst.height = outH;
        dst.rgb = out;
        return FSDKE_OK;
    }

    public static int CopyImage(HImage src, HImage dst) {
        return RotateImage90(src, 0, dst);
    }

    public static int FreeImage(HImage image) {
        if (image == null) return FSDKE_INVALID_ARGUMENT;
        image.width = 0;
        image.height = 0;
        image.rgb = null;
        return FSDKE_OK;
    }

    // ---- tracker: parameters ----

    /** Empties the tracker and sets its parameters back to their defaults. */
    public static int CreateTracker(HTracker tracker) {
        if (tracker == null) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            tracker.parameters.clear();
            tracker.parameters.putAll(defaultParameters());
            tracker.people.clear();
            tracker.tracks.clear();
            tracker.nextId = 1;
            tracker.created = true;
        }
        return FSDKE_OK;
    }

    /**
     * Sets "Name=value;" pairs all at once. On an unknown name or a value of the wrong kind none is
     * set and errorPosition[0] is the 1-based position of that pair in the string (else 0).
     */
    public static int SetTrackerMultipleParameters(HTracker tracker, String parameters, int[] errorPosition) {
        if (tracker == null || parameters == null || errorPosition == null || errorPosition.length < 1) return FSDKE_INVALID_ARGUMENT;
        errorPosition[0] = 0;
        synchronized (tracker) {
            if (!tracker.created) return FSDKE_INVALID_ARGUMENT;
            Map<String, String> values = new LinkedHashMap<>();
            int start = 0;
            while (start < parameters.length()) {
                int end = parameters.indexOf(';', start);
                if (end < 0) end = parameters.length();
                String pair = parameters.substring(start, end);
                int eq = pair.indexOf('=');
                String name = eq < 0 ? "" : pair.substring(0, eq).trim(), value = eq < 0 ? "" : pair.substring(eq + 1).trim();
                if (!pair.trim().isEmpty()) {
                    String current = tracker.parameters.get(name);
                    if (current == null || !sameKind(current, value)) {
                        errorPosition[0] = start + 1;
                        return FSDKE_INVALID_ARGUMENT;
                    }
                    values.put(name, value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? value.toLowerCase(Locale.ROOT) : value);
                }
                start = end + 1;
            }
            tracker.parameters.putAll(values);
        }
        return FSDKE_OK;
    }

    /** Whether value is a boolean, a whole number >= 0 or a number, as the current value is. */
    private static boolean sameKind(String current, String value) {
        if (current.equals("true") || current.equals("false")) return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
        try {
            if (current.indexOf('.') < 0) return Integer.parseInt(value) >= 0;
            return Float.isFinite(Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int GetTrackerParameter(HTracker tracker, String name, String[] value, long maxSize) {
        if (tracker == null || name == null || value == null || value.length < 1) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            String v = tracker.parameters.get(name);
            if (!tracker.created || v == null) return FSDKE_INVALID_ARGUMENT;
            if (v.length() >= maxSize) return FSDKE_INSUFFICIENT_BUFFER_SIZE;
            value[0] = v;
        }
        return FSDKE_OK;
    }

    private static float number(HTracker tracker, String name) {
        return Float.parseFloat(tracker.parameters.get(name));
    }

    private static boolean flag(HTracker tracker, String name) {
        return Boolean.parseBoolean(tracker.parameters.get(name));
    }

    // ---- tracker: frames ----

    /**
     * Finds the faces in image and hands back their ids (count[0] of them, at most ids.length,
     * left to right). A face near where one was in the last frames keeps its id. A face whose id
     * has no name is compared with the named ids not in view: the best one at or above Threshold
     * gives it its id; otherwise it gets a new id with the name "". An id keeps the crop it was
     * first seen with, and with Learning a crop less like its others than ThresholdFeed, while
     * the tracker holds fewer than MemoryLimit crops. Unnamed ids are forgotten once out of view
     * unless locked.
     */
    public static int FeedFrame(HTracker tracker, long camera, HImage image, long[] count, long[] ids) {
        if (tracker == null || !valid(image) || count == null || count.length < 1 || ids == null) return FSDKE_INVALID_ARGUMENT;
        int w = image.width, h = image.height;
        int[] gray = FaceDetector.gray(image.rgb, w, h);
        long[] sums = FaceDetector.integral(gray, w, h);
        synchronized (tracker) {
            if (!tracker.created) return FSDKE_INVALID_ARGUMENT;
            int contrast = Math.max(5, 10 * (int) number(tracker, "FaceDetectionThreshold"));
            List<FaceDetector.Face> faces = FaceDetector.detect(gray, w, h, contrast, ids.length);

            // Each face takes the nearest free track of about the same size.
            Track[] matched = new Track[faces.size()];
            List<Track> free = new ArrayList<>(tracker.tracks);
            while (true) {
                int bestFace = -1;
                Track bestTrack = null;
                double bestDistance = Double.MAX_VALUE;
                for (int i = 0; i < faces.size(); i++) {
                    FaceDetector.Face face = faces.get(i);
                    for (Track track : free) {
                        float ratio = face.distance() / track.face.distance();
                        double distance = Math.hypot(face.cx() - track.face.cx(), face.cy() - track.face.cy());
                        if (matched[i] == null && ratio > 0.7f && ratio < 1.43f && distance < bestDistance
                                && distance <= 0.5 * Math.max(face.distance(), track.face.distance())) {
                            bestFace = i;
                            bestTrack = track;
                            bestDistance = distance;
                        }
                    }
                }
                if (bestTrack == null) break;
                matched[bestFace] = bestTrack;
                free.remove(bestTrack);
            }
            for (Track track : free) track.missed++;
            for (Track track : matched) if (track != null) track.missed = 0;
            tracker.tracks.removeIf(track -> track.missed > TRACK_GRACE_FRAMES);

            int frames = Math.max(1, (int) number(tracker, "LivenessFramesCount"));
            for (int i = 0; i < faces.size(); i++) {
                float[] crop = FaceDetector.crop(sums, w, h, faces.get(i));
                Track track = matched[i];
                if (track == null) {
                    track = new Track();
                    tracker.tracks.add(track);
                } else {
                    double change = 1 - FaceDetector.similarity(track.crop, crop);
                    track.change += (change - track.change) / Math.min(track.frames, frames);
                }
                track.face = faces.get(i);
                track.crop = crop;
                track.frames++;
                Person person = tracker.people.get(track.id);
                if (person == null || person.name.isEmpty()) recognise(tracker, track);
                learn(tracker, track);
                ids[i] = track.id;
            }
            count[0] = faces.size();
            tracker.people.entrySet().removeIf(e -> e.getValue().name.isEmpty() && !e.getValue().locked && tracked(tracker, e.getKey(), false) == null);
        }
        return FSDKE_OK;
    }

    private static float likeness(Person person, float[] crop) {
        float best = 0;
        for (float[] template : person.templates) best = Math.max(best, FaceDetector.similarity(template, crop));
        return best;
    }

    private static void recognise(HTracker tracker, Track track) {
        long bestId = 0;
        float best = number(tracker, "Threshold");
        for (Map.Entry<Long, Person> e : tracker.people.entrySet()) {
            if (e.getValue().name.isEmpty() || tracked(tracker, e.getKey(), true) != null) continue;
            float likeness = likeness(e.getValue(), track.crop);
            if (likeness >= best) {
                best = likeness;
                bestId = e.getKey();
            }
        }
        if (bestId != 0) {
            long id = bestId;
            // A face lost for a few frames under this id is the same one come back.
            tracker.tracks.removeIf(other -> other != track && other.id == id);
            track.id = id;
        } else if (track.id == 0) {
            track.id = tracker.nextId++;
        }
    }

    private static void learn(HTracker tracker, Track track) {
        Person person = tracker.people.computeIfAbsent(track.id, id -> new Person());
        int total = 0;
        for (Person p : tracker.people.values()) total += p.templates.size();
        if (total >= number(tracker, "MemoryLimit")) return;
        if (person.templates.isEmpty()
                || flag(tracker, "Learning") && likeness(person, track.crop) < number(tracker, "ThresholdFeed")) {
            person.templates.add(track.crop);
        }
    }

    /** The track following id, if any; inViewOnly leaves out faces missing from the last frame. */
    private static Track tracked(HTracker tracker, long id, boolean inViewOnly) {
        for (Track track : tracker.tracks) {
            if (track.id == id && (!inViewOnly || track.missed == 0)) return track;
        }
        return null;
    }

    /** The eye centres of a face in the last frame, in that frame's pixels, the left one first. */
    public static int GetTrackerEyes(HTracker tracker, long camera, long id, FSDK_Features features) {
        if (tracker == null || features == null) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            Track track = tracked(tracker, id, true);
            if (track == null) return FSDKE_ID_NOT_FOUND;
            features.features[0].x = Math.round(track.face.x0);
            features.features[0].y = Math.round(track.face.y0);
            features.features[1].x = Math.round(track.face.x1);
            features.features[1].y = Math.round(track.face.y1);
        }
        return FSDKE_OK;
    }

    /**
     * "Liveness=score;" for a face in the last frame, once DetectLiveness is on and the face was
     * seen in LivenessFramesCount frames. The score grows with the mean change of the face crop
     * between frames, so a still picture scores near 0.
     */
    public static int GetTrackerFacialAttribute(HTracker tracker, long camera, long id, String name, String[] value, long maxSize) {
        if (tracker == null || value == null || value.length < 1 || !"Liveness".equals(name)) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            Track track = tracked(tracker, id, true);
            if (track == null) return FSDKE_ID_NOT_FOUND;
            if (!flag(tracker, "DetectLiveness") || track.frames < number(tracker, "LivenessFramesCount")) return FSDKE_ATTRIBUTE_NOT_DETECTED;
            String v = String.format(Locale.ROOT, "Liveness=%.5f;", 1 - Math.exp(-track.change / LIVENESS_SCALE));
            if (v.length() >= maxSize) return FSDKE_INSUFFICIENT_BUFFER_SIZE;
            value[0] = v;
        }
        return FSDKE_OK;
    }

    /** Reads the value of name from "name=value;name=value;" into confidence[0]. */
    public static int GetValueConfidence(String values, String name, float[] confidence) {
        if (values == null || name == null || confidence == null || confidence.length < 1) return FSDKE_INVALID_ARGUMENT;
        for (String pair : values.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                try {
                    confidence[0] = Float.parseFloat(pair.substring(eq + 1).trim());
                    return FSDKE_OK;
                } catch (NumberFormatException e) {
                    return FSDKE_INVALID_ARGUMENT;
                }
            }
        }
        return FSDKE_ATTRIBUTE_NOT_DETECTED;
    }

    // ---- tracker: ids and names ----

    /** The remembered person of id, made for an id only in view; null when id is unknown. */
    private static Person person(HTracker tracker, long id) {
        Person person = tracker.people.get(id);
        if (person == null && tracked(tracker, id, false) != null) {
            person = new Person();
            tracker.people.put(id, person);
        }
        return person;
    }

    /** The name of id ("" when it has none or is unknown); ids are never merged, so one name at most. */
    public static int GetAllNames(HTracker tracker, long id, String[] names, long maxSize) {
        if (tracker == null || names == null || names.length < 1) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            Person person = tracker.people.get(id);
            String name = person == null ? "" : person.name;
            if (name.length() >= maxSize) return FSDKE_INSUFFICIENT_BUFFER_SIZE;
            names[0] = name;
        }
        return FSDKE_OK;
    }

    /** Names id; "" clears the name, and the id is then forgotten once out of view (unless locked). */
    public static int SetName(HTracker tracker, long id, String name) {
        if (tracker == null || name == null) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            Person person = person(tracker, id);
            if (person == null) return FSDKE_ID_NOT_FOUND;
            person.name = name;
        }
        return FSDKE_OK;
    }

    /** A locked id is kept even while it has no name and is out of view. */
    public static int LockID(HTracker tracker, long id) {
        return lock(tracker, id, true);
    }

    public static int UnlockID(HTracker tracker, long id) {
        return lock(tracker, id, false);
    }

    private static int lock(HTracker tracker, long id, boolean locked) {
        if (tracker == null) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            Person person = person(tracker, id);
            if (person == null) return FSDKE_ID_NOT_FOUND;
            person.locked = locked;
        }
        return FSDKE_OK;
    }

    /** Forgets the name and crops of id; a face still in view under it gets a fresh crop next frame. */
    public static int PurgeID(HTracker tracker, long id) {
        if (tracker == null) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            Person person = person(tracker, id);
            if (person == null) return FSDKE_ID_NOT_FOUND;
            person.name = "";
            person.templates.clear();
        }
        return FSDKE_OK;
    }

    // ---- tracker memory file ----

    /**
     * Writes the named ids with their names and crops, and the next id: "FSME", version, next id,
     * the ids, then a CRC-32 of all that.
     */
    public static int SaveTrackerMemoryToFile(HTracker tracker, String path) {
        if (tracker == null || path == null) return FSDKE_INVALID_ARGUMENT;
        synchronized (tracker) {
            if (!tracker.created) return FSDKE_INVALID_ARGUMENT;
            CRC32 crc = new CRC32();
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)))) {
                DataOutputStream data = new DataOutputStream(new CheckedOutputStream(out, crc));
                data.writeInt(MEMORY_MAGIC);
                data.writeInt(MEMORY_VERSION);
                data.writeLong(tracker.nextId);
                List<Map.Entry<Long, Person>> named = new ArrayList<>();
                for (Map.Entry<Long, Person> e : tracker.people.entrySet()) {
                    if (!e.getValue().name.isEmpty()) named.add(e);
                }
                data.writeInt(named.size());
                for (Map.Entry<Long, Person> e : named) {
                    data.writeLong(e.getKey());
                    data.writeUTF(e.getValue().name);
                    data.writeInt(e.getValue().templates.size());
                    for (float[] template : e.getValue().templates) {
                        for (float v : template) data.writeFloat(v);
                    }
                }
                data.flush();
                out.writeLong(crc.getValue());
            } catch (IOException e) {
                return FSDKE_FAILED;
            }
        }
        return FSDKE_OK;
    }

    /** Replaces the tracker's ids, names, crops and next id with a saved file's; parameters stay. */
    public static int LoadTrackerMemoryFromFile(HTracker tracker, String path) {
        if (tracker == null || path == null) return FSDKE_INVALID_ARGUMENT;
        Map<Long, Person> people = new TreeMap<>();
        long nextId;
        CRC32 crc = new CRC32();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            DataInputStream data = new DataInputStream(new CheckedInputStream(in, crc));
            if (data.readInt() != MEMORY_MAGIC || data.readInt() != MEMORY_VERSION) return FSDKE_BAD_FILE;
            nextId = data.readLong();
            int count = data.readInt();
            if (nextId < 1 || count < 0 || count >= nextId) return FSDKE_BAD_FILE;
            for (int i = 0; i < count; i++) {
                long id = data.readLong();
                Person person = new Person();
                person.name = data.readUTF();
                int templates = data.readInt();
                if (id < 1 || id >= nextId || person.name.isEmpty() || templates < 0 || templates > 1_000_000 || people.put(id, person) != null) {
                    return FSDKE_BAD_FILE;
                }
                for (int t = 0; t < templates; t++) {
                    float[] template = new float[FaceDetector.CROP * FaceDetector.CROP];
                    for (int k = 0; k < template.length; k++) template[k] = data.readFloat();
                    person.templates.add(template);
                }
            }
            if (in.readLong() != crc.getValue() || in.read() != -1) return FSDKE_BAD_FILE;
        } catch (IOException e) {
            return FSDKE_BAD_FILE;
        }
        synchronized (tracker) {
            tracker.people.clear();
            tracker.people.putAll(people);
            tracker.tracks.clear();
            tracker.nextId = nextId;
            tracker.created = true;
        }
        return FSDKE_OK;
    }
}
