package com.talrera.bugtags;

/**
 * One tracker project the reporter can file into: its key (e.g. "lewei_21") and the name shown to
 * the tester.
 */
public final class LeweiBugtagsProject {
    public final String key;
    public final String name;

    public LeweiBugtagsProject(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
