/*
 * Minimal outcome of a report-add call, holding only a success flag that drives equality, hashing
 * and the text form.
 */
package app.api;

public final class ReportAddResponse {
    public final boolean isSuccess;

    public ReportAddResponse(boolean success) {
        this.isSuccess = success;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ReportAddResponse) || this.isSuccess != ((ReportAddResponse) obj).isSuccess) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The hash is just the flag as a number: 1 for success, 0 for failure.
     */
    public int hashCode() {
        boolean success = this.isSuccess;
        if (success) {
            return 1;
        }
        return success ? 1 : 0;
    }

    public String toString() {
        return new StringBuilder("ReportAddResponse(isSuccess=").append(this.isSuccess).append(")").toString();
    }
}
