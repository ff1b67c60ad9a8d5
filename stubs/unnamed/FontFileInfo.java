// Stand-in for androidx.core FontsContractCompat.FontInfo; only its type is used (AppUtils' font factory).
package unnamed;

public class FontFileInfo {
}
