package app.keystore;

/**
 * The lock under which the encrypted preferences' master key is looked up and, when missing,
 * generated in the Android Keystore, so two threads cannot both generate it.
 */
public final class MasterKeyGuard {
    /**
     * Callers must synchronize on this one instance; any other lock gives no exclusion.
     */
    public static final Object LOCK = new Object();

    private MasterKeyGuard() {
    }
}
