// Stand-in for a Play Services parcel helper class; CertificateData only touches its constant.
package unnamed;

public final class ParcelVersion {
    public static final int VERSION = 1;
}
