package unnamed;

import java.util.List;

/**
 * Loads the events of a calendar with a field mask: kind 0 for the events list, 1 for the GPX
 * list. Returns an AnnouncementBundle.
 */
public final class EventListTask implements Action {
    public final String code;
    public final List fields;
    public final int kind;

    public EventListTask(String code, List fields, int kind) {
        this.code = code;
        this.fields = fields;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The two kinds ask for different fields, so each keeps its own cache file.
        String cacheKey = (kind == 0 ? "ev_" : "evgpx_") + code;
        return FirestoreSync.loadDocuments("calendars/" + code + "/events", cacheKey, null, fields);
    }
}
