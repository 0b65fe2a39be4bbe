/*
 * Runs the static member a of DefaultHeartBeatController on the held controller and returns null,
 * so the call can be submitted to an executor as a Callable.
 */
package heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

public final class HeartBeatFlushTask implements Callable<Object> {
    public final DefaultHeartBeatController controller;
    public HeartBeatFlushTask(DefaultHeartBeatController controller) {
        this.controller = controller;
    }
    @Override
    public final Object call() {
        DefaultHeartBeatController.a(controller);
        return null;
    }
}
