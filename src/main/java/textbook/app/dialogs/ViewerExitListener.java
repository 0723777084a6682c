/*
 * Adds nothing to MainExitListener; a press calls finishAffinity on the activity.
 */
package textbook.app.dialogs;

import android.app.Activity;

/**
 * "Exit" on Viewer's No Internet dialog, as MainExitListener.
 */
public class ViewerExitListener extends MainExitListener {
    public ViewerExitListener(Activity activity) {
        super(activity);
    }
}
