/* Stand-in for the Play Billing library's result (not rebuilt): a_4 is the response code. */
package d.a.a.a;

public class g {
    public final int a_4;

    public g(int responseCode) {
        this.a_4 = responseCode;
    }
}
