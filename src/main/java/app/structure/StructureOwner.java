/*
 * Marker interface with no members that narrows the Kotlin reflection annotation-owner type.
 */
package app.structure;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;

public interface StructureOwner extends JavaAnnotationOwner {
}
