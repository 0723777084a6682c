package c.u;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Reads and writes one Parcel as fields laid out [size int][field id int][value]. The size counts
 * from the size int itself, so it includes the 8 header bytes. Reads stop at g.
 */
public class b_2 extends a {
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;
    public final SparseIntArray d_4 = new SparseIntArray();
    public int i = -1;
    public int j = 0;
    public int k = -1;

    public b_2(Parcel parcel) {
        // Starts at the parcel's current position and treats the rest of its data as this block.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new c.e.a<String, Method>(), new c.e.a<String, Method>(), new c.e.a<String, Class>());
    }

    // Writes the length of the field that was last started back into its header.
    @Override // c.u.a
    public void a() {
        int fieldId = this.i;
        if (fieldId >= 0) {
            int fieldStart = this.d_4.get(fieldId);
            int dataPosition = this.e.dataPosition();
            this.e.setDataPosition(fieldStart);
            // A field holding one int is patched to 12: 8 header bytes plus 4 value bytes.
            this.e.writeInt(dataPosition - fieldStart);
            this.e.setDataPosition(dataPosition);
        }
    }

    @Override // c.u.a
    public a b() {
        Parcel parcel = this.e;
        int nextRead = this.j;
        int end = nextRead;
        // If j still equals f, no header has been read yet and the child may use the whole block.
        // Otherwise the child ends where the current field ends.
        if (nextRead == this.f) {
            end = this.g;
        }
        // The child keeps reading the same parcel from here, its prefix grows by two spaces, and
        // it shares this instance's maps.
        return new b_2(parcel, parcel.dataPosition(), end, this.h + "  ", this.a_4, this.b, this.c);
    }

    @Override // c.u.a
    public boolean f() {
        // Any nonzero int reads as true. q writes only 1 or 0.
        return this.e.readInt() != 0;
    }

    @Override // c.u.a
    public byte[] g() {
        int readInt = this.e.readInt();
        // A negative length is the null marker written by r.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        this.e.readByteArray(bArr);
        return bArr;
    }

    @Override // c.u.a
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
    }

    // Seeks forward through the field headers until the requested field is reached.
    @Override // c.u.a
    public boolean i(int fieldId) {
        while (true) {
            int nextRead = this.j;
            if (nextRead >= this.g) {
                // At the end of the block, only the last header read can still match.
                return this.k == fieldId;
            } else if (this.k == fieldId) {
                return true;
            } else {
                // Ids are compared as decimal strings here, not as numbers.
                if (String.valueOf(this.k).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                // After these two reads the parcel sits on that field's value, ready for the typed
                // read.
                this.e.setDataPosition(this.j);
                int size = this.e.readInt();
                this.k = this.e.readInt();
                this.j = size + nextRead;
            }
        }
    }

    @Override // c.u.a
    public int j() {
        return this.e.readInt();
    }

    @Override // c.u.a
    public <T extends Parcelable> T l() {
        return this.e.readParcelable(b_2.class.getClassLoader());
    }

    @Override // c.u.a
    public String n() {
        return this.e.readString();
    }

    @Override // c.u.a
    public void p(int fieldId) {
        // This closes the previous field before the new start is recorded. The last field keeps
        // size 0 until a() runs again.
        a();
        this.i = fieldId;
        this.d_4.put(fieldId, this.e.dataPosition());
        // This is a placeholder that a() overwrites.
        this.e.writeInt(0);
        this.e.writeInt(fieldId);
    }

    @Override // c.u.a
    public void q(boolean z) {
        this.e.writeInt(z ? 1 : 0);
    }

    @Override // c.u.a
    public void r(byte[] bArr) {
        if (bArr != null) {
            this.e.writeInt(bArr.length);
            this.e.writeByteArray(bArr);
            return;
        }
        // g turns this -1 back into null.
        this.e.writeInt(-1);
    }

    @Override // c.u.a
    public void s(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.e, 0);
    }

    @Override // c.u.a
    public void t(int value) {
        this.e.writeInt(value);
    }

    @Override // c.u.a
    public void u(Parcelable parcelable) {
        this.e.writeParcelable(parcelable, 0);
    }

    @Override // c.u.a
    public void v(String str) {
        this.e.writeString(str);
    }

    public b_2(Parcel parcel, int offset, int end, String prefix, c.e.a<String, Method> methodMap, c.e.a<String, Method> otherMethodMap, c.e.a<String, Class> classMap) {
        super(methodMap, otherMethodMap, classMap);
        this.e = parcel;
        this.f = offset;
        this.g = end;
        this.j = offset;
        this.h = prefix;
    }
}
