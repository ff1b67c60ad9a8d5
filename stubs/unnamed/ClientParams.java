// Stand-in for Play Services' GetServiceRequest; DataCreator writes and reads its fields.
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;

public class ClientParams extends AbstractSafeParcelable {
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];
    public final int typeVersion;
    public final int minVersion;
    public final int maxVersion;
    public final String packageName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final Feature[] features;
    public final Feature[] extraFeatures;
    public final boolean useAuth;
    public final int sessionId;
    public final boolean useSecure;
    public final String attributionTag;

    /**
     * Fields are kept exactly as given, so null scopes, extras or features stay null, whereas
     * GetServiceRequest replaces them with empty defaults.
     */
    public ClientParams(int typeVersion, int minVersion, int maxVersion, String packageName, IBinder binder, Scope[] scopes, Bundle extras,
            Account account, Feature[] features, Feature[] extraFeatures, boolean useAuth, int sessionId, boolean useSecure, String attributionTag) {
        this.typeVersion = typeVersion;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.packageName = packageName;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.useAuth = useAuth;
        this.sessionId = sessionId;
        this.useSecure = useSecure;
        this.attributionTag = attributionTag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        DataCreator.writeParcelData(this, parcel, flags);
    }
}
