/*
 * Holds a single int constant named zero, equal to 0.
 */
package app.resources;

public class CommonIds {
    public static final int zero = 0x00000000;
}
