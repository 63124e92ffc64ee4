/*
 * Marker interface with no members that narrows TypeRoot into a base type.
 */
package app.types;

public interface TypeBase extends TypeRoot {
}
