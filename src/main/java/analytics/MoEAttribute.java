/*
 * Holds one named attribute with its value, its data type and its last tracked time in epoch
 * milliseconds, which is how the Date constructor in toString reads it.
 */
package analytics;

import java.util.Date;
import utils.DateUtils;

public final class MoEAttribute {
    public String dataType;
    public long lastTrackedTime;
    public String name;
    public String value;

    public MoEAttribute(String name, String value, long lastTrackedTime, String dataType) {
        this.name = name;
        this.value = value;
        this.lastTrackedTime = lastTrackedTime;
        this.dataType = dataType;
    }

    /**
     * Two attributes are equal when their name and value match; lastTrackedTime and dataType are
     * ignored. Name and value must be non-null on this side, since equals is called on them
     * directly.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MoEAttribute.class != obj.getClass()) {
            return false;
        }
        MoEAttribute moEAttribute = (MoEAttribute) obj;
        if (!this.name.equals(moEAttribute.name)) {
            return false;
        }
        return this.value.equals(moEAttribute.value);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MoEAttribute{name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", value='");
        sb.append(this.value);
        sb.append('\'');
        sb.append(", lastTrackedTime=");
        // The timestamp is shown through DateUtils.formatDate rather than as a raw number.
        sb.append(DateUtils.formatDate(new Date(this.lastTrackedTime)));
        sb.append(", dataType='");
        sb.append(this.dataType);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
