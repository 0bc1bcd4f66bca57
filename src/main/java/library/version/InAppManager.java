/*
 * Keeps one untyped source object whose real type depends on the constructor used: a FileManager,
 * a HashSet registry, a log-tag string, or any object passed in. Each method casts source to the
 * type it needs. Image and GIF caching need a FileManager, parseSettings a LegacySettingsParser,
 * parseTriggerMessages a String and loadAll a DatabaseTable, so an instance built for one role
 * fails at the cast in another. getImage sends URLs to fetchBitmap and other names to drawable
 * resources. Both cache paths name files by the MD5 hex of the URL, so a repeated URL reuses the
 * stored file.
 */
package library.version;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.collection.ArrayMap;
import parsing.ParseResult;
import utils.BitmapUtils;
import app.core2.AppLog;
import kotlin.jvm.internal.Intrinsics;
import parsing.SettingsParserV3;
import provider.DataSource;
import provider.DatabaseTable;
import settings.LegacySettingsParser;
import moengage.cache.FileManager;
import rtt.Campaign;
import rtt.DisplayRules;
import rtt.EventCondition;

public final class InAppManager implements DataSource {
    /**
     * Shared instance slot; volatile makes an assignment visible to other threads without locking.
     */
    public static volatile InAppManager instance = null;
    /**
     * Role-dependent payload; its runtime type must match the cast in whichever method is called.
     */
    public Object source;

    public InAppManager(Object obj) {
        this.source = obj;
    }

