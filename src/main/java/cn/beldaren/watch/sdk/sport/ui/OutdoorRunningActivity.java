/*
 * Shows one finished sport record passed in through the starting Intent: a grid of summary figures
 * chosen by sport type, two view-only line charts of its calorie and heart-rate series, and its
 * route on a map. onCreate does all the work in one pass. It reads the record and sets up the map
 * view, then fills mGridList before handing it to the grid adapter. It then builds both charts and
 * clicks the data tab so the data panel starts visible. The route comes from the record's location
 * string and is drawn only when at least one point parses. The remaining lifecycle callbacks just
 * pass each event on to the map view.
 */
package cn.beldaren.watch.sdk.sport.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.sportrecord.SportRecordEntity;
import cn.beldaren.watch.sdk.sport.adapter.SportHealthGridAdapter;
import cn.beldaren.watch.sdk.sport.entity.GridEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SyncDataUtils;
import cn.beldaren.watch.sdk.utils.W100Utils;

import com.amap.api.maps.MapView;
import com.amap.api.maps.a;
import com.amap.api.maps.d_2;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.m_2;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.f_2;
import com.github.mikephil.charting.data.h_2;
import com.github.mikephil.charting.data.i_2;

import d.g.a.a.c.c_2;
import d.g.a.a.f.b.e_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OutdoorRunningActivity extends Activity implements View.OnClickListener {
    SportHealthGridAdapter mGridAdapter;
    /**
     * Shared with mGridAdapter, which is built on this same list; createData clears and refills it
     * in place.
     */
    ArrayList<GridEntity> mGridList = new ArrayList<>();
    CheckBox mBtnData;
    CheckBox mBtnDetail;
    TextView mTvTitle;
    GridView mGridview;
    View mLayoutData;
    View mLayoutDetail;
    ImageButton mIbtnBack;
    ImageButton mIbtnAdd;
    TextView mTvCurSelect;
    LineChart mLineChartConsume;
    LineChart mLineChartRate;
    /**
     * Set once from the Intent in onCreate, and every other method reads its figures from it, so
     * it must be set before createData and the chart builders run.
     */
    private SportRecordEntity mSportRecordEntity;
    private Date curDate = null;
    private Handler handler=new Handler();
    private m_2 mapStyleOptions = new m_2();
    private MapView mapView;
    private a aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.theme_rec);
        setContentView(R.layout.activity_outdoor_running);

        // The activity expects a SportRecordEntity under "sportRecordObject"; nothing below checks
        // for null, so createData and the title lookup rely on it being present.
        mSportRecordEntity = (SportRecordEntity) getIntent().getSerializableExtra("sportRecordObject");
        LogUtil.d("运动数据 要展示的运动数据:" + W100Utils.toString(mSportRecordEntity));

        mapView = findViewById(R.id.map);
        // The map view receives the saved state here, the same Bundle that onSaveInstanceState
        // hands to it.
        mapView.a(savedInstanceState);
        aMap = mapView.getMap();
        aMap.d(com.amap.api.maps.f_2.c(4.0F));
        aMap.e(2);

        curDate = new Date();
        mTvTitle = findViewById(R.id.tv_title);
        mTvCurSelect =findViewById(R.id.tv_mgr_cur_select);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnAdd = findViewById(R.id.ibtn_confirm);
        mIbtnBack.setOnClickListener(this);
        mIbtnAdd.setOnClickListener(this);
        mBtnData = findViewById(R.id.btn_data);
        mBtnDetail = findViewById(R.id.btn_detail);
        mBtnData.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mGridview = findViewById(R.id.gridview);
        mLineChartConsume = findViewById(R.id.char_consume);
        mLineChartRate = findViewById(R.id.chart_heartrate);
        mLayoutData = findViewById(R.id.layout_data);
        mLayoutDetail = findViewById(R.id.layout_detail);
        // createData must run before the adapter is built so the grid starts with the record's
        // figures.
        createData();
        mGridAdapter = new SportHealthGridAdapter(this, mGridList, 1, 5);
        mGridview.setAdapter(mGridAdapter);
        mTvTitle.setText(SyncDataUtils.changeSportIntToName(this.mSportRecordEntity.getSportType()));

        initConsumeChart();
        initRateChart();

        // Runs onClick just as a tap would, so the data tab starts checked and the data layout
        // visible while the detail layout is gone.
        mBtnData.performClick();

        StatusBarCompat.compat(this, Color.BLACK);

        aMap.c().g(true);
        aMap.c().h(false);
        aMap.c().i(true);
        aMap.c().d(false);
        aMap.c().e(false);
        aMap.c().c(false);

        aMap.f(false);
        aMap.g(false);
        aMap.h(false);

        mapView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // The listener removes itself on its first call, so the map's size is logged only
                // once, after the first layout.
                mapView.removeOnLayoutChangeListener(this);
                LogUtil.e("addOnLayoutChangeListener Width: " +  mapView.getWidth() + "  height: " + mapView.getHeight());
            }
        });

        // The record's own location points are its route, drawn in the order they were taken.
        List<LatLng> latLngs = getLocationPoints();
        // With no parsable points nothing is drawn and the map keeps its initial setup; the check
        // also keeps getCenterPoint from dividing by zero.
        if (!latLngs.isEmpty()) {
            // Only logs a value computed from the first and last points; with a single point both
            // arguments are the same point.
            LogUtil.e("Real Distance: " + d_2.e(latLngs.get(0), latLngs.get(latLngs.size() - 1)));

            // The route is drawn in list order in opaque green (argb 255, 0, 255, 0).
            aMap.a(new PolylineOptions().v(true).w(1)
                    .g(latLngs).D(8).h(Color.argb(255, 0,255,0)));

            // This is the mean of all points, not the middle of their bounding box, so a route
            // that lingers in one area pulls it toward that area.
            LatLng centerPoint = getCenterPoint(latLngs);

            aMap.b(com.amap.api.maps.f_2.b(centerPoint, 11));
        }
    }

    /**
     * The record's location points, stored as "latitude,longitude" pairs separated by ';'; a pair
     * that is not two numbers is skipped.
     */
    private List<LatLng> getLocationPoints() {
        List<LatLng> latLngs = new ArrayList<>();
        // String.valueOf turns a null field into "null", which fails to parse and is skipped, so a
        // missing value yields an empty list; split drops trailing empty pieces, so
        // "22.5,113.9;22.6,114.0;" gives two points.
        for (String point : String.valueOf(this.mSportRecordEntity.getLocationPoints()).split(";")) {
            String[] latLon = point.split(",");
            // A piece with no comma makes latLon[1] throw ArrayIndexOutOfBoundsException, and a
            // non-number throws NumberFormatException; catching RuntimeException covers both, and
            // fields after the second are ignored, so "22.5,113.9,7" still gives a point.
            try {
                latLngs.add(new LatLng(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])));
            } catch (RuntimeException e) {
                LogUtil.e("location point skipped: " + point);
            }
        }
        return latLngs;
    }

    /**
     * Rebuilds mGridList by sport type. Outdoor run and treadmill add distance and pace, then
     * break to the shared tail that adds duration, calories, cadence and heart rate, six tiles in
     * all. Brisk walk (five tiles), outdoor ride (five) and free exercise (three) add their own
     * sets and return early. Any other type leaves the list empty.
     */
    private void createData()
    {
        if (mGridList != null) {
            mGridList.clear();
        }
        GridEntity entityDuration = null;
        GridEntity entityCalorie = null;
        GridEntity entityCadence = null;
        GridEntity entityHeartrate = null;
        switch (this.mSportRecordEntity.getSportType()) {
            case Constant.SPORT_RECORD_RUN_OUTSIDE: {
                LogUtil.d("运动数据:户外跑");
                // Distance is divided by 1000 and shown with two decimals as kilometres, so 5234
                // becomes "5.23"; String.format uses the default locale, so the decimal separator
                // follows the device setting.
                GridEntity entityDistance = new GridEntity(String.format("%.2f", this.mSportRecordEntity.getDistance() / 1000.0), "路程", "公里");
                // The average pace is the tile's value and the fastest pace is folded into its
                // unit text, both formatted by SyncDataUtils.changeSecondToMMss.
                GridEntity entityPace = new GridEntity(SyncDataUtils.changeSecondToMMss(this.mSportRecordEntity.getAvgPace()), "平均配速", "最快配速" + SyncDataUtils.changeSecondToMMss(this.mSportRecordEntity.getMaxPace()) + "/公里");
                entityDuration = new GridEntity(SyncDataUtils.changeSecondToHHMMSS(this.mSportRecordEntity.getDuration()), "时长", "运动时间");
                entityCalorie = new GridEntity(String.valueOf(this.mSportRecordEntity.getCurCalories()), "消耗", "千卡");
                entityCadence = new GridEntity(String.valueOf(this.mSportRecordEntity.getAvgFrequency()), "步频", "步/分");
                // Both the average and the maximum come from the same heart-rate string, through
                // two different SyncDataUtils helpers.
                entityHeartrate = new GridEntity(String.valueOf(SyncDataUtils.changeStringToIntAverage(this.mSportRecordEntity.getHeartRates())), "平均心率", "最高心率" + SyncDataUtils.getStringToIntFindMax(this.mSportRecordEntity.getHeartRates()) + "次/分");
                mGridList.add(entityDistance);
                mGridList.add(entityPace);
                break;
            }
            case Constant.SPORT_RECORD_RUN_MACHINE: {
                LogUtil.d("运动数据:跑步机");
                GridEntity entityDistance = new GridEntity(String.format("%.2f", this.mSportRecordEntity.getDistance() / 1000.0), "路程", "公里");
                GridEntity entityPace = new GridEntity(SyncDataUtils.changeSecondToMMss(this.mSportRecordEntity.getAvgPace()), "平均配速", "最快配速" + SyncDataUtils.changeSecondToMMss(this.mSportRecordEntity.getMaxPace()) + "/公里");
                entityDuration = new GridEntity(SyncDataUtils.changeSecondToHHMMSS(this.mSportRecordEntity.getDuration()), "时长", "运动时间");
                entityCalorie = new GridEntity(String.valueOf(this.mSportRecordEntity.getCurCalories()), "消耗", "千卡");
                entityCadence = new GridEntity(String.valueOf(this.mSportRecordEntity.getAvgFrequency()), "平均步频", "步/分");
                entityHeartrate = new GridEntity(String.valueOf(SyncDataUtils.changeStringToIntAverage(this.mSportRecordEntity.getHeartRates())), "平均心率", "最高心率" + SyncDataUtils.getStringToIntFindMax(this.mSportRecordEntity.getHeartRates()) + "次/分");
                mGridList.add(entityDistance);
                mGridList.add(entityPace);
                break;
            }
            case Constant.SPORT_RECORD_BRISK_WALK: {
                LogUtil.d("运动数据:健走");
                GridEntity entityDistance = new GridEntity(String.format("%.2f", this.mSportRecordEntity.getDistance() / 1000.0), "路程", "公里");
                entityDuration = new GridEntity(SyncDataUtils.changeSecondToHHMMSS(this.mSportRecordEntity.getDuration()), "时长", "运动时间");
                entityCalorie = new GridEntity(String.valueOf(this.mSportRecordEntity.getCurCalories()), "消耗", "千卡");
                GridEntity entitySteps = new GridEntity(String.valueOf(this.mSportRecordEntity.getStepNumber()), "步数", "步");
                entityHeartrate = new GridEntity(String.valueOf(SyncDataUtils.changeStringToIntAverage(this.mSportRecordEntity.getHeartRates())), "平均心率", "最高心率" + SyncDataUtils.getStringToIntFindMax(this.mSportRecordEntity.getHeartRates()) + "次/分");
                mGridList.add(entityDistance);
                mGridList.add(entityDuration);
                mGridList.add(entityCalorie);
                mGridList.add(entitySteps);
                mGridList.add(entityHeartrate);
                return;
            }
            case Constant.SPORT_RECORD_RIDE_OUTSIDE: {
                LogUtil.d("运动数据:户外骑行");
                GridEntity entityDistance = new GridEntity(String.format("%.2f", this.mSportRecordEntity.getDistance() / 1000.0), "路程", "公里");
                GridEntity entityPace = new GridEntity(SyncDataUtils.changeSecondToMMss(this.mSportRecordEntity.getAvgPace()), "平均时速", "最快配速" + SyncDataUtils.changeSecondToMMss(this.mSportRecordEntity.getMaxPace()) + "/公里");
                entityDuration = new GridEntity(SyncDataUtils.changeSecondToHHMMSS(this.mSportRecordEntity.getDuration()), "时长", "运动时间");
                entityCalorie = new GridEntity(String.valueOf(this.mSportRecordEntity.getCurCalories()), "消耗", "千卡");
                entityHeartrate = new GridEntity(String.valueOf(SyncDataUtils.changeStringToIntAverage(this.mSportRecordEntity.getHeartRates())), "平均心率", "最高心率" + SyncDataUtils.getStringToIntFindMax(this.mSportRecordEntity.getHeartRates()) + "次/分");
                mGridList.add(entityDistance);
                mGridList.add(entityPace);
                mGridList.add(entityDuration);
                mGridList.add(entityCalorie);
                mGridList.add(entityHeartrate);
                return;
            }
            case Constant.SPORT_RECORD_EXERCISE:
            {
                LogUtil.d("运动数据:自由锻炼");
                entityDuration = new GridEntity(SyncDataUtils.changeSecondToHHMMSS(this.mSportRecordEntity.getDuration()), "时长", "运动时间");
                entityCalorie = new GridEntity(String.valueOf(this.mSportRecordEntity.getCurCalories()), "消耗", "千卡");
                entityHeartrate = new GridEntity(String.valueOf(SyncDataUtils.changeStringToIntAverage(this.mSportRecordEntity.getHeartRates())), "平均心率", "最高心率" + SyncDataUtils.getStringToIntFindMax(this.mSportRecordEntity.getHeartRates()) + "次/分");
                mGridList.add(entityDuration);
                mGridList.add(entityCalorie);
                mGridList.add(entityHeartrate);
                return;
            }
            default:
                return;
        }
        // Reached only by the two running cases, which break instead of returning; their four
        // shared tiles follow the distance and pace tiles already added.
        mGridList.add(entityDuration);
        mGridList.add(entityCalorie);
        mGridList.add(entityCadence);
        mGridList.add(entityHeartrate);
    }

    /**
     * Builds the first line chart from the record's calorie series, one point per value at x = 0,
     * 1, ...; touch, drag, pinch and scale are all turned off, so the chart is view-only.
     */
    private void initConsumeChart()
    {
        List<Entry> entries = new ArrayList<>();
        mLineChartConsume.setDrawBorders(false);
        List<Float> calories = SyncDataUtils.changeStringToFloatList(this.mSportRecordEntity.getCalories());
        for (int i = 0; i < calories.size(); i++) {
            entries.add(new Entry(1*i, calories.get(i)));
        }
        i_2 dataSet = new i_2(entries, "");
        dataSet.m0(Color.parseColor("#FF7131"));
        dataSet.t0(1.3f);
        dataSet.u0(false);
        dataSet.v0(i_2.a.HORIZONTAL_BEZIER);

        f_2<e_2> lineData = new h_2(dataSet);
        mLineChartConsume.setNoDataText("暂无数据");

        //不显示数据
        lineData.s(false);

        d.g.a.a.c.h_2 xAxis = mLineChartConsume.getXAxis();
        xAxis.V(d.g.a.a.c.h_2.a.BOTTOM);
        xAxis.J(11);
        xAxis.M(4, false);
        xAxis.G(0);
        xAxis.F(44);
        xAxis.I(true);
        xAxis.H(true);
        // Labels the x axis: 0 shows nothing, 44 is shown as "45", and any other value shows its
        // whole-number part, so 12.7 reads "12".
        xAxis.P(new d.g.a.a.d.e_2() {
            @Override
            public String getFormattedValue(float v) {
                int index = (int)v;
                return (index==0)?"":(index==44)?"45":String.valueOf(index);
            }
        });
        xAxis.h(-11645362);
        xAxis.K(-13355980);

        mLineChartConsume.setTouchEnabled(false);

        //y轴的数据
        d.g.a.a.c.i_2 axisLeft = mLineChartConsume.getAxisLeft();
        d.g.a.a.c.i_2 axisRight = mLineChartConsume.getAxisRight();
        axisRight.g(false);
        axisLeft.I(true);
        axisLeft.H(true);
        axisLeft.J(1);
        axisLeft.M(3, false);
        axisLeft.G(0);
        axisLeft.F(3);
        // Labels the y axis: 3 shows nothing, and every other value shows its whole-number part,
        // so 1.9 reads "1" and 2 reads "2".
        axisLeft.P(new d.g.a.a.d.e_2() {
            @Override
            public String getFormattedValue(float v) {
                int index = (int)v;
                return (index==3)?"":(index==2)?"2":String.valueOf(index);
            }
        });
        axisLeft.h(-1);
        axisLeft.K(-13355980);
        axisLeft.h0(-2130742991);

        mLineChartConsume.getLegend().g(false);

        c_2 desc = new c_2();
        desc.g(false);
        mLineChartConsume.setDescription(desc);
        mLineChartConsume.setPinchZoom(false);
        mLineChartConsume.setClickable(false);
        mLineChartConsume.setDragEnabled(false);

        mLineChartConsume.setScaleEnabled(false);
        // invalidate after setData makes the chart redraw with the series just built.
        mLineChartConsume.setData(lineData);
        mLineChartConsume.invalidate();
    }

    /**
     * Same setup as initConsumeChart for the record's heart-rate series, with its own colour, a 0
     * to 180 value scale and a different y-axis formatter.
     */
    private void initRateChart()
    {
        List<Entry> entries = new ArrayList<>();
        mLineChartRate.setDrawBorders(false);
        // Uses the same conversion as the calorie chart, applied to the heart-rate string that
        // createData also averages for the grid.
        List<Float> heartRates = SyncDataUtils.changeStringToFloatList(this.mSportRecordEntity.getHeartRates());
        for (int i = 0; i < heartRates.size(); i++) {
            entries.add(new Entry(1*i, heartRates.get(i)));
        }
        i_2 dataSet = new i_2(entries, "");
        dataSet.m0(Color.parseColor("#F13E82"));
        dataSet.t0(1.3f);
        dataSet.u0(false);
        dataSet.v0(i_2.a.HORIZONTAL_BEZIER);

        f_2<e_2> lineData = new h_2(dataSet);
        mLineChartRate.setNoDataText("暂无数据");

        //不显示数据
        lineData.s(false);

        d.g.a.a.c.h_2 xAxis = mLineChartRate.getXAxis();
        xAxis.V(d.g.a.a.c.h_2.a.BOTTOM);
        xAxis.J(11);
        xAxis.M(4, false);
        xAxis.G(0);
        xAxis.F(44);
        xAxis.I(true);
        xAxis.H(false);
        // Same x labels as the calorie chart: 0 is blank, 44 shows "45", and others are truncated
        // to whole numbers.
        xAxis.P(new d.g.a.a.d.e_2() {
            @Override
            public String getFormattedValue(float v) {
                int index = (int)v;
                return (index==0)?"":(index==44)?"45":String.valueOf(index);
            }
        });
        xAxis.h(-11645362);
        xAxis.K(-13355980);
        xAxis.U(true);

        mLineChartRate.setTouchEnabled(false);

        //y轴的数据
        d.g.a.a.c.i_2 axisLeft = mLineChartRate.getAxisLeft();
        d.g.a.a.c.i_2 axisRight = mLineChartRate.getAxisRight();
        axisRight.g(false);
        axisLeft.I(true);
        axisLeft.H(false);
        axisLeft.J(60);
        axisLeft.M(4, true);
        axisLeft.G(0);
        axisLeft.F(180);
        // Leaves the label at 180 blank, and every other value shows its whole-number part, so
        // 60.0 reads "60".
        axisLeft.P(new d.g.a.a.d.e_2() {
            @Override
            public String getFormattedValue(float v) {
                int index = (int)v;
                return (index==180)?"":String.valueOf(index);
            }
        });
        axisLeft.h(-1);
        axisLeft.K(-13355980);
        axisLeft.h0(-2131673470);

        mLineChartRate.getLegend().g(false);

        c_2 desc = new c_2();
        desc.g(false);
        mLineChartRate.setDescription(desc);
        mLineChartRate.setPinchZoom(false);
        mLineChartRate.setClickable(false);
        mLineChartRate.setDragEnabled(false);
        mLineChartRate.setScaleEnabled(false);
        mLineChartRate.setData(lineData);
        mLineChartRate.invalidate();
    }

    /**
     * Shows exactly one of the two panels: true gives the data layout and false the detail layout;
     * the hidden one is GONE, so it takes no space.
     */
    private void showLayoutData(boolean isData)
    {
        if(isData) {
            mLayoutData.setVisibility(View.VISIBLE);
            mLayoutDetail.setVisibility(View.GONE);
        } else {
            mLayoutData.setVisibility(View.GONE);
            mLayoutDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tab clicks switch panels, and the back button finishes the activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A CheckBox toggles itself before this listener runs, so tapping an already checked tab
        // would uncheck it; setting both boxes explicitly afterwards keeps the tapped tab checked.
        if (id == R.id.btn_data || id == R.id.btn_detail) {
            // The two tabs check exclusively.
            mBtnData.setChecked(id == R.id.btn_data);
            mBtnDetail.setChecked(id == R.id.btn_detail);
            showLayoutData(id == R.id.btn_data);
        } else if (id == R.id.ibtn_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From here to onDestroy, each lifecycle callback calls the superclass first and then
        // passes the event to the map view.
        mapView.d();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.c();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gives outState to the map view, so the Bundle that onCreate later receives carries its
        // state too.
        mapView.e(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.b();
    }

    // 取各点经纬度的算术平均值
    private LatLng getCenterPoint(List<LatLng> latLngList) {
        // Each coordinate is converted to radians, summed, divided by the count and converted
        // back, which cancels to the plain mean: (30, 120) and (32, 122) give (31, 121). An empty
        // list would give NaN, but onCreate only calls this with at least one point.
        double la = 0, lo = 0;

        int length = latLngList.size();

        for (LatLng item : latLngList) {
            la += item.s * Math.PI / 180;
            lo += item.A0 * Math.PI / 180;
        }

        double lat = la / length * 180 / Math.PI;
        double lng = lo / length * 180 / Math.PI;
        return new LatLng(lat,lng);
    }
}
