/*
 * Dialog button handler that cancels the dialog it was pressed on. The constructor keeps nothing,
 * so a press never touches the activity.
 */
package textbook.app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Cancel" on a dialog: closes the dialog and leaves the screen as it is.
 */
public class MainCancelListener implements DialogInterface.OnClickListener {
    /** The dialog's activity is not needed to close it. */
    public MainCancelListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
