/*
 * A tab's position is the one index shared by TAB_IDS, the tabs array, createTab's switch and
 * onKeyDown's switch, so reordering the buttons means changing all four. Fragments are built on a
 * tab's first selection, kept in tabs and reused afterwards, so a tab that is shown again keeps
 * its state.
 */
package com.telvavex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.telvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * The start: six tabs in one container, switched with show/hide. A key goes first to the shown
 * tab's static handler, then to the activity when that handler leaves it.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    private static final int[] TAB_IDS = {R.id.tv_tab_today, R.id.tv_tab_nine, R.id.tv_tab_every,
            R.id.tv_tab_ddq, R.id.tv_tab_editor, R.id.tv_tab_personal};
    /**
     * Each entry stays null until that tab is first shown.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                // Resource ids are distinct, so at most one tab matches a click.
                showTab(i);
            }
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return new IndexNineNineFragment();
            case 2:
                return EveryRushingFragment.newInstance("every", RushApi.baseUrl(RushApi.BASE_URL) + "img/every_banner.png");
            case 3:
                return IndexDdqFragment.newInstance("ddq");
            case 4:
                return IndexEditorSayFragment.newInstance("editor");
            default:
                // Index 5, and any other value, falls through to the personal tab.
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already shown does nothing, leaving its fragment and selection
        // as they are.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
            findViewById(TAB_IDS[currentTab]).setSelected(false);
        }
        // The first visit creates and adds the fragment; later visits only show the kept instance,
        // so its views survive tab switches.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.frame_index_container, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commitNow runs the transaction at once instead of queuing it, so the fragments already
        // match currentTab when this method returns.
        transaction.commitNow();
        findViewById(TAB_IDS[index]).setSelected(true);
        currentTab = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Tabs 1 and 2 have no handler, so their keys go straight to the activity.
        switch (currentTab) {
            case 0:
                handled = IndexTodayNewsFragment.onBackKeyPressed(keyCode, event);
                break;
            case 3:
                handled = IndexDdqFragment.shouldConsumeKey(keyCode, event);
                break;
            case 4:
                handled = IndexEditorSayFragment.handleKeyEvent(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        // A handler that returns true stops the key here; otherwise the activity's default key
        // handling runs.
        return handled || super.onKeyDown(keyCode, event);
    }
}
