package app.hearing.graph;

import com.main.amihear.R;

// sets the progress colors, style and the radius and stroke dimensions
public final class ProgressStyleConfig extends o.k.b.k implements o.k.a.l_2<b.f.a.a.i, o.g> {
    public static final ProgressStyleConfig INSTANCE = new ProgressStyleConfig();

    public ProgressStyleConfig() {
        super(1);
    }

    /**
     * A new color array is made on every call, so receivers never share it. c and e get dimension
     * resource ids, not pixel sizes.
     */
    @Override // o.k.a.l_2
    public Object a(Object styleOptions) {
        b.f.a.a.i receiver = (b.f.a.a.i) styleOptions;
        o.k.b.j.c(receiver, "$receiver");
        receiver.g = new int[]{-1, -65281, -16711936};
        receiver.a = 1;
        receiver.c = R.dimen.progressRadius;
        receiver.e = R.dimen.progressStroke;
        return o.g.a;
    }
}
