/*
 * Marker interface with no members that narrows TypeOwner into a reference type.
 */
package app.types;

public interface TypeRef extends TypeOwner {
}
