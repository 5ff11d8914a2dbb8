/*
 * Shows sport details as three swipeable pages, day, week and month, under a tab strip. onCreate
 * looks up the tab layout and pager before initData, which builds the title and fragment lists and
 * connects the pager to the tabs. The two lists are parallel: position 0 is day, 1 is week, 2 is
 * month in both. The inner pager adapter reads fragments from one list and tab text from the
 * other.
 */
package cn.beldaren.watch.sdk.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.fragment.SportDetailDayFragment;
import cn.beldaren.watch.sdk.fragment.SportDetailMouthFragment;
import cn.beldaren.watch.sdk.fragment.SportDetailWeekFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SportsDetailsActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentSportDetails;
    /**
     * Parallel to mFragmentSportDetails; the entry at each index titles the fragment at the same
     * index.
     */
    private List<String> mTabTittleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_details);
        //设置View
        setView();
        //初始化View
        initData();
    }

    private void initData() {
        initTitile();
        initFragment();
        // The adapter receives the lists themselves, so both must be filled before this line;
        // initTitile and initFragment run just above for that reason.
        mViewPager.setAdapter(new SportDetailsPagerAdapter(getSupportFragmentManager(),mFragmentSportDetails,mTabTittleList));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tab text
        // shown is taken from mTabTittleList through getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initFragment() {
        mFragmentSportDetails = new ArrayList<Fragment>();
        mFragmentSportDetails.add(new SportDetailDayFragment());
        mFragmentSportDetails.add(new SportDetailWeekFragment());
        mFragmentSportDetails.add(new SportDetailMouthFragment());


    }

    private void initTitile() {
        mTabTittleList = new ArrayList<String>();
        mTabTittleList.add(getResources().getString(R.string.str_sport_detail_day));
        mTabTittleList.add(getResources().getString(R.string.str_sport_detail_week));
        mTabTittleList.add(getResources().getString(R.string.str_sport_detail_mouth));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabTittleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabTittleList.get(1)));
        // Tabs are added by fixed index 0 to 2, so the title list needs all three strings before
        // these calls.
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabTittleList.get(2)));
    }

    private void setView() {
        //wrap content tab
        mTabLayout = findViewById(R.id.tab_sport_detail_view);
        mViewPager = findViewById(R.id.vp_sport_detail_pages);
        // Keeps the tab indicator only as wide as the tab content instead of the whole tab.
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Holds the lists passed in by reference, so changes made to them after construction show up
     * in the pager.
     */
    public class SportDetailsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> mTitleList;

        public SportDetailsPagerAdapter(FragmentManager fm,List<Fragment> fragmentList,List<String> titleList) {
            super(fm);
            mFragmentList = fragmentList;
            mTitleList =titleList;
        }

        @Override
        public int getCount() {
            // The page count is taken from the fragment list only; a shorter title list would fail
            // in getPageTitle for the extra positions.
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {

            return mFragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Looks up the title by the same position getItem uses, which keeps each tab label
            // matched to its fragment.
            return mTitleList.get(position);
        }

    }
}
