/*
 * Draws a navigation map for a loaded route: a background of map tiles, the route line, the part
 * already traveled, a position marker and an instruction panel across the top. setRoute builds the
 * full route Path from the route's planar points, centers the view on the route's bounds and
 * clears the fix. updateLocation projects each GPS fix into the same planar frame, snaps it to the
 * nearest route point, and updates heading, off-route distance and follow mode before
 * invalidating. onDraw reads that shared state (posX/posY, routeIndex, offMeters, heading, zoom,
 * follow, fixed) to build the map transform and pick one panel message. setLayer swaps the
 * TileCache that onDraw asks for missing tiles, and touches go through a scale detector and a tap
 * detector.
 */
package unnamed;

import android.graphics.Color;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import obnetia.girolegacy.NavActivity;

public final class NavigationView extends View {

    @Nullable
    public Route route;

    /**
     * True once updateLocation has accepted a position for the current route; setRoute clears it.
     * While it is false, onDraw ignores follow, draws no marker and shows the waiting panel.
     */
    public boolean fixed;

    /**
     * Tile source for the background, or null for no tiles; change it through setLayer so the tile
     * cache is rebuilt to match.
     */
    @Nullable
    public TileRequest layer;

    /**
     * Last fix in route-local units, with x growing east and y growing as latitude falls, plus the
     * heading in degrees used to turn the marker and, in heading-up follow mode, the whole map.
     */
    public float posX, posY, heading;
    /**
     * Map center used when the view is not following a fix; setRoute sets it to the middle of the
     * route's bounding box.
     */
    public float centerX, centerY;
    /**
     * Map units per screen pixel, since onDraw scales by 1/zoom, so a larger value shows more
     * area; zoomBy keeps it between 0.6 and 80.
     */
    public float zoom = 5f;
    public boolean headingUp;
    /**
     * Centers the view on posX/posY, but only has effect while fixed is set; setFollow forces it
     * off without a fix.
     */
    public boolean follow;
    @NotNull
    public final File cacheDir;
    /**
     * Handed out by getTilesDir; setLayer gives each new cache its own separate TileCacheCallback
     * rather than this one.
     */
    public final TileCacheCallback tilesDir;
    /**
     * Top inset in pixels: the panel background grows by this amount and the panel text is pushed
     * down by it.
     */
    public float insets;
    @Nullable
    public ProgressCallback onProgress;
    /**
     * Given the effective follow value through onError on every setFollow call.
     */
    @Nullable
    public ErrorCallback onFollowChanged;

    /**
     * Bitmaps, pending keys, failure times and executor for the current layer; setLayer replaces
     * it whenever the layer changes.
     */
    @Nullable
    public TileCache tileCache;
    public final float density;
    public final Paint fillPaint;
    public final Paint textPaint;
    public final Paint linePaint;
    public final Paint bitmapPaint;

    public final @NotNull GestureDetector gestures;

    public final @NotNull ScaleGestureDetector scaleDetector;
    /**
     * Distance from the last fix to its snapped route point, in route units; the panel compares it
     * with 40 and 1500.
     */
    public float offMeters;
    /**
     * Index of the route point nearest the last fix; it drives distance done, the traveled path
     * and which turn is next.
     */
    public int routeIndex;
    public final Path routePath;
    public Path progressPath;
    /**
     * routeIndex / 20 at the last rebuild of progressPath, or -1 to force the next rebuild.
     */
    public int pathBucket;

    public NavigationView(@NotNull NavActivity mapsActivity) {
        super(mapsActivity);
        Resources resources = mapsActivity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        this.density = metrics.density;
        this.zoom = 5.0F;
        this.headingUp = true;
        this.cacheDir = mapsActivity.getCacheDir();
        this.tilesDir = new TileCacheCallback(this);
        // -1 matches no real bucket, so the first draw with progress always builds progressPath.
        this.pathBucket = -1;
        this.progressPath = new Path();
        this.routePath = new Path();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the bitmap paint below uses flag 2, FILTER_BITMAP_FLAG,
        // which smooths tiles when they are stretched.
        Paint paint = new Paint(1);
        paint.setStyle(Style.STROKE);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStrokeCap(Cap.ROUND);
        this.linePaint = paint;
        paint = new Paint(1);
        paint.setStyle(Style.FILL);
        this.fillPaint = paint;
        paint = new Paint(1);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint = paint;
        this.bitmapPaint = new Paint(2);
        GestureDetector gestureDetector = new GestureDetector(mapsActivity, new TapListener(this));
        this.gestures = gestureDetector;
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(mapsActivity, new ScaleListener(this));
        this.scaleDetector = scaleGestureDetector;
    }

