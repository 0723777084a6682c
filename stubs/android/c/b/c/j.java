/* Stand-in for the support library's compat activity, which every screen extends: a plain Activity. */
package c.b.c;

import android.app.Activity;

public class j extends Activity {
}
