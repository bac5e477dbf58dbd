/* Stand-in for the Umeng update SDK (an update server): result codes of an update check and of its dialog. */
package com.umeng.update;

/** Update check result codes (Yes, No) and update dialog buttons (Update, NotNow). */
public class UpdateStatus {
    public static final int Yes = 0;
    public static final int No = 1;
    public static final int Update = 5;
    public static final int NotNow = 7;
}