    // Web Mercator tile row for a latitude at the given number of tiles per side
    public static final int latToTileY(double pow, double latDeg) {
        // Slippy-map formula row = (1 − ln(tan φ + sec φ)/π)/2 · n. For example, latitude 0 with n
        // = 1024 gives (1 − ln 1/π)/2 · 1024 = 512. Rows outside 0..n−1 are clamped by the caller.
        double latRad = Math.toRadians(latDeg);
        return (int) Math.floor(
                (1.0D - Math.log(Math.tan(latRad) + 1.0D / Math.cos(latRad)) / Math.PI) / 2.0D * pow);
    }

    /**
     * Linear scan over squared distances, which saves a sqrt per point. The holders change only on
     * a strictly smaller value, so on ties the lowest index wins, and the caller must seed
     * bestDist2 first. An empty range (from > toInclusive) leaves both holders unchanged.
     */
    public static final void findNearestPoint(Route route, float x, float y, DistanceHolder bestDist2,
                                              IndexHolder bestIdx, int from, int toInclusive) {
        for (int i = from; i <= toInclusive; i++) {
            float dx = route.xs[i] - x;
            float dy = route.ys[i] - y;
            float d2 = dx * dx + dy * dy;
            if (d2 < bestDist2.value) {
                bestDist2.value = d2;
                bestIdx.value = i;
            }
        }
    }

    /**
     * Output is kilometres with one decimal from 1000 up; below that it is metres, rounded to the
     * nearest 10 from 100 and to the nearest 5 under 100. Examples: 1234 gives "1.2 km", 347 gives
     * rint(34.7)·10 = 350 m, and 42.5 gives rint(8.5) = 8, so 40 m, because rint rounds halves to
     * even. String.format uses the default locale, so the decimal separator can be a comma.
     */
    public static @NotNull String formatDistance(float meters) {
        String result;
        if (meters >= 1000.0F) {
            result = String.format("%.1f km", Arrays.copyOf(new Object[]{meters / 1000.0F}, 1));
        } else {
            result = meters >= 100.0F
                    ? (int) ((float) Math.rint(meters / 10.0F) * 10.0F) + " m"
                    : (int) ((float) Math.rint(meters / 5.0F) * 5.0F) + " m";
        }


        return result;
    }

    public final void updateLocation(double lat, double lng, @Nullable Float bearing) {
        Route route = this.route;
        if (route != null) {
            int count = route.count;
            // x is the longitude offset times the route's lonScale; y is the negated latitude
            // offset times 111132, so north is up on screen.
            float px = (float) ((lng - route.originLon) * route.lonScale);
            float py = (float) (-(lat - route.originLat) * 111132.0D);
            boolean wasFixed = this.fixed;
            IndexHolder bestIdx = new IndexHolder();
            bestIdx.value = -1;
            DistanceHolder bestDist2 = new DistanceHolder();
            bestDist2.value = Float.MAX_VALUE;
            // After the first fix the search first covers only a window from 20 points behind to
            // 150 ahead of the previous index. This keeps the snap near the last position rather
            // than on a distant stretch that passes close by.
            if (wasFixed) {
                findNearestPoint(route, px, py, bestDist2, bestIdx,
                        Math.max(0, this.routeIndex - 20), Math.min(count - 1, this.routeIndex + 150));
            }

            // A full scan runs when no window search happened (the first fix) or when the window's
            // best point is more than 60 units away; bestDist2 is reseeded so the full scan starts
            // fresh.
            if (bestIdx.value < 0 || (float) Math.sqrt(bestDist2.value) > 60.0F) {
                bestDist2.value = Float.MAX_VALUE;
                findNearestPoint(route, px, py, bestDist2, bestIdx, 0, count - 1);
            }

            this.routeIndex = bestIdx.value;

            float dist = (float) Math.sqrt(bestDist2.value);
            this.offMeters = dist;
            float newHeading;
            // A reported bearing always wins. Otherwise, within 40 units of the route, the heading
            // follows the route from the snapped point to the point 3 ahead; near the route's end,
            // or farther off, the previous heading is kept.
            if (bearing != null) {
                newHeading = bearing;
            } else if (dist < 40.0F) {
                int t = this.routeIndex + 3;
                if (t < count) {
                    newHeading = route.bearingBetween(this.routeIndex, t);
                }else {
                    newHeading = this.heading;
                }
            } else {
                newHeading = this.heading;
            }


            this.heading = newHeading;
            this.posX = px;
            this.posY = py;
            this.fixed = true;
            // Follow is switched on automatically only on the first fix for this route, and only
            // within 1500 units of it; setFollow may also reset the zoom.
            if (!wasFixed && dist < 1500.0F) {
                this.setFollow(true);
            }


            this.invalidate();
            @Nullable ProgressCallback progress = this.onProgress;
            if (progress != null) {
                // Reports the cumulative distance at the snapped point along with the off-route
                // distance.
                progress.report(route.distances[this.routeIndex], dist);
            }

        }
    }

