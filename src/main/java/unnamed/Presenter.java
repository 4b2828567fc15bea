package unnamed;

/**
 * ActivityDialog's base type; it has no members.
 */
public abstract class Presenter {
}
