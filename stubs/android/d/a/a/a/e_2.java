/* Stand-in for the Play Billing library's connection listener (not rebuilt). */
package d.a.a.a;

public interface e_2 {
}
