/*
 * Marker interface with no members that narrows TypeRoot into a core type.
 */
package app.types;

public interface TypeCore extends TypeRoot {
}
