// Stand-in for Guava's ImmutableList.copyOf(array): the same thing as ImmutableList.asImmutableList.
package unnamed;

public final class FrozenLists {
    public static FrozenList fromArray(Object[] elements) {
        return (FrozenList) ImmutableList.asImmutableList(elements, elements.length);
    }
}
