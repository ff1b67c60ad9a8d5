package unnamed;

import java.util.ArrayList;

/**
 * A GPX route in local meters around its first point: x east, y south, 111132 m per degree of
 * latitude and lonScale meters per degree of longitude. count includes the points added in between.
 */
public final class Route {
    public final String name;
    public final int count;
    public final double originLat;
    public final double originLon;
    public final double lonScale;
    public final float[] xs;
    public final float[] ys;
    /**
     * Cumulative meters along the route; distances[count - 1] is its length.
     */
    public final float[] distances;
    /**
     * What is spoken: every turn, then the arrival.
     */
    public final ArrayList points = new ArrayList();
    /**
     * Real changes of direction, in route order.
     */
    public final ArrayList turns = new ArrayList();

    public Route(String name, double[] lats, double[] lons) {
        this.name = name;
        this.originLat = lats[0];
        this.originLon = lons[0];
        this.lonScale = 111320.0D * Math.cos(Math.toRadians(this.originLat));
        // Points more than 10 m apart get points in between, so the nearest point, which
        // NavigationView matches a fix against, is never more than 5 m from the line.
        ArrayList<float[]> line = new ArrayList<>();
        float px = 0.0F;
        float py = 0.0F;
        for (int i = 0; i < lats.length; i++) {
            float x = (float) ((lons[i] - originLon) * lonScale);
            float y = (float) (-(lats[i] - originLat) * 111132.0D);
            int steps = (int) Math.ceil(Math.hypot(x - px, y - py) / 10.0D);
            for (int k = 1; k < steps; k++) line.add(new float[]{px + (x - px) * k / steps, py + (y - py) * k / steps});
            line.add(new float[]{x, y});
            px = x;
            py = y;
        }
        this.count = line.size();
        this.xs = new float[count];
        this.ys = new float[count];
        this.distances = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = line.get(i)[0];
            ys[i] = line.get(i)[1];
            if (i > 0) {
                distances[i] = distances[i - 1] + (float) Math.hypot(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
            }
        }
        // The heading in and out of each point is taken over at least 20 m, so GPS jitter between
        // close track points does not count as a turn. A change of 35 degrees or more is a turn;
        // of several same-side candidates within 40 m only the sharpest is kept.
        int back = 0;
        int ahead = 0;
        for (int i = 1; i < count - 1; i++) {
            while (back + 1 < i && distances[i] - distances[back + 1] >= 20.0F) back++;
            if (ahead < i + 1) ahead = i + 1;
            while (ahead < count - 1 && distances[ahead] - distances[i] < 20.0F) ahead++;
            if (distances[i] - distances[back] <= 0.0F || distances[ahead] - distances[i] <= 0.0F) continue;
            float turn = bearingBetween(i, ahead) - bearingBetween(back, i);
            turn = (turn + 540.0F) % 360.0F - 180.0F;
            if (Math.abs(turn) < 35.0F) continue;
            RoutePoint point = new RoutePoint(i, distances[i], turn, false);
            RoutePoint last = turns.isEmpty() ? null : (RoutePoint) turns.get(turns.size() - 1);
            if (last != null && distances[i] - last.distance < 40.0F && (last.bearing > 0) == (turn > 0)) {
                if (Math.abs(turn) > Math.abs(last.bearing)) turns.set(turns.size() - 1, point);
            } else {
                turns.add(point);
            }
        }
        points.addAll(turns);
        points.add(new RoutePoint(count - 1, distances[count - 1], 0.0F, true));
    }

    /**
     * Latitude and longitude of the point the given meters along the route.
     */
    public double[] pointAt(float meters) {
        int j = 1;
        while (j < count - 1 && distances[j] < meters) j++;
        float length = distances[j] - distances[j - 1];
        float f = length > 0.0F ? Math.max(0.0F, Math.min(1.0F, (meters - distances[j - 1]) / length)) : 1.0F;
        double x = xs[j - 1] + f * (xs[j] - xs[j - 1]);
        double y = ys[j - 1] + f * (ys[j] - ys[j - 1]);
        return new double[]{originLat - y / 111132.0D, originLon + x / lonScale};
    }

    /**
     * Compass bearing in degrees (0 north, 90 east) from point i to point j.
     */
    public float bearingBetween(int i, int j) {
        double deg = Math.toDegrees(Math.atan2(xs[j] - xs[i], -(ys[j] - ys[i])));
        return (float) ((deg + 360.0D) % 360.0D);
    }
}
