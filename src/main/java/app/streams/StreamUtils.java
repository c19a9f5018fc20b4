/*
 * Static helpers that move bytes from an input stream: full copies, copies capped at a byte limit,
 * and reads that fill part of an array. The read methods collect into in-memory byte arrays, and
 * no method closes either stream.
 */
package app.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bouncycastle.util.io.StreamOverflowException;

public final class StreamUtils {

    private static int BUFFER_SIZE = 4096;

    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] block = new byte[BUFFER_SIZE];

        int len;

        // Loops until read returns -1; a read of 0 bytes writes nothing and tries again.
        while ((len = inputStream.read(block, 0, block.length)) >= 0) {
            outputStream.write(block, 0, len);
        }
    }

    public static long copyLimited(InputStream inputStream, long limit, OutputStream outputStream) throws IOException {
        byte[] block = new byte[BUFFER_SIZE];

        int len;

        long totalLen = 0;
        while ((len = inputStream.read(block, 0, block.length)) >= 0) {
            // The remaining room is checked before writing, so output never goes past limit. With
            // limit 5000 and reads of 4096 then 1000, the second read finds 904 bytes left and
            // throws after 4096 were written.
            if ((limit - totalLen) >= len) {
                totalLen += len;
                outputStream.write(block, 0, len);
            } else {
                throw new StreamOverflowException("Data Overflow");
            }
        }

        return totalLen;
    }

    public static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        copy(inputStream, bOut);

        return bOut.toByteArray();
    }

    public static byte[] readLimited(InputStream inputStream, int limit) throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        copyLimited(inputStream, limit, bOut);

        return bOut.toByteArray();
    }

    public static int readBytes(InputStream inputStream, byte[] bytes) throws IOException {
        return readBlock(inputStream, bytes, 0, bytes.length);
    }

    public static int readBlock(InputStream inputStream, byte[] bytes, int start, int count) throws IOException {
        int totalLen = 0;

        // Reads again because one read may return fewer bytes than asked. It stops early at end of
        // stream, so a result below count means the stream ended.
        while (totalLen < count) {

            int len = inputStream.read(bytes, start + totalLen, count - totalLen);

            if (len < 0) {
                break;
            }

            totalLen += len;
        }

        return totalLen;
    }
}
