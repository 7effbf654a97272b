/*
 * Immutable result of one submission, holding the job id, sync status, optional link, and the
 * reason and code given by its creator.
 */
package com.talrera.bugtags;

import java.net.URL;

public final class LeweiSubmission {
  public final String jobId;
  public final LeweiSyncStatus status;
  public final URL leweiUrl;
  public final String reason;
  public final String code;

  public LeweiSubmission(String jobId, LeweiSyncStatus status, URL leweiUrl, String reason, String code) {
    this.jobId = jobId;
    this.status = status;
    this.leweiUrl = leweiUrl;
    this.reason = reason;
    this.code = code;
  }
}
