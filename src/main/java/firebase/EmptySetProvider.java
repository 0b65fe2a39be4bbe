/*
 * Provider whose get returns the empty immutable set from Collections.emptySet on each call.
 */
package firebase;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
  public EmptySetProvider() {
  }

  @Override
  public final Object get() {
    return Collections.emptySet();
  }
}
