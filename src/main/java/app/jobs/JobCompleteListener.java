/*
 * Callback that receives the JobRunContext of a completed job run.
 */
package app.jobs;

import analytics.JobRunContext;

public interface JobCompleteListener {
	void jobComplete(JobRunContext jobRunContext);
}
