/*
 * Stand-in for the ConvenientBanner library, which no registry here serves:
 * the listener for a click on a banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
