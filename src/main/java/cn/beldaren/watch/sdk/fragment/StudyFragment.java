/*
 * Builds a row of seven date cells above a course list. onCreateView binds the row and the list,
 * then initData draws the row with the first cell selected and attaches a WeekSevenCourseAdapter.
 * refreshDateLine rebuilds the whole row from LocalClockTimeUtils.getLastSevenDay() every time it
 * runs. Tapping a cell calls it again with that cell's index, so the selection is not stored in a
 * field; it is simply whichever index the last rebuild was given.
 */
package cn.beldaren.watch.sdk.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.course.WeekSevenCourseAdapter;
import cn.beldaren.watch.sdk.adapter.course.WeekSevenEntity;
import cn.beldaren.watch.sdk.entitiy.ClockWeekDayToData;
import cn.beldaren.watch.sdk.listener.course.CourseStudyDateClickListener;
import cn.beldaren.watch.sdk.sport.entity.HealthListEntity;
import cn.beldaren.watch.sdk.utils.LocalClockTimeUtils;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class StudyFragment extends Fragment implements View.OnClickListener {

    private ListView mLvCourse;
    private LinearLayout mLvWeekSeven;

    public StudyFragment() {
    }


    /**
     * Pairs each string of list_health_str with the icon resource at the same index of
     * list_health_icons; the string count sets the length, and an index with no icon resource
     * yields 0, the default passed to getResourceId. The TypedArray is recycled once the loop
     * ends.
     */
    private ArrayList<HealthListEntity> getHealthListEntities() {
        ArrayList<HealthListEntity> healthListEntities = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.list_health_str);
        TypedArray array = getResources().obtainTypedArray(R.array.list_health_icons);


        for (int i = 0; i < strings.length; i++) {

            healthListEntities.add(new HealthListEntity(strings[i],array.getResourceId(i,0)));
        }
        array.recycle();
        LogUtil.d("健康页面item行数:" + healthListEntities.size());
        return healthListEntities;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_study, container, false);
        setView(inflate);
        initData();

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // Index 0 marks the first day of the list as selected on first display.
        refreshDateLine(0);

        mLvCourse.setAdapter(new WeekSevenCourseAdapter(getContext(),3));

    }


    private void setView(View inflate) {

        mLvWeekSeven = inflate.findViewById(R.id.lv_week);
        mLvCourse = inflate.findViewById(R.id.lv_course);


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            default:
                break;
        }

    }

    public void refreshDateLine(final int position) {
        // Old cells are removed first; without this, each tap would append another full set of
        // cells to the row.
        mLvWeekSeven.removeAllViews();
        ArrayList<ClockWeekDayToData> sevenDay = LocalClockTimeUtils.getLastSevenDay();

        for (int i = 0; i < sevenDay.size(); i++) {

            WeekSevenEntity weekSevenEntity = new WeekSevenEntity();


            // The first day gets a fixed label in place of its weekday name; every later day shows
            // the weekday from the data.
            weekSevenEntity.setWeekName(i == 0 ? "今天" : sevenDay.get(i).getWeekDay());


            // Exactly one cell is checked when position is inside the list; a position outside it
            // leaves every cell unchecked.
            if (i == position) {

                weekSevenEntity.setCheck(true);
            } else {

                weekSevenEntity.setCheck(false);
            }

            String data = sevenDay.get(i).getData();
            // The date text is split on hyphens and its third part is shown, so a year-month-day
            // value displays only the day; a value with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] split = data.split("-");
            weekSevenEntity.setWeekDate(split[2]);

            // Zero width with weight 1 makes the cells share the row equally, so seven cells each
            // take a seventh of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.weight = 1;

            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.activity_course_week_date_seven, null);

            inflate.setLayoutParams(layoutParams);

            TextView tvWeekSeven = inflate.findViewById(R.id.tv_course_week_seven);

            TextView tvWeekSevenDate = inflate.findViewById(R.id.tv_course_week_seven_date);

            tvWeekSeven.setText(weekSevenEntity.getWeekName());

            tvWeekSevenDate.setText(weekSevenEntity.getWeekDate());

            // The selected cell's date uses the sport_standard color, and all others use
            // colorCardChooseTypeText.
            tvWeekSevenDate.setTextColor(weekSevenEntity.isCheck() ? getResources().getColor(R.color.sport_standard) : getResources().getColor(R.color.colorCardChooseTypeText));


            // The listener keeps the loop index i and hands it back as mPosition, so the callback
            // rebuilds the row with the tapped cell selected.
            inflate.setOnClickListener(new CourseStudyDateClickListener(i, new CourseStudyDateClickListener.OnClickListener() {
                @Override
                public void onClick(View v, int mPosition) {
                    LogUtil.d("课程直播 点击日期角标:" + mPosition);
                    refreshDateLine(mPosition);
                }
            }));

            mLvWeekSeven.addView(inflate);
        }


    }


}
