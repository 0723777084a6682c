/* Stand-in for the PDF viewer library's fit policy. */
package d.b.a.a.n;

public enum a {
    /**
     * Only WIDTH is here; the library's fit policy also has HEIGHT and BOTH.
     */
    WIDTH
}
