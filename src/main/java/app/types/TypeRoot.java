package app.types;

/**
 * Adds no members; TypeBase and TypeCore both extend it.
 */
public interface TypeRoot {
}
