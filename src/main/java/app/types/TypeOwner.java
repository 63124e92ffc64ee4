package app.types;

/**
 * Adds no members; TypeRef, TypeConstructor and TypeMarker all extend it.
 */
public interface TypeOwner {
}
