package textbook.app.ui;

import android.app.Activity;

import textbook.app.dialogs.MainCancelListener;

/**
 * "Cancel" on Content's No Internet dialog, as MainCancelListener.
 */
public class ContentCancelListener extends MainCancelListener {
    public ContentCancelListener(Activity activity) {
        super(activity);
    }
}
