package com.torvotor.open.heart.surgery.simulator.epic.doctor.games;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvotor.open.heart.surgery.simulator.epic.doctor.games";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "1.3.4";
}
