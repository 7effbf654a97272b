/*
 * Holds one bug report as public mutable fields. The constructor turns a null title, description,
 * type or priority into an empty string and attaches PNG screenshot bytes, while withVideoFile
 * builds a report that has a video file and no screenshot. The remaining metadata strings default
 * to empty, except operatingSystem, and environment values go in an ordered map. normalizedModule
 * cleans a module name and blanks values that look like times or dates.
 */
package com.talrera.bugtags;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LeweiReport {
  public String title;
  public String description;
  public String defectType;
  public String priority;
  public byte[] screenshotPng;
  public File videoFile;

  public String status = "";
  public String assignees = "";
  public String severity = "";
  public String module = "";
  public String testers = "";
  public String operatingSystem = "Android";
  public String developers = "";
  public String reviewers = "";
  public String testVersion = "";
  public String reporter = "";
  public String userId = "";
  /**
   * LinkedHashMap keeps entries in insertion order; the reference is final but its contents can
   * still change.
   */
  public final Map<String, String> environment = new LinkedHashMap<>();

  public LeweiReport(
      String title, String description, String defectType, String priority, byte[] screenshotPng) {
    this.title = orEmpty(title);
    this.description = orEmpty(description);
    this.defectType = orEmpty(defectType);
    this.priority = orEmpty(priority);
    this.screenshotPng = screenshotPng;
  }

  static String orEmpty(String value) {
    return value == null ? "" : value;
  }

  /**
   * Collapses runs of whitespace to single spaces, trims the result and cuts it to 60 characters
   * before the checks, then returns "" for text that starts like a clock time or a date.
   */
  public static String normalizedModule(String value) {
    String module = orEmpty(value).replaceAll("\\s+", " ").trim();
    if (module.length() > 60) module = module.substring(0, 60);
    // The minutes must be followed by whitespace or the end of the text, so "9:05 crash" or
    // "12：30" is blanked but "9:05pm" is kept.
    if (module.matches("^\\d{1,2}[:：]\\d{2}(?:\\s|$).*")) return "";
    // Matches a four-digit year, then month and day separated by -, /, . or 年 and 月, with an
    // optional 日 and time after them; anything may follow.
    if (module.matches("^\\d{4}[-/.年]\\d{1,2}[-/.月]\\d{1,2}(?:日)?(?:\\s+\\d{1,2}[:：]\\d{2})?.*$")) {
      return "";
    }
    return module;
  }

  public static LeweiReport withVideoFile(
      String title, String description, String defectType, String priority, File videoFile) {
    LeweiReport report = new LeweiReport(title, description, defectType, priority, null);
    report.videoFile = videoFile;
    return report;
  }
}
