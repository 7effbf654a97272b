/*
 * Checks doll search: reaches a clear home through HomePageTest.toHome, opens SearchActivity, then
 * submits one query that matches a doll and one that matches none, reading the result or
 * empty-state text from the screen.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;

/** Searching dolls from the home page's search box (SearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    @Test
    public void searchFindsADollByNameAndShowsTheEmptyStateForNoMatch() {
        HomePageTest.toHome(host, "13900009401");
        host.click("t9");
        assertTrue(host.top() instanceof SearchActivity);

        host.type("et_search", "熊猫");
        // Typing only fills the field; the submit sends the field's action that runs the search.
        host.submit("et_search");
        String screen = host.screen();
        assertTrue(screen, screen.contains("熊猫团子") && screen.contains("20金币"));

        host.type("et_search", "飞船");
        host.submit("et_search");
        screen = host.screen();
        assertTrue(screen, screen.contains("没有找到与“飞船”相关的结果"));
        // The second search must replace the first results, so the earlier doll may no longer be
        // on screen.
        assertFalse(screen, screen.contains("熊猫团子"));
    }
}
