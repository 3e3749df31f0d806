/*
 * Main page with two tab labels whose selected state is toggled. EventBus registration runs from
 * onStart to onStop, so a sticky TabChangeMessage posted while the page is stopped is delivered on
 * the next start.
 */
package com.ralvibex.badian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralbezo.core.booklib.message.TabChangeMessage;
import com.ralvibex.badian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：书架（0）与书城（1）两个标签
 */
public class MainActivity extends Activity {
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Position in the array is the tab index used by selectTab and TabChangeMessage.
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_bookshelf), (TextView) findViewById(R.id.tab_bookstore)};
        // Starts on index 0 before onStart registers, so a pending sticky message then overrides
        // this default.
        selectTab(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 深链接切换标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTabChange(TabChangeMessage message) {
        // Removing the sticky event first means it is handled once and not delivered again on the
        // next onStart.
        EventBus.getDefault().removeStickyEvent(message);
        selectTab(message.getIndex());
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // An index outside 0 and 1 deselects both tabs rather than throwing.
            tabs[i].setSelected(i == index);
        }
    }
}
