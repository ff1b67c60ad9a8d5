package unnamed;

import java.util.Locale;

/**
 * A turn or the arrival of a Route. bearing is the turn angle in degrees: 0 straight, positive
 * right, negative left.
 */
public final class RoutePoint {
    public final int index;
    public final float distance;
    public final float bearing;
    public final boolean arrival;

    public RoutePoint(int index, float distance, float bearing, boolean arrival) {
        this.index = index;
        this.distance = distance;
        this.bearing = bearing;
        this.arrival = arrival;
    }

    /**
     * Panel text, e.g. "A destra", "Leggermente a sinistra", "Inversione a U".
     */
    public String label() {
        float angle = Math.abs(bearing);
        if (arrival) return "Arrivo";
        if (angle >= 150.0F) return "Inversione a U";
        String side = bearing > 0.0F ? "destra" : "sinistra";
        return (angle < 60.0F ? "Leggermente a " : angle < 120.0F ? "A " : "Stretta a ") + side;
    }

    /**
     * Spoken text, e.g. "Svolta a destra".
     */
    public String instruction() {
        if (arrival) return "Stai arrivando a destinazione";
        if (Math.abs(bearing) >= 150.0F) return "Fai inversione a U";
        return "Svolta " + label().toLowerCase(Locale.ITALIAN);
    }
}
