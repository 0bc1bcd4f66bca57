/*
 * Describes a traffic source as campaign fields plus free-form extras, and can convert it to JSON,
 * check it for emptiness and compare it by value. toJson writes each non-null field under a
 * snake_case key and nests extras only when there are any. equals and hashCode cover the same
 * fields and both skip sourceUrl, while toString and toJson include it.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import utils.BitmapUtils;
import app.core2.AppLog;
import org.json.JSONObject;

public final class TrafficSource {
    public String campaignId;
    public String campaignName;
    public String content;
    public HashMap<String, String> extras;
    public String medium;
    public String source;
    public String sourceUrl;
    public String term;

    /**
     * The no-argument constructor starts with an empty extras map, so isEmpty, toJson and equals
     * can read extras without a null check.
     */
    public TrafficSource() {
        this.extras = new HashMap<>();
    }

    /**
     * Returns true for null, or when source, medium, campaignName, campaignId, content and term
     * are all empty according to BitmapUtils.isEmptyString and extras has no entries. sourceUrl is
     * not checked, so an object with only sourceUrl set counts as empty.
     */
    public static boolean isEmpty(TrafficSource trafficSource) {
        return trafficSource == null || !(!BitmapUtils.isEmptyString(trafficSource.source) || !BitmapUtils.isEmptyString(trafficSource.medium) || !BitmapUtils.isEmptyString(trafficSource.campaignName) || !BitmapUtils.isEmptyString(trafficSource.campaignId) || !BitmapUtils.isEmptyString(trafficSource.content) || !BitmapUtils.isEmptyString(trafficSource.term) || !trafficSource.extras.isEmpty());
    }

    public static JSONObject toJson(TrafficSource trafficSource) {
        if (trafficSource == null) {
            return null;
        }
        // Any exception thrown while building the JSON is logged and turned into a null result, so
        // callers must handle null both for a null input and for a failure.
        try {
            JSONObject json = new JSONObject();
            String source = trafficSource.source;
            // Null fields are left out rather than written as JSON null; for example, a source
            // with only medium set yields an object with the single key medium.
            if (source != null) {
                json.put("source", source);
            }
            String medium = trafficSource.medium;
            if (medium != null) {
                json.put("medium", medium);
            }
            String campaignName = trafficSource.campaignName;
            if (campaignName != null) {
                json.put("campaign_name", campaignName);
            }
            String campaignId = trafficSource.campaignId;
            if (campaignId != null) {
                json.put("campaign_id", campaignId);
            }
            String sourceUrl = trafficSource.sourceUrl;
            if (sourceUrl != null) {
                json.put("source_url", sourceUrl);
            }
            String content = trafficSource.content;
            if (content != null) {
                json.put("content", content);
            }
            String term = trafficSource.term;
            if (term != null) {
                json.put("term", term);
            }
            // Extras are first copied into a separate object, so that the extras key is added only
            // when at least one entry exists.
            JSONObject extrasJson = new JSONObject();
            for (Map.Entry<String, String> entry : trafficSource.extras.entrySet()) {
                extrasJson.put(entry.getKey(), entry.getValue());
            }
            if (extrasJson.length() > 0) {
                json.put("extras", extrasJson);
            }
            return json;
        } catch (Exception e) {
            AppLog.errorWithThrowable("TrafficSource toJson() : Exception ", e);
            return null;
        }
    }

    /**
     * Fields are compared in pairs with null equal to null; sourceUrl is ignored, so two sources
     * that differ only in sourceUrl are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrafficSource.class != obj.getClass()) {
            return false;
        }
        TrafficSource trafficSource = (TrafficSource) obj;
        String ownSource = this.source;
        if (ownSource != null ? !ownSource.equals(trafficSource.source) : trafficSource.source != null) {
            return false;
        }
        String ownMedium = this.medium;
        if (ownMedium != null ? !ownMedium.equals(trafficSource.medium) : trafficSource.medium != null) {
            return false;
        }
        String ownCampaignName = this.campaignName;
        if (ownCampaignName != null ? !ownCampaignName.equals(trafficSource.campaignName) : trafficSource.campaignName != null) {
            return false;
        }
        String ownCampaignId = this.campaignId;
        if (ownCampaignId != null ? !ownCampaignId.equals(trafficSource.campaignId) : trafficSource.campaignId != null) {
            return false;
        }
        String ownContent = this.content;
        if (ownContent != null ? !ownContent.equals(trafficSource.content) : trafficSource.content != null) {
            return false;
        }
        String ownTerm = this.term;
        if (ownTerm != null ? !ownTerm.equals(trafficSource.term) : trafficSource.term != null) {
            return false;
        }
        // extras is compared with HashMap.equals, so the order of entries does not matter.
        return this.extras.equals(trafficSource.extras);
    }

    /**
     * Hashes the same fields that equals compares, so sourceUrl is left out.
     */
    public final int hashCode() {
        return Objects.hash(this.source, this.medium, this.campaignName, this.campaignId, this.content, this.term, this.extras);
    }

    /**
     * Builds a readable form with every field, including sourceUrl, and puts string fields in
     * quotes; a null field prints as null inside its quotes.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{source : '");
        sb.append(this.source);
        sb.append('\'');
        sb.append(", medium : '");
        sb.append(this.medium);
        sb.append('\'');
        sb.append(", campaignName : '");
        sb.append(this.campaignName);
        sb.append('\'');
        sb.append(", campaignId : '");
        sb.append(this.campaignId);
        sb.append('\'');
        sb.append(", sourceUrl : '");
        sb.append(this.sourceUrl);
        sb.append('\'');
        sb.append(", content : '");
        sb.append(this.content);
        sb.append('\'');
        sb.append(", term : '");
        sb.append(this.term);
        sb.append('\'');
        sb.append(", extras : ");
        sb.append(this.extras.toString());
        sb.append('}');
        return sb.toString();
    }

    /**
     * Stores the given extras map reference as it is, so later changes to that map show up in this
     * object and in equals and toJson.
     */
    public TrafficSource(String source, String medium, String campaignName, String campaignId, String content, String term, String sourceUrl, HashMap<String, String> extras) {
        this.source = source;
        this.medium = medium;
        this.campaignName = campaignName;
        this.campaignId = campaignId;
        this.content = content;
        this.term = term;
        this.sourceUrl = sourceUrl;
        this.extras = extras;
    }
}
