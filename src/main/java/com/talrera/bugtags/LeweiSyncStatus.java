/*
 * Lists sync states with their lowercase stored strings; from maps a string back to its constant
 * and gives FAILED for unknown or null input.
 */
package com.talrera.bugtags;

public enum LeweiSyncStatus {
  SYNCING("syncing"),
  SYNCED("synced"),
  PARTIAL("partial"),
  UNCERTAIN("uncertain"),
  FAILED("failed");

  public final String value;

  LeweiSyncStatus(String value) {
    this.value = value;
  }

  static LeweiSyncStatus from(String value) {
    for (LeweiSyncStatus status : values()) {
      if (status.value.equals(value)) return status;
    }
    return FAILED;
  }
}
