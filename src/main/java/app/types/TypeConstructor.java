/*
 * Marker interface with no members that narrows TypeOwner into a constructor type.
 */
package app.types;

public interface TypeConstructor extends TypeOwner {
}
