package id.mivozo.morissetteamonmusic;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.mivozo.morissetteamonmusic";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "3.0";
}
