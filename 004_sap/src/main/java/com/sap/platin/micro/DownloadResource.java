package com.sap.platin.micro;

/**
 * Ordered and compared by resource name alone, so entries with the same name but a different
 * platform, native flag or optional flag compare as equal.
 */
public class DownloadResource implements Comparable<DownloadResource> {
  /** The resource name. */
  private String mResource;
  /** The platform identifier, or null */
  private String mPlatform;
  /** Is the jar native */
  private boolean mNative;
  /** Is the jar optional */
  private boolean mOptional;
  
  /**
   * @param resource The resource
   * @param optional Whether the resource is optional
   * @param platform The platform identifier
   * @param nat Whether the jar is native
   */
  public DownloadResource(String resource, boolean optional, String platform, boolean nat) {
      mResource = resource;
      mPlatform = platform;
      mNative   = nat;
      mOptional = optional;
  }
  
  /** {@inheritDoc} */
  public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Resource: ").append(mResource);
      // The platform is optional and is only printed when set.
      if (mPlatform != null)
          sb.append(", ").append(mPlatform);
      if (mNative)
          sb.append(", Native");
      if (mOptional)
          sb.append(", Optional");
      // Each entry ends with a newline so that a list of resources prints one per line.
      sb.append("\n");
      return sb.toString();
  }
  
  /** @return The resource */
  public String getResource() { return mResource; }
  /** @return The platform identifier */
  public String getPlatform() { return mPlatform; }
  /** @return Whether the jar is native */
  public boolean isNative()   { return mNative; }
  /** @return Whether the jar is optional */
  public boolean isOptional() { return mOptional;}
  
  /** {@inheritDoc} */
  @Override
  public int compareTo(DownloadResource o) {
      // Throws NullPointerException if either resource name is null.
      return getResource().compareTo(o.getResource());
  }
}
