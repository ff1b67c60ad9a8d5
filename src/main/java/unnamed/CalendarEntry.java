package unnamed;

/**
 * A calendar of the list: id (the code), name and subtitle (the role: "tuo", "editor", "recente").
 */
public final class CalendarEntry {
    public final String id;
    public final String name;
    public final String subtitle;

    public CalendarEntry(String id, String name, String subtitle) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
    }
}
