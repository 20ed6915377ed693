package app.hearing.graph;

// sets both timing values of the options to 100
public final class ProgressTimingConfig extends o.k.b.k implements o.k.a.l_2<b.f.a.a.j, o.g> {
    public static final ProgressTimingConfig INSTANCE = new ProgressTimingConfig();

    public ProgressTimingConfig() {
        super(1);
    }

    /**
     * Stateless, so the shared INSTANCE is reused. Each call overwrites d and e on the receiver.
     */
    @Override // o.k.a.l_2
    public Object a(Object timingOptions) {
        b.f.a.a.j receiver = (b.f.a.a.j) timingOptions;
        o.k.b.j.c(receiver, "$receiver");
        receiver.d = 100L;
        receiver.e = 100L;
        return o.g.a;
    }
}
