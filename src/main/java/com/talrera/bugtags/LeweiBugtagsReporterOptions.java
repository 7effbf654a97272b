/*
 * Holds mutable public settings for the bug reporter: choice lists for modules, priorities,
 * statuses, severities, operating systems, people and test versions, plus the default user,
 * project and field values. Lists start either empty or with fixed Chinese labels, and each
 * non-empty default (priority, severity, status) is one entry of its matching list.
 */
package com.talrera.bugtags;

public final class LeweiBugtagsReporterOptions {
    public String[] modules = new String[0];
    @Deprecated
    public String[] defectTypes = new String[0];
    public String[] priorities = new String[]{"紧急", "高", "中", "低"};
    public String[] statuses = new String[]{"新建", "接受/处理", "已解决", "已验证"};
    public String[] severities = new String[]{"严重", "一般", "轻微"};
    public String[] operatingSystems = new String[]{"Android", "iOS", "H5", "小程序"};
    public String[] assignees = new String[0];
    public String[] testers = new String[0];
    public String[] developers = new String[0];
    public String[] reviewers = new String[0];
    public String[] testVersions = new String[0];
    public String defaultUserId = "";
    public String defaultProjectKey = "";
    public String defaultPriority = "中";
    public String defaultSeverity = "一般";
    @Deprecated
    public String defaultDefectType = "";
    public String defaultStatus = "新建";
}
