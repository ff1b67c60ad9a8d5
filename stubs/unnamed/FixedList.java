// Stand-in for Guava's ImmutableList under another name (a FixedSet's asList view): the same thing as ImmutableList.
package unnamed;

public abstract class FixedList extends ImmutableList {
}
