/*
 * Marker interface with no members that narrows GraphBranch, so it is also a GraphItem.
 */
package app.graph;

public interface GraphLeaf extends GraphBranch {
}
