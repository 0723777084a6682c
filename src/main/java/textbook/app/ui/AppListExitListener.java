/*
 * Adds nothing to MainExitListener; a press calls finishAffinity on the given activity.
 */
package textbook.app.ui;

import android.app.Activity;

import textbook.app.dialogs.MainExitListener;

/**
 * "Exit" on AppList's No Internet dialog, as MainExitListener.
 */
public class AppListExitListener extends MainExitListener {
    public AppListExitListener(Activity activity) {
        super(activity);
    }
}
