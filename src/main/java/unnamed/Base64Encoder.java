package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder {
  public Base64Encoder(String paramString1, String paramString2) {
    // The alphabet must have exactly 64 characters, otherwise the constructor throws
    // IllegalArgumentException.
    super(new Alphabet(paramString1, paramString2.toCharArray()), Character.valueOf('='));
    if (paramString2.length() == 64)
      return; 
    throw new IllegalArgumentException();
  }
  
  public final void encodeBlocks(StringBuilder paramStringBuilder, byte[] paramArrayOfbyte, int paramInt2) throws IOException {
    AppUtils.checkPositionIndexes(0, paramInt2, paramArrayOfbyte.length);
    int i;
    for (i = 0; paramInt2 >= 3; paramInt2 -= 3) {
      // The 0xFF mask stops sign extension of negative bytes.
      int j = paramArrayOfbyte[i] & 0xFF;
      int k = paramArrayOfbyte[i + 1] & 0xFF;
      int m = paramArrayOfbyte[i + 2] & 0xFF;
      // Packs three bytes into 24 bits and splits them into four 6-bit indices. Bytes 01 02 03
      // give 0x010203, which yields indices 0, 16, 8 and 3.
      j = j << 16 | k << 8 | m;
      Alphabet alphabet = this.alphabet;
      char[] arrayOfChar2 = alphabet.chars;
      char[] arrayOfChar1 = alphabet.chars;
      paramStringBuilder.append(arrayOfChar2[j >>> 18]);
      paramStringBuilder.append(arrayOfChar1[j >>> 12 & 0x3F]);
      paramStringBuilder.append(arrayOfChar1[j >>> 6 & 0x3F]);
      paramStringBuilder.append(arrayOfChar1[j & 0x3F]);
      i += 3;
    } 
    if (paramInt2 > 0)
      encodeRemainder(paramStringBuilder, paramArrayOfbyte, i, paramInt2); 
  }
}
