/*
 * Marker interface with no members that narrows GraphItem into a group type.
 */
package app.graph;

public interface GraphGroup extends GraphItem {
}
