package bluetooth;

/** Told when the exchange can't start or the reader can't be reached. */
public interface FailureListener {
    /**
     * Called without a reason: scan, discovery and write failures all arrive here.
     */
    void onFailure();
}
