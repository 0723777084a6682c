/* Stand-in for the Play Billing library's purchases listener (not rebuilt). */
package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l {
    void a(g result, List<Purchase> purchases);
}
