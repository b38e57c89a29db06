package unnamed;

import java.util.Arrays;

public final class ArrayUtil {
    private ArrayUtil() {}

    // The index of the first element greater than value (the last equal one if inclusive).
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        while (++index < array.length && array[index] == value) {
        }
        return inclusive ? index - 1 : index;
    }
}
