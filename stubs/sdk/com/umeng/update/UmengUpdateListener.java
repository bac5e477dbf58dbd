/* Stand-in for the Umeng update SDK (an update server): receives the result of an update check. */
package com.umeng.update;

/** Result of an update check, with an {@link UpdateStatus} code. */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
