/*
 * Storage contract for in-app data: saving events, session info and shown count, last shown time
 * per campaign, plus a few flags and settings.
 */
package app.prefs;

import android.os.Bundle;

import app.feature.FeatureStatus;
import model.InAppEventData;

public interface DataStore {
  long saveEvent(InAppEventData event);
  FeatureStatus getSessionInfo();
  int getShownCount();
  long getLastShownTime(String campaignId);
  int readCount(Bundle bundle);
  void setEnabled(boolean enabled);
  boolean hasKey(String key);
  void setLastOrientation(int orientation);
}
