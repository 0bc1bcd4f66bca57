/*
 * Records a numbered, timestamped entry with a required non-null details string, hashed and
 * compared over id, time and details together.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class DataPoint {
    public final String details;
    public final long id;
    public final long time;

    public DataPoint(long id, long time, String details) {
        Intrinsics.checkNotNullParameter(details, "details");
        this.id = id;
        this.time = time;
        this.details = details;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataPoint(id=");
        sb.append(this.id);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        long time = this.time;
        // Each long is folded to an int and the results are chained with 31: id 1 and time 2 give
        // (1*31+2)*31 = 1023 before the details hash is added.
        int result = ((((int) (id ^ (id >>> 32))) * 31) + ((int) (time ^ (time >>> 32)))) * 31;
        String details = this.details;
        return result + (details != null ? details.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DataPoint) {
                DataPoint dataPoint = (DataPoint) other;
                // A matching id is not enough: two points with the same id but different times or
                // details are unequal.
                if (this.id == dataPoint.id && this.time == dataPoint.time && Intrinsics.areEqual(this.details, dataPoint.details)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
