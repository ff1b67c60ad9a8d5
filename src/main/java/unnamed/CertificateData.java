package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * A binder-exposed certificate holder whose hash is computed once at construction.
 */
public abstract class CertificateData extends InterfaceBase implements IInterface {
  public final int hash;
  
  public CertificateData(byte[] paramArrayOfbyte) {
    super(2, "com.google.android.gms.common.internal.ICertData");
    // Any input that is not exactly 25 bytes is rejected.
    CoreUtils.checkArgument((paramArrayOfbyte.length == 25));
    this.hash = Arrays.hashCode(paramArrayOfbyte);
  }
  
  /**
   * Every Java platform must support ISO-8859-1, so the catch signals a condition that cannot
   * occur.
   */
  public static byte[] toLatin1Bytes(String paramString) {
    try {
      return paramString.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      throw new AssertionError(unsupportedEncodingException);
    } 
  }
  
  public abstract byte[] getCertificateBytes();
  
  public final boolean equals(Object paramObject) {
    if (paramObject != null && paramObject instanceof CertificateData)
      try {
        if (false)
          throw (RemoteException)null;
        CertificateData other = (CertificateData)paramObject;
        // A hash mismatch returns false without fetching either set of bytes. The full byte
        // comparison runs only when the hashes match.
        if (other.hash != hashCode())
          return false; 
        byte[] otherBytes = other.getCertificateBytes();
        byte[] arrayOfByte = (byte[])new CertificateWrapper(otherBytes).value;
        return Arrays.equals(getCertificateBytes(), arrayOfByte);
      } catch (RemoteException remoteException) {
        // A remote failure is logged and the objects are treated as unequal.
        Log.e("GoogleCertificates", "Failed to get Google certificates from remote", remoteException);
      }  
    return false;
  }
  
  public final int hashCode() {
    return this.hash;
  }
  
  /**
   * Code 1 replies with the certificate bytes wrapped as a binder, and code 2 replies with the
   * hash. Any other code is not handled and returns false.
   */
  public final boolean onTransact(int paramInt, Parcel paramParcel1, Parcel paramParcel2) {
    if (paramInt != 1) {
      if (paramInt != 2)
        return false; 
      paramParcel2.writeNoException();
      paramParcel2.writeInt(this.hash);
      return true;
    } 
    byte[] arrayOfByte = getCertificateBytes();
    CertificateWrapper certificateWrapper = new CertificateWrapper(arrayOfByte);
    paramParcel2.writeNoException();
    int i = ParcelVersion.VERSION;
    paramParcel2.writeStrongBinder(certificateWrapper);
    return true;
  }
}