    /**
     * str is either an http(s) URL or a drawable resource name, and str2 is the cache folder used
     * for URLs. Any exception is logged and turned into a null result.
     */
    public final Bitmap getImage(Context context, String str, String str2) {
        Bitmap bitmap;
        try {
            // Only these two prefixes go to the network; a plain name such as "banner_bg" is
            // looked up as a drawable in the app's own package.
            if (str.startsWith("https://") || str.startsWith("http://")) {
                return this.fetchBitmap(str, str2);
            }
            int identifier = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, which yields null rather
            // than an error.
            if (identifier != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), identifier);
            } else {
                bitmap = null;
            }
            return bitmap;
        } catch (Exception e) {
            AppLog.error("InAppImageManager getImageFromUrl() : ", e);
            return null;
        }
    }

    /**
     * Caches the GIF as md5(url) + ".gif" inside folder str2 under the base folder. If that file
     * already exists, its File is returned without any download. Otherwise the URL stream is
     * handed to saveFile, which writes it. Failures are logged and give null.
     */
    public final File getGifFile(String str, String str2) {
        boolean doesFileExist;
        try {
            String md5 = md5(str);
            StringBuilder sb = new StringBuilder();
            sb.append(md5);
            sb.append(".gif");
            String sb2 = sb.toString();
            FileManager fileManager = (FileManager) this.source;
            doesFileExist = fileManager.doesFileExist(str2, sb2);
            if (doesFileExist) {
                FileManager fileManager2 = (FileManager) this.source;
                Objects.requireNonNull(fileManager2);
                StringBuilder sb3 = new StringBuilder();
                sb3.append(fileManager2.getBaseFolderPath());
                sb3.append("/");
                sb3.append(str2);
                return new File(sb3.toString(), sb2);
            }
            InputStream openStream = new URL(str).openStream();
            return ((FileManager) this.source).saveFile(str2, sb2, openStream);
        } catch (Exception e) {
            AppLog.error("InAppImageManager getGifFromUrl() : ", e);
            return null;
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset and hex-encodes the digest. The
     * same URL therefore always maps to the same cache file name.
     */
    public final String md5(String str) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update(str.getBytes());
        return BitmapUtils.toHex(instance.digest());
    }

    /**
     * A settings_version of exactly 3 selects SettingsParserV3, and every other value falls back
     * to the legacy parser. A missing or non-integer version throws JSONException. Both parsers
     * receive source, cast to LegacySettingsParser, as their first argument.
     */
    public final ParseResult parseSettings(JSONObject jSONObject) throws JSONException {
        LegacySettingsParser customResponseParser;
        if (jSONObject.getInt("settings_version") == 3) {
            customResponseParser = new SettingsParserV3();
        } else {
            customResponseParser = new LegacySettingsParser();
        }
        return customResponseParser.parse((LegacySettingsParser) this.source, jSONObject);
    }

    /**
     * On a cache miss this downloads the image and creates the folder if needed. It then writes
     * the image as PNG to base/imageFolder/md5, with no extension. The downloaded bitmap is
     * returned even when writing fails, because write errors are only logged. A failed download
     * returns null. On a hit the stored file is decoded directly.
     */
    public final Bitmap fetchBitmap(String url, String imageFolder) throws NoSuchAlgorithmException {
        String md5 = this.md5(url);
        FileManager fm = (FileManager) this.source;
        boolean fileExists = fm.doesFileExist(imageFolder, md5);
        if (!fileExists) {
            Bitmap bitmap2 = BitmapUtils.downloadBitmap(url);
            if (bitmap2 != null) {
                FileOutputStream out = null;
                FileManager fileManager = (FileManager) this.source;
                if (!fileManager.doesDirectoryExist(imageFolder)) {
                    fileManager.createDirectory(imageFolder);
                }
                try {
                    out = new FileOutputStream(fileManager.getBaseFolderPath() + "/" + imageFolder + "/" + md5);
                    // PNG is lossless, so the quality value of 100 is ignored by the encoder.
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    AppLog.error("Core_MoEFileManager saveImageFile() : ", e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            AppLog.error("Core_MoEFileManager saveImageFile() : ", e);
                        }
                    }
                }
                return bitmap2;
            } else {
                return null;
            }
        } else {
            FileManager fileManager2 = (FileManager) this.source;
            String filePath = fileManager2.getBaseFolderPath() + "/" + imageFolder + "/" + md5;
            File imageFile = new File(filePath);
            return BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }
    }

    /**
     * Builds one Campaign per array element. If an element lacks a required key or has a wrong
     * type, the JSONException is caught and logged, and that element is skipped, so the list can
     * be shorter than the input. An element that is not a JSON object throws from getJSONObject,
     * outside the try, and aborts the whole parse.
     */
    public final List parseTriggerMessages(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList(jSONArray.length());
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "campaignsArray.getJSONObject(index)");
            Campaign campaign;
            try {
                String string = jSONObject2.getString("campaign_id");
                Intrinsics.checkNotNullExpressionValue(string, "triggerJson.getString(RESPONSE_ATTR_CAMPAIGN_ID)");
                String string2 = jSONObject2.getString("status");
                Intrinsics.checkNotNullExpressionValue(string2, "triggerJson.getString(RESPONSE_ATTR_STATUS)");
                // Inactive campaigns keep only id, status and the raw JSON.
                campaign = new Campaign(string, string2, jSONObject2);
                // Only active campaigns carry trigger, rules and payload details
                if (Intrinsics.areEqual(string2, "active")) {
                    String string3 = jSONObject2.getString("type");
                    Intrinsics.checkNotNullExpressionValue(string3, "triggerJson.getString(RESPONSE_ATTR_CAMPAIGN_TYPE)");
                    campaign.campaignType = string3;
                    String string4 = jSONObject2.getString("trigger_event_name");
                    Intrinsics.checkNotNullExpressionValue(string4, "triggerJson.getString(RESPONSE_ATTR_EVENT_NAME)");
                    JSONObject jSONObject3 = jSONObject2.getJSONObject("condition");
                    Intrinsics.checkNotNullExpressionValue(jSONObject3, "triggerJson.getJSONObject(RESPONSE_ATTR_CONDITION)");
                    campaign.condition = new EventCondition(string4, jSONObject3);
                    String string5 = jSONObject2.getString("type");
                    Intrinsics.checkNotNullExpressionValue(string5, "triggerJson.getString(RESPONSE_ATTR_CAMPAIGN_TYPE)");
                    campaign.campaignType = string5;
                    String string6 = jSONObject2.getString("trigger_event_name");
                    Intrinsics.checkNotNullExpressionValue(string6, "triggerJson.getString(RESPONSE_ATTR_EVENT_NAME)");
                    JSONObject jSONObject4 = jSONObject2.getJSONObject("condition");
                    Intrinsics.checkNotNullExpressionValue(jSONObject4, "triggerJson.getJSONObject(RESPONSE_ATTR_CONDITION)");
                    campaign.condition = new EventCondition(string6, jSONObject4);
                    long j = jSONObject2.getLong("max_times");
                    long j2 = jSONObject2.getLong("show_delay");
                    long j3 = jSONObject2.getLong("min_delay_between_notifications");
                    boolean z2 = jSONObject2.getBoolean("should_support_offline");
                    long j4 = jSONObject2.getLong("max_sync_delay");
                    // Priority is the only optional display rule and defaults to 3; the other six
                    // keys must be present.
                    long optLong = jSONObject2.optLong("priority", 3L);
                    boolean z4 = jSONObject2.getBoolean("should_ignore_dnd");
                    campaign.displayRules = new DisplayRules(j, j2, j3, z2, j4, optLong, z4);
                    campaign.lastUpdated = jSONObject2.getLong("last_updated");
                    campaign.expiry = jSONObject2.getLong("expiry");
                    // payload is optional, and optJSONObject leaves it null when the key is absent
                    // or not an object.
                    campaign.payload = jSONObject2.optJSONObject("payload");
                }
            } catch (Exception e) {
                // Needs source to be the log-tag string, which only the int constructor with 5
                // sets.
                AppLog.errorWithThrowable((String) this.source + " jsonToTriggerMessage() : ", e);
                campaign = null;
            }
            if (campaign != null) {
                arrayList.add(campaign);
            }
        }
        return arrayList;
    }

    /**
     * Reads the table into a map from column 0 to column 1, using DatabaseTable.projection. A null
     * cursor or zero rows gives an immutable empty map. For a repeated key the later row wins. The
     * cursor is closed on every path after the null check.
     */
    @Override
    public final Object loadAll() {
        DatabaseTable databaseTable = (DatabaseTable) this.source;
        Cursor cursor = databaseTable.resolver.query(databaseTable.uri, DatabaseTable.projection, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map map;
            // Small result sets use the compact map
            if (count <= 256) {
                map = new ArrayMap<>(count);
            } else {
                // For 300 rows the HashMap is sized to 300 buckets, which the map rounds up to
                // 512. With load factor 1.0 it will not resize before 512 entries, so filling it
                // never rehashes.
                map = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            cursor.close();
        }
    }

    // Mode 5 holds the trigger parser's log tag; any other mode holds a registry set
    public InAppManager(int i) {
        // For example, new InAppManager(0) yields an empty HashSet, which LibraryInfo locks and
        // copies as its library registry.
        if (i != 5) {
            this.source = new HashSet<>();
            return;
        }
        this.source = "RTT_1.1.00_ResponseParser";
    }

    /**
     * Gives a FileManager for the image and GIF methods.
     */
    public InAppManager(Context context) {
        this.source = new FileManager(context);
    }
}
