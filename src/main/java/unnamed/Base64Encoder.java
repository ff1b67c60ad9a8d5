/*
 * Encodes bytes as Base64 text with a 64-character alphabet and '=' padding, working three input
 * bytes at a time.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder {
  public Base64Encoder(String name, String chars) {
    // Any alphabet length other than 64 throws IllegalArgumentException, after the superclass has
    // already been built.
    super(new Alphabet(name, chars.toCharArray()), Character.valueOf('='));
    if (chars.length() == 64)
      return; 
    throw new IllegalArgumentException();
  }
  
  public final void encodeBlocks(StringBuilder target, byte[] bytes, int length) throws IOException {
    AppUtils.checkPositionIndexes(0, length, bytes.length);
    int i;
    // Masking with 0xFF undoes sign extension. For example, bytes 0x4D 0x61 0x6E form 0x4D616E,
    // which splits into indexes 19, 22, 5 and 46. A leftover 1 or 2 bytes goes to encodeRemainder.
    for (i = 0; length >= 3; length -= 3) {
      int j = bytes[i] & 0xFF;
      int k = bytes[i + 1] & 0xFF;
      int m = bytes[i + 2] & 0xFF;
      j = j << 16 | k << 8 | m;
      char[] chars = this.alphabet.chars;
      target.append(chars[j >>> 18]);
      target.append(chars[j >>> 12 & 0x3F]);
      target.append(chars[j >>> 6 & 0x3F]);
      target.append(chars[j & 0x3F]);
      i += 3;
    } 
    if (length > 0)
      encodeRemainder(target, bytes, i, length); 
  }
}
