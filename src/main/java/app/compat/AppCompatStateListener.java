package app.compat;

public final class AppCompatStateListener implements a.b_2 {
    public final AppCompatActivity activity;

    public AppCompatStateListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final void a() {
        AppCompatActivity _activity = activity;
        AppCompatDelegate delegate = _activity.getDelegate();
        // The view factory is installed before the delegate's onCreate runs. Keep this order.
        delegate.installViewFactory();
        _activity.savedStateController.registry.a("androidx:appcompat");
        delegate.onCreate();
    }
}
