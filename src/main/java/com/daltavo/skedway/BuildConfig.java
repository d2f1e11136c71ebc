package com.daltavo.skedway;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.daltavo.skedway";
  public static final String CreateSmartBooking = "createScheduling.php";
  public static final String ListSmartBooking = "listSmartBooking.php";
  public static final String ListVehicleConfig = "listVehicleConfig.php";
  public static final String ListVehicleBodywork = "listVehicleBodywork.php";
  public static final String ListUserVehicles = "listUserVehicle.php";
  public static final String SaveUserVehicle = "saveVehicle.php";
  public static final String MIXPANEL_KEY = "YOUR_MIXPANEL_KEY";
  public static final String POSTHOG_KEY = "YOUR_POSTHOG_KEY";
  public static final String POSTHOG_HOST = "https://us.i.posthog.com";
  public static final int VERSION_CODE = 199;
  public static final String VERSION_NAME = "62.0.0";
}
