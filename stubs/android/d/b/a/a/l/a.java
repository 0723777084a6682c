/* Stand-in for the PDF viewer library's scroll handle: a plain View. */
package d.b.a.a.l;

import android.content.Context;
import android.view.View;

public class a extends View {
    public a(Context context) {
        super(context);
    }
}
