/*
 * Orders items by name using the char-code comparator, so items with null or empty names come
 * first.
 */
package com.syvazo.util.comparator;

import com.syvazo.model.TuyaItemPlus;

import java.util.Comparator;

public class TuyaItemPlusComparator implements Comparator<TuyaItemPlus> {

    private final StringAsciiComparator comparator = new StringAsciiComparator();

    @Override
    public int compare(TuyaItemPlus o1, TuyaItemPlus o2) {
        return comparator.compare(o1.getName(), o2.getName());
    }
}
