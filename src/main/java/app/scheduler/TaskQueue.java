/*
 * BaseQueue specialized to SchedulerTask, adding no members.
 */
package app.scheduler;

import en.BaseQueue;

public final class TaskQueue extends BaseQueue<SchedulerTask> {
}
