/*
 * Holds an immutable pair of an enabled flag and a label, read from a MapEntry, with equality by
 * value.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigValues implements ValueObject {
  public static final ConfigValues DEFAULT;
  
  public final boolean enabled;
  
  static {
    // DEFAULT always has enabled set to false.
    MapEntry mapEntry = new MapEntry(11);
    mapEntry.second = Boolean.FALSE;
    DEFAULT = new ConfigValues(mapEntry);
  }
  
  public ConfigValues(MapEntry entry) {
    // entry.second must be a non-null Boolean, or unboxing throws. entry.first must be a String or
    // null, or the cast throws.
    this.enabled = ((Boolean)entry.second).booleanValue();
    this.label = (String)entry.first;
  }
  
  public final String label;
  
  public final boolean equals(Object object) {
    if (object == this)
      return true; 
    if (!(object instanceof ConfigValues))
      return false; 
    ConfigValues other = (ConfigValues)object;
    return this.enabled == other.enabled && ObjectsUtil.equal(this.label, other.label);
  }
  
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so equal values always hash alike.
    return Arrays.hashCode(new Object[] { null, Boolean.valueOf(this.enabled), this.label });
  }
}