    public final void zoomBy(float factor) {
        // The product is clamped, so for example zoom 60 times factor 1.5 gives 90, which becomes
        // 80.
        float z = this.zoom * factor;
        if (z < 0.6F) {
            z = 0.6F;
        } else if (z > 80.0F) {
            z = 80.0F;
        }

        this.zoom = z;
        this.invalidate();
    }

    /**
     * Nothing is drawn until a route is set. The map pass uses a canvas transform that puts world
     * point (cxx, cyy) at screen point (w/2, 0.62·h), rotates by −rot and scales by 1/zoom. After
     * restore, the marker, panel and attribution are drawn in plain screen pixels.
     */
    @Override
    public final void onDraw( @NotNull Canvas canvas) {
        Route route = this.route;
        if (route != null) {
            int tileZ;
            float w = (float) this.getWidth();
            float h = (float) this.getHeight();
            float scale = 1.0F / this.zoom;
            float mx = w / 2.0F;
            // Anchors the followed position below the middle of the view rather than at its
            // center.
            float my = h * 0.62F;
            float cxx = this.follow && this.fixed ? this.posX : this.centerX;

            float cyy = this.follow && this.fixed ? this.posY : this.centerY;
            // The map rotates only in heading-up mode while following a fix; otherwise north stays
            // up.
            float rot = this.headingUp && this.follow && this.fixed ? this.heading : 0.0F;
            canvas.drawColor(-921625);
            // This save is matched by the restore after the route paths. The calls must run in
            // this order (translate, rotate, scale, translate) so world coordinates map correctly
            // to the screen.
            canvas.save();
            canvas.translate(mx, my);
            canvas.rotate(-rot);
            canvas.scale(scale, scale);
            canvas.translate(-cxx, -cyy);
            double wmRes;
            if (this.layer != null) {
                // Tile zoom is log2 of 156543.03 (the zoom-0 Web Mercator resolution) times cos of
                // the view-center latitude, divided by zoom, then rounded. At the equator with
                // zoom 5 this is log2(31308.6) ≈ 14.93, which rounds to 15.
                wmRes = Math.log(
                        156543.03F * (float) Math.cos(Math.toRadians(route.originLat - cyy / 111132.0D))
                                / this.zoom)
                        / Math.log(2.0D);

                tileZ = (int) Math.rint(wmRes);
                // The rounded level is passed to ParcelWriter.clamp with bounds 10 and the layer's
                // maxZoom.
                tileZ = ParcelWriter.clamp(tileZ, 10, this.layer.maxZoom);
                double angle = Math.toRadians(rot);
                // The screen corners are run backward through the map transform to get the
                // longitude/latitude box that the rotated view covers; the ±1e9 seeds are replaced
                // by the first corner.
                double minWx = 1.0E9D;
                double maxWx = -1.0E9D;
                double minWy = 1.0E9D;
                double maxWy = -1.0E9D;
                float[] wcX = new float[]{0.0F, w};

                for (int xi = 0; xi < 2; ++xi) {
                    float sx = wcX[xi];
                    float[] wcY = new float[]{0.0F, h};

                    for (int yi = 0; yi < 2; ++yi) {
                        float sy = wcY[yi];
                        double ux = (sx - mx) / scale;
                        double uy = (sy - my) / scale;
                        // Rotating by +rot undoes the canvas rotate(−rot), so each corner lands at
                        // the world point shown there.
                        double wxLocal = ux * Math.cos(angle) - uy * Math.sin(angle);
                        double wyLocal = ux * Math.sin(angle) + uy * Math.cos(angle);
                        double wx = cxx + (float) wxLocal;
                        double wy = cyy + (float) wyLocal;
                        double lon = route.originLon + wx / route.lonScale;
                        double lat = route.originLat - wy / (float) 111132;
                        minWx = Math.min(minWx, lon);
                        maxWx = Math.max(maxWx, lon);
                        minWy = Math.min(minWy, lat);
                        maxWy = Math.max(maxWy, lat);
                    }
                }

                // wmRes is reused here as tiles per side, 2^tileZ; tile zoom 15 gives 32768.
                wmRes = Math.pow(2.0D, tileZ);
                int tx0 = (int) Math.floor((minWx + 180.0D) / 360.0D * wmRes);
                if (tx0 < 0) {
                    tx0 = 0;
                }

                int tx1 = (int) Math.floor((maxWx + 180.0D) / 360.0D * wmRes);
                int tileBound = (int) wmRes - 1;
                if (tx1 > tileBound) {
                    tx1 = tileBound;
                }
                // The northern edge (largest latitude) gives the smallest row, because rows grow
                // southward.
                int ty0 = latToTileY(wmRes, maxWy);
                if (ty0 < 0) {
                    ty0 = 0;
                }

                int ty1 = latToTileY(wmRes, minWy);
                if (ty1 > tileBound) {
                    ty1 = tileBound;
                }

                // Tiles are drawn only when the box needs at most 36 of them, such as 6 by 6; a
                // larger range skips the tile pass for this frame.
                int count = (ty1 - ty0 + 1) * (tx1 - tx0 + 1);
                if (count <= 36) {
                    for (int tx = tx0; tx <= tx1; ++tx) {
                        for (int ty = ty0; ty <= ty1; ++ty) {
                            {
                                @Nullable Bitmap bmp = null;
                                @Nullable TileCache cache = this.tileCache;
                                if (cache != null) {
                                    // zoom, column and row packed into one cache key
                                    long key = ((long) tileZ << 56) | ((long) tx << 28) | (long) ty;
                                    // The fields stay separate only while the column and row are
                                    // below 2^28. A cache miss leads to the fetch logic below.
                                    bmp = cache.bitmaps.get(key);
                                    if (bmp == null) {
                                        boolean request = false;
                                        // Under the pending lock, a tile is queued only if it is
                                        // not already pending and either has never failed or last
                                        // failed at least 30 seconds ago; execute itself runs
                                        // outside the lock.
                                        synchronized (cache.pending) {
                                            if (!cache.pending.contains(key)) {
                                                Long last = cache.failedAt.get(key);
                                                if (last == null
                                                        || System.currentTimeMillis() - last >= 30000L) {
                                                    cache.pending.add(key);
                                                    request = true;
                                                }
                                            }
                                        }
                                        if (request) {
                                            try {
                                                cache.executor.execute(new TileFetch(cache, tileZ, tx, ty, key));
                                            } catch (Exception e) {
                                                synchronized (cache.pending) {
                                                    cache.pending.remove(key);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (bmp != null) {
                                    // Tile edges come from the inverse grid: longitude is linear
                                    // in the column, and latitude comes from the inverse Mercator
                                    // atan(sinh(π(1 − 2y/n))). These edges are then projected into
                                    // route units, so the bitmap stretches over its world
                                    // rectangle.
                                    double tLon0 = (double) tx / wmRes * 360.0D - 180.0D;
                                    double tLon1 = (double) (tx + 1) / wmRes * 360.0D - 180.0D;
                                    double tLatNorth = Math.toDegrees(
                                            Math.atan(
                                                    Math.sinh(Math.PI * (1.0D - 2.0D * (double) ty / wmRes))));
                                    double tLatSouth = Math.toDegrees(
                                            Math.atan(
                                                    Math.sinh(
                                                            Math.PI
                                                                    * (1.0D - 2.0D * (double) (ty + 1) / wmRes))));
                                    float left = (float) ((tLon0 - route.originLon) * route.lonScale);
                                    float top = (float) (-(tLatNorth - route.originLat) * 111132.0D);
                                    float right = (float) ((tLon1 - route.originLon) * route.lonScale);
                                    float bottom = (float) (-(tLatSouth - route.originLat) * 111132.0D);
                                    canvas.drawBitmap(bmp, (Rect) null, new RectF(left, top, right, bottom),
                                            this.bitmapPaint);
                                }
                            }
                        }
                    }
                }
            }

            this.linePaint.setColor(-15374912);
            // Dividing by the canvas scale keeps the stroke 7 dp wide on screen at any zoom.
            this.linePaint.setStrokeWidth(7.0F * this.density / scale);
            canvas.drawPath(this.routePath, this.linePaint);
            // The traveled part is drawn over the full route in a second color. It is rebuilt from
            // point 0 to routeIndex only when routeIndex enters a new block of 20, so it can trail
            // the current point by up to 19 points.
            if (this.routeIndex > 1) {
                int bucket = this.routeIndex / 20;
                if (bucket != this.pathBucket) {
                    this.pathBucket = bucket;
                    Path p = new Path();
                    p.moveTo(route.xs[0], route.ys[0]);

                    for (int i = 1; i <= this.routeIndex; ++i) {
                        p.lineTo(route.xs[i], route.ys[i]);
                    }

                    this.progressPath = p;
                }

                this.linePaint.setColor(-6381922);
                this.linePaint.setStrokeWidth(7.0F * this.density / scale);
                canvas.drawPath(this.progressPath, this.linePaint);
            }

            // Pairs with the save at the start of the map pass, so everything after this is drawn
            // in screen pixels.
            canvas.restore();

            Route turns = this.route;
            RoutePoint nextTurn = null;
            // The next turn is the first list entry whose index is more than one point past
            // routeIndex; without a fix there is none.
            if (turns != null && this.fixed) {
                ArrayList turnsList = turns.turns;
                for (int i = 0, size = turnsList.size(); i < size; ++i) {
                    RoutePoint turn = (RoutePoint) turnsList.get(i);
                    if (turn.index > this.routeIndex + 1) {
                        nextTurn = turn;
                        break;
                    }
                }
            }

            if (fixed) {


                // The fix is projected to screen pixels with the same rotation and scale as the
                // map transform; when following, dx and dy are zero, so the marker sits at the
                // anchor point.
                double angle = Math.toRadians(-rot);
                double dx = (double) (posX - cxx);
                double dy = (double) (posY - cyy);
                float[] screen = new float[]{(float) (dx * Math.cos(angle) - dy * Math.sin(angle))
                        * scale + mx, (float) ((double) (posX - cxx) * Math.sin(angle)
                        + (double) (posY - cyy) * Math.cos(angle)) * scale + my};

                canvas.save();
                canvas.translate(screen[0], screen[1]);
                // heading − rot turns the arrow relative to the rotated map; in heading-up follow
                // mode this is 0, so the arrow points straight up.
                canvas.rotate(heading - rot);
                this.fillPaint.setColor(Color.WHITE);
                canvas.drawCircle(0.0F, 0.0F, 14.0F * this.density, this.fillPaint);
                this.fillPaint.setColor(-14776091);
                canvas.drawCircle(0.0F, 0.0F, 10.0F * this.density, this.fillPaint);
                Path arrow = new Path();
                arrow.moveTo(0.0F, -26.0F * this.density);
                arrow.lineTo(-10.0F * this.density, -9.0F * this.density);
                arrow.lineTo(10.0F * this.density, -9.0F * this.density);
                arrow.close();
                this.fillPaint.setColor(-15906911);
                canvas.drawPath(arrow, this.fillPaint);
                canvas.restore();
            }

            Paint fp = this.fillPaint;
            Paint textP = this.textPaint;
            float panelHeight = 112.0F * this.density;
            // Both flags need a fix. The panel checks lost (over 1500) before off (over 40), so a
            // far position shows the lost message.
            boolean lost = this.fixed && this.offMeters > 1500.0F;
            boolean off = this.fixed && this.offMeters > 40.0F;
            float[] distances = route.distances;
            float totalM = distances[route.count - 1];
            float remaining;
            if (fixed) {
                remaining = totalM - distances[this.routeIndex];
            } else {
                remaining = totalM;
            }

            fp.setColor(off ? -256435172 : -266264287);
            // The panel background covers the inset too, while the text is shifted down by insets
            // inside this save/restore pair.
            canvas.drawRect(0.0F, 0.0F, w, panelHeight + insets, fp);
            canvas.save();
            canvas.translate(0.0F, insets);
            textP.setColor(Color.WHITE);
            float pad;
            // Exactly one message is drawn, chosen in this order: no fix, lost, off route, under
            // 30 units remaining, no next turn, and finally the next turn.
            if (!fixed) {
                //// CASE WAITING FOR GPS
                pad = 16.0F * this.density;
                textP.setTextSize(22.0F * this.density);
                canvas.drawText("In attesa del GPS…", pad, 46.0F * this.density,
                        textP);
                textP.setTextSize(15.0F * this.density);
                // Before any fix, the summary shows the total route length and the number of
                // turns.
                String summary = "Percorso " + formatDistance(route.distances[route.count - 1]) + " · "
                        + route.turns.size() + " svolte";

                canvas.drawText(summary, pad, 80.0F * this.density, textP);
            } else if (lost) {

                pad = 16.0F * this.density;
                textP.setTextSize(24.0F * this.density);
                canvas.drawText("Lontano dal percorso", pad, 46.0F * this.density, textP);
                textP.setTextSize(18.0F * this.density);
                canvas.drawText(
                        "Sei a " + formatDistance(this.offMeters) + " · percorso "
                                + formatDistance(totalM), pad, 84.0F * this.density, textP);

            } else if (off) {
                pad = 16.0F * this.density;
                textP.setTextSize(26.0F * this.density);
                canvas.drawText("Fuori percorso", pad, 50.0F * this.density, textP);
                textP.setTextSize(20.0F * this.density);
                canvas.drawText("a " + formatDistance(this.offMeters) + " dalla traccia",

                        pad, 86.0F * this.density, textP);
            } else if ((double) remaining < 30.0D) {
                pad = 16.0F * this.density;
                textP.setTextSize(32.0F * this.density);
                canvas.drawText("Arrivo!", pad, 66.0F * this.density, textP);
            } else if (nextTurn == null) {
                pad = 16.0F * this.density;
                textP.setTextSize(22.0F * this.density);
                canvas.drawText("Prosegui sul percorso", pad, 46.0F * this.density, textP);
                textP.setTextSize(18.0F * this.density);
                canvas.drawText("Mancano " + formatDistance(remaining), pad,
                        84.0F * this.density, textP);
            } else {
                //// CASE WITH TURN
                pad = 16.0F * this.density;
                // The arrow bends at (arrowLeft, panel middle): the shaft rises from below, then
                // runs at turn.bearing degrees clockwise from up for 0.62 of half the arrow size.
                // With density 1 and bearing 90, half the size is 38, so the tip is 23.56 right of
                // the bend at (79.56, 56).
                float arrowLeft = pad + 40.0F * this.density;
                float arrowCenterY = panelHeight / 2.0F;
                float arrowSize = 76.0F * this.density;
                float turnAngle = nextTurn.bearing;
                double baseAngle = Math.toRadians(0.0D);
                double tipAngle = Math.toRadians(0.0F + turnAngle);
                double sh = 0.5F * arrowSize;
                float baseX = arrowLeft - (float) (Math.sin(baseAngle) * sh);
                float baseY = (float) (Math.cos(baseAngle) * sh) + arrowCenterY;
                float tipX = (float) (Math.sin(tipAngle) * sh * 0.62F) + arrowLeft;
                float tipY = arrowCenterY - (float) (Math.cos(tipAngle) * sh * 0.62F);
                Path shaft = new Path();
                shaft.moveTo(baseX, baseY);
                shaft.lineTo(arrowLeft, arrowCenterY);
                shaft.lineTo(tipX, tipY);
                // The head is a triangle whose point lies headLen beyond the tip along (sin, −cos)
                // and whose base corners sit 0.85·headLen to either side, across that direction.
                float headLen = arrowSize * 0.34F;
                float px0 = (float) Math.sin(tipAngle);
                float py0 = -((float) Math.cos(tipAngle));
                Path head = new Path();
                head.moveTo(tipX + headLen * px0, tipY + headLen * py0);
                head.lineTo(tipX - headLen * py0 * 0.85F, tipY + headLen * px0 * 0.85F);
                head.lineTo(tipX + headLen * py0 * 0.85F, tipY - headLen * px0 * 0.85F);
                head.close();
                Paint lp = this.linePaint;
                // Butt caps keep the shaft ends square, and the wider black stroke under the white
                // one forms an outline. The cap is reset to round afterward because linePaint is
                // shared with the route drawing.
                lp.setStrokeCap(Cap.BUTT);
                lp.setColor(Color.BLACK);
                lp.setStrokeWidth(0.3F * arrowSize);
                canvas.drawPath(shaft, lp);
                lp.setColor(Color.WHITE);
                lp.setStrokeWidth(0.2F * arrowSize);
                canvas.drawPath(shaft, lp);
                fp.setColor(Color.WHITE);
                canvas.drawPath(head, fp);
                lp.setStrokeCap(Cap.ROUND);
                String distanceText;
                textP.setTextSize(44.0F * this.density);
                // Distance to the turn is the turn's cumulative distance minus the distance
                // already done at the snapped point.
                distanceText = formatDistance(nextTurn.distance - route.distances[this.routeIndex]);

                canvas.drawText(distanceText, 108.0F * this.density,
                        58.0F * this.density, this.textPaint);
                textP.setTextSize(17.0F * this.density);
                canvas.drawText(nextTurn.label(), 108.0F * this.density, 88.0F * this.density,
                        this.textPaint);
                textP.setTextSize(13.0F * this.density);
                textP.setColor(-4342339);
                canvas.drawText("Mancano " + formatDistance(remaining), 108.0F * this.density,
                        106.0F * this.density, textP);
            }

            // Pairs with the save before the inset translate, leaving the canvas untransformed for
            // the attribution.
            canvas.restore();

            @Nullable TileRequest layerCurrent = this.layer;
            if (layerCurrent != null) {
                this.textPaint.setTextSize(11.0F * this.density);
                this.textPaint.setColor(-13421773);
                // The attribution is drawn 70 dp above the bottom edge, in screen pixels.
                canvas.drawText(layerCurrent.attribution, 6.0F * this.density,
                        h - 70.0F * this.density, this.textPaint);
            }
        }
    }

    /**
     * The scale detector sees every event, while the gesture detector is skipped during a pinch so
     * taps and scrolls don't fire mid-zoom. The method always returns true, so the view keeps
     * receiving the rest of each gesture.
     */
    @Override
    public final boolean onTouchEvent( @NotNull MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        if (!this.scaleDetector.isInProgress()) {
            this.gestures.onTouchEvent(event);
        }

        return true;
    }

    public final float getHeading() {
        return this.heading;
    }

    /**
     * Returns 0 until a fix exists, since offMeters may still hold a value from an earlier route.
     */
    public final float getOffMeters() {
        return this.fixed ? this.offMeters : 0.0F;
    }

    /**
     * Cumulative route distance at the snapped point, or 0 without a route or fix.
     */
    public final float getDoneMeters() {
        Route route;
        return (route = this.route) != null && this.fixed ? route.distances[this.routeIndex] : 0.0F;
    }

    /**
     * The route's length is the last cumulative distance.
     */
    public final float getRouteLength() {
        Route route;
        return (route = this.route) != null ? route.distances[route.count - 1] : 0.0F;
    }

    public final boolean getFixed() {
        return this.fixed;
    }

    public final boolean getFollow() {
        return this.follow;
    }

    /**
     * Follow is forced off without a fix. Turning it on zooms in to 3 only when zoomed out past
     * 12. The callback gets the effective value even if nothing changed.
     */
    public final void setFollow(boolean value) {
        value = value && this.fixed;
        this.follow = value;
        if (value && this.zoom > 12.0F) {
            this.zoom = 3.0F;
        }

        @Nullable ErrorCallback cb = this.onFollowChanged;
        if (cb != null) {
            cb.onError(value);
        }

        this.invalidate();
    }

    public final boolean getHeadingUp() {
        return this.headingUp;
    }

    public final void setInsets(int value) {
        this.insets = (float) value;
        this.invalidate();
    }

    public final @Nullable TileRequest getLayer() {
        return this.layer;
    }

    /**
     * Nothing happens for the same layer object. The old cache's executor gets shutdownNow, which
     * attempts to stop its fetches, and a new cache gets its own directory tiles/<key> under the
     * app cache dir.
     */
    public final void setLayer(@Nullable TileRequest value) {
        if (this.layer != value) {
            this.layer = value;
            TileCache old = this.tileCache;
            if (old != null) {
                old.executor.shutdownNow();
            }

            TileCache cache;
            if (value != null) {
                File dir = new File(this.cacheDir, "tiles/".concat(value.key));
                cache = new TileCache(dir, value, new TileCacheCallback(this));
            } else {
                cache = null;
            }

            this.tileCache = cache;
            this.invalidate();
        }
    }

    public final @Nullable Route getRoute() {
        return this.route;
    }

    /**
     * Null only stores null, leaving the paths, index and flags unchanged, and onDraw then draws
     * nothing. A non-null route needs at least one point, because xs[0] is read.
     */
    public final void setRoute(@Nullable Route value) {
        this.route = value;
        if (value != null) {
            this.routePath.reset();
            Path p = this.routePath;
            p.moveTo(value.xs[0], value.ys[0]);
            int i = 1;

            for (int n = value.count; i < n; ++i) {
                p.lineTo(value.xs[i], value.ys[i]);
            }

            // Resetting the bucket, path and index makes the next draw rebuild the traveled part
            // from the start of the new route.
            this.pathBucket = -1;
            this.progressPath = new Path();
            this.routeIndex = 0;
            DistanceHolder minX = new DistanceHolder();
            minX.value = Float.MAX_VALUE;
            DistanceHolder maxX = new DistanceHolder();
            // The negative of Float.MAX_VALUE, so the first point always replaces the seed.
            maxX.value = -3.4028235E38F;
            DistanceHolder minY = new DistanceHolder();
            minY.value = Float.MAX_VALUE;
            DistanceHolder maxY = new DistanceHolder();
            maxY.value = -3.4028235E38F;

            int j = 0;

            for (int n = value.count; j < n; ++j) {
                minX.value = Math.min(minX.value, value.xs[j]);
                maxX.value = Math.max(maxX.value, value.xs[j]);
                minY.value = Math.min(minY.value, value.ys[j]);
                maxY.value = Math.max(maxY.value, value.ys[j]);
            }

            this.centerX = (minX.value + maxX.value) / 2.0F;
            this.centerY = (minY.value + maxY.value) / 2.0F;
            // FitRouteTask receives the bound holders and is posted to run later on the view's
            // message queue.
            this.post(new FitRouteTask(this, maxX, minX, maxY, minY));
            // Written directly instead of through setFollow, so onFollowChanged is not told here;
            // clearing fixed makes the next updateLocation a first fix.
            this.follow = false;
            this.fixed = false;
            this.invalidate();
        }
    }

    public final @Nullable ErrorCallback getOnFollowChanged() {
        return this.onFollowChanged;
    }

    public final void setOnFollowChanged(@Nullable ErrorCallback value) {
        this.onFollowChanged = value;
    }

    public final @Nullable ProgressCallback getOnProgress() {
        return this.onProgress;
    }

    public final void setOnProgress(@Nullable ProgressCallback value) {
        this.onProgress = value;
    }

    /**
     * The field is a TileCacheCallback but is returned here as an ErrorCallback.
     */
    public final @NotNull ErrorCallback getTilesDir() {
        return this.tilesDir;
    }
}
