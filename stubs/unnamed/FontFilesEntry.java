// Stand-in for androidx.core FontResourcesParserCompat.FontFamilyFilesResourceEntry; only its type is used.
package unnamed;

public class FontFilesEntry {
}
