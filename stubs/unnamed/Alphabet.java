// Stand-in for Guava's BaseEncoding.Alphabet: an encoding's name and characters.
package unnamed;

public final class Alphabet {
    public final String name;
    public final char[] chars;

    public Alphabet(String name, char[] chars) {
        this.name = name;
        this.chars = chars;
    }
}
