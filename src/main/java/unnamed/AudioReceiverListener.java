package unnamed;

/**
 * AudioReceiver listener
 */
public interface AudioReceiverListener {
    /**
     * Called at most once per receiver, with true, when the first non-empty frame arrives.
     */
    void onAudioReady(final boolean received);
}
