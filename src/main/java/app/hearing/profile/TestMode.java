/*
 * Pairs each of the two test modes with a fixed integer code.
 */
package app.hearing.profile;

public enum TestMode {

    EQ(0),
    HEARING_TEST(1);

    public final int code;

    TestMode(int code) {
        this.code = code;
    }
}
