/*
 * Checks how Route resamples a walked polyline, reports compass bearings and picks out turns. walk
 * builds the polyline from compass-heading and metre legs, and turns renders each RoutePoint as
 * rounded distance, label and signed angle, so a whole list is checked in one assertion.
 */
package obnetia.girolegacy;

import static obnetia.girolegacy.NavigationTest.LAT;
import static obnetia.girolegacy.NavigationTest.LON;
import static obnetia.girolegacy.NavigationTest.LON_M;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import unnamed.Route;
import unnamed.RoutePoint;

public class RouteTest extends AppTestBase {
    /** A route walked from (LAT, LON) as pairs of compass heading and metres. */
    static Route walk(double... headingMetres) {
        double[] lats = new double[headingMetres.length / 2 + 1], lons = new double[lats.length];
        double n = 0, e = 0;
        lats[0] = LAT;
        lons[0] = LON;
        for (int i = 0; i < headingMetres.length; i += 2) {
            // Compass heading: 0 is north and 90 is east, so cosine adds to the northward sum and
            // sine to the eastward one.
            n += Math.cos(Math.toRadians(headingMetres[i])) * headingMetres[i + 1];
            e += Math.sin(Math.toRadians(headingMetres[i])) * headingMetres[i + 1];
            // Metres become degrees at 111132 m per degree of latitude and NavigationTest's LON_M
            // per degree of longitude.
            lats[i / 2 + 1] = LAT + n / 111132;
            lons[i / 2 + 1] = LON + e / LON_M;
        }
        return new Route("r", lats, lons);
    }

    /** Each turn as "distance label (angle)". */
    static List<String> turns(List<?> points) {
        List<String> out = new ArrayList<>();
        for (Object o : points) {
            RoutePoint p = (RoutePoint) o;
            out.add(Math.round(p.distance) + " " + p.label() + " (" + Math.round(p.bearing) + ")");
        }
        return out;
    }

    @Test
    public void distancesAndTurnsInRouteOrder() {
        Route r = walk(0, 300, 90, 300, 0, 300);
        // The legs total 900 m and distances step by 10 m, giving points 0 to 90, that is 91.
        assertEquals(91, r.count);
        for (int i = 1; i < r.count; i++) assertEquals(i * 10, r.distances[i], 0.05);
        assertEquals(List.of("300 A destra (90)", "600 A sinistra (-90)"), turns(r.turns));
        assertEquals(List.of("300 A destra (90)", "600 A sinistra (-90)", "900 Arrivo (0)"), turns(r.points));
        assertEquals("Stai arrivando a destinazione", ((RoutePoint) r.points.get(2)).instruction());
    }

    @Test
    public void bearingIsACompassBearing() {
        Route r = walk(0, 100, 90, 100, 180, 100, 270, 100);
        assertEquals(0, r.bearingBetween(0, 10), 0.1);
        assertEquals(90, r.bearingBetween(10, 20), 0.1);
        assertEquals(180, r.bearingBetween(20, 30), 0.1);
        assertEquals(270, r.bearingBetween(30, 40), 0.1);
        // Index 20 lies 100 m north and 100 m east of index 0, so looking back from it is
        // south-west, 225.
        assertEquals(225, r.bearingBetween(20, 0), 0.1);
    }

    @Test
    public void bendsAndJitterAreNotTurns() {
        // Legs end at 200, 400, 500, 503 and 603 m. The 20° bend at 200 m and the 3 m leg at 500
        // m, which swings +90 then -90, are expected to give no turn.
        Route r = walk(0, 200, 20, 200, 245, 100, 335, 3, 245, 100, 50, 100);
        // The turn from 20° to 245° wraps to -135, and the one from 245° to 50° (-195) wraps to
        // 165.
        assertEquals(List.of("400 Stretta a sinistra (-135)", "603 Inversione a U (165)"), turns(r.turns));
        assertEquals("Fai inversione a U", ((RoutePoint) r.turns.get(1)).instruction());
        assertEquals("Svolta leggermente a destra", ((RoutePoint) walk(0, 100, 45, 100).turns.get(0)).instruction());
    }
}
