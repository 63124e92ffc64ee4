/*
 * Interface with no members that joins the annotation-owner and named-element structure types from
 * Kotlin reflection.
 */
package app.structure;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaNamedElement;

public interface StructureElement extends JavaAnnotationOwner, JavaNamedElement {
}
