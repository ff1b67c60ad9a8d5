package obnetia.girolegacy;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.DataLoadTask;
import unnamed.NavCallback;
import unnamed.NavLocationListener;
import unnamed.NavigationView;
import unnamed.Route;

/**
 * Navigation along a GPX route (extras "gpx" = file path, "title"): the map full screen, a
 * loading line, and the buttons zoom in, zoom out, recentre, heading-up/north-up, background map,
 * voice on/off and the ▶/■ ride along the route.
 */
public final class NavActivity extends Activity implements TextToSpeech.OnInitListener {
    private static final String LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Read once by DataLoadTask as a class-init touch; the value has no meaning.
     */
    public static int DEFAULT_FLAGS;
    public NavigationView map;
    public TextView loadingView;
    /**
     * Indices of the route points already spoken.
     */
    public final HashSet<Integer> listeners = new HashSet<>();
    /**
     * Off the route: nothing is spoken until the route is near again.
     */
    public boolean paused;
    /**
     * Follow mode, as the map reports it.
     */
    public boolean navigating;
    /**
     * Set once the route is loaded; GPS runs from then on.
     */
    public boolean locationEnabled;
    /**
     * The ▶ ride moves the position along the route; real fixes are dropped meanwhile.
     */
    public boolean running;
    public boolean speechEnabled = true;
    /**
     * Heading of the ride, kept when there is nothing left ahead.
     */
    public float lastBearing;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted when ▶ starts: the ride goes on from the current route position (from the start
     * after the end), 10 m a second.
     */
    public final Runnable progressTicker = this::startRide;
    private final Runnable rideStep = this::rideStep;
    private final NavLocationListener locationListener = new NavLocationListener(this);
    private TextToSpeech tts;
    private boolean askedLocation;
    private float rideMeters;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        String path = getIntent().getStringExtra("gpx");
        if (path == null) { finish(); return; }
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Navigazione");
        FrameLayout root = new FrameLayout(this);
        map = new NavigationView(this);
        root.addView(map);
        loadingView = AppUtils.createTextView(this, "Carico il percorso…", 18, false, 0xFF333333);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Labels and NavCallback kinds; kind 2 is the ▶/■ ride.
        String[] labels = {"+", "−", "◎", "↑", "🗺", "🔊", "▶"};
        int[] kinds = {0, 6, 7, 8, 9, 10, 2};
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(this);
            button.setText(labels[i]);
            button.setTextSize(20);
            NavCallback callback = new NavCallback(this, kinds[i]);
            button.setOnClickListener(v -> callback.onError(v));
            column.addView(button, new LinearLayout.LayoutParams(AppUtils.dpToPx(this, 60), AppUtils.dpToPx(this, 52)));
        }
        root.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        // One callback object takes both map reports; kind 1 is the follow-mode change.
        NavCallback mapReports = new NavCallback(this, 1);
        map.setOnFollowChanged(mapReports);
        map.setOnProgress(mapReports);
        tts = new TextToSpeech(this, this);
        AppUtils.runOnThread(new DataLoadTask(1, path), new NavCallback(this, 4), new NavCallback(this, 5), this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) tts.setLanguage(Locale.ITALIAN);
    }

    public final void speak(String text) {
        if (speechEnabled) tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "nav");
    }

    /**
     * GPS fixes go to NavLocationListener. Without the permission it is asked for once; the
     * answer calls this again.
     */
    public final void startLocationUpdates() {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!askedLocation) {
                askedLocation = true;
                requestPermissions(new String[]{LOCATION}, 1);
            }
            return;
        }
        ((LocationManager) getSystemService(LOCATION_SERVICE))
                .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0F, locationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (locationEnabled && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    private void startRide() {
        mainHandler.removeCallbacks(rideStep);
        float done = map.getDoneMeters();
        rideMeters = done < map.getRouteLength() - 1.0F ? done : 0.0F;
        rideStep();
    }

    private void rideStep() {
        Route route = map.getRoute();
        if (!running || route == null) return;
        double[] point = route.pointAt(rideMeters);
        double[] ahead = route.pointAt(rideMeters + 10.0F);
        if (ahead[0] != point[0] || ahead[1] != point[1]) {
            double deg = Math.toDegrees(Math.atan2((ahead[1] - point[1]) * route.lonScale, (ahead[0] - point[0]) * 111132.0D));
            lastBearing = (float) ((deg + 360.0D) % 360.0D);
        }
        map.updateLocation(point[0], point[1], lastBearing);
        if (rideMeters < map.getRouteLength()) {
            rideMeters = Math.min(map.getRouteLength(), rideMeters + 10.0F);
            mainHandler.postDelayed(rideStep, 1000L);
        }
    }

    @Override
    protected void onDestroy() {
        running = false;
        mainHandler.removeCallbacks(rideStep);
        if (locationEnabled) ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
        if (tts != null) tts.shutdown();
        if (map != null) map.setLayer(null);
        super.onDestroy();
    }
}
