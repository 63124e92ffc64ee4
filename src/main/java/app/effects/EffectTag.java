/*
 * Marker interface that adds nothing to the Kotlin contracts SimpleEffect type.
 */
package app.effects;

import kotlin.contracts.SimpleEffect;

public interface EffectTag extends SimpleEffect {
}
