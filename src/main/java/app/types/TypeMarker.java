/*
 * Marker interface with no members that narrows TypeOwner into a marker type.
 */
package app.types;

public interface TypeMarker extends TypeOwner {
}
