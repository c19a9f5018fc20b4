/*
 * A radix-2 in-place FFT: transform first widens the real samples into complex pairs, then
 * reorders them by bit-reversed index, then combines them in stages whose length doubles. The size
 * is fixed per instance and checked once in the constructor, so one Fft can transform any number
 * of arrays of that size.
 */
package app.concurrent;

/**
 * Fast Fourier transform of real samples for a power-of-two length n.
 * {@link #transform(double[])} takes an array of 2n values whose first n hold the samples, and
 * leaves the full complex spectrum in it as n interleaved (re, im) pairs.
 */
public class Fft {

    private final int n;

    public Fft(int n) {
        // n & (n - 1) clears the lowest set bit, so it is zero only for powers of two; for example
        // 8 & 7 = 0, but 6 & 5 = 4.
        if (n <= 0 || (n & (n - 1)) != 0) {
            throw new IllegalArgumentException("n must be a power of two: " + n);
        }
        this.n = n;
    }

    public void transform(double[] data) {
        // Values beyond index 2n - 1 are left untouched.
        if (data.length < 2 * n) {
            throw new IllegalArgumentException("data must hold 2n values");
        }
        // Spread the real samples into (re, 0) pairs, from the end so nothing is overwritten.
        for (int i = n - 1; i >= 0; i--) {
            data[2 * i] = data[i];
            data[2 * i + 1] = 0;
        }
        // Bit-reversal permutation.
        for (int i = 1, j = 0; i < n; i++) {
            // j follows the bit-reversed value of i by adding 1 from the top bit down: set top
            // bits are cleared until a zero bit, which is then set. For n = 8, i = 1 gives j = 4
            // and i = 3 gives j = 6.
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            // Swapping only when i < j handles each pair once; swapping again from j would undo
            // it.
            if (i < j) {
                double re = data[2 * i];
                double im = data[2 * i + 1];
                data[2 * i] = data[2 * j];
                data[2 * i + 1] = data[2 * j + 1];
                data[2 * j] = re;
                data[2 * j + 1] = im;
            }
        }
        // Iterative butterflies.
        for (int len = 2; len <= n; len <<= 1) {
            // The negative angle gives the forward transform's twiddle e^(-2πi/len); (wRe, wIm)
            // advances the current twiddle by one step per k.
            double angle = -2 * Math.PI / len;
            double wRe = Math.cos(angle);
            double wIm = Math.sin(angle);
            for (int start = 0; start < n; start += len) {
                double curRe = 1;
                double curIm = 0;
                for (int k = 0; k < len / 2; k++) {
                    int a = start + k;
                    int b = a + len / 2;
                    // (bRe, bIm) is b times the current twiddle; a then becomes a + t and b
                    // becomes a - t.
                    double bRe = data[2 * b] * curRe - data[2 * b + 1] * curIm;
                    double bIm = data[2 * b] * curIm + data[2 * b + 1] * curRe;
                    data[2 * b] = data[2 * a] - bRe;
                    data[2 * b + 1] = data[2 * a + 1] - bIm;
                    data[2 * a] += bRe;
                    data[2 * a + 1] += bIm;
                    // The twiddle is advanced by complex multiplication, instead of calling cos
                    // and sin for each k.
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
    }
}
