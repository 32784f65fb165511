/*
 * Hosts a tabbed pager of nine contest categories under a title bar with back, apply and
 * search-by-number controls, where each page is a ZuiMeiListFragment given a category id.
 * onCreateView inflates the layout, binds the views, links the pager to the tab strip and then
 * adds each page together with its tab. onViewCreated attaches this fragment as the click
 * listener, and onClick dispatches on the view id to open NumberActivity with the typed number,
 * MainActivity or ApplyActivity.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallemex.zz.centerbuilder.activity.ApplyActivity;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.NumberActivity;
import com.zallemex.zz.zhbjz21.R;

import java.util.ArrayList;
import java.util.List;

public class baseFragment extends Fragment implements View.OnClickListener{

    @Bind(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @Bind(R.id.pager)
    ViewPager viewPager;
    @Bind(R.id.image_back)
    ImageButton img_back;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.tv_baoming)
    TextView tvBaoMing;
    private PagerSlidingTabStrip mSlidingTabStrip;
    @Bind(R.id.find)
    TextView find;
    @Bind(R.id.et_input)
    EditText etInput;
    private Intent intent;
    private String number;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_huanwei, container, false);
        ButterKnife.bind(this, view);
        // Uses getChildFragmentManager, so the pages are children of this fragment.
        MyAdapter myAdapter = new MyAdapter(getChildFragmentManager(), mSlidingTabStrip);
        txtTitle.setText("最美中原");
        viewPager.setAdapter(myAdapter);
        // The strip is linked to the pager before any page exists; addFragment then adds the tabs
        // and notifies the adapter.
        pagerSlidingTabStrip.setViewPager(viewPager);
        // Ids "1" to "9" are the catid values each page posts; the tab titles follow in the same
        // order as the pages.
        myAdapter.addFragment(zuiMeiPage("1"),"最美城管队员");
        myAdapter.addFragment(zuiMeiPage("2"),"最美环卫工人");
        myAdapter.addFragment(zuiMeiPage("3"),"最美建造师");
        myAdapter.addFragment(zuiMeiPage("4"),"最美建筑师");
        myAdapter.addFragment(zuiMeiPage("5"),"最美大学生");
        myAdapter.addFragment(zuiMeiPage("6"),"最美农民工");
        myAdapter.addFragment(zuiMeiPage("7"),"最美乡村");
        myAdapter.addFragment(zuiMeiPage("8"),"最美园艺师");
        myAdapter.addFragment(zuiMeiPage("9"),"最美建筑");

        return view;
    }

    /**
     * A contest list page of the category with this id.
     */
    private static Fragment zuiMeiPage(String id) {
        // The id travels in the arguments under zuimeiid, the key ZuiMeiListFragment.initData
        // reads.
        Fragment page = new ZuiMeiListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zuimeiid", id);
        page.setArguments(bundle);
        return page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        ButterKnife.bind(this, view);
        ImageButton img_back = (ImageButton) view.findViewById(R.id.image_back);
        // All three controls share this fragment as their listener, and onClick tells them apart
        // by id.
        this.img_back.setOnClickListener(this);
        tvBaoMing.setOnClickListener(this);
        find.setOnClickListener(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.find:
                // Trimmed before the check, so input of only spaces is rejected with a toast.
                number = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(number)){
                    Toast.makeText(getActivity(), "编号不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getContext(),NumberActivity.class);
                    intent.putExtra("number",number);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.image_back:
                // Back opens MainActivity as a new activity rather than finishing this one.
                this.intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_baoming:
                this.intent = new Intent(getContext(), ApplyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Pager adapter backed by a list of page fragments that getItem returns as stored; pages and
     * tabs are appended together, only through addFragment.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        public MyAdapter(FragmentManager fm, PagerSlidingTabStrip mSlidingTabStrip) {
            super(fm);
           // Stores the passed strip in the outer field mSlidingTabStrip; addFragment uses the
           // bound pagerSlidingTabStrip instead.
           baseFragment.this.mSlidingTabStrip=mSlidingTabStrip;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // PagerAdapter returns null here by default; the tab labels come from the custom views
            // built in addFragment.
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Adds a tab view and a page in one step, so tabs and pages keep the same order; e.g. the
         * fifth call adds the fifth tab and the page at index 4. notifyDataSetChanged lets the
         * pager see the new getCount.
         */
        public void addFragment(Fragment fm, String title) {
            // Inflates the tab from base_viewpage_fragment_tab_item with no parent; addTab then
            // places it in the strip.
            View tab = View.inflate(baseFragment.this.getActivity(), R.layout.base_viewpage_fragment_tab_item, null);
            TextView tvTitle = (TextView) tab.findViewById(R.id.tab_title);
            tvTitle.setText(title);
            pagerSlidingTabStrip.addTab(tab);
            fragments.add(fm);
            notifyDataSetChanged();
        }
    }



}
