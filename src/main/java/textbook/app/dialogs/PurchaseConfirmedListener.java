/*
 * The activity is kept from construction and recreate is called on it at press time.
 * MainActivityTest expects the controller to hold a new instance afterwards.
 */
package textbook.app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Ok" on the Congratulations dialog: recreates the screen so that the premium state applies at
 * once.
 */
public class PurchaseConfirmedListener implements DialogInterface.OnClickListener {
    public Activity activity;

    public PurchaseConfirmedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recreate();
    }
}
