/*
 * Multi-purpose holder with one obj field whose type the constructor decides. Each method casts
 * obj to the type it needs, so callers must pair methods with the matching constructor. The put
 * methods chain on a JSONObject, getSettingsFile and readCachedSettings need a Context, and
 * getPushAmpController lazily builds and caches a controller. getInstance returns one shared
 * instance whose obj starts null.
 */
package app.sync;

import android.content.Context;
import android.util.Log;

import app.core.AppConfig;
import app.gestures.PushStore;
import app.network3.RateLimiter;

import campaign.CampaignManager;

import common.FileUtils;

import defaults.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import push.sync.CampaignRepository;

import storage.FilesDirProvider;

import tasks.Scheduler;

/**
 * Holder whose single value is chosen by the constructor used: a JSON builder,
 * a context for the settings cache file, a map, a pool or the push amp controller.
 */
public final class SettingsCache {
  /**
   * Volatile so the double-checked creation in getInstance publishes a fully built instance to
   * other threads.
   */
  public static volatile SettingsCache instance;
  public Object obj;

  public SettingsCache(JSONObject jsonObject) {
    init(jsonObject);
  }

  public SettingsCache() {
    initDefault();
  }

  private void init(JSONObject jsonObject) {
    // A null argument is replaced with an empty object, so the put methods have a target.
    this.obj = jsonObject != null ? jsonObject : new JSONObject(); 
  }

  private void initDefault() {
    this.obj = new RateLimiter(Scheduler.DEFAULT);
  }

  private void initWithKind(int kind) {
       // Kinds 0 and 2, and any value outside 0 to 5, leave obj null. Kind 3 gives an empty
       // JSONObject and kind 5 the default RateLimiter.
       switch (kind) {
           case 0:
               break;
           case 1:
               this.obj = new HashMap<>();
               break;
           case 2:
               break;
           case 3:
               init((JSONObject) null);
               break;
           case 4:
               this.obj = Constants.DEFAULT_VALUE;

               break;
           case 5:
               initDefault();

               break;
       }
   }
   
   public SettingsCache(Context context) {
       this.obj = context;
   }
   
   public SettingsCache(int kind) {
       initWithKind(kind);
   }

  public static SettingsCache getInstance() {
    if (instance == null) {
      synchronized (SettingsCache.class) {
        if (instance == null) {
          // Kind 0 leaves obj null, so the shared instance is ready for the lazy build in
          // getPushAmpController.
          instance = new SettingsCache(0);
        }
      }
    }     
    return instance;
  }
  

  public PushAmpController getPushAmpController(Context context) {
      // The cast succeeds only if obj is null or already a controller; any other held value throws
      // ClassCastException. Building the controller also registers it as a lifecycle listener.
      if ((PushAmpController) obj == null) {
        PushStore store = new PushStore(context, AppConfig.getInstance());
          CampaignRepository fetcher = new CampaignRepository(6);
          obj = new PushAmpController(new CampaignManager(store, fetcher, AppConfig.getInstance()));
      }
     return (PushAmpController) obj;
  }

    public File getSettingsFile() {
        // Requires obj to be a Context; the file sits in that context's files directory.
        return new File(new FilesDirProvider((Object) (Context) this.obj).getFilesDir(), "com.crashlytics.settings.json");
    }

    public SettingsCache putBoolean(String key, boolean value) throws JSONException {
        ((JSONObject) this.obj).put(key, value);
        // Returns this so calls can be chained; obj must be a JSONObject or the cast throws.
        return this;
    }

    public SettingsCache putInt(String key, int value) throws JSONException {
        ((JSONObject) this.obj).put(key, value);
        return this;
    }

    public SettingsCache putJsonArray(String key, JSONArray value) throws JSONException {
        ((JSONObject) this.obj).put(key, value);
        return this;
    }

    public SettingsCache putJsonObject(String key, JSONObject value) throws JSONException {
        ((JSONObject) this.obj).put(key, value);
        return this;
    }

    public SettingsCache putString(String key, String value) throws JSONException {
        ((JSONObject) this.obj).put(key, value);
        return this;
    }

    public JSONObject readCachedSettings() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        JSONObject settingsJson = null;
        FileInputStream fileInputStream = null;
        try {
            File settingsFile = getSettingsFile();
            // A missing file is not an error: null is returned, and the finally block still runs
            // with a null stream.
            if (!settingsFile.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return null;
            }
            fileInputStream = new FileInputStream(settingsFile);
            String readText = FileUtils.readText(fileInputStream);
            settingsJson = new JSONObject(readText);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            FileUtils.closeWithLog(fileInputStream, "Error while closing settings cache file.");
        }
        return settingsJson;
    }

}
