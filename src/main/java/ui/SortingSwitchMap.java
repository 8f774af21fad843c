/*
 * Builds, once at class load, a table from sort order to case index.
 */
package ui;

import app.lmalearnmalaylanguage.android.network.APIData;

// Maps APIData.SORTING ordinals to switch case indices
public abstract class SortingSwitchMap {
    public static final int[] SORTING_CASES;

    static {
        // Unlisted constants stay 0; DESC, for example, gets 2.
        int[] mapping = new int[APIData.SORTING.values().length];
        try {
            // A NoSuchFieldError is caught so the remaining entries still fill.
            mapping[APIData.SORTING.ASC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[APIData.SORTING.DESC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[APIData.SORTING.FEATURE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        SORTING_CASES = mapping;
    }
}
