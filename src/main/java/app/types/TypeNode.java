/*
 * Marker interface with no members that narrows TypeBase, so it is also a TypeRoot.
 */
package app.types;

public interface TypeNode extends TypeBase {
}
