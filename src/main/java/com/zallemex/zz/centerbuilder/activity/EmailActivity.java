/*
 * Shows the activity_email layout. onCreate only sets the content view; the @Bind fields are those
 * EmailActivity$$ViewBinder assigns when a ButterKnife bind runs on this activity.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.zallemex.zz.zhbjz21.R;

public class EmailActivity extends Activity {
  String Url="http://api.backend.example/central/index.php/home/index/savepet";
  private String mytoken;
  @Bind(R.id.image_back)
  ImageButton imageBack;
  @Bind(R.id.txt_title)
  TextView txtTitle;
  @Bind(R.id.imgbtn_right2)
  TextView imgbtnRight2;
  @Bind(R.id.et_title)
  EditText etTitle;
  private String etStr;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email);
  }
}
