/*
 * Visible only inside package n5; as an IOException it must be declared or caught, and IOException
 * handlers catch it too.
 */
package n5;

import java.io.IOException;

/**
 * IOException subtype carrying only a message.
 */
final class JsonEncodingException extends IOException {
    JsonEncodingException(String msg) {
        super(msg);
    }
}
