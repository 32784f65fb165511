/*
 * Shows the fixed system-message layout; onCreateView inflates the same layout that layoutId
 * returns and does not call the base class's onCreateView.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.zhbjz21.R;

public class XiTongMessFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xi_tong_mess, container, false);
        return view;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_xi_tong_mess;
    }
}
