/*
 * Round-trips a Parcel through b_2. A writer starts nine numbered fields with p, each followed by
 * one value call: a null and a non-null byte array, a Rect, and a nested codec from b() closed
 * with its own a(). The parcel is then rewound to position 0. A second b_2 locates each id with i
 * in the same order and expects the paired getter to return what was written.
 */
package c.u;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FieldCodecTest {
    @Test
    public void fieldsReadBackAsWritten() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        writer.p(1);
        writer.t(42);
        writer.p(2);
        writer.v("text");
        writer.p(3);
        writer.q(true);
        writer.p(4);
        writer.r(null);
        writer.p(5);
        writer.r(new byte[]{1, 2, 3});
        writer.p(6);
        writer.s("chars");
        writer.p(7);
        writer.u(new Rect(1, 2, 3, 4));
        writer.p(8);
        a child = writer.b();
        child.p(1);
        child.t(7);
        child.a();
        writer.p(9);
        writer.t(99);
        writer.a();

        parcel.setDataPosition(0);
        b_2 reader = new b_2(parcel);
        assertTrue(reader.i(1));
        assertEquals(42, reader.j());
        assertTrue(reader.i(2));
        assertEquals("text", reader.n());
        assertTrue(reader.i(3));
        assertTrue(reader.f());
        assertTrue(reader.i(4));
        assertNull(reader.g());
        assertTrue(reader.i(5));
        assertArrayEquals(new byte[]{1, 2, 3}, reader.g());
        assertTrue(reader.i(6));
        assertEquals("chars", reader.h().toString());
        assertTrue(reader.i(7));
        assertEquals(new Rect(1, 2, 3, 4), reader.l());
        assertTrue(reader.i(8));
        a childReader = reader.b();
        assertTrue(childReader.i(1));
        assertEquals(7, childReader.j());
        // The nested reader must report false for an id it never wrote, and the outer reader must
        // still find field 9 afterwards.
        assertFalse(childReader.i(2));
        assertTrue(reader.i(9));
        assertEquals(99, reader.j());
        assertFalse(reader.i(10));
        parcel.recycle();
    }
}
