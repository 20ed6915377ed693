package app.ui.listener.login;

// sets both timing values of the options to 100
public final class SignupTimingConfig extends o.k.b.k implements o.k.a.l_2<b.f.a.a.j, o.g> {
    public static final SignupTimingConfig INSTANCE = new SignupTimingConfig();

    public SignupTimingConfig() {
        super(1);
    }

    @Override // o.k.a.l_2
    public Object a(Object timingOptions) {
        b.f.a.a.j receiver = (b.f.a.a.j) timingOptions;
        o.k.b.j.c(receiver, "$receiver");
        receiver.d = 100L;
        receiver.e = 100L;
        return o.g.a;
    }
}
