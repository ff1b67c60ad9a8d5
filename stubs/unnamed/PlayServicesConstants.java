// Stand-in for GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE: the least Play services version wanted.
package unnamed;

public final class PlayServicesConstants {
    public static final int VERSION = 12451000;
}
