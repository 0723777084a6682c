/*
 * Stand-in for the PDF viewer library (a renderer, not rebuilt): it renders nothing. Its
 * configurator b_2 reads the document from its source and the view keeps those bytes and the
 * configurator's options as what it shows.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    public byte[] document;
    public b_2 options;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public class b_2 {
        public final d.b.a.a.m.a source;
        public boolean b, c, f, g, j, l, n, o, p, q;
        public int e, k;
        public String h;
        public d.b.a.a.l.a i;
        public d.b.a.a.n.a m;

        /** The second argument is not used by the stand-in. */
        public b_2(d.b.a.a.m.a source, Object unused) {
            this.source = source;
        }

        /** Loads the document. */
        public void a() {
            // Reads the whole asset on the calling thread, while the library loads the document in
            // the background and renders its pages.
            try (InputStream in = source.a(getContext())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                document = out.toByteArray();
                options = this;
            } catch (IOException e) {
                Log.e("PDFView", "Cannot open " + source.fileName, e);
            }
        }
    }
}
