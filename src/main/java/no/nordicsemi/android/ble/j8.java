package no.nordicsemi.android.ble;

public abstract class j8 {
    // Utility class for byte array operations

    /**
     * Concatenates two byte arrays at the specified offset.
     * @param array1 First array
     * @param array2 Second array (to insert)
     * @param offset Offset position to insert second array
     * @return Combined byte array
     */
    public static byte[] a(byte[] array1, byte[] array2, int offset) {
        // A null second array counts as zero length, so only the offset sizes the result.
        int array2Length = array2 != null ? array2.length : 0;
        // Length ignores array1: array1 of 4, offset 2, array2 of 2 gives 4 bytes, with array2
        // replacing bytes 2 and 3. array1 must fit within offset plus array2's length.
        byte[] result = new byte[offset + array2Length];

        // When offset exceeds array1's length, the gap stays zero-filled.
        if (array1 != null) {
            System.arraycopy(array1, 0, result, 0, array1.length);
        }
        if (array2 != null) {
            System.arraycopy(array2, 0, result, offset, array2.length);
        }
        return result;
    }

    /**
     * Extracts a slice from a byte array.
     * @param array Source array
     * @param offset Starting position
     * @param length Desired length of slice
     * @return Sliced byte array, or null if invalid parameters
     */
    public static byte[] b(byte[] array, int offset, int length) {
        // An offset equal to the length passes this check and yields an empty array, not null.
        if (array == null || offset > array.length) {
            return null;
        }
        // Clamps to the bytes left: length 10, offset 8, requested 5 gives 2 bytes.
        int actualLength = Math.min(array.length - offset, length);
        byte[] slice = new byte[actualLength];
        System.arraycopy(array, offset, slice, 0, actualLength);
        return slice;
    }
}
