/* Stand-in for the Umeng update SDK (an update server): result codes of an update check. */
package com.umeng.update;

/** Update check result codes. */
public class UpdateStatus {
    public static final int No = 1;
}
