package com.talrera.compose.bean;

import com.talrera.bugtags.LeweiBugtagsCrashReporter;

/**
 * Settings of the bug reporter (ComposeManager.registerBugtags). A blank projectKey turns the
 * reporter off. The user id is read from userIdProvider each time a report is made.
 */
public class BugtagsConfig {
    public String projectKey;
    public String projectName;
    public String testVersion;
    public boolean enableFloatingReporter;
    public LeweiBugtagsCrashReporter.ValueProvider userIdProvider;
}
