/* Stand-in for the collection library's array map: the JDK's HashMap does its work. */
package c.e;

import java.util.HashMap;

public class a<K, V> extends HashMap<K, V> {
}
