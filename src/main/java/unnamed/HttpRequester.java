package unnamed;

/**
 * HttpClient under the name the repair and safeness-bell screens use.
 */
public class HttpRequester extends HttpClient {
}
