/*
 * Stand-in for the Play Billing library's client (not rebuilt): no store is reached and it answers
 * unpaid. A launch reports response code 1 (cancelled) and no purchases, unless a test's own call to
 * setPurchasesForTest hands it purchases, which it then reports with code 0.
 */
package d.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class d_2 extends c_2 {
    private final l listener;
    private boolean ready;
    private List<Purchase> purchases;

    /** The last argument is not used by the stand-in. */
    public d_2(x settings, Context context, l listener, Object unused) {
        this.listener = listener;
    }

    /** The first argument is not used by the stand-in; purchases are reported to no one. */
    public d_2(Object unused, x settings, Context context) {
        this(settings, context, (result, purchases) -> { }, null);
    }

    public void setPurchasesForTest(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    @Override
    public void a() {
        ready = false;
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public void c(Activity activity, String productId) {
        listener.a(new g(purchases == null ? 1 : 0), purchases);
    }

    @Override
    public void e(e_2 connectionListener) {
        // The listener is never told that setup finished, unlike the library, which calls it back
        // once connected.
        ready = true;
    }
}
