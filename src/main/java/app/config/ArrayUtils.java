/*
 * Reports whether any element of arr equals targetValue, scanning linearly.
 */
package app.config;

public class ArrayUtils {

    public static boolean contains(int[] arr, int targetValue) {
        // An empty array returns false without any check, and a null array throws on entry.
        for (int s : arr) {
            if (s == targetValue)
                return true;
        }
        return false;
    }
}
