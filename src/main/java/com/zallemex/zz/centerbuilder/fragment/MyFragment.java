/*
 * onCreateView binds the views, routes every row's clicks to onClick and registers with EventBus;
 * refresh() rereads the login flag, nickname, photo address and four profile values from stored
 * preferences. The unread dot is derived from the stored "messdu" value on each refresh, switched
 * on by a "messweidu" event, and switched off, with "yes" stored, when the messages row is tapped.
 * Each profile row opens ChangeWanShanActivity with a changetype extra naming the value to edit.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallemex.zz.centerbuilder.activity.ChangeWanShanActivity;
import com.zallemex.zz.centerbuilder.activity.LoginActivity;
import com.zallemex.zz.centerbuilder.activity.MessageActivity;
import com.zallemex.zz.centerbuilder.activity.MyContributeActivity;
import com.zallemex.zz.centerbuilder.activity.NiChengActivity;
import com.zallemex.zz.centerbuilder.activity.SettingActivity;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：头像和昵称（未登录时为登录入口），设置、消息（未读标记）、我的投稿、修改昵称和四项个人信息。
 * 每次 onResume 和重新显示（onHiddenChanged(false)）时按保存的数据刷新。
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    protected View rootView;
    private ImageView mAvatar;
    private TextView mNicheng;
    private TextView mMessDot;
    private TextView mRealname;
    private TextView mShenfen;
    private TextView mWorkadress;
    private TextView mTongxun;
    /**
     * Login state as read by the last refresh(); onClick uses it so that tapping the head opens
     * login only when logged out.
     */
    private boolean isLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        mAvatar = (ImageView) rootView.findViewById(R.id.my_avatar);
        mNicheng = (TextView) rootView.findViewById(R.id.my_nicheng);
        mMessDot = (TextView) rootView.findViewById(R.id.my_message_dot);
        mRealname = (TextView) rootView.findViewById(R.id.my_realname_tv);
        mShenfen = (TextView) rootView.findViewById(R.id.my_shenfen_tv);
        mWorkadress = (TextView) rootView.findViewById(R.id.my_workadress_tv);
        mTongxun = (TextView) rootView.findViewById(R.id.my_tongxun_tv);
        // Every id here must exist in fragment_my, or findViewById returns null and
        // setOnClickListener throws; each also needs a case in onClick to do anything.
        int[] rows = {R.id.my_head, R.id.my_setting, R.id.my_message, R.id.my_contribute, R.id.my_nicheng_row,
                R.id.my_realname, R.id.my_shenfen, R.id.my_workadress, R.id.my_tongxun};
        for (int id : rows) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // Registered once per created view and unregistered in onDestroyView, so the pair stays
        // balanced when the view is recreated; registering twice would make EventBus throw.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        Context context = getActivity();
        // getActivity() must be attached here; the login flag defaults to false, so a fresh
        // install shows the logged-out state.
        isLogin = context.getSharedPreferences("isLogin", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        if (isLogin) {
            mNicheng.setText(context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("nicheng", ""));
            String photo = context.getSharedPreferences("photo", Context.MODE_PRIVATE).getString("photourl", "");
            Glide.with(this).load(photo).into(mAvatar);
        } else {
            mNicheng.setText("点击登录");
            // Clearing cancels any pending Glide load for this view, so a late avatar cannot
            // replace the gray placeholder set next.
            Glide.with(this).clear(mAvatar);
            mAvatar.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
        mRealname.setText(ASPUtils.getString("name"));
        mShenfen.setText(ASPUtils.getString("shenfen"));
        mWorkadress.setText(ASPUtils.getString("workadress"));
        mTongxun.setText(ASPUtils.getString("tongxun"));
        // The dot shows only when messdu is exactly "no"; any other value, including the "yes"
        // that the messages tap stores, hides it.
        mMessDot.setVisibility("no".equals(ASPUtils.getString("messdu")) ? View.VISIBLE : View.GONE);
    }

    //推送到达时显示未读标记
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Other strings posted on the bus are ignored; this only shows the dot and stores nothing,
        // so the next refresh sets the dot from messdu again.
        if ("messweidu".equals(event)) {
            mMessDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_head:
                // When logged in, tapping the head does nothing.
                if (!isLogin) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_message:
                // Stored before starting MessageActivity so that the next refresh keeps the dot
                // hidden.
                ASPUtils.saveString("messdu", "yes");
                mMessDot.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.my_contribute:
                startActivity(new Intent(getActivity(), MyContributeActivity.class));
                break;
            case R.id.my_nicheng_row:
                startActivity(new Intent(getActivity(), NiChengActivity.class));
                break;
            case R.id.my_realname:
                changeWanShan("changerealname");
                break;
            case R.id.my_shenfen:
                changeWanShan("changeshenfen");
                break;
            case R.id.my_workadress:
                changeWanShan("changeworkadress");
                break;
            case R.id.my_tongxun:
                changeWanShan("changetongxunadress");
                break;
        }
    }

    /**
     * Each of the four profile rows reaches here with its own changetype, e.g. my_realname passes
     * "changerealname", sent as the only extra.
     */
    private void changeWanShan(String changetype) {
        Intent intent = new Intent(getActivity(), ChangeWanShanActivity.class);
        intent.putExtra("changetype", changetype);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
