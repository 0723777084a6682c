/*
 * Adds nothing to MainCancelListener; a press only cancels the dialog.
 */
package textbook.app.dialogs;

import android.app.Activity;

/**
 * "Cancel" on Viewer's No Internet dialog, as MainCancelListener.
 */
public class ViewerCancelListener extends MainCancelListener {
    public ViewerCancelListener(Activity activity) {
        super(activity);
    }
}
