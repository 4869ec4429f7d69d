// Stand-in for androidx.collection's ArrayMap (not served as a jar): a hash map (android.util.ArrayMap is final, so java.util.HashMap does the work).
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {

    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
