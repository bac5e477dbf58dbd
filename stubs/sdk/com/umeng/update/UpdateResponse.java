/* Stand-in for the Umeng update SDK (an update server): the offered update (never any here). */
package com.umeng.update;

/** Details of an offered update; the stand-in server never offers one. */
public class UpdateResponse {
}
