/*
 * Adds nothing of its own; a press cancels the dialog and keeps no activity.
 */
package textbook.app.dialogs;

import android.app.Activity;

/**
 * "Later" on the Remove ads dialog, as MainCancelListener.
 */
public class UpgradeLaterListener extends MainCancelListener {
    public UpgradeLaterListener(Activity activity) {
        super(activity);
    }
}
