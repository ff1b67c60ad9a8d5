/*
 * Serves certificate data over a Binder interface. The hash of a 25-byte array is fixed at
 * construction. Equality compares the cached hashes first and then the bytes, and onTransact
 * answers remote requests for either the bytes or the hash.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends InterfaceBase implements IInterface {
  public final int hash;
  
  public CertificateData(byte[] bytes) {
    super(2, "com.google.android.gms.common.internal.ICertData");
    // An array of any other length fails checkArgument before the hash is taken.
    CoreUtils.checkArgument((bytes.length == 25));
    this.hash = Arrays.hashCode(bytes);
  }
  
  public static byte[] toLatin1Bytes(String text) {
    try {
      // ISO-8859-1 is a charset every Java platform must support, so the catch is not expected to
      // run; it signals that case with an AssertionError.
      return text.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      throw new AssertionError(unsupportedEncodingException);
    } 
  }
  
  public abstract byte[] getCertificateBytes();
  
  public final boolean equals(Object object) {
    if (object != null && object instanceof CertificateData)
      try {
        if (false)
          throw (RemoteException)null;
        CertificateData other = (CertificateData)object;
        // Unequal hashes return false without fetching any bytes. Otherwise the other object's
        // bytes are wrapped and read back through CertificateWrapper, then compared element by
        // element.
        if (other.hash != hashCode())
          return false; 
        byte[] otherBytes = other.getCertificateBytes();
        byte[] unwrapped = (byte[])new CertificateWrapper(otherBytes).value;
        return Arrays.equals(getCertificateBytes(), unwrapped);
      } catch (RemoteException remoteException) {
        // A remote failure is logged and counts as not equal.
        Log.e("GoogleCertificates", "Failed to get Google certificates from remote", remoteException);
      }  
    return false;
  }
  
  public final int hashCode() {
    return this.hash;
  }
  
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    // Code 2 replies with the hash and code 1 with a binder wrapping the bytes. Every other code
    // returns false as unhandled.
    if (code != 1) {
      if (code != 2)
        return false; 
      reply.writeNoException();
      reply.writeInt(this.hash);
      return true;
    } 
    CertificateWrapper certificateWrapper = new CertificateWrapper(getCertificateBytes());
    reply.writeNoException();
    reply.writeStrongBinder(certificateWrapper);
    return true;
  }
}
