package app.graph;

/**
 * Adds no members; the common supertype of the graph types beside it.
 */
public interface GraphItem {
}
