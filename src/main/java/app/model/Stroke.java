/*
 * A point list that starts empty, a closed flag that starts false, and a color that starts red.
 */
package app.model;

import android.graphics.Color;
import android.graphics.Point;

import java.util.ArrayList;

public final class Stroke {
    public ArrayList<Point> points;
    public boolean closed;
    public int color;

    public Stroke() {
        this.points = new ArrayList<>();
        this.color = Color.RED;
    }
}
