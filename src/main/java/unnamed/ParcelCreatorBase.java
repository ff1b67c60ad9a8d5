/*
 * Empty abstract base for Parcelable.Creator implementations; subclasses supply every method.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelCreatorBase implements Parcelable.Creator
{
}
