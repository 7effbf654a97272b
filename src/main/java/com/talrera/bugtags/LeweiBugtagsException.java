package com.talrera.bugtags;

/**
 * Reporter API failure that separates an expired session from ordinary
 * validation or transport failures.
 */
public final class LeweiBugtagsException extends Exception {
  public enum Kind {
    SESSION_EXPIRED,
    INVALID_RESPONSE,
    GATEWAY
  }

  /**
   * Callers branch on kind rather than parsing the message text.
   */
  public final Kind kind;
  public final String code;

  LeweiBugtagsException(Kind kind, String code, String message) {
    super(message);
    this.kind = kind;
    this.code = code;
  }
}
