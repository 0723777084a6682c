/*
 * finishAffinity ends the held activity and every activity below it in the task with the same
 * affinity, not just one screen.
 */
package textbook.app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Exit" on the No Internet dialog: closes the app.
 */
public class MainExitListener implements DialogInterface.OnClickListener {
    public Activity activity;

    public MainExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
