/*
 * Shows a weekly sport plan as two swipeable pages, this week and history, under a tab strip, plus
 * a back button that closes the screen. onCreate looks up the views first and then fills them,
 * because initData needs the tab layout, pager and back button to exist. Titles and fragments are
 * kept in two parallel lists whose indexes must match. The pager adapter serves fragments from one
 * list and tab text from the other.
 */
package cn.beldaren.watch.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.fragment.SportWeekPlanHistoryFragment;
import cn.beldaren.watch.sdk.fragment.SportWeekPlanThisWeekFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SportWeekPlanActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    private ImageButton mBtBack;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Index 0 is this week and index 1 is history, in the same order as mTabTittleList.
     */
    private List<Fragment> mFragmentSportDetails;
    private List<String> mTabTittleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_week_plan);
        //设置View
        setView();
        //初始化View
        initData();
    }

    private void initData() {
        initTitile();
        initFragment();
        // The activity is the listener only for the back button, so every click it receives closes
        // the screen.
        mBtBack.setOnClickListener(this);
        mViewPager.setAdapter(new SportDetailsPagerAdapter(getSupportFragmentManager(),mFragmentSportDetails,mTabTittleList));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the visible tab
        // text comes from mTabTittleList through getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 周计划的两个fragment，一个本周，一个历史
     */
    private void initFragment() {
        mFragmentSportDetails = new ArrayList<>();
        mFragmentSportDetails.add(new SportWeekPlanThisWeekFragment());
        mFragmentSportDetails.add(new SportWeekPlanHistoryFragment());
    }

    private void initTitile() {
        mTabTittleList = new ArrayList<>();
        mTabTittleList.add(getResources().getString(R.string.str_sport_week_plan_this_week));
        mTabTittleList.add(getResources().getString(R.string.str_sport_week_plan_history));
        // Tabs are added by position 0 and 1, so the title list must hold at least two entries.
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabTittleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabTittleList.get(1)));
    }


    private void setView() {
        mBtBack = findViewById(R.id.btn_sport_week_plan_back);
        //wrap content tab
        mTabLayout = findViewById(R.id.tab_sport_week_plan_view);
        mViewPager = findViewById(R.id.sport_week_plan_pages);
        // Makes the tab indicator only as wide as the tab's content rather than the whole tab.
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Holds the caller's lists by reference rather than copying them, so changing those lists
     * later changes what the pager shows.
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
            // The page count comes from the fragment list alone, so the title list must be at
            // least as long or getPageTitle fails on the extra positions.
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, which is why both lists must follow the same
            // order.
            return mTitleList.get(position);
        }

    }
}
