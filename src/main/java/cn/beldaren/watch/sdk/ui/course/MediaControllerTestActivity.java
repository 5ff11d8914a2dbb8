/*
 * Shows a VideoView with the system MediaController attached.
 */
package cn.beldaren.watch.sdk.ui.course;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * 课程视频播放页面: a VideoView with the system MediaController (play/pause/seek) attached.
 */
public class MediaControllerTestActivity extends Activity {
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_controller_test);
        mVideoView = findViewById(R.id.video_course);
        MediaController mediaController = new MediaController(this);
        // The anchor view sets where the controller bar appears, which is over the video view.
        mediaController.setAnchorView(mVideoView);
        // Attaching the controller lets touches on the video show the play, pause and seek
        // controls.
        mVideoView.setMediaController(mediaController);
        LogUtil.d("课程视频播放页面");
    }
}
