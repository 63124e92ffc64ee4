/*
 * Marker interface with no members that narrows TypeCore, so it is also a TypeRoot.
 */
package app.types;

public interface TypeAlias extends TypeCore {
}
