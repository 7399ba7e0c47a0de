/*
 * Value class for an InstallState. The constructor stores five fields, the accessors return them
 * unchanged, and equals, hashCode and toString use all five. hashCode starts at 1 and, for each
 * field in turn, multiplies by 1000003 and XORs in that field.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

/**
 * Immutable InstallState whose accessors return the stored fields; packageName must be
 * non-null.
 */
public final class InstallStateValue extends InstallState {

  public final int installStatus;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int installErrorCode;
  public final String packageName;

  public InstallStateValue(
      int installStatus,
      long bytesDownloaded,
      long totalBytesToDownload,
      int installErrorCode,
      String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // Rejecting null here with a NullPointerException lets equals and hashCode call packageName's
    // methods without a null check.
    this.packageName = Objects.requireNonNull(packageName, "Null packageName");
  }

  @Override
  public final long bytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public final int installErrorCode() {
    return installErrorCode;
  }

  @Override
  public final int installStatus() {
    return installStatus;
  }

  @Override
  public final String packageName() {
    return packageName;
  }

  @Override
  public final long totalBytesToDownload() {
    return totalBytesToDownload;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is read through its accessors, not its fields, so any InstallState with the
    // same five values counts as equal.
    if (o instanceof InstallState) {
      InstallState that = (InstallState) o;
      return (this.installStatus == that.installStatus())
          && (this.bytesDownloaded == that.bytesDownloaded())
          && (this.totalBytesToDownload == that.totalBytesToDownload())
          && (this.installErrorCode == that.installErrorCode())
          && (this.packageName.equals(that.packageName()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.installStatus;
    h$ *= 1000003;
    // A long is folded to an int by XORing its high 32 bits into its low 32 bits, e.g. 2^32+1
    // gives 1 XOR 1 in the low word, which is 0.
    h$ ^= (int) ((this.bytesDownloaded >>> 32) ^ this.bytesDownloaded);
    h$ *= 1000003;
    h$ ^= (int) ((this.totalBytesToDownload >>> 32) ^ this.totalBytesToDownload);
    h$ *= 1000003;
    h$ ^= this.installErrorCode;
    h$ *= 1000003;
    h$ ^= this.packageName.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "InstallState{"
        + "installStatus="
        + installStatus
        + ", "
        + "bytesDownloaded="
        + bytesDownloaded
        + ", "
        + "totalBytesToDownload="
        + totalBytesToDownload
        + ", "
        + "installErrorCode="
        + installErrorCode
        + ", "
        + "packageName="
        + packageName
        + "}";
  }
}
