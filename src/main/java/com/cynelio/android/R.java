package com.cynelio.android;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_notification = 2131231067;
    public static int ic_stat_cynelio = 2131231068;
    public static int launch_background = 2131231078;
    public static int tv_banner = 2131231174;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_background = 2131623937;
    public static int ic_launcher_foreground = 2131623938;
    public static int ic_launcher_monochrome = 2131623939;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 2131689473;

    private raw() {}
  }

  public static final class string {
    public static int gcm_defaultSenderId = 2131755133;
    public static int google_api_key = 2131755134;
    public static int google_app_id = 2131755135;
    public static int google_crash_reporting_api_key = 2131755136;
    public static int google_storage_bucket = 2131755137;
    public static int project_id = 2131755177;

    private string() {}
  }

  public static final class style {
    public static int LaunchTheme = 2131820712;
    public static int NormalTheme = 2131820713;

    private style() {}
  }

  public static final class xml {
    public static int provider_paths = 2131951619;

    private xml() {}
  }
}
