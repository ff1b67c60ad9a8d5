/*
 * Forwards to View.saveAttributeDataForStyleable, which exists only from API 29, so saveAttributes
 * must only run on those releases.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class StyleableUtils {

    public static void saveAttributes(View view, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        view.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }
}
