/* Stand-in for the PDF viewer library's document source: a named file in the app's assets. */
package d.b.a.a.m;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class a {
    public final String fileName;

    public a(String fileName) {
        this.fileName = fileName;
    }

    public InputStream a(Context context) throws IOException {
        return context.getAssets().open(fileName);
    }
}
