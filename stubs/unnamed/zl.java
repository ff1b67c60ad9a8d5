// Stand-in for Guava's ImmutableList under its shrunk name, with the reverse and subList that ReversedList overrides.
package unnamed;

import java.util.Arrays;

public abstract class zl extends FixedList {
    public zl reverse() {
        return size() > 1 ? new ReversedList(this) : this;
    }

    @Override
    public zl subList(int from, int to) {
        AppUtils.checkPositionIndexes(from, to, size());
        return new FrozenList(Arrays.copyOfRange(toArray(), from, to));
    }
}
