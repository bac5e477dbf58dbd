/*
 * Gson type token for a map whose key and value types are left open.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken
        extends TypeToken<Map<?, ?>> {
}
