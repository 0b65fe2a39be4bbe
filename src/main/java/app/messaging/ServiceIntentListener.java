/*
 * Listens for completion of a task with no result and, whatever the outcome, passes the stored
 * service and intent to the static member a of EnhancedIntentService; the task itself is not
 * examined.
 */
package app.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;

public final class ServiceIntentListener implements OnCompleteListener<Void> {

    public final EnhancedIntentService service;
    public final Intent intent;

    public ServiceIntentListener(EnhancedIntentService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        EnhancedIntentService.a(service, intent);
    }
}
