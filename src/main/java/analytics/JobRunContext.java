/*
 * Holds the job parameters and completion listener for one job run; this constructor always sets
 * hasRescheduled to false.
 */
package analytics;

import android.app.job.JobParameters;
import app.jobs.JobCompleteListener;

public final class JobRunContext {
    public final JobCompleteListener callback;
    public final boolean hasRescheduled;
    public final JobParameters jobParameters;

    public JobRunContext(JobParameters jobParameters, JobCompleteListener callback) {
        this.jobParameters = jobParameters;
        this.callback = callback;
        this.hasRescheduled = false;
    }
}
