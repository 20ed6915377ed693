package app.model;

import android.graphics.Point;

import java.util.ArrayList;

public final class Stroke {
    public ArrayList<Point> points;
    public boolean closed;
    public int color;

    public Stroke() {
        this.points = new ArrayList<>();
        // -65536 is 0xFFFF0000, which is opaque red as an Android ARGB int.
        this.color = -65536;
    }
}
