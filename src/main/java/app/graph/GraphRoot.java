/*
 * Interface on GraphItem with a nested GraphChild type that also extends GraphItem.
 */
package app.graph;

public interface GraphRoot extends GraphItem {
    interface GraphChild extends GraphItem {
    }
}
