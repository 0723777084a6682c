/*
 * Declares the abstract contract for codecs that write and read values by numeric field id. The
 * write methods take boolean, byte[], CharSequence, int, Parcelable and String. The methods f, g,
 * h, j, l and n return those same types. The constructor stores the three given c.e.a references
 * as they are, so every instance built from the same arguments works on the same objects.
 * FieldCodecTest calls p before each written value, i before each read, and closes with a.
 */
package c.u;

import android.os.Parcelable;

import java.lang.reflect.Method;

/**
 * Base of the field codecs: b_2 writes and reads numbered fields of a Parcel. The three maps are
 * shared with every sub-codec made by b().
 */
public abstract class a {
    public final c.e.a<String, Method> methodMap;
    public final c.e.a<String, Method> otherMethodMap;
    public final c.e.a<String, Class> classMap;

    public a(c.e.a<String, Method> methodMap, c.e.a<String, Method> otherMethodMap, c.e.a<String, Class> classMap) {
        this.methodMap = methodMap;
        this.otherMethodMap = otherMethodMap;
        this.classMap = classMap;
    }

    /** Closes the field that was last started. */
    public abstract void a();

    /** A sub-codec that reads on from the same parcel. */
    public abstract a b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    /** Moves to the field with this id; false when there is none. */
    public abstract boolean i(int fieldId);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    /** Starts the field with this id. */
    public abstract void p(int fieldId);

    public abstract void q(boolean value);

    public abstract void r(byte[] bArr);

    public abstract void s(CharSequence charSequence);

    public abstract void t(int value);

    public abstract void u(Parcelable parcelable);

    public abstract void v(String str);
}
