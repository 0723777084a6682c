package textbook.app.ui;

import android.app.Activity;

import textbook.app.dialogs.MainExitListener;

/**
 * "Exit" on Content's No Internet dialog, as MainExitListener.
 */
public class ContentExitListener extends MainExitListener {
    public ContentExitListener(Activity activity) {
        super(activity);
    }
}
