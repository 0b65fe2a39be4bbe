/*
 * Packages a context and an intent so that starting the messaging service through the
 * ServiceStarter singleton can run as a Callable; call returns that method's Integer result
 * unchanged.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.ServiceStarter;

import java.util.concurrent.Callable;

public final class StartServiceCallable implements Callable<Integer> {

    public final Context context;
    public final Intent intent;

    public StartServiceCallable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public Integer call() {
        return ServiceStarter.getInstance().startMessagingService(context, intent);
    }
}
