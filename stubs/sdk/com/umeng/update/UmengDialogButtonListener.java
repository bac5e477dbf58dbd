/* Stand-in for the Umeng update SDK (an update server): receives the update dialog's button. */
package com.umeng.update;

/** Button pressed in the update dialog. */
public interface UmengDialogButtonListener {
    void onClick(int status);
}
