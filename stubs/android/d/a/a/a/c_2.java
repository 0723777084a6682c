/* Stand-in for the Play Billing library's client (not rebuilt); d_2 is the one made here. */
package d.a.a.a;

import android.app.Activity;

public abstract class c_2 {
    /** Ends the connection. */
    public abstract void a();

    /** Tells whether the connection is ready. */
    public abstract boolean b();

    /** Launches the purchase of a product. */
    public abstract void c(Activity activity, String productId);

    /** Starts the connection. */
    public abstract void e(e_2 listener);
}
