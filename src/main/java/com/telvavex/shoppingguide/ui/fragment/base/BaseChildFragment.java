package com.telvavex.shoppingguide.ui.fragment.base;

/**
 * A page inside another fragment's pager; a BaseFragment with nothing added.
 */
public abstract class BaseChildFragment extends BaseFragment {
}
