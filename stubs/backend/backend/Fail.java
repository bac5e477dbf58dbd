// Stand-in for the app's backend: a failed answer (tests and start only).
package backend;

import com.google.gson.JsonObject;

/** A failed answer: meta.status, message and data (an empty object by default). */
public class Fail extends Exception {
    public final int status;
    public final JsonObject data;

    public Fail(int status, String message) {
        this(status, message, new JsonObject());
    }

    public Fail(int status, String message, JsonObject data) {
        super(message);
        this.status = status;
        this.data = data;
    }
}
