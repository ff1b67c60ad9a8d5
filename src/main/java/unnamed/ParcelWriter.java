package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Play Services' safe-parcel writer and Preconditions, plus the Kotlin io and comparison helpers
 * the app calls (ArrayUtils and CoreUtils inherit them). A field header is
 * id | size << 16, or id | 0xFFFF0000 followed by the size; ObjectsUtil reads them back.
 */
public class ParcelWriter {
    // Opens a variable-size field (or, with id 20293, the object itself); returns where its data starts.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    // Writes the size of the data since start into the header that beginHeader left open.
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    public static void endHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    // Header of a field whose size is known in advance.
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    // A null value leaves its field out, so the reader keeps its default.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeBundle(value);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    // The count, then per item 0 for null or its size followed by the item (Parcel.createTypedArray reads it).
    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] values, int flags) {
        if (values == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeInt(values.length);
        for (Parcelable value : values) {
            if (value == null) {
                parcel.writeInt(0);
                continue;
            }
            int sizeAt = parcel.dataPosition();
            parcel.writeInt(1);
            int itemStart = parcel.dataPosition();
            value.writeToParcel(parcel, flags);
            int end = parcel.dataPosition();
            parcel.setDataPosition(sizeAt);
            parcel.writeInt(end - itemStart);
            parcel.setDataPosition(end);
        }
        finishHeader(parcel, start);
    }

    // Items go out with their class names, so ParcelCreator reads the list back without a creator.
    public static void writeTypedList(Parcel parcel, int id, List values) {
        if (values == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeInt(values.size());
        for (Object value : values) parcel.writeParcelable((Parcelable) value, 0);
        finishHeader(parcel, start);
    }

    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    // Kotlin coerceIn.
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    // Kotlin closeFinally: closes; a close failure while cause is being thrown is added to it as
    // suppressed, otherwise it is thrown (undeclared, as Kotlin does).
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause == null) throw ParcelWriter.<RuntimeException>rethrow(closeFailure);
            cause.addSuppressed(closeFailure);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void closeAndSuppress(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static void closeWithThrowable(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    // Kotlin copyTo: returns the number of bytes copied.
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) >= 0; total += n) out.write(buffer, 0, n);
        return total;
    }

    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        return copy(in, out);
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }

    // Kotlin compareValues: null sorts first.
    public static int compare(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
