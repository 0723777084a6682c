/*
 * The activity's billingClient and removeAdsProductId are read only when the button is pressed, so
 * both must be set by then. The activity is also passed as the call's first argument.
 */
package textbook.app.dialogs;

import android.content.DialogInterface;

import com.syleza.physicstextbook.MainActivity;

/**
 * "Upgrade Now" on the Remove ads dialog: starts the purchase of the remove-ads product. The
 * result comes to MainActivity's purchasesUpdatedListener.
 */
public class UpgradeNowListener implements DialogInterface.OnClickListener {
    public MainActivity activity;

    public UpgradeNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.billingClient.c(activity, activity.removeAdsProductId);
    }
}
