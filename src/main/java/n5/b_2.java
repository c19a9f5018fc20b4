package n5;

import java.io.IOException;

/**
 * IOException subtype carrying only a message.
 */
final class b_2 extends IOException {
    b_2(String msg) {
        super(msg);
    }
}
