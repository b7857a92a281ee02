package eu.jalnenia.ceff;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
