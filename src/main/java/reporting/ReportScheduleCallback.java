/*
 * Bridges a transport scheduling callback to a Task. Once sending is scheduled, the task completes
 * with the report, or fails with the exception the transport reported.
 */
package reporting;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

public final class ReportScheduleCallback implements TransportScheduleCallback {

    public final TaskCompletionSource taskSource;
    public final CrashlyticsReportWithSessionId report;

    public ReportScheduleCallback(
            TaskCompletionSource taskSource, CrashlyticsReportWithSessionId report) {
        this.taskSource = taskSource;
        this.report = report;
    }

    @Override
    public void onSchedule(Exception exception) {
        if (exception != null) {
            // The try variants ignore a second completion instead of throwing if the task is
            // already done.
            taskSource.trySetException(exception);
        } else {
            // A null exception means success, and the report itself becomes the task's result.
            taskSource.trySetResult(report);
        }
    }
}
