package unnamed;

/**
 * android-async-http's RequestParams (put, add, put of a file, toString gives the query string).
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
