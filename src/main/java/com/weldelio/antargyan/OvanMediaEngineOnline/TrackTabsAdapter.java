/*
 * Pager adapter for TrackTabs. Each position is turned into a track type through tabIds, and that
 * type selects both the tab's fragment in tabFragments and its title. The page count equals the
 * number of tabs.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

final class TrackTabsAdapter extends FragmentPagerAdapter {
    final TrackTabs trackTabs;

    public TrackTabsAdapter(TrackTabs trackTabs, FragmentManager fm) {
        super(fm);
        this.trackTabs = trackTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return trackTabs.tabFragments.get(trackTabs.tabIds.get(position)) ;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TrackTabs.getTabTitle(trackTabs.getResources(), trackTabs.tabIds.get(position));
    }

    @Override
    public int getCount() {
        return trackTabs.tabIds.size();
    }
}
