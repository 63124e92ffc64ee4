package no.nordicsemi.android.support.v18.scanner;

import java.util.Arrays;

public abstract class w {

    /**
     * Performs a deep equality check between two objects.
     * This method handles arrays and nested objects recursively.
     *
     * @param obj1 The first object to compare
     * @param obj2 The second object to compare
     * @return true if the objects are deeply equal, false otherwise
     */
    public static boolean a(Object obj1, Object obj2) {
        // Two nulls are equal; exactly one null is unequal.
        if (obj1 == null || obj2 == null) {
            return obj1 == obj2;
        }
        // Checked first so nested arrays inside object arrays compare by content. Primitive arrays
        // never match this branch.
        if (obj1 instanceof Object[] && obj2 instanceof Object[]) {
            return Arrays.deepEquals((Object[]) obj1, (Object[]) obj2);
        }
        // Each primitive branch needs both sides of the same type. Mixed kinds, such as int[]
        // against long[], fall through to equals and compare by reference.
        if (obj1 instanceof boolean[] && obj2 instanceof boolean[]) {
            return Arrays.equals((boolean[]) obj1, (boolean[]) obj2);
        }
        if (obj1 instanceof byte[] && obj2 instanceof byte[]) {
            return Arrays.equals((byte[]) obj1, (byte[]) obj2);
        }
        if (obj1 instanceof char[] && obj2 instanceof char[]) {
            return Arrays.equals((char[]) obj1, (char[]) obj2);
        }
        if (obj1 instanceof double[] && obj2 instanceof double[]) {
            return Arrays.equals((double[]) obj1, (double[]) obj2);
        }
        if (obj1 instanceof float[] && obj2 instanceof float[]) {
            return Arrays.equals((float[]) obj1, (float[]) obj2);
        }
        if (obj1 instanceof int[] && obj2 instanceof int[]) {
            return Arrays.equals((int[]) obj1, (int[]) obj2);
        }
        if (obj1 instanceof long[] && obj2 instanceof long[]) {
            return Arrays.equals((long[]) obj1, (long[]) obj2);
        }
        if (obj1 instanceof short[] && obj2 instanceof short[]) {
            return Arrays.equals((short[]) obj1, (short[]) obj2);
        }
        // Non-array objects use their own equals.
        return obj1.equals(obj2);
    }

    /**
     * Performs a null-safe equality check between two objects.
     *
     * @param obj1 The first object to compare
     * @param obj2 The second object to compare
     * @return true if the objects are equal, false otherwise
     */
    public static boolean b(Object obj1, Object obj2) {
        // Arrays are compared by reference here, unlike the deep comparison above.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    /**
     * Generates a hash code for multiple input values.
     *
     * @param values Array of objects to hash
     * @return The hash code for the input values
     */
    public static int c(Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * Returns the string representation of an object or "null" if the object is null.
     *
     * @param object The object to convert to string
     * @return The string representation of the object or "null"
     */
    public static String d(Object object) {
        // Null becomes the four-letter string "null", so callers never receive a null from the
        // null case.
        return object == null ? "null" : object.toString();
    }
}
