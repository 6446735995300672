/** Stand-in for Bigkoo's ConvenientBanner 2.0.x (not served by any registry): makes one page holder per banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
