/*
 * Contract for a campaign store, covering the last-sync and last-shown timestamps, the enabled
 * check, settings, campaign info, a payload and clearing.
 */
package app.campaign2;

import org.json.JSONException;

import analytics.SdkInfo;

import app.campaign.FeatureFlags;
import app.feature.FeatureStatus;

public interface CampaignStore {
   long getLastSyncTime();

   void setLastSyncTime(long time);

   boolean isEnabled();

   FeatureStatus getSettings();

   void clear();

   FeatureFlags getCampaignInfo();

   /**
    * Building the payload may fail with a JSONException, which callers must handle.
    */
   SdkInfo getPayload() throws JSONException;

   long getLastShownTime();
}
