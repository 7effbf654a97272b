/*
 * Turns a JSON payload of field choices into ten public string arrays, one per key such as status,
 * priority or test_version. Each array keeps the JSON order, and a missing key, or a value that is
 * not an array, gives an empty array.
 */
package com.talrera.bugtags;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LeweiMobileReportOptions {
    public final String[] statuses;
    public final String[] priorities;
    public final String[] severities;
    public final String[] operatingSystems;
    public final String[] defectTypes;
    public final String[] assignees;
    public final String[] testers;
    public final String[] developers;
    public final String[] reviewers;
    public final String[] testVersions;

    LeweiMobileReportOptions(JSONObject payload) {
        statuses = readStrings(payload, "status");
        priorities = readStrings(payload, "priority");
        severities = readStrings(payload, "severity");
        operatingSystems = readStrings(payload, "operating_system");
        defectTypes = readStrings(payload, "defect_type");
        assignees = readStrings(payload, "assignees");
        testers = readStrings(payload, "testers");
        developers = readStrings(payload, "developers");
        reviewers = readStrings(payload, "reviewers");
        testVersions = readStrings(payload, "test_version");
    }

    /**
     * optString renders a number or boolean entry as text, so 3 becomes "3", and an index with no
     * entry becomes empty.
     */
    private static String[] readStrings(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return new String[0];
        }
        String[] values = new String[array.length()];
        for (int index = 0; index < array.length(); index++) {
            values[index] = array.optString(index, "");
        }
        return values;
    }
}
