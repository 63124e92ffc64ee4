/*
 * Marker interface with no members that narrows GraphGroup, so it is also a GraphItem.
 */
package app.graph;

public interface GraphTerminal extends GraphGroup {
}
