package unnamed;

import java.util.ArrayList;

/**
 * Result of FirestoreSync.loadDocuments: the records (read as records and as items, one list)
 * and whether they came from the offline cache.
 */
public final class AnnouncementBundle {
    public final ArrayList<JsonRecord> records;
    public final ArrayList<JsonRecord> items;
    public final boolean offline;

    public AnnouncementBundle(ArrayList<JsonRecord> records, boolean offline) {
        this.records = records;
        this.items = records;
        this.offline = offline;
    }
}
