/*
 * Plays one video and shows its details, all taken from string intent extras. Nothing is fetched
 * from the network besides the stream itself.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zallemex.zz.zhbjz21.R;

/**
 * Plays the video file of the "videolink" extra and shows its title, time, views and comment
 * count from the other extras.
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ImageButton imageBack = (ImageButton) findViewById(R.id.image_back);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        TextView videoTitle = (TextView) findViewById(R.id.video_title);
        TextView videoTime = (TextView) findViewById(R.id.video_time);
        TextView videoLook = (TextView) findViewById(R.id.video_look);
        TextView videoCnumber = (TextView) findViewById(R.id.video_cnumber);

        txtTitle.setText("视频");
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        videoTitle.setText(getIntent().getStringExtra("newstitle"));
        videoTime.setText(getIntent().getStringExtra("newstime"));
        // The extras are concatenated as given, so a view count of "35" shows as "35次观看", and a
        // missing extra shows as "null次观看".
        videoLook.setText(getIntent().getStringExtra("newslook") + "次观看");
        videoCnumber.setText(getIntent().getStringExtra("cnumber") + "条评论");

        // The MediaController attaches to the VideoView and gives the user play, pause and seek
        // controls on tap.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videolink")));
        // start may be called before preparation finishes; VideoView records the request and
        // begins playback once the URI is prepared.
        videoView.start();
    }
}
