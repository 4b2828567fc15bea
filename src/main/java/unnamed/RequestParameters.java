package unnamed;

/**
 * RequestParams under the name RepairOrderFragment uses.
 */
public class RequestParameters extends RequestParams {
}
