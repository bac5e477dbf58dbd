/* Stand-in for the Umeng update SDK (an update server): the offered update. */
package com.umeng.update;

/** Details of an offered update. */
public class UpdateResponse {
    public final String version;

    UpdateResponse(String version) {
        this.version = version;
    }
}
