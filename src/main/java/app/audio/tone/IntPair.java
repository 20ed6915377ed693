/*
 * Holds two mutable ints, both zero unless given to the two-argument constructor.
 */
package app.audio.tone;

public final class IntPair {
    public int first = 0;
    public int second = 0;

    public IntPair() {
    }

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
