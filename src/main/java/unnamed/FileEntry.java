package unnamed;

/**
 * A ride of the user in My space: type "rec" (recorded) or "upload" (an uploaded GPX); times in
 * epoch milliseconds.
 */
public final class FileEntry {
    public final String id;
    public final String type;
    public final String title;
    public final long createdAt;
    public final long expiresAt;
    public final double distanceMeters;

    public FileEntry(String id, String type, String title, long createdAt, long expiresAt, double distanceMeters) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.distanceMeters = distanceMeters;
    }
}
