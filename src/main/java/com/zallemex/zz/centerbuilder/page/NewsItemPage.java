/*
 * Builds one channel tab of a news screen: a ListView whose header holds an auto-rolling banner
 * pager and a scrolling marquee strip, filled from one POST to a homepage endpoint. initView must
 * run before initData, because initData and its callbacks use the ListView and header fields that
 * initView creates and injects. initData reads NewsPage.item, maps it to a channel id and sends
 * the request. On success, parseResult deserializes the JSON with Gson into newsItemBean, which
 * the banner, the marquee and MyAdapter then read. Tapping a row opens WebViewActivity with that
 * row's news id, and tapping the marquee strip opens ZuiMeiActivity.
 */
package com.zallemex.zz.centerbuilder.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.activity.ZuiMeiActivity;
import com.zallemex.zz.centerbuilder.bean.NewsDetailBean;
import com.zallemex.zz.centerbuilder.bean.NewsItemBean;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.centerbuilder.view.MarqueTextView;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsItemPage extends BasePage implements View.OnClickListener {

	private NewsItemBean newsItemBean;
	private CustomProgressDialog customProgressDialog;
	private List<NewsItemBean.ContentBeanX.BannerBean> bannerList;
	private ListView xListView;
	/**
	 * Homepage endpoint that initData posts the token and channelid to; the reply must fit
	 * NewsItemBean.
	 */
	String Url = "http://api.newsapp.example/central/index.php/home/index/homepage";
	private NewsItemBean.ContentBeanX.ChannelBean channelBean;
	private String newstime;
	private String newstitle;
	/**
	 * Row count returned by MyAdapter.getCount; it stays 0 until the first reply is parsed.
	 */
	private int newsSize;
	private String newscontent;
	@ViewInject(R.id.ll_top_news_viewpager)
	private LinearLayout ll_top_news_viewpager;
	@ViewInject(R.id.ll_view)
	private LinearLayout ll_top_news;
	@ViewInject(R.id.ll_zuimei)
	private LinearLayout ll_zuimei;
	@ViewInject(R.id.txt_zuimei)
	private MarqueTextView txt_zuimei;
	private RollViewPage rollViewPager;
	MyAdapter myAdapter;
	private String channilid;
	private NewsDetailBean newsDetailBean;
	private String newsid;
	private String url;
	private View headView1;
	@ViewInject(R.id.ll_view)
	private LinearLayout ll_view;

	public NewsItemPage(Context ctx) {
		super(ctx);
	}

	@Override
	public View initView() {
		xListView = (ListView) View.inflate(ctx, R.layout.news_item_pager,
				null);
		headView1 = View.inflate(ctx, R.layout.layout_roll_view, null);
		// Binds the injected fields from the header; show and the addView below rely on them, and
		// they stay set even if dismis later removes the header.
		x.view().inject(this, headView1);
		xListView.addHeaderView(headView1, null, false);
		rollViewPager = new RollViewPage(ctx);
		rollViewPager.setDecorView((ViewGroup) headView1);
		// Only tab index 0 keeps the banner header; any other index removes it, so rows there have
		// no header offset.
		if(NewsPage.item==0){
			show();
		}else {
			dismis();
		}
		ll_top_news_viewpager.addView(rollViewPager);

		return xListView;
	}

	@Override
	public void initData() {

		customProgressDialog = new CustomProgressDialog(ctx);
		customProgressDialog.show();
		ll_zuimei.setOnClickListener(this);
		// Copied into a final local so getParams, which Volley calls later while building the
		// request body, sends the tab chosen when initData ran.
		final int item = NewsPage.item;
		RequestQueue mQueue = VolleyUtils.getRequestQueue(ctx);
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				Url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d("请求1", "123456");
				// parseResult must run before the next lines, since it sets bannerList and creates
				// myAdapter, which they use.
				customProgressDialog.dismiss();
				Log.d("newsitempage", "onErrorResponse: 网络连接成功" + response);
				parseResult(response);
				rollViewPager.setImageData(bannerList);
				rollViewPager.startRoll();
				myAdapter.notifyDataSetChanged();

				newsItemBean.getContent().getChannel();


			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				customProgressDialog.dismiss();
				Log.d("Volley", "onErrorResponse: 网络连接失败");
				error.printStackTrace();
			}

		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("token", "YOUR_API_TOKEN");

				// Maps the tab index to the server channel id: index 0 sends 1, index 7 sends 2,
				// indexes 1 to 6 send the index plus 2, and index 8 sends 9; any other index
				// leaves the id field unchanged, so its previous value is sent.
				if (item == 1) {
					id = 3;
				} else if (item == 8) {
					id = 9;
				} else if (item == 2) {
					id = 4;
				} else if (item == 3) {
					id = 5;
				} else if (item == 4) {
					id = 6;
				} else if (item == 5) {
					id = 7;
				} else if (item == 6) {
					id = 8;
				} else if (item == 7) {
					id = 2;
				} else if (item == 0) {
					id = 1;
				}
				map.put("channelid", String.valueOf(id));

				return map;
			}
		};
		mQueue.add(stringRequest);

	}

	/**
	 * Replaces newsItemBean, bannerList and newsSize, which the response callback and MyAdapter
	 * read afterwards.
	 */
	private void parseResult(String response) {
		Gson gson = new Gson();
		newsItemBean = gson.fromJson(response, NewsItemBean.class);
		String title = newsItemBean.getContent().getCross().getTitle();
		txt_zuimei.setText("“寻找最美的您”大型系列新闻文化主题活动诚邀您积极参与！");
		// Single line, marquee ellipsizing and horizontal scrolling are all needed for the text to
		// scroll instead of wrapping or being cut off.
		txt_zuimei.setSingleLine(true);
		txt_zuimei.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		txt_zuimei.setHorizontallyScrolling(true);
		bannerList = newsItemBean.getContent().getBanner();
		Log.e("bannerList",""+bannerList);
		newsSize = newsItemBean.getContent().getContent().size();
		System.out.println("走到这了，，，，，，，，，，");

		// 获取列表
		if (myAdapter == null) {
			// Created on the first parse only; later parses just refresh it, since getCount and
			// getView read the replaced newsItemBean and newsSize directly.
			myAdapter = new MyAdapter();
			xListView.setAdapter(myAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads rows straight from newsItemBean by position and keeps no copy, so its count and rows
	 * follow each new parse.
	 */
	public class MyAdapter extends BaseAdapter {
		private View view;
		private ViewHolder vh;

		@Override
		public int getCount() {
			return newsSize;
		}

		/**
		 * No row objects or stable ids are exposed; the click handler reads newsItemBean itself.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row brings its ViewHolder in the tag, so only a freshly inflated row
			// binds its views again.
			if (convertView == null) {
				view = View.inflate(ctx, R.layout.item_main, null);
				vh = new ViewHolder(view);
				view.setTag(vh);
			} else {
				view = convertView;
				vh = (ViewHolder) view.getTag();

			}

			// This position excludes the header, because ListView passes adapter positions to the
			// adapter it wraps.
			newstime = newsItemBean.getContent().getContent().get(position)
					.getNewstime();
			newstitle = newsItemBean.getContent().getContent().get(position)
					.getNewstitle();
			String cnumber = newsItemBean.getContent().getContent()
					.get(position).getCnumber();
			String newspic = newsItemBean.getContent().getContent()
					.get(position).getNewspic();

			// The same listener is set again on every getView call. Its position counts the
			// header, so the header count is subtracted: with the banner kept, the first news row
			// arrives as 1 and reads index 0.
			xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					newsid = newsItemBean.getContent().getContent()
							.get(position - xListView.getHeaderViewsCount())
							.getNewsid();
					Log.e("NewsItemPagenewsid", newsid);
					Intent intent = new Intent(ctx, WebViewActivity.class);
					intent.putExtra("newsid", newsid);
					// Opens the detail screen only for a non-empty id.
					if(newsid.length()>0){
						ctx.startActivity(intent);
					}

				}
			});
			vh.tvTitle.setText(newstitle);
			vh.tvPing.setText(cnumber + "条评论");
			// Downscales the image to 260 by 190 pixels before showing it.
			Picasso.with(ctx).load(newspic).resize(260, 190).into(vh.ivImg);
			Log.e("新闻时间2", newstime);
			// newstime must match "yyyy-MM-dd HH:mm". If parsing fails, tvTime is cleared.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				String time = DateUtil.getTimeFormatText(formatter.parse(newstime));
				vh.tvTime.setText(time);
			} catch (Exception e) {
				vh.tvTime.setText("");
				e.printStackTrace();
			}


			return view;
		}

		public class ViewHolder {
			@Bind(cn.smssdk.gui.R.id.tv_title)
			TextView tvTitle;
			@Bind(R.id.tv_ping)
			TextView tvPing;
			@Bind(R.id.tv_time)
			TextView tvTime;
			@Bind(R.id.iv_img)
			ImageView ivImg;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	};
	boolean isLoadMore = false;
	/**
	 * Channel id written by initData's getParams and sent as channelid; it starts at 3 and keeps
	 * its last value between requests.
	 */
	int id = 3;

	@Override
	public void onClick(View v) {
		// Only the marquee strip registers this page as its click listener, so it is the only case
		// handled.
		switch (v.getId()) {
			case R.id.ll_zuimei:
				Intent intent = new Intent(ctx, ZuiMeiActivity.class);
				ctx.startActivity(intent);
				break;
		}

	}
	public void show(){
		ll_top_news.setVisibility(View.VISIBLE);
	}
	/**
	 * Removes the banner header from the list; the header's injected views stay referenced.
	 */
	public  void dismis(){

		xListView.removeHeaderView(headView1);
	}

	private void sendNewsId() {

	}

	/**
	 * Turns a publish time in seconds since the epoch into relative text. For example, a
	 * difference of 5400 seconds gives months 0, days 0, hours 1 and minutes 30, so it returns
	 * 1小时前, and 90 seconds gives 1分钟前. Under 60 seconds, or a time in the future, gives 刚刚. A
	 * month counts as 30 days, so 40 days returns 1月前. Text that is not a number returns an empty
	 * string.
	 */
	public String getStandardDate(String timeStr) {

		String temp = "";
		try {
			long now = System.currentTimeMillis() / 1000;

			long publish =Long.parseLong(timeStr);
			long diff = now - publish;
			Log.e("diff", diff + "");
			long months = diff / (60 * 60 * 24 * 30);
			long days = diff / (60 * 60 * 24);
			long hours = (diff - days * (60 * 60 * 24)) / (60 * 60);
			long minutes = (diff - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
			Log.e("now", now + "");
			Log.e("publish", publish + "");
			Log.e("diff", diff + "");
			Log.e("months", months + "");
			Log.e("days", days + "");
			Log.e("hours", hours + "");
			Log.e("minutes", minutes + "");
			if (hours == 12){
				minutes =(diff - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
				Log.e("minutes", minutes+"");
			}
			if (months > 0) {
				temp = months + "月前";
				Log.e("月", months + "");
			} else if (days > 0) {
				temp = days + "天前";
				Log.e("天", days + "");
			} else if (hours > 0) {
				Log.e("时", hours + "");
				temp = hours + "小时前";
			} else if (minutes>0&&minutes<60){
				temp = minutes+"分钟前";
			}else {
				temp="刚刚";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	//时间戳转换
	public String dataOne(String time) {
		// HH reads the hour on a 24-hour clock. The first 10 digits of the milliseconds give
		// seconds for 13-digit values, e.g. 1500000000000 becomes "1500000000". Returns null if
		// parsing fails.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		String times = null;
		try {
			// Parsing uses the device's default time zone, so the same text can yield different
			// seconds on devices set to different zones.
			Date date = sdr.parse(time);
			long l = date.getTime();
			times = String.valueOf(l).substring(0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return times;
	}
	private void initOrder(){
		RequestQueue mQueue = VolleyUtils.getRequestQueue(ctx);
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://api.newsapp.example/central/index.php/home/index/castchannel", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {


			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("Volley", "onErrorResponse: 网络连接失败");
				error.printStackTrace();
			}

		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		mQueue.add(stringRequest);
	}

}
