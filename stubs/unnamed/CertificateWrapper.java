// Stand-in for Play Services' ObjectWrapper: a Binder that carries value to the other side.
package unnamed;

import android.os.Binder;

public class CertificateWrapper extends Binder {
    public final Object value;

    public CertificateWrapper(Object value) {
        this.value = value;
    }
}
