// Stand-in for a Play Services AIDL interface that BinderProxy implements.
package unnamed;

import android.os.IInterface;

public interface ProxyInterface extends IInterface {
}
