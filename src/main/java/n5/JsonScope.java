/*
 * Turns a JSON reader's nesting stack into a path string that starts at the root "$". The stack is
 * kept as three parallel arrays: scope codes, member names and array indices.
 */
package n5;

final class JsonScope {

    /**
     * Builds a path such as "$.items[2].name" from the first stackSize entries; the arrays must be
     * at least that long.
     */
    static String getPath(int stackSize, int[] scopes, String[] names, int[] indices) {
        StringBuilder result = new StringBuilder();
        result.append('$');
        // Example: stackSize 2, scopes {3, 1}, names {"items", null} and indices {0, 2} append
        // ".items" and then "[2]", giving "$.items[2]". A stackSize of 0 gives just "$".
        for (int i = 0; i < stackSize; i++) {
            // Scope codes outside 1 to 5 add nothing to the path.
            switch (scopes[i]) {
                // array scopes: append the index
                case 1:
                case 2:
                    result.append('[');
                    result.append(indices[i]);
                    result.append(']');
                    break;
                // object scopes: append the member name, if any
                case 3:
                case 4:
                case 5:
                    result.append('.');
                    // A null name still adds the dot, giving e.g. "$." for an object entered
                    // before its first member.
                    if (names[i] != null) {
                        result.append(names[i]);
                    }
                    break;
            }
        }
        return result.toString();
    }
}
