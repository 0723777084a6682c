package c.u;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Reads and writes one Parcel as fields laid out [size int][field id int][value]. The size counts
 * from the size int itself, so it includes the 8 header bytes. Reads stop at end.
 */
public class b_2 extends a {
    public final Parcel parcel;
    public final int offset;
    public final int end;
    public final String prefix;
    public final SparseIntArray fieldStarts = new SparseIntArray();
    public int currentField = -1;
    public int nextRead = 0;
    public int readFieldId = -1;

    public b_2(Parcel parcel) {
        // Starts at the parcel's current position and treats the rest of its data as this block.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new c.e.a<String, Method>(), new c.e.a<String, Method>(), new c.e.a<String, Class>());
    }

    // Writes the length of the field that was last started back into its header.
    @Override // c.u.a
    public void a() {
        int fieldId = this.currentField;
        if (fieldId >= 0) {
            int fieldStart = this.fieldStarts.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            // A field holding one int is patched to 12: 8 header bytes plus 4 value bytes.
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override // c.u.a
    public a b() {
        Parcel parcel = this.parcel;
        int nextRead = this.nextRead;
        int end = nextRead;
        // If nextRead still equals offset, no header has been read yet and the child may use the
        // whole block. Otherwise the child ends where the current field ends.
        if (nextRead == this.offset) {
            end = this.end;
        }
        // The child keeps reading the same parcel from here, its prefix grows by two spaces, and
        // it shares this instance's maps.
        return new b_2(parcel, parcel.dataPosition(), end, this.prefix + "  ", this.methodMap, this.otherMethodMap, this.classMap);
    }

    @Override // c.u.a
    public boolean f() {
        // Any nonzero int reads as true. q writes only 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override // c.u.a
    public byte[] g() {
        int readInt = this.parcel.readInt();
        // A negative length is the null marker written by r.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        this.parcel.readByteArray(bArr);
        return bArr;
    }

    @Override // c.u.a
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Seeks forward through the field headers until the requested field is reached.
    @Override // c.u.a
    public boolean i(int fieldId) {
        while (true) {
            int nextRead = this.nextRead;
            if (nextRead >= this.end) {
                // At the end of the block, only the last header read can still match.
                return this.readFieldId == fieldId;
            } else if (this.readFieldId == fieldId) {
                return true;
            } else {
                // Ids are compared as decimal strings here, not as numbers.
                if (String.valueOf(this.readFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                // After these two reads the parcel sits on that field's value, ready for the typed
                // read.
                this.parcel.setDataPosition(this.nextRead);
                int size = this.parcel.readInt();
                this.readFieldId = this.parcel.readInt();
                this.nextRead = size + nextRead;
            }
        }
    }

    @Override // c.u.a
    public int j() {
        return this.parcel.readInt();
    }

    @Override // c.u.a
    public <T extends Parcelable> T l() {
        return this.parcel.readParcelable(b_2.class.getClassLoader());
    }

    @Override // c.u.a
    public String n() {
        return this.parcel.readString();
    }

    @Override // c.u.a
    public void p(int fieldId) {
        // This closes the previous field before the new start is recorded. The last field keeps
        // size 0 until a() runs again.
        a();
        this.currentField = fieldId;
        this.fieldStarts.put(fieldId, this.parcel.dataPosition());
        // This is a placeholder that a() overwrites.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override // c.u.a
    public void q(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override // c.u.a
    public void r(byte[] bArr) {
        if (bArr != null) {
            this.parcel.writeInt(bArr.length);
            this.parcel.writeByteArray(bArr);
            return;
        }
        // g turns this -1 back into null.
        this.parcel.writeInt(-1);
    }

    @Override // c.u.a
    public void s(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override // c.u.a
    public void t(int value) {
        this.parcel.writeInt(value);
    }

    @Override // c.u.a
    public void u(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override // c.u.a
    public void v(String str) {
        this.parcel.writeString(str);
    }

    public b_2(Parcel parcel, int offset, int end, String prefix, c.e.a<String, Method> methodMap, c.e.a<String, Method> otherMethodMap, c.e.a<String, Class> classMap) {
        super(methodMap, otherMethodMap, classMap);
        this.parcel = parcel;
        this.offset = offset;
        this.end = end;
        this.nextRead = offset;
        this.prefix = prefix;
    }
}
