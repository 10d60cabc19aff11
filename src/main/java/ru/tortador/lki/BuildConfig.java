package ru.tortador.lki;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.tortador.lki";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lki";
  public static final int VERSION_CODE = 62;
  public static final String VERSION_NAME = "5.1103.5";
  public static final String APP_METRICA_KEY = "YOUR_APP_METRICA_KEY";
  public static final String HOST_NAME = "api.example";
  public static final String PORT_NAME = "";
  public static final String POSTFIX = "";
}
