package wsm.wifimousefree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
