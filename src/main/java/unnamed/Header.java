package unnamed;

/**
 * The type of ItemBundle.header; nothing reads or sets it.
 */
public class Header {
}
