package unnamed;

/**
 * CrashLogger's sink: only whether one is set matters.
 */
public interface LogSink {
}
