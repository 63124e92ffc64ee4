/*
 * Holds one bond State enum value that cannot change after construction, with one subclass per
 * state that fixes the value and exposes a shared INSTANCE. Callers read getState or call
 * isBonded, which checks for BONDED only.
 */
package no.nordicsemi.android.ble.livedata.state;

import androidx.annotation.RestrictTo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BondState {
    public final State state;

    /**
     * The marker argument is ignored and only gives this constructor its own signature; the call
     * forwards to the one-argument constructor.
     */
    public BondState(State state, DefaultConstructorMarker marker) {
        this(state);
    }

    public BondState(State state) {
        this.state = state;
    }

    public final State getState() {
        return this.state;
    }

    /**
     * True only for BONDED, so BONDING still counts as not bonded.
     */
    public final boolean isBonded() {
        return this.state == State.BONDED;
    }

    public enum State {
        NOT_BONDED,
        BONDING,
        BONDED;

        /**
         * Returns copy of this enum values.
         */
        public static State[] a() {
            return new State[] {
                NOT_BONDED,
                BONDING,
                BONDED
            };
        }
    }

    public static final class NotBonded extends BondState {
        /**
         * The public constructor still allows more instances, so compare states rather than
         * references.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public static final NotBonded INSTANCE = new NotBonded();

        public NotBonded() {
            super(State.NOT_BONDED, null);
        }
    }

    public static final class Bonding extends BondState {
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public static final Bonding INSTANCE = new Bonding();

        public Bonding() {
            super(State.BONDING, null);
        }
    }

    public static final class Bonded extends BondState {
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public static final Bonded INSTANCE = new Bonded();

        public Bonded() {
            super(State.BONDED, null);
        }
    }
}
