/*
 * Works out which operating system the JVM runs on from the os.name property, builds one matching
 * subclass once while the class loads, and keeps it in a static field. Every static query hands
 * off to that instance's Impl method for the OS code, name, class or window system. The version
 * always comes straight from os.version, whatever the subclass. Separately, the JVM bit mode is
 * read from vendor properties and turned into a cached file-name suffix.
 */
package com.sap.platin.micro;

import java.util.Locale;

public abstract class SystemInfo {
  /**
   * Filled in when the class loads, so the OS is detected once per JVM, and later changes to
   * os.name have no effect.
   */
  private static final SystemInfo theInstance = createInstance();

  // supported operating systems

  public static final int OS_MACOSX = 1;

  public static final int OS_WIN = 2;

  public static final int OS_LINUX = 3;

  public static final int OS_HPUX = 4;

  public static final int OS_AIX = 5;

  public static final int OS_SOLARIS = 6;
  
  public static final int OS_DARWIN = 7;

  /**
   * OS_MIN and OS_MAX bound the range that isOSSupported accepts, so any new OS code must lie
   * inside them or be reported as unsupported.
   */
  public static final int OS_MIN = 1;

  public static final int OS_MAX = 7;

  /**
   * The value 0 sits below OS_MIN, and UnsupportedInfo returns it as its OS code too, so
   * isOSSupported yields false for it.
   */
  public static final int CLASS_UNSUPPORTED = 0;

  public static final int CLASS_UNIX = 1;

  public static final int CLASS_WINDOWS = 2;

  public static final int CLASS_MACOSX = 3;

  public static final int WS_MAC = 1;

  public static final int WS_X11 = 2;

  public static final int WS_WINDOWS = 3;

  /**
   * for internal use only!
   */
  private SystemInfo() {
  }

  private static SystemInfo createInstance() {
    SystemInfo retVal = null;

    String osname = System.getProperty("os.name");
    // Upper-casing with Locale.US keeps the prefix tests independent of the default locale, where
    // case mapping of letters like i can differ.
    osname = osname.toUpperCase(Locale.US);

    // The prefix tests run in order and the first match wins: "Mac OS X" becomes "MAC OS X" and
    // gives MacOSXInfo, while "SunOS" becomes "SUNOS" and gives SolarisInfo.
    if (osname.startsWith("MAC")) {
      retVal = new MacOSXInfo();
    } else if (osname.startsWith("DARWIN")) { 
      retVal = new DarwinInfo();
    } else if (osname.startsWith("WINDOWS")) {
      retVal = new WindowsInfo();
    } else if (osname.startsWith("SOLARIS") || osname.startsWith("SUNOS")) {
      retVal = new SolarisInfo();
    } else if (osname.startsWith("HP-UX")) {
      retVal = new HPUXInfo();
    } else if (osname.startsWith("AIX")) {
      retVal = new AIXInfo();
    } else if (osname.startsWith("LINUX")) {
      retVal = new LinuxInfo();
    } else {
      // Any name matching no prefix, for example "FreeBSD", gets the fallback subclass rather than
      // null.
      retVal = new UnsupportedInfo();
    }

    return retVal;
  }

  public static SystemInfo getInstance() {
    return theInstance;
  }

  /**
   * returns the operating system
   *
   * @return one of the OS constants
   */
  public static int getOperatingSystem() {
    return theInstance.getOperatingSystemImpl();
  }

  /**
   * returns the name of the operating system
   *
   * @return the operating system name
   */
  public static String getOperatingSystemName() {
    return theInstance.getOperatingSystemNameImpl();
  }

  /**
   * return operating system version
   *
   * @return operating system version returned by the JVM
   */
  public static final String getOSVersion() {
    return theInstance.getOSVersionImpl();
  }

  /**
   * returns a natural classification of the underlying operating system
   *
   * @return one of the CLASS constants
   */
  public static int getOSClass() {
    return theInstance.getOSClassImpl();
  }

  public static int getWindowSystem() {
    return theInstance.getWindowSystemImpl();
  }

  public static boolean isOSSupported() {
    // For example, LinuxInfo reports 3, which lies within 1..7, so the result is true;
    // UnsupportedInfo reports 0, so it is false.
    int os = getOperatingSystem();
    return os >= OS_MIN && os <= OS_MAX;
  }

  public abstract int getOperatingSystemImpl();

  public abstract String getOperatingSystemNameImpl();

