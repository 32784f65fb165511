// Stand-in for LRecyclerView's CommonHeader (no registry serves it): a ViewGroup that inflates the
// given layout into itself, to be added to an LRecyclerViewAdapter as a header.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class CommonHeader extends RelativeLayout {
    public CommonHeader(Context context, int layoutRes) {
        super(context);
        LayoutInflater.from(context).inflate(layoutRes, this, true);
    }
}
