package markers;

/**
 * Declares no members; only selects a constructor overload, and callers pass null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
