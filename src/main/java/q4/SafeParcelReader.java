/*
 * Reads fields of a SafeParcel-encoded Parcel and checks their sizes, throwing ParseException on
 * any mismatch. To read one object, a reader calls validateObjectHeader for its end offset,
 * consumes a header int per field until that offset, then calls ensureAtEnd, as the skipping
 * creator does. Fixed-width readers demand an exact declared size. Variable readers treat size 0
 * as null and afterwards jump to the field's declared end, so the next header stays aligned
 * whatever the inner read consumed.
 */
package q4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import b6.ParseException;

import java.util.ArrayList;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;

// Reads the SafeParcel format: a field header int holds the field id (low 16 bits) and the size
// (high 16 bits, or 0xFFFF when the size follows as the next int); an object is field 0x4F45.
public final class SafeParcelReader {

    private SafeParcelReader() {
    }

    public static int readSize(Parcel parcel, int header) {
        // E.g. header 0x00080003 has 8 in its high half, so the size is 8; header 0xFFFF0003
        // carries the escape value, so the size is the next int. The unsigned shift keeps plain
        // sizes positive, up to 0xFFFE.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Jumps over the payload without reading it; readSize has already consumed any extended
        // size int, so the jump starts at the payload.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // The char cast keeps only the low 16 bits, the field id, so the size half does not affect
        // this check; the size was read first so the position is already past it.
        if ((char) header != 0x4F45) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString((char) header), parcel);
        }
        // Position just after the header and any extended size; the object's fields span from here
        // to start plus size.
        int start = parcel.dataPosition();
        // Rejects negative sizes and objects claiming more bytes than the parcel holds, e.g. start
        // 12 and size 100 fail when dataSize is 80.
        if (size < 0 || start + size > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + (start + size), parcel);
        }
        // The returned end offset is what field loops compare dataPosition against and what
        // ensureAtEnd checks.
        return start + size;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Only the exact end passes, so stopping short fails as well as reading past it.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    public static void ensureSize(Parcel parcel, int header, int size) {
        int got = readSize(parcel, header);
        // Fixed-width fields must declare exactly their width: readInt and readBoolean require 4,
        // readLong requires 8.
        if (got != size) {
            throw new ParseException("Expected size " + size + " got " + got + " (0x" + Integer.toHexString(got) + ")", parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        ensureSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    public static String createString(Parcel parcel, int header) {
        return inPlace(parcel, header, Parcel::readString);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return inPlace(parcel, header, Parcel::readBundle);
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return inPlace(parcel, header, creator::createFromParcel);
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return inPlace(parcel, header, p -> p.createTypedArrayList(creator));
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return inPlace(parcel, header, p -> p.createTypedArray(creator));
    }

    // A variable-size field: size 0 is null, else read from its start and move to its end.
    private static <T> T inPlace(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readSize(parcel, header);
        // A zero size marks an absent value: nothing is read and the position stays just after the
        // header.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = read.apply(parcel);
        // Resets to the declared end whatever the reader consumed, keeping the next header
        // aligned.
        parcel.setDataPosition(start + size);
        return value;
    }

    // The creator of an object whose fields nobody reads: it moves past them and gives an empty one.
    public static <T> Parcelable.Creator<T> skipping(Supplier<T> empty, IntFunction<T[]> array) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                int end = validateObjectHeader(parcel);
                // Each pass reads one header and skips that field's payload, until the end offset
                // is reached.
                while (parcel.dataPosition() < end) {
                    skipUnknownField(parcel, parcel.readInt());
                }
                // Fails if the last field's declared size carried the position past end.
                ensureAtEnd(parcel, end);
                return empty.get();
            }

            @Override
            public T[] newArray(int length) {
                // Parcel uses this to allocate typed arrays of the right component type.
                return array.apply(length);
            }
        };
    }
}
