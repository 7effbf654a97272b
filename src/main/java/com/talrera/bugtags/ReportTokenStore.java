/*
 * Contract for loading, saving and clearing a single stored report token.
 */
package com.talrera.bugtags;

public interface ReportTokenStore {
    String load();

    void save(String token);

    void clear();
}
