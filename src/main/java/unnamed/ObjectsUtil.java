/*
 * Static helpers with no shared state beyond two constants. They cover equality and text I/O,
 * lateinit-style throwers, the sign-in token read from the auth preferences, readers for
 * length-prefixed parcel fields, a sorted int-key search and a background copy of the baseline
 * profile. The parcel readers expect readHeader first, then one field read per header, then
 * checkEnd with the end position that readHeader returned.
 */
package unnamed;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;

/**
 * Kotlin-like helpers (equality, lateinit failure, text I/O), the signed-in user's bearer token,
 * and small library leftovers: a safe-parcel reader, SparseArray's binary search and tombstone,
 * and the baseline-profile install.
 */
public class ObjectsUtil {
    /**
     * A unique sentinel compared by identity; no other object equals it.
     */
    public static final Object TOMBSTONE = new Object();
    /** Silent diagnostics for installProfile. */
    public static final InstallDiagnostics PROFILE_INSTALL_KEY = new FirestoreSync(11);

    /**
     * Null-safe: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Kotlin's lateinit failure: always throws. */
    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * This and the next two methods only forward, so each ends in the same lateinit
     * IllegalStateException.
     */
    public static void throwUninitialized(String name) {
        throwUninitializedProperty(name);
    }

    public static void fail(String name) {
        throwUninitializedProperty(name);
    }

    public static void failMissing(String name) {
        throwUninitializedProperty(name);
    }

    /**
     * Appends 8192-char chunks until read returns -1; an empty reader gives "". The reader is left
     * open for the caller.
     */
    public static String readAll(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        for (int n; (n = reader.read(buf)) >= 0; ) sb.append(buf, 0, n);
        return sb.toString();
    }

    /**
     * Neither flushes nor closes the stream; the caller owns it.
     */
    public static void writeText(OutputStream out, String text, Charset charset) throws IOException {
        out.write(text.getBytes(charset));
    }

    /** The Firestore bearer token (the ID token stored at sign-in), null when signed out. */
    public static String getToken(Context context) {
        return context.getSharedPreferences("auth", Context.MODE_PRIVATE).getString("token", null);
    }

    /**
     * Same value as getToken, under another name.
     */
    public static String getSession(Context context) {
        return getToken(context);
    }

    // Safe-parcel reading: a field header is id | size << 16, or id | 0xFFFF0000 followed by the size.
    public static int readSize(Parcel parcel, int header) {
        // Header 0x00080003 gives size 8 from the high half; header 0xFFFF0003 means the size is
        // the next int in the parcel.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header (id 20293) and returns the object's end position. */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // Only the low 16 bits are compared, so the id is checked whatever size the high half
        // carries.
        if ((char) header != 20293) throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        int end = start + size;
        // end < start catches int overflow from a huge size; end past dataSize means the object
        // would run off the parcel.
        if (end < start || end > parcel.dataSize()) throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        return end;
    }

    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) throw new BadParcelableException("Overread allowed size end=" + end);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Moves past the field's payload without reading it, so unknown ids don't break the rest
        // of the object.
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // An int field must declare exactly 4 bytes, or the parcel is rejected rather than
        // misread.
        if (size != 4) throw new BadParcelableException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    // kind 0 string, 1 bundle, 2 parcelable, 3 typed array; an empty field is null.
    private static Object readField(Parcel parcel, int header, int kind, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        // Recorded after the size is read, so position + size is the field's end, whatever the
        // reader consumed or skipped as padding.
        int position = parcel.dataPosition();
        // A zero-size field reads as null and leaves the position where it is.
        if (size == 0) return null;
        Object value = kind == 0 ? parcel.readString() : kind == 1 ? parcel.readBundle()
                : kind == 2 ? creator.createFromParcel(parcel) : parcel.createTypedArray(creator);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static String readString(Parcel parcel, int header) {
        return (String) readField(parcel, header, 0, null);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return (Bundle) readField(parcel, header, 1, null);
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return (Parcelable) readField(parcel, header, 2, creator);
    }

    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        return (Object[]) readField(parcel, header, 3, creator);
    }

    /** Index of value in the first size keys, else the complement of its insertion point. */
    public static int binarySearch(int[] keys, int size, int value) {
        // Keys {2,5,9}, size 3, value 6: lo ends at 2, so ~2 = -3 is returned and the caller
        // recovers the insertion point 2 with ~.
        int lo = 0, hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < value) lo = mid + 1;
            else if (keys[mid] > value) hi = mid - 1;
            else return mid;
        }
        return ~lo;
    }

    /** Copies the baseline profile asset to ART's profile folder, unless already there (or forced). */
    public static void installProfile(Context context, Executor executor, InstallDiagnostics diagnostics, boolean force) {
        // The file work runs on the given executor; the outcome is reported only through
        // diagnostics codes.
        executor.execute(() -> {
            File out = new File("/data/misc/profiles/cur/0/" + context.getPackageName(), "primary.prof");
            // Code 2: a profile is already in place and force is false, so nothing is copied.
            if (!force && out.exists()) {
                diagnostics.reportInstallResult(2, null);
                return;
            }
            InputStream in;
            try {
                in = context.getAssets().open("dexopt/baseline.prof");
            } catch (IOException e) {
                diagnostics.reportInstallResult(6, e);
                return;
            }
            try (InputStream src = in; OutputStream dst = new FileOutputStream(out)) {
                src.transferTo(dst);
                diagnostics.reportInstallResult(1, null);
            } catch (FileNotFoundException e) {
                // The output file could not be opened, for example because the folder is missing
                // or not writable: code 4, with no exception passed on.
                diagnostics.reportInstallResult(4, null);
            } catch (IOException e) {
                diagnostics.reportInstallResult(7, e);
            }
        });
    }
}
