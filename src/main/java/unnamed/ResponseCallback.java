package unnamed;

/**
 * HttpCallback under the name most callbacks extend.
 */
public abstract class ResponseCallback extends HttpCallback {
}
