/*
 * Interface with no members that narrows the Kotlin reflection TypeSystemContext type.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

public interface TypeContext extends TypeSystemContext {
}
