/*
 * Records one permission request (its protection domain, the permission, an access control context
 * and whether its code source is controlled) and renders it as text for the security audit log.
 * The policy name is fixed once, in the constructor, and the format methods only read the stored
 * fields. formatEntry and toString join formatMessage, which prints the subject, trust levels,
 * code source with policy name and the permission, with formatTechnicalInfo. formatTechnicalInfo
 * prints the policy's grant block for each trust-level or GUI principal, then any temporary
 * permissions.
 */
package com.sap.platin.base.security.audit;

import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.security.SAPPolicyImpl;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.security.TrustlevelProvider;
import com.sap.platin.base.security.descriptor.GenericPermissionDescriptor;
import com.sap.platin.base.security.descriptor.GenericPrincipalDescriptor;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.util.IOUtils;

import java.io.File;
import java.io.FilePermission;
import java.net.URL;
import java.security.AccessControlContext;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Policy;
import java.security.Principal;
import java.security.ProtectionDomain;

/**
 * Audit log entry describing a permission request.
 *
 */
public class AuditLogEntry implements AuditLogI {
  public static final String LINESEP = System.getProperty("line.separator");

  private Permission mPermissionRequest = null;
  private CodeSource mCodeSourceRequest = null;
  private Principal[] mPrincipalRequest = null;
  private ProtectionDomain mPDRequest = null;
  private boolean mControlledCodeSource = false;
  /**
   * Kept only when the code source is not controlled and the policy singleton has no delegate.
   */
  private String mPolicyName = "Unrestricted Environment";
  
  AccessControlContext mAccessControlContext = null;

  public AuditLogEntry(ProtectionDomain pd, Permission perm, AccessControlContext acc, boolean controlled) {
    mPermissionRequest = perm;
    mCodeSourceRequest = pd.getCodeSource();
    mPrincipalRequest = pd.getPrincipals();
    mPDRequest = pd;
    mAccessControlContext = acc;
    mControlledCodeSource = controlled;
    // A controlled code source is reported as governed by SAPGUIPolicy itself; otherwise the class
    // name of the delegate it forwards to is reported.
    if (mControlledCodeSource) {
      mPolicyName = SAPGUIPolicy.class.getName();
    } else {
      Policy pDelegate = ((SAPGUIPolicy)SAPGUIPolicy.getInstance()).getPolicyDelegate();
      if (pDelegate != null) {
        mPolicyName = pDelegate.getClass().getName();
      }
    }
  }

  /**
   * Formats the subject (Principal) Info.
   *
   * @return formatted String
   */
  public String formatSubject() {
    StringBuilder sb = new StringBuilder();
    // With no principals this returns an empty string, so formatMessage prints no SU line.
    if (mPrincipalRequest.length > 0) {
      sb.append("SU: ").append(GenericPrincipalDescriptor.formatPrincipalList(mPDRequest.getPrincipals())).append(LINESEP);
    }
    return sb.toString();
  }

  public String formatTrustLevel() {
    StringBuilder sb = new StringBuilder();
    if (mPrincipalRequest.length > 0) {
      // Only principals implementing TrustlevelProvider add output, one TL line each; other
      // principals are skipped silently.
      for (Principal p : mPrincipalRequest) {
        if (p instanceof TrustlevelProvider) {
          TrustlevelProvider gp = (TrustlevelProvider) p;
          String systemKey = gp.getSystemKey();
          TrustLevel tl = gp.getTrustLevel();
          if (tl != null) {
            sb.append("TL: ").append(tl.getKey()).append(": ").append(tl.getValue()).append(LINESEP);
          } else {
            sb.append("TL: no trust level defined for system \"").append(systemKey).append(LINESEP);
          }
        }
      }
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    return formatEntry();
  }

  /**
   * Formats the Code Source Info.
   *
   * @return formatted String
   */
  public String formatCodeSource() {
    StringBuilder sb = new StringBuilder();
    if (mCodeSourceRequest != null) {
      URL csURL = mCodeSourceRequest.getLocation();
      // getFile keeps only the path part of the URL, so a location of file:/opt/app/x.jar prints
      // as /opt/app/x.jar.
      sb.append("CS: ").append(csURL != null ? csURL.getFile() : "<null>").append(LINESEP);
    }
    // The PL line is always written and has no trailing separator; formatMessage adds it.
    sb.append("PL: ").append(mPolicyName);
    return sb.toString();
  }

  /**
   * Formats the requested Permission.
   *
   * @return formatted String
   */
  public String formatPermission() {
    StringBuilder sb = new StringBuilder();
    sb.append("PR: ").append(GenericPermissionDescriptor.formatPermissionRuleSyntax(mPermissionRequest));
    if (mPermissionRequest instanceof FilePermission) {
      // A second PR line shows the file name after IOUtils.canonicalFile, next to the name exactly
      // as requested.
      File f = new File(mPermissionRequest.getName());
      f = IOUtils.canonicalFile(f);
      sb.append(LINESEP).append("PR: canonical file name: ").append(f);
    }
    return sb.toString();
  }

  /**
   * Formats the Violation Info: the message followed by the technical info.
   *
   * @return formatted String
   */
  public String formatEntry() {
    StringBuilder sb = new StringBuilder();
    sb.append(formatMessage()).append(LINESEP);
    sb.append(formatTechnicalInfo());
    return sb.toString();
  }
  
  public String formatMessage() {
    StringBuilder sb = new StringBuilder();
    sb.append("=============================================================").append(LINESEP);
    sb.append("Request environment").append(LINESEP);
    sb.append("=============================================================").append(LINESEP);
    sb.append(formatSubject());
    sb.append(formatTrustLevel());
    sb.append(formatCodeSource()).append(LINESEP);
    sb.append(formatPermission()).append(LINESEP);
    return sb.toString();
  }
  public String formatTechnicalInfo() {
    StringBuilder sb = new StringBuilder();
    // A principal is looked up by its trust-level key if it provides one, otherwise by its name if
    // it is a GuiPrincipal. When both apply, the trust-level branch wins. Any other principal adds
    // nothing.
    for (Principal p : mPrincipalRequest) {
      TrustlevelProvider gp = null;
      if (p instanceof TrustlevelProvider) {
        gp = (TrustlevelProvider)p;
      }
      if (gp != null || p instanceof GuiPrincipal) {
        SAPPolicyImpl.PolicyEntry pe = SAPGUIPolicy.extractTrustLevelPermissions(p.getClass().getName(),
            (gp != null) ? gp.getTrustLevelKey() : p.getName());
        sb.append("=============================================================").append(LINESEP);
        sb.append((gp != null) ? "Trustlevel grant block" : "Subject grant block").append(LINESEP);
        sb.append("=============================================================").append(LINESEP);
        if (pe != null) {
          sb.append("grant ").append(pe.dumpData());
        } else {
          // This branch, like the grant dump, ends without a line separator before the next block
          // header.
          sb.append("Could not extract permissions.");
        }
      }
    }
    String tempPerm = SAPGUIPolicy.getInstance().dumpTemporaryPermissions();
    // Temporary permissions follow the grant blocks only when the policy reports some.
    if (tempPerm != null) {
      sb.append(LINESEP);
      sb.append(tempPerm);
    }
    return sb.toString();
  }
}
