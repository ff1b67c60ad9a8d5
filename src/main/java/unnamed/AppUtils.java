/*
 * Gathers static helpers for building Android views sized in density-independent pixels, starting
 * background work, fetching and caching map tiles, checking arguments and indexes, and decoding
 * canonical CBOR. Every view size goes through dpToPx, and createContentLayout installs a
 * scrolling column as the activity content for callers to fill. Tile download works off a disk
 * cache keyed by zoom, x and y, and touches the network only on a miss. The decoder reads through
 * a CborDecoder, recurses for nested items and checks each length or value argument with
 * checkCanonicalArgument. Subclasses supply the Typeface factory methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AppUtils {
    public AppUtils() {
        new ConcurrentHashMap<>();
    }

    /**
     * A null activity throws NullPointerException here, in the caller's thread, before any thread
     * is made. The action and both callbacks go to a BackgroundTask on a fresh thread, so the call
     * returns at once and each call starts its own thread.
     */
    public static final void runOnThread(Action action, ResultCallback preCallback, ResultCallback startCallback, Activity activity) {
        activity.getClass();
        new Thread(new BackgroundTask(action, preCallback, startCallback, activity)).start();
    }

    /**
     * Passes the caller's callback as the first callback and a CallbackDispatcher bound to the
     * activity as the second, then defers to runOnThread.
     */
    public static void runOnThreadWithCallback(Activity activity, Action action, ResultCallback callback) {
        runOnThread(action, callback, new CallbackDispatcher(11, activity), activity);
    }

    /**
     * Text is 18sp and keeps the case it was given. The button is at least 56dp tall, converted to
     * pixels with dpToPx. Clicks run the action through a ClickListener.
     */
    public static final Button createButton(Context ctx, String label, Action onClick) {
        Button button = new Button(ctx);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextSize(18.0f);
        button.setMinHeight(dpToPx(ctx, 56));
        button.setOnClickListener(new ClickListener(onClick, 1));
        return button;
    }

    /**
     * Makes a bold 13sp label on a rounded background of the given color. The corner radius is
     * 10dp computed as a float from density, so at density 3 it is exactly 30px; the padding goes
     * through dpToPx and is truncated.
     */
    public static final TextView createBadge(int color, Context context, String text) {
        TextView badge = createTextView(context, text, 13.0f, true, -1);
        badge.setPadding(dpToPx(context, 8), dpToPx(context, 2), dpToPx(context, 8), dpToPx(context, 2));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(context.getResources().getDisplayMetrics().density * 10.0f);
        badge.setBackground(background);
        return badge;
    }

    /**
     * Replaces the activity's whole content with a ScrollView holding one vertical column, and
     * returns the column for callers to add views to. Padding is 14dp at the sides, 10dp on top
     * and 24dp at the bottom.
     */
    public static final LinearLayout createContentLayout(Activity activity, boolean showTitle) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(dpToPx(activity, 14), dpToPx(activity, 10), dpToPx(activity, 14), dpToPx(activity, 24));
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(linearLayout);
        // Window insets are handled by InsetsListener on the scroll view, not on the column.
        scrollView.setOnApplyWindowInsetsListener(new InsetsListener());
        activity.setContentView(scrollView);
        if (showTitle) {
            String title = activity.getTitle().toString();
            // Flags 8 leave bit 4 clear, so the title is bold, at 26sp in the default text color.
            linearLayout.addView(createTextViewDefault(activity, title, 26.0f, 8));
        }
        // The column takes focus itself, so focus rests on the container when the screen first
        // appears.
        linearLayout.setFocusableInTouchMode(true);
        linearLayout.requestFocus();
        return linearLayout;
    }

    /**
     * Converts a latitude to a Web Mercator tile row, where row 0 is the top edge. The zoom
     * argument is used directly as the row count, and the result is clamped to 0..zoom-1. Example:
     * latitude 0 gives log(1 + 0) = 0, so piVal is 1, and with zoom 8 the row is floor(0.5 * 8) =
     * 4. Latitudes beyond the projection's range land on row 0 or on the last row.
     */
    public static final int getTileY(int zoom, double latitude) {
        double latRad = Math.toRadians(latitude);
        double tanVal = Math.tan(latRad);
        double secVal = 1.0d / Math.cos(latRad);
        double logVal = Math.log(secVal + tanVal);
        double piVal = 1.0d - logVal / 3.141592653589793d;
        double mathVal = Math.floor(piVal / 2.0d * zoom);
        return ParcelWriter.clamp((int) mathVal, 0, zoom - 1);
    }

    /**
     * Maps the names s1 to s5 to fixed ARGB colors, and any other name to the default color. A
     * null name throws NullPointerException, as any switch on a String does.
     */
    public static final int colorFromName(String name) {
        switch (name) {
            case "s1": return -14176672;
            case "s2": return -14057287;
            case "s3": return -1618884;
            case "s4": return -14606047;
            case "s5": return -16777216;
            default: return -6381922;
        }
    }

    /**
     * Delegates to dpToPx unchanged.
     */
    public static int dp(Context ctx, int dp) { return dpToPx(ctx, dp); }

    /**
     * Scales by display density and truncates toward zero, so 14dp at density 2.625 is 36.75 and
     * comes back as 36. A null context throws NullPointerException.
     */
    public static final int dpToPx(Context ctx, int dp) {
        ctx.getClass();
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    // Tile server addresses; the start and the tests point them at the loopback stand-in.
    public static String imageryServer = "https://server.arcgisonline.com", osmServer = "https://tile.openstreetmap.org", topoServer = "https://tile.opentopomap.org", cyclosmServer = "https://a.tile-cyclosm.openstreetmap.fr";

    /**
     * Returns the tile file at cache/zoom/x/y.img. An existing file is returned as is, with no
     * network call. Otherwise the tile is downloaded from a server chosen by req.source.index: 5,
     * 6 and 7 pick osmServer, topoServer and cyclosmServer in z/x/y order, and any other index
     * picks imageryServer, whose URL puts the row before the column. Every failure, checked or
     * not, is rethrown unwrapped through sneakyThrow.
     */
    public static File downloadTile(File cache, TileRequest req, int zoom, int x, int y) throws IOException,
            IllegalAccessException, InvocationTargetException {
        try {
            String pathStr = zoom + "/" + x + "/" + y + ".img";
            File f = new File(cache, pathStr);
            if (f.exists()) return f;
            File parent = f.getParentFile();
            // Creates the zoom and column directories the first time a tile in that column is
            // fetched.
            if (parent != null) parent.mkdirs();
            IndexFunction source = req.source;
            Integer zInt = zoom, colInt = x, rowInt = y;
            // For zoom 3, x 4 and y 2, index 5 gives osmServer + /3/4/2.png, while the default
            // branch ends in /tile/3/2/4.
            String urlStr = switch (source.index) {
                default:
                    yield imageryServer + "/ArcGIS/rest/services/World_Imagery/MapServer/tile/" + zInt + "/" + rowInt + "/" + colInt;
                case 5: yield osmServer + "/" + zInt + "/" + colInt + "/" + rowInt + ".png";
                case 6: yield topoServer + "/" + zInt + "/" + colInt + "/" + rowInt + ".png";
                case 7: yield cyclosmServer + "/cyclosm/" + zInt + "/" + colInt + "/" + rowInt + ".png";
            };
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestProperty("User-Agent", "GiroLegacy/1.2 (sample-maker)");
            // Connecting may take up to 10 s and each read may wait up to 15 s before a timeout
            // exception ends the download.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            try {
                // Any status other than 200 aborts with IllegalStateException before any file is
                // written.
                if (conn.getResponseCode() != 200) {
                    throw new IllegalStateException("HTTP " + conn.getResponseCode());
                }
                // Download into a ".part" file and move it into place once complete
                File partFile = new File(f.getPath() + ".part");
                // If copying fails, the output stream and then the input stream are closed through
                // closeAndSuppress, and the original failure is rethrown.
                InputStream input = conn.getInputStream();
                try {
                    FileOutputStream fos = new FileOutputStream(partFile);
                    try {
                        ParcelWriter.copy(input, fos);
                    } catch (Throwable e) {
                        ParcelWriter.closeAndSuppress(fos, e);
                        throw e;
                    }
                    fos.close();
                } catch (Throwable e) {
                    ParcelWriter.closeAndSuppress(input, e);
                    throw e;
                }
                input.close();
                // The tile gets its final name only after both streams are closed, so the
                // f.exists() check above never finds a half-written tile under that name.
                partFile.renameTo(f);
                return f;
            } finally {
                // Runs on success and on failure alike and releases the connection.
                conn.disconnect();
            }
        } catch (Throwable e) {
            // Rethrows the same throwable without wrapping it; the throws clause lists the checked
            // types callers must handle.
            throw sneakyThrow(e);
        }
    }

    /**
     * A null context or null text throws NullPointerException before the view is built. Bold is
     * applied on top of the current typeface family, and the color is a raw ARGB int.
     */
    public static final TextView createTextView(Context ctx, String text, float textSizeSp, boolean bold, int color) {
        ctx.getClass();
        text.getClass();
        TextView textView = new TextView(ctx);
        textView.setText(text);
        textView.setTextSize(textSizeSp);
        textView.setTextColor(color);
        if (bold) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        return textView;
    }

    /**
     * Bit 4 of flags turns bold off and the other bits are ignored, so 8 gives bold while 4 or 12
     * give normal weight. The color is always the same.
     */
    public static TextView createTextViewDefault(Context ctx, String text, float textSizeSp, int flags) {
        boolean defaultBold = (flags & 4) == 0;
        return createTextView(ctx, text, textSizeSp, defaultBold, -14606047);
    }

    /**
     * Returns full-width, wrap-height params. Bit 4 of flags sets the top margin to 0; otherwise
     * topMarginDp goes through dpToPx, so flags 0 with 12dp at density 2 gives 24px.
     */
    public static LinearLayout.LayoutParams createLayoutParams(Context ctx, int topMarginDp, int flags) {
        int topMargin = (flags & 4) != 0 ? 0 : topMarginDp;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(ctx, topMargin);
        return params;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. If starting it throws, for example when
     * no app can open the link, a toast reports it and nothing propagates.
     */
    public static final void openLink(Activity activity, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            showToast(activity, "Impossibile aprire il link");
        }
    }

    /**
     * Shows a long toast. A null activity throws NullPointerException before any toast is made.
     */
    public static final void showToast(Activity activity, String message) {
        activity.getClass();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Accepts 0 <= index < size. A negative index is reported first, so index -1 with size -3
     * gives "index (-1) must not be negative", and index 5 with size 3 gives "index (5) must be
     * less than size (3)". A non-negative index with a negative size goes to IndexFunction.fail
     * instead of the throw below.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String errorMessage;
            if (index < 0) {
                errorMessage = StringFormat.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                IndexFunction.fail("negative size: " + size);
                return;
            } else {
                errorMessage = StringFormat.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(errorMessage);
        }
    }

    /**
     * The key is checked first, so when both are null the message names the key.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + String.valueOf(value));
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key.toString() + "=null");
        }
    }

    /**
     * Writes each entry as key : value, with keys and values passed through
     * FirestoreSync.toCharSequence. Entries are joined by a comma, a newline and two spaces, so
     * entries a=1 and b=2 give "a : 1," then a newline and two spaces, then "b : 2". An empty
     * iterator writes nothing, and any item that is not a Map.Entry throws ClassCastException.
     */
    public static final void appendEntries(StringBuilder sb, Iterator it, FirestoreSync sep) throws IOException {
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(FirestoreSync.toCharSequence(entry.getKey()));
            sb.append((CharSequence) " : ");
            sb.append(FirestoreSync.toCharSequence(entry.getValue()));
            while (it.hasNext()) {
                sb.append((CharSequence) ",\n  ");
                Map.Entry nextEntry = (Map.Entry) it.next();
                sb.append(FirestoreSync.toCharSequence(nextEntry.getKey()));
                sb.append((CharSequence) " : ");
                sb.append(FirestoreSync.toCharSequence(nextEntry.getValue()));
            }
        }
    }

    /**
     * True only when the collection is sorted by a comparator equal to the given one. A SortedSet
     * with no comparator counts as SortOrders.NATURAL, a SortedMapView supplies its comparator
     * field, and any other collection type returns false. Null arguments throw
     * NullPointerException.
     */
    public static boolean isComparatorEqual(Comparator comparator, Collection collection) {
        comparator.getClass();
        collection.getClass();
        Comparator otherComparator;
        if (collection instanceof SortedSet) {
            otherComparator = ((SortedSet) collection).comparator();
            if (otherComparator == null) {
                otherComparator = SortOrders.NATURAL;
            }
        } else {
            if (!(collection instanceof SortedMapView)) {
                return false;
            }
            otherComparator = ((SortedMapView) collection).comparator;
        }
        return comparator.equals(otherComparator);
    }

    /**
     * Sums all lengths first so the result is allocated once, then copies each array in argument
     * order. With no arrays the result is empty, and a null element throws NullPointerException.
     * Example: {1, 2} and {3} give {1, 2, 3}.
     */
    public static byte[] concatBytes(byte[]... arrays) {
        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }
        byte[] result = new byte[totalLength];
        int insertPosition = 0;
        for (byte[] currentArray : arrays) {
            int arrayLength = currentArray.length;
            System.arraycopy(currentArray, 0, result, insertPosition, arrayLength);
            insertPosition += arrayLength;
        }
        return result;
    }

    /**
     * Reads one data item, recursing for each array element and for each map key and value, and
     * rejects encodings that are not canonical. An IOException from readHeader becomes a
     * CborException, and a null header means the stream had no bytes left.
     */
    public static final CborItem decode(CborDecoder decoder) throws CborException {
        CborHeader header;
        try {
            header = decoder.readHeader();
        } catch (IOException e) {
            throw new CborException(e);
        }
        if (header == null) {
            throw new CborException("Parser being asked to parse an empty input stream");
        }
        try {
            byte additionalInfo = header.additionalInfo;
            byte type = header.majorType;
            // The major type occupies the high three bits of the initial byte
            switch (type) {
                // -128 is 0x80 as a signed byte, which is major type 4, an array. Lengths above
                // 1000 are refused before allocation, which also keeps the int cast in range.
                case -128: {
                    long arraySize = decoder.readArrayLength();
                    if (arraySize > 1000) {
                        throw new CborException("Parser being asked to read a large CBOR array");
                    }
                    checkCanonicalArgument(additionalInfo, arraySize);
                    CborItem[] items = new CborItem[(int) arraySize];
                    for (int i = 0; i < arraySize; i++) {
                        items[i] = decode(decoder);
                    }
                    FrozenList finalList = FrozenLists.fromArray(items);
                    return new CborArray(finalList);
                }
                // -96 is 0xA0, major type 5, a map. Keys and values are decoded alternately in
                // stream order, and each key must sort strictly after the one before it, which
                // rules out both disorder and repeated keys.
                case -96: {
                    long mapSize = decoder.readMapLength();
                    if (mapSize > 1000) {
                        throw new CborException("Parser being asked to read a large CBOR map");
                    }
                    checkCanonicalArgument(additionalInfo, mapSize);
                    MapEntry[] pairs = new MapEntry[(int) mapSize];
                    CborItem prevKey = null;
                    for (int i = 0; i < mapSize; i++) {
                        CborItem currentKey = decode(decoder);
                        if (prevKey != null && currentKey.compareTo(prevKey) <= 0) {
                            throw new CborCanonicalException(
                                    "Keys in CBOR Map not in strictly ascending natural order:\nPrevious key: " + prevKey.toString() + "\nCurrent key: " + currentKey.toString()
                            );
                        }
                        CborItem valItem = decode(decoder);
                        pairs[i] = new MapEntry(currentKey, valItem, 12);
                        prevKey = currentKey;
                    }
                    // The pairs are moved into a TreeMap and then frozen with FrozenMap.copyOf, so
                    // the result is ordered by key.
                    TreeMap<CborItem, CborItem> mapResult = new TreeMap<>();
                    for (MapEntry pair : pairs) {
                        CborItem keyItem = (CborItem) pair.first;
                        if (mapResult.containsKey(keyItem)) {
                            throw new CborCanonicalException("Attempted to add duplicate key to canonical CBOR Map.");
                        }
                        CborItem keyObj = (CborItem) pair.first;
                        CborItem valObj = (CborItem) pair.second;
                        mapResult.put(keyObj, valObj);
                    }
                    FrozenMap immMap = FrozenMap.copyOf((Map) mapResult);
                    return new CborMap(immMap);
                }
                // -64 is 0xC0, major type 6; any tagged item is refused.
                case -64:
                    throw new CborException("Tags are currently unsupported");
                // -32 is 0xE0, major type 7; only booleans are read here, through readBoolean.
                case -32: {
                    boolean boolVal = decoder.readBoolean();
                    return new CborBoolean(boolVal);
                }
                // Major types 0 and 1, the unsigned and negative integers. For a negative value
                // the encoded argument is ~val, so -5 is checked as 4, matching the -1 - n rule of
                // CBOR.
                case 0:
                case 32: {
                    long val = decoder.readUnsigned();
                    long raw = val > 0 ? val : ~val;
                    checkCanonicalArgument(additionalInfo, raw);
                    return new LongValue(val);
                }
                // Major type 2, a byte string; the length that gets checked is the number of bytes
                // read.
                case 64: {
                    decoder.expect((byte) 64);
                    byte[] bytes = decoder.readBytes();
                    int length = bytes.length;
                    checkCanonicalArgument(additionalInfo, length);
                    ByteStringUtils wrapper = ByteStringUtils.wrap(bytes, length);
                    return new CborByteString(wrapper);
                }
                // Major type 3, a text string. The canonical check uses the UTF-8 byte count, not
                // the character count, so "é" is checked as 2.
                case 96: {
                    decoder.expect((byte) 96);
                    byte[] utf8Bytes = decoder.readBytes();
                    String strVal = new String(utf8Bytes, StandardCharsets.UTF_8);
                    checkCanonicalArgument(additionalInfo, utf8Bytes.length);
                    return new CborTextString(strVal);
                }
                // For any other value, type >> 5 & 7 recovers the major type number for the
                // message.
                default:
                    String msg = "Unidentifiable major type: " + (type >> 5 & 7);
                    throw new CborException(msg);
            }
        } catch (IOException | RuntimeException ex) {
            throw new CborException(ex);
        }
    }

    /**
     * Enforces the shortest encoding of an argument. Additional info 24, 25, 26 and 27 mean 1, 2,
     * 4 and 8 extra bytes, and a value that would have fit in fewer bytes goes to
     * IndexFunction.failNonCanonical. Example: 200 with info 25 fails because 200 < 256 fits in
     * one byte, while 300 with info 25 passes. Info 0 to 23 and all other values are not checked.
     */
    public static final void checkCanonicalArgument(byte additionalInfo, long argument) throws CborCanonicalException {
        switch (additionalInfo) {
            case 24:
                if (argument >= 24L) return;
                IndexFunction.failNonCanonical(argument, " after add info could have been represented in 0 additional bytes, but used 1");
                return;
            case 25:
                if (argument >= 256L) return;
                IndexFunction.failNonCanonical(argument, " after add info could have been represented in 0-1 additional bytes, but used 2");
                return;
            case 26:
                if (argument >= 65536L) return;
                IndexFunction.failNonCanonical(argument, " after add info could have been represented in 0-2 additional bytes, but used 4");
                return;
            case 27:
                if (argument >= 4294967296L) return;
                IndexFunction.failNonCanonical(argument, " after add info could have been represented in 0-4 additional bytes, but used 8");
                return;
            default:
                break;
        }
    }


    /**
     * Accepts 0 <= start <= end <= size, and a bad start is reported before a bad end. Start 2,
     * end 1 and size 5 pass both range checks and give "end index (1) must not be less than start
     * index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String errorMessage;
            if (start < 0 || start > size) {
                errorMessage = badPositionIndexes(start, size, "start index");
            } else if (end < 0 || end > size) {
                errorMessage = badPositionIndexes(end, size, "end index");
            } else {
                errorMessage = StringFormat.format("end index (%s) must not be less than start index (%s)",
                        Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(errorMessage);
        }
    }

    /**
     * Only builds the message; the caller throws it. A negative index is reported ahead of a
     * negative size. With a non-negative index and a negative size, IndexFunction.fail is called
     * and the message is null.
     */
    public static String badPositionIndexes(int index, int size, String desc) {
        if (index < 0) return StringFormat.format("%s (%s) must not be negative", desc, index);
        if (size < 0) {
            IndexFunction.fail("negative size: " + size);
            return null;
        }
        return StringFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    /**
     * Subclasses supply the font loading for each source: a font family resource entry, a set of
     * font files, or a single resource file given by id and path.
     */
    public abstract Typeface createFromFontFamily(Context context, FontFilesEntry entry, Resources res, int style);
    public abstract Typeface createFromFontInfo(Context context, FontFileInfo[] fonts, int style);
    public abstract Typeface createFromResourceFile(Context context, Resources res, int id, String path);
    /**
     * The base version always throws, so fallback lists work only in subclasses that override it.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * T is erased at runtime, so the cast does nothing and the original throwable escapes without
     * being wrapped or declared. The RuntimeException return type only lets callers write throw
     * sneakyThrow(e); the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
