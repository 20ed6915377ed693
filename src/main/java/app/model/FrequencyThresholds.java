/*
 * Holds one integer threshold for each of eleven frequencies, from 125 to 8000, and prints them as
 * a keyed list.
 */
package app.model;

public final class FrequencyThresholds {
    public int threshold125;
    public int threshold250;
    public int threshold500;
    public int threshold750;
    public int threshold1000;
    public int threshold1500;
    public int threshold2000;
    public int threshold3000;
    public int threshold4000;
    public int threshold6000;
    public int threshold8000;

    @Override
    public String toString() {
        // Each key is fixed text equal to its field's frequency; with every field at 0 the result
        // starts "{125: 0, 250: 0" and ends "8000: 0 $}".
        return new StringBuilder("{125: ").append(this.threshold125).append(", 250: ").append(this.threshold250).append(", 500: ").append(this.threshold500).append(", 750: ").append(this.threshold750).append(", 1000: ").append(this.threshold1000).append(", 1500: ").append(this.threshold1500).append(", 2000: ").append(this.threshold2000).append(", 3000: ").append(this.threshold3000).append(", 4000: ").append(this.threshold4000).append(", 6000: ").append(this.threshold6000).append(", 8000: ").append(this.threshold8000).append(" $}").toString();
    }
}
