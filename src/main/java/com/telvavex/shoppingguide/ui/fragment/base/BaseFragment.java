/*
 * Runs each subclass through a fixed chain of empty hooks. onCreate calls initPresenter,
 * onCreateView calls five inflate hooks and binds rootView, and onViewCreated calls the init
 * hooks, marks the page prepared and calls lazyLoad. Visibility is recomputed when the view is
 * created or destroyed, on each user-visible-hint change and on each hidden change. Only a change
 * against the visible flag runs the show or hide hooks, and each child BaseFragment then
 * recomputes its own.
 */
package com.telvavex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every fragment: runs the subclasses' hooks at their points of the life cycle and keeps
 * the visibility and statistics flags. A fragment is visible while its views exist, its user
 * visible hint is set and neither it nor a parent fragment is hidden.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance: the activity most recently attached by any
     * of them. mActivity keeps this fragment's own.
     */
    protected static Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected View rootView;

    /**
     * updateVisibility always sets the four flags in this line together, so they hold the same
     * value; visible is the one it compares against.
     */
    protected boolean visible, isVisible, visibleToUser, isVisibleToUser;
    protected boolean prepared, isPrepared, isDataLoaded, isViewBound;
    /**
     * The first three are set on show and cleared on hide; hasShown is set on the first show and
     * never cleared.
     */
    protected boolean isStatStarted, statEnabled, pageStatEnabled, hasShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
            mActivity = activity;
        }
    }

    /** The shared activity is let go when its activity is closed. */
    @Override
    public void onDetach() {
        super.onDetach();
        if (activity == mActivity && mActivity.isFinishing()) {
            activity = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        onCreateContentView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        // One of the hooks above has to set rootView, because it is both bound here and returned
        // as the view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        bindListeners();
        isPrepared = true;
        // lazyLoad runs here whether or not the page is shown; if it is shown, the
        // updateVisibility call below runs lazyLoad again.
        lazyLoad();
        updateVisibility();
    }

    /** A page whose view is gone is hidden; when its view comes back it is shown as the first time. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView is what makes isShownToUser false for the update below.
        rootView = null;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /**
     * Walks up from this fragment through every parent. One cleared hint or hidden fragment in the
     * chain gives false, and even with all clear a live root view is required.
     */
    private boolean isShownToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (!f.getUserVisibleHint() || f.isHidden()) {
                return false;
            }
        }
        return rootView != null;
    }

    private void updateVisibility() {
        boolean shown = isShownToUser();
        // Calls that find no change do nothing, so the hooks run once per transition.
        if (shown == visible) {
            return;
        }
        if (shown) {
            // Flags are set before the show hooks run, so those hooks already see the page as
            // visible. On hide the hooks run first and the flags are cleared after.
            visible = isVisible = visibleToUser = isVisibleToUser = true;
            onVisible();
            onPageVisible();
            onShowFragment();
            onShow();
            loadData();
            lazyLoad();
            isStatStarted = statEnabled = pageStatEnabled = hasShown = true;
        } else {
            onInvisible();
            onPageInvisible();
            onHideFragment();
            onHiddenChanged();
            visible = isVisible = visibleToUser = isVisibleToUser = false;
            isStatStarted = statEnabled = pageStatEnabled = false;
        }
        // Each child checks its own chain, which includes this fragment, so a hidden parent hides
        // its BaseFragment children. instanceof is false for null entries, so they are skipped.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisibility();
                }
            }
        }
    }

    public void initPresenter() {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void onVisible() {
    }

    protected void onPageVisible() {
    }

    protected void onShowFragment() {
    }

    protected void onShow() {
    }

    protected void onInvisible() {
    }

    protected void onPageInvisible() {
    }

    protected void onHideFragment() {
    }

    protected void onHiddenChanged() {
    }

    public void onDataEmpty() {
    }
}
