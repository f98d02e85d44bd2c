/*
 * Pins the order of the base fragment's lifecycle and visibility hooks. A probe subclass records
 * each hook call and a summary of the visibility and stat flags. Fragments are added, hidden and
 * shown with commitNow on a plain activity, and each test compares the recorded calls with the
 * expected sequences: building the views, becoming visible whether the hint comes before or after
 * the views exist, hiding and showing as a tab, and a child following its parent.
 */
package com.telvavex.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Each constant is an exact, comma-joined call sequence. VIEWS is the run for building the views,
 * SHOWN for becoming visible, and HIDDEN for being hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    private static final String VIEWS = "initPresenter, inflate, initView, initViews, bindListeners, lazyLoad prepared";
    private static final String SHOWN = "onVisible visible/-, onPageVisible, onShowFragment, onShow, loadData, lazyLoad prepared";
    private static final String HIDDEN = "onInvisible visible/stat, onPageInvisible, onHideFragment, onHiddenChanged";

    public static class Probe extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        /**
         * "visible" only if all four visibility fields are true, and "stat" only if all four stat
         * fields are true. Otherwise a dash appears in that place.
         */
        private String flags() {
            boolean seen = visible && isVisible && visibleToUser && isVisibleToUser;
            boolean stat = isStatStarted && statEnabled && pageStatEnabled && hasShown;
            return (seen ? "visible" : "-") + "/" + (stat ? "stat" : "-");
        }

        @Override public void initPresenter() { calls.add("initPresenter"); }
        @Override protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle state) {
            calls.add("inflate");
            // An empty FrameLayout stands in for a layout, so no resources are needed.
            rootView = new FrameLayout(inflater.getContext());
        }
        @Override protected void initView() { calls.add("initView"); }
        @Override protected void initViews() { calls.add("initViews"); }
        @Override protected void bindListeners() { calls.add("bindListeners"); }
        /**
         * The record shows whether the views were prepared when lazyLoad ran.
         */
        @Override protected void lazyLoad() { calls.add(isPrepared ? "lazyLoad prepared" : "lazyLoad"); }
        @Override protected void loadData() { calls.add("loadData"); }
        @Override protected void onVisible() { calls.add("onVisible " + flags()); }
        @Override protected void onPageVisible() { calls.add("onPageVisible"); }
        @Override protected void onShowFragment() { calls.add("onShowFragment"); }
        @Override protected void onShow() { calls.add("onShow"); }
        @Override protected void onInvisible() { calls.add("onInvisible " + flags()); }
        @Override protected void onPageInvisible() { calls.add("onPageInvisible"); }
        @Override protected void onHideFragment() { calls.add("onHideFragment"); }
        @Override protected void onHiddenChanged() { calls.add("onHiddenChanged"); }
    }

    private FragmentActivity activity;
    private Probe probe;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        probe = new Probe();
    }

    /**
     * When add is set the hide flag is ignored. Otherwise the fragment is hidden or shown, always
     * synchronously.
     */
    private void run(Fragment fragment, boolean add, boolean hide) {
        if (add) {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } else if (hide) {
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        } else {
            activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        }
    }

    /**
     * Clears after comparing, so each check sees only the calls since the previous one.
     */
    private void assertCalls(String expected) {
        assertEquals(expected, String.join(", ", probe.calls));
        probe.calls.clear();
    }

    @Test
    public void pageMadeVisibleBeforeItsViewsExistShowsOnceTheyDo() {
        // With the hint set before adding, the views are built and the visible run follows in the
        // same commit.
        probe.setUserVisibleHint(true);
        run(probe, true, false);
        assertCalls(VIEWS + ", " + SHOWN);
        assertEquals("visible/stat", probe.flags());
    }

    @Test
    public void pageMadeVisibleAfterItsViewsExistShowsThen() {
        // With the hint false, adding only builds the views. Turning the hint on later runs the
        // visible sequence by itself.
        probe.setUserVisibleHint(false);
        run(probe, true, false);
        assertCalls(VIEWS);
        probe.setUserVisibleHint(true);
        assertCalls(SHOWN);
    }

    @Test
    public void hiddenTabRunsTheInvisibleHooksAndShownTabTheVisibleOnes() {
        run(probe, true, false);
        probe.calls.clear();
        run(probe, false, true);
        assertCalls(HIDDEN);
        // Hiding clears both flag groups, yet hasShown stays true, so some other stat field must
        // be what goes false.
        assertEquals("-/-", probe.flags());
        assertEquals(true, probe.hasShown);
        run(probe, false, false);
        assertCalls(SHOWN);
    }

    @Test
    public void childPageFollowsItsParentsVisibility() {
        // The probe is the child here. Hiding the parent must run the child's hidden sequence too.
        Probe parent = new Probe();
        run(parent, true, false);
        parent.getChildFragmentManager().beginTransaction().add(probe, "child").commitNow();
        probe.calls.clear();
        run(parent, false, true);
        assertCalls(HIDDEN);
    }
}
