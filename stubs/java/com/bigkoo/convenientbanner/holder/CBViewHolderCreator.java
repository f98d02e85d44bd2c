/*
 * Stand-in for the ConvenientBanner library, which no registry here serves:
 * ConvenientBanner asks it for a new Holder for each page it shows.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    /** 返回一个 Holder */
    Object createHolder();
}