  /**
   * This is final, so every subclass reports the raw os.version string; SystemAccess reads the
   * leading major.minor from it to choose its Windows variant.
   */
  public final String getOSVersionImpl() {
    return System.getProperty("os.version");
  }

  public abstract int getOSClassImpl();

  public abstract int getWindowSystemImpl();

  public static class UnsupportedInfo extends SystemInfo {
    private UnsupportedInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return SystemInfo.CLASS_UNSUPPORTED;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "UNSUPPORTED";
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_UNSUPPORTED;
    }

    @Override
    public int getWindowSystemImpl() {
      // 0 matches none of the WS constants, so callers can tell there is no known window system.
      return 0;
    }
  }

  private static class LinuxInfo extends SystemInfo {
    private LinuxInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return OS_LINUX;
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_UNIX;
    }

    @Override
    public int getWindowSystemImpl() {
      return SystemInfo.WS_X11;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "LINUX";
    }
  }

  /**
   * Info class for Solaris Operating Systems.
   * 
   */
  public static class SolarisInfo extends SystemInfo {
    private SolarisInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return OS_SOLARIS;
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_UNIX;
    }

    @Override
    public int getWindowSystemImpl() {
      return SystemInfo.WS_X11;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "SUN";
    }
  }

  public static class HPUXInfo extends SystemInfo {
    private HPUXInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return OS_HPUX;
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_UNIX;
    }

    @Override
    public int getWindowSystemImpl() {
      return SystemInfo.WS_X11;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "HPUX";
    }
  }

  public static class AIXInfo extends SystemInfo {
    private AIXInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return OS_AIX;
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_UNIX;
    }

    @Override
    public int getWindowSystemImpl() {
      return SystemInfo.WS_X11;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "AIX";
    }
  }

  public static class WindowsInfo extends SystemInfo {

    private WindowsInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return OS_WIN;
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_WINDOWS;
    }

    @Override
    public int getWindowSystemImpl() {
      return SystemInfo.WS_WINDOWS;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "WINDOWS";
    }
  }

  public static class MacOSXInfo extends SystemInfo {

    private MacOSXInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return OS_MACOSX;
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_MACOSX;
    }

    @Override
    public int getWindowSystemImpl() {
      return SystemInfo.WS_MAC;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "MACOSX";
    }
  }
  
  /**
   * A Darwin name is classed as Unix with X11, unlike the Mac branch, which gets CLASS_MACOSX and
   * WS_MAC.
   */
  private static class DarwinInfo extends SystemInfo {
    private DarwinInfo() {
      super();
    }

    @Override
    public int getOperatingSystemImpl() {
      return SystemInfo.OS_DARWIN;
    }

    @Override
    public int getOSClassImpl() {
      return SystemInfo.CLASS_UNIX;
    }

    @Override
    public int getWindowSystemImpl() {
      return SystemInfo.WS_X11;
    }

    @Override
    public String getOperatingSystemNameImpl() {
      return "DARWIN";
    }
  }
  
  
  /**
   * Returns the bit mode of the JVM.
   *
   * @return "32" for a 32 bit JVM and "64" for a 64 bit JVM or "<unknown>" if
   *         somehow not evident.
   */
  public static String getBitMode() {
    String retVal = "<unknown>";

    // The properties are tried in array order and the first one that is not null wins, so
    // sun.arch.data.model takes precedence; its value is returned unchanged, and if neither is set
    // the result stays "<unknown>".
    String[] keyArray = { "sun.arch.data.model", "com.ibm.vm.bitmode" };

    for (int i = 0; i < keyArray.length; ++i) {
      String value = java.lang.System.getProperty(keyArray[i]);

      if (value != null) {
        retVal = value;
        break;
      }
    }

    return retVal;
  }

  /**
   * @return "64" for 64-bit versions and "" otherwise. Use this to
   *         create binary file names with architecture suffixes.
   */
  public static String getArchitectureSuffix() {
    if (mArchitectureSuffix == null) {
      // The suffix is computed on the first call and cached. Only an exact "64" gives "64"; "32"
      // or "<unknown>" give "". Callers that race here compute the same string.
      mArchitectureSuffix = "64".equals(getBitMode()) ? "64" : "";
    }
    return mArchitectureSuffix;
  }

  /**
   * A null value means getArchitectureSuffix has not computed the suffix yet.
   */
  private static String mArchitectureSuffix = null;
}
