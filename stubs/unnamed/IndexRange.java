// Stand-in for kotlin.ranges.IntProgression (first..endInclusive step).
package unnamed;

public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int endInclusive, int step) {
        this.first = first;
        // The last element actually reached from first by step (step > 0).
        this.last = first >= endInclusive ? endInclusive : endInclusive - Math.floorMod(endInclusive - first, step);
    }
}
