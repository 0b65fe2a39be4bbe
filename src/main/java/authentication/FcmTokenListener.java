/*
 * Handles completion of the FCM registration-token task. On success it stores the token through
 * the repository's preference helper, and on failure it logs the exception. Both outcomes are then
 * handed to the onValidate callback as a Boolean.
 */
package authentication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.garnolio.fenrilin.repository.authentication.AuthenticationRepositoryImpl;

import app.util.AnalyticsTracker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenListener implements OnCompleteListener {
    public final Function1 onValidate;
    public final AuthenticationRepositoryImpl repository;

    public FcmTokenListener(Function1 onValidate, AuthenticationRepositoryImpl repository) {
        this.onValidate = onValidate;
        this.repository = repository;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Boolean bool;
        Function1 callback = this.onValidate;
        // These null checks fail fast if the listener was built with a null callback or
        // repository, or was completed with a null task.
        Intrinsics.checkNotNullParameter(callback, "$onValidate");
        AuthenticationRepositoryImpl authenticationRepositoryImpl = this.repository;
        Intrinsics.checkNotNullParameter(authenticationRepositoryImpl, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
            Object[] args = {task.getException()};
            analyticsTracker.getClass();
            AnalyticsTracker.logError("Fetching FCM registration token failed", args);
            bool = Boolean.FALSE;
        } else {
            String token = (String) task.getResult();
            AnalyticsTracker.instance.getClass();
            AnalyticsTracker.logInfo("Fetching FCM registration token succeeded");
            // A null result throws here, before the token is saved, so onValidate is not invoked
            // on that path.
            Intrinsics.checkNotNull(token);
            authenticationRepositoryImpl.preferenceHelper.setFirebaseInstanceID(token);
            bool = Boolean.TRUE;
        }
        // Both branches end here, so each completed task yields one TRUE or FALSE unless the null
        // check above threw.
        callback.invoke(bool);
    }
}
