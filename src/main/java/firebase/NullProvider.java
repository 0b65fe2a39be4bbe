package firebase;

import com.google.firebase.inject.Provider;

/** A provider implementation that always returns {@code null}. */
public final class NullProvider implements Provider {
  /**
   * Stateless; every call to get yields null.
   */
  public NullProvider() {
    super();
  }

  @Override
  public final Object get() {
    return null;
  }
}
