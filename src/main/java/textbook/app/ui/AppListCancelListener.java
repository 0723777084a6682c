/*
 * Adds nothing to MainCancelListener; a press cancels the dialog and changes nothing else.
 */
package textbook.app.ui;

import android.app.Activity;

import textbook.app.dialogs.MainCancelListener;

/**
 * "Cancel" on AppList's No Internet dialog, as MainCancelListener.
 */
public class AppListCancelListener extends MainCancelListener {
    public AppListCancelListener(Activity activity) {
        super(activity);
    }
}
