/*
 * Marker interface with no members that narrows GraphItem into a branch type.
 */
package app.graph;

public interface GraphBranch extends GraphItem {
}
