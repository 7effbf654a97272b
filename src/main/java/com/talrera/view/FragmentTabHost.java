/*
 * Each added tab gets a TabInfo with its tag, fragment class, arguments and, once made, its
 * fragment. setup must run before addTab, because addTab uses the context and manager that setup
 * stores. onTabChanged is registered with the superclass in setup. In one transaction it swaps the
 * visible fragment to the chosen tab's, creating it on first use, and then passes the tab id to
 * the outside listener.
 */
package com.talrera.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's tab host, whose tabs show fragments in the container given to setup. A tab's
 * fragment is added the first time the tab is chosen; changing tabs hides the last one and shows
 * the next, so each page keeps its view and learns of it through onHiddenChanged.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Holds the tabs in the order they were added; onTabChanged looks a tab up here by tag.
     */
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener listener;
    /**
     * The tab whose fragment is shown now, or null before the first change; onTabChanged hides its
     * fragment when another tab is chosen.
     */
    private TabInfo lastTab;

    private static final class TabInfo {
        final String tag;
        final Class<?> type;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> type, Bundle args) {
            this.tag = tag;
            this.type = type;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        // Calls the superclass setter directly, because the override below only stores a listener;
        // without this line onTabChanged would never run.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Keeps this host as the TabHost listener, so fragment switching still happens and l is
        // called afterwards.
        listener = l;
    }

    public void addTab(TabSpec spec, Class<?> type, Bundle args) {
        // TabHost needs content for each tab, so each gets an empty View; the page itself is the
        // fragment in the container.
        spec.setContent(tag -> new View(context));
        TabInfo info = new TabInfo(spec.getTag(), type, args);
        // Reuses a fragment the manager already holds under this tag, so it is shown rather than
        // added a second time.
        info.fragment = manager.findFragmentByTag(info.tag);
        tabs.add(info);
        // info is put in tabs before this call because TabHost makes the first added tab current,
        // which runs onTabChanged, and that must find the tab.
        addTab(spec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo next = null;
        for (TabInfo tab : tabs) {
            // There is no break, so if two tabs share a tag the last one wins.
            if (tab.tag.equals(tabId)) next = tab;
        }
        // Choosing the current tab or an unknown id commits no transaction, but the listener below
        // is still called.
        if (next != null && next != lastTab) {
            FragmentTransaction ft = manager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) ft.hide(lastTab.fragment);
            if (next.fragment == null) {
                // Builds the fragment from its class name through the manager's FragmentFactory,
                // and sets its arguments before it is added.
                next.fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), next.type.getName());
                next.fragment.setArguments(next.args);
                // Adds it under the tab's tag, so findFragmentByTag in addTab can find it later.
                ft.add(containerId, next.fragment, next.tag);
            } else {
                ft.show(next.fragment);
            }
            lastTab = next;
            // Commits even after the state has been saved; such a change may not survive a
            // restore.
            ft.commitAllowingStateLoss();
        }
        if (listener != null) listener.onTabChanged(tabId);
    }
}
