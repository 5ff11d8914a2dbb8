/*
 * Shows a fixed number of course cards, each with a background image and a play button, where the
 * card at position 0 alone launches the video player activity. The row count is passed in at
 * construction instead of coming from a data list, and getView picks the image, button alpha and
 * listener purely from the position. Child views are cached in a ViewHolder stored in the row tag.
 */
package cn.beldaren.watch.sdk.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.ui.course.MediaControllerTestActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * 功能: 课程详情界面课程列表
 */

public class WeekSevenCourseAdapter extends BaseAdapter {

    /**
     * Row count fixed by the constructor; with 0 the list shows no cards.
     */
    private int size = 0;
    private Context mContext;

    public WeekSevenCourseAdapter(Context context, int size){
        this.mContext = context;
        this.size = size;
    }


    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflation happens only for a fresh row; a recycled one reuses the holder from its tag.
        if(convertView == null){

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_course_list_view, parent, false);
            viewHolder.mBtCoursePlay = convertView.findViewById(R.id.btn_play);
            viewHolder.mImgView = convertView.findViewById(R.id.lv_image);
            convertView.setTag(viewHolder);
        }else{

            viewHolder = (ViewHolder) convertView.getTag();
        }
        LogUtil.d("课程 weekDay adapter:" + position);
        // Only the first course is playable: its button, at full alpha, opens
        // MediaControllerTestActivity. The second and third have the button dimmed to 0.6 alpha
        // and no click listener, also when their row is reused from the first.
        switch (position){
            case 0:
                viewHolder.mImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.course_1_bg));
                viewHolder.mBtCoursePlay.setAlpha(1f);
                // A new listener is attached on each bind of row 0 and replaces any earlier one,
                // since a View holds one click listener.
                viewHolder.mBtCoursePlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LogUtil.d("课程,播放视屏");
                        //点击播放,进入视频播放界面
                        Intent intent = new Intent(mContext, MediaControllerTestActivity.class);
                        // The activity is started from the Context given to the constructor.
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 1:
                viewHolder.mImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.course_2_bg));
                viewHolder.mBtCoursePlay.setAlpha(0.6f);
                viewHolder.mBtCoursePlay.setOnClickListener(null);
                break;
            case 2:
                viewHolder.mImgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.course_3_bg));
                viewHolder.mBtCoursePlay.setAlpha(0.6f);
                viewHolder.mBtCoursePlay.setOnClickListener(null);
                break;
        }
        return convertView;
    }

    /**
     * Caches the card image and play button so findViewById runs once per inflated row.
     */
    private class ViewHolder{

        ImageView mImgView;
        Button mBtCoursePlay;
    }
}
