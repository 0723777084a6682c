/* Stand-in for the Play Billing library's client settings (not rebuilt). */
package d.a.a.a;

public class x {
}
