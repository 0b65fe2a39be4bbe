/*
 * Combines two deferred handlers into one that passes the same provider to the first and then to
 * the second, in that order.
 */
package firebase;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CompositeDeferredHandler implements Deferred.DeferredHandler {
  public final Deferred.DeferredHandler first;
  public final Deferred.DeferredHandler second;

  public CompositeDeferredHandler(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void handle(Provider p) {
    first.handle(p);
    second.handle(p);
  }
}
