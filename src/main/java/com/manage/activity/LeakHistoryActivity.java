/*
 * Shows a device's leakage-current history as a scrollable line chart, by hour of a day or by day
 * of a month. loadingDatas sends the request through IntefaceManager with the message handler;
 * handlerMessage feeds chart data from message 1 to refreshLineChartView, which sizes every view
 * and resets the selection. Four scroll views are kept in step in pairs: chart with Y axis
 * vertically, chart with X axis horizontally. Taps, X-axis buttons and the previous/next actions
 * all set selectPosition and then call movePosition, which moves the marker and triangle, scrolls
 * vertically and fills the value panel.
 */
package com.manage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ScrollViewListener;
import com.manage.model.TempChartData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;
import com.manage.view.HistoryChartView;
import com.manage.view.HistoryXView;
import com.manage.view.HistoryYView;
import com.manage.view.MyHorizontalScrollView;
import com.manage.view.MyScrollView;
import com.manage.view.SmallDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

public class LeakHistoryActivity extends BaseActivity implements ScrollViewListener,HandlerUtil.OnReceiveMessage{

	private HandlerUtil.HandlerMessage handler;
	//滚动层
	private ScrollView parentScroll;
	private RelativeLayout chartBgView;//包容视图
	private MyScrollView scrollView1,scrollView3;
	private MyHorizontalScrollView scrollView2,scrollView4;
	private HistoryChartView chartView;
	private HistoryYView yView;
	private HistoryXView xView;
	private RelativeLayout markerView;
	private ImageView triangleView;
	/**
	 * Number of 300-unit bands on the Y axis, set in refreshLineChartView; above 6 the chart is
	 * taller than its viewport and needs vertical scrolling.
	 */
	private int row=0;
	/**
	 * 1 means the day view with hourly items, 2 the month view with daily items; it is also sent
	 * as dateType.
	 */
	private int avgType=1;
	private int triangleWidth=0;
	/**
	 * Item count that the chart width is divided by when a tap is mapped to an item: 24 by hour,
	 * or the days of the selected month.
	 */
	private int itemNumber=24;

	private LinearLayout loadingView;
	/**
	 * Touch-down time and accumulated horizontal travel, used to tell a tap from a swipe on the
	 * chart.
	 */
	private long currentMS=0;
	private String mac,address;
	private double DownX=0,moveX=0;
	
	//动态数据
	private int selectPosition=0,selectPosition1=-11;
	private TextView addressView;
	private TextView numberView,unitView,timeView,stateView;
	private Button selectButton,button1,button2;
	private Button dateButton;
	private SimpleDateFormat sDateFormat=null;
	@Override
	public void handlerMessage(Message msg) {
		// Only message 1 is handled; its obj, when present, is the TempChartData for the chart.
		switch (msg.what) {
		case 1:
			if(msg.obj!=null){
				refreshLineChartView((TempChartData) msg.obj);
			}
			// The loading overlay is hidden even when no data arrived, so a failed load does not
			// leave it up.
			loadingView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mac=getIntent().getStringExtra("mac");
		address=getIntent().getStringExtra("address");
		setContentView(R.layout.leak_history);
		handler=new HandlerUtil.HandlerMessage(this);
		
		addressView=findViewById(R.id.address);
		button1=findViewById(R.id.button1);
		button2=findViewById(R.id.button2);
		dateButton=findViewById(R.id.date_button);
		
		timeView=findViewById(R.id.time);
		numberView=findViewById(R.id.number);
		unitView=findViewById(R.id.unit);
		stateView=findViewById(R.id.state);
		
		if(address!=null&&address.length()>0){
			addressView.setText(address);
		}
		
		// The screen opens in day mode for today, which matches the defaults avgType 1 and
		// itemNumber 24.
		button1.setSelected(true);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String currentDate=sdf.format(new Date());
		dateButton.setText(currentDate);
		
		loadingView=findViewById(R.id.loadingbg);
		parentScroll=findViewById(R.id.parent_scroll);
		chartBgView=findViewById(R.id.chartBg);
		scrollView1=findViewById(R.id.scroll1);
		scrollView2=findViewById(R.id.scroll2);
		chartView=findViewById(R.id.chart);
		scrollView3=findViewById(R.id.scroll3);
		yView=findViewById(R.id.chart_y);

		// The listener returns true, so the chart consumes every event, and its enclosing scroll
		// views see only what they intercept.
		chartView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						DownX = event.getX();
						moveX=0;
						currentMS=System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_MOVE:
						moveX=moveX+Math.abs(event.getX() - DownX);
						DownX = event.getX();
						break;
					case MotionEvent.ACTION_UP:
						// A tap is an up event within 100 ms of the down with under 20 px of total
						// travel. For example, with a 3360 px chart and 24 items, each item is 140
						// px wide, so x=300 selects item 2.
						if(System.currentTimeMillis()-currentMS<100){
							//点击事件
							if(moveX<20&&itemNumber!=0){
								//没有滑动,按点击位置选中对应的项
								selectPosition=(int) (event.getX()/(v.getWidth()/itemNumber));
								// selectPosition1 holds the last tapped item, so tapping the same
								// item again does not redo the move.
								if(selectPosition1!=selectPosition){
									selectPosition1=selectPosition;
									movePosition();
								}
							}
						}
						break;
					}
				} catch (Exception e) {
				}
				return true;
			}
		});
		
		scrollView4=findViewById(R.id.scroll4);
		xView=findViewById(R.id.chart_x);
		markerView=findViewById(R.id.marker);
		triangleView=findViewById(R.id.triangle);
		// Measuring with unspecified specs gives the triangle's width before layout; it is needed
		// to centre the triangle over an item.
		triangleView.measure(0, 0);
		triangleWidth=triangleView.getMeasuredWidth();
		scrollView2.type=1;
		// All four scroll views report to onScrollChanged, which mirrors each one onto its
		// partner.
		scrollView1.setScrollViewListener(this);
		scrollView2.setScrollViewListener(this);
		scrollView3.setScrollViewListener(this);
		scrollView4.setScrollViewListener(this);
		initScrollTouch();
		loadingDatas();
		SysApplication.getInstance().addActivity(this);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		SysApplication.getInstance().removeActivity(this);
	}

	/**
	 * scrollView1 and scrollView3 (chart and Y axis) share vertical offsets, and scrollView2 and
	 * scrollView4 (chart and X axis) share horizontal offsets, so the axes stay aligned with the
	 * plot whichever view is dragged.
	 */
	@Override
	public void onScrollChanged(View scrollView, int x, int y, int oldx,
			int oldy) {
		if(scrollView==scrollView1){
			scrollView3.scrollTo(x, y);
		}else if(scrollView==scrollView2){
			scrollView4.scrollTo(x, y);
		}else if(scrollView==scrollView3){
			scrollView1.scrollTo(x, y);
		}else if(scrollView==scrollView4){
			scrollView2.scrollTo(x, y);
		}
	}

	//---------------------------------------------------------------------------view
	//解决竖向滑动图表的时候滚动视图互相挤占权限的问题
		private void initScrollTouch(){
			// The outer page may intercept again only once the chart has more than 6 rows;
			// otherwise the listener does nothing and the event passes on.
			parentScroll.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(row>6){
						scrollView3.getParent().requestDisallowInterceptTouchEvent(false);
					}
					return false;
				}
			});
			
			scrollView3.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// With more than 6 rows, touching the Y-axis scroller stops the outer page
					// from taking the vertical drag, so the chart scrolls instead of the page.
					if(row>6){
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					return false;
				}
			});
		}
	
	/**
	 * The button tag is the string "1" or "2". Switching resets the date to today in the new
	 * format; for month mode, itemNumber becomes that month's length, for example 30 for a 30-day
	 * month. Pressing the already selected button does nothing.
	 */
	public void buttonAction(View v){
		if(!v.isSelected()){
			int type=Integer.parseInt((String) v.getTag());
			if(type==1){
				button1.setSelected(true);
				button2.setSelected(false);
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				String currentDate=sdf.format(new Date());
				dateButton.setText(currentDate);
				itemNumber=24;
			}else{
				button1.setSelected(false);
				button2.setSelected(true);
				if(sDateFormat==null){
					sDateFormat=new SimpleDateFormat("yyyy-MM");
				}
				String currentDate=sDateFormat.format(new Date());
				dateButton.setText(currentDate);
				try {
					Date d=sDateFormat.parse(currentDate);
					itemNumber=getDaysOfMonth(d);
				} catch (ParseException e) {
				}
			}
			avgType=type;
			loadingDatas();
		}
	}
	
	/**
	 * Uses the calendar's actual maximum, so month length and leap years come from Calendar rather
	 * than from a table.
	 */
	private int getDaysOfMonth(Date d){
        Calendar a = Calendar.getInstance();
        a.setTime(d);
        return a.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * The dialog receives the current text and mode. In month mode itemNumber is recomputed before
	 * reloading; sDateFormat is already set there because month mode is only reached through
	 * buttonAction.
	 */
	public void selectTimeAction(View v){
		String timeString=dateButton.getText().toString();
		SmallDialog dialog=new SmallDialog();
		dialog.setActivityTimeChoose(this, timeString, avgType);
		dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick(){
			@Override
			public void confirm(String newTime) {
				try{
					if(avgType==2){
						Date d=sDateFormat.parse(newTime);
						itemNumber=getDaysOfMonth(d);
					}
				}catch(Exception e){
				}
				dateButton.setText(newTime);
				loadingDatas();
			}
		});
		
	}
	
	//上一个
	public void lastAction(View v){
		if(selectPosition>0){
			selectPosition--;
			selectPosition1=selectPosition;
			movePosition();
			
			//计算出剩余位移，来控制滚动范围，时刻保持需要刷新的内容显示出来
			int width=xView.getLayoutParams().width;
			// If the newly selected item's left edge (index times XScale) is left of the current
			// scroll offset, the X axis is scrolled so the item starts at the left edge.
			float scrollX=scrollView4.getScrollX();
			int currentScrollX=selectPosition*xView.XScale;
			if(width>0&&currentScrollX<width&&currentScrollX<scrollX){
				scrollView4.scrollTo(currentScrollX, 0);
			}
			
		}
	}
	
	//下一个
	public void nextAction(View v){
		// Stops at the last X label, so the index never passes the label count.
		if(xView.XLabel!=null&&selectPosition<xView.XLabel.length-1){
			selectPosition++;
			selectPosition1=selectPosition;
			movePosition();
			
			float scrollX=scrollView4.getScrollX();
			float rightX=scrollX+scrollView4.getLayoutParams().width;
			int width=xView.getLayoutParams().width;
			int currentRightX=(selectPosition+1)*xView.XScale;
			//计算出剩余位移，来控制滚动范围，时刻保持需要刷新的内容显示出来
			if(selectPosition>6&&currentRightX>rightX&&rightX<width){
				currentRightX=(selectPosition-6)*xView.XScale;
				scrollView4.scrollTo(currentRightX, 0);
			}
			
		}
	}
	
	//直接选中的
	public void chartItemAction(View v){
		if(!v.isSelected()){
			// X-axis buttons are tagged with the Integer 100 plus their index, the same scheme
			// movePosition uses to find them.
			selectPosition=((Integer)v.getTag())-100;
			selectPosition1=selectPosition;
			movePosition();
		}
	}
	
	//把点移动到指定位置
	private void movePosition(){
		// Only one X-axis button stays selected; the previously selected one is cleared before the
		// new one is remembered.
		Button button=(Button) xView.findViewWithTag(100+selectPosition);
		if(button!=null){
			button.setSelected(true);
			// After a refresh selectButton is null and item 0 is unselected unless it is the new one.
			if(selectButton==null){selectButton=(Button) xView.findViewWithTag(100);}
			if(selectButton!=null&&selectButton!=button){selectButton.setSelected(false);}
			selectButton=button;
		}
		
		if(markerView!=null&&xView!=null){
			RelativeLayout.LayoutParams marker=(RelativeLayout.LayoutParams) markerView.getLayoutParams();
			// The marker is centred on the item with a 10 px offset: with XScale 140 and item 3
			// the margin is -10+70+420=480.
			marker.leftMargin=-10+xView.XScale/2+(selectPosition)*xView.XScale;
			markerView.setLayoutParams(marker);
		}
		
		if(triangleView!=null&&xView!=null){
			RelativeLayout.LayoutParams trianglr1=(RelativeLayout.LayoutParams) triangleView.getLayoutParams();
			// The triangle is centred in the item cell using the width measured in onCreate.
			trianglr1.leftMargin=(xView.XScale-triangleWidth)/2+(selectPosition)*xView.XScale;
			triangleView.setLayoutParams(trianglr1);
		}
		
		//移动到当前Y值，显示最合适的位置
		moveToCurrentY();
		showCurrentContentView();
	}
	
	//移动到当前Y值，显示最合适的位置
	private void moveToCurrentY(){
		// Centres the selected point vertically in the viewport, clamped so it never scrolls past
		// the bottom or above zero. Example: chart 805, viewport 700, point at 700 gives 350, but
		// 805-350<700, so it becomes 105. A YCoord of -999 is skipped.
		if(chartView!=null&&chartView.Data1!=null&&selectPosition>-1&&selectPosition<chartView.Data1.length){
			float y0=chartView.YCoord(chartView.Data1[selectPosition]);
			if(y0!=-999){
				//折线图高度
				int total=chartView.getLayoutParams().height;
				//折线图可视区域高度
				int visible=scrollView1.getLayoutParams().height;
				//折线图Y值，也就滚动视图需要滚动到的目标Y坐标位置
				int scrollY=(int) (chartView.YCoord(chartView.Data1[selectPosition])-(visible/2));
				if(total-scrollY<visible){
					scrollY=total-visible;
				}
				if(scrollY<0)scrollY=0;
				if(scrollY<total)
					scrollView1.scrollTo(0, scrollY);
			}
		}
	}
	
	/**
	 * Builds the time label from the date text: in day mode it is the date plus the hour index, in
	 * month mode the year-month plus the day (index+1).
	 */
	private void showCurrentContentView(){
		String timeString=dateButton.getText().toString();
		String start="";
		if(timeString!=null&&timeString.length()>0){
			try{
				if(avgType==1){
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
					Date d=sdf.parse(timeString);
					SimpleDateFormat format=new SimpleDateFormat("yyyy-M-d");
					start=format.format(d)+" "+selectPosition+getString(R.string.s_spot);
					timeView.setText(start);
				}else{
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
					Date d=sdf.parse(timeString);
					SimpleDateFormat format=new SimpleDateFormat("yyyy-M-");
					start=format.format(d)+(selectPosition+1);
					timeView.setText(start);
				}
			}catch(Exception e){
			}
		}
		
		// Only numeric values are shown; null, empty or non-numeric entries show the null text and
		// hide the unit and state.
		if(chartView!=null&&chartView.Data1!=null&&selectPosition>-1&&selectPosition<chartView.Data1.length
				&&chartView.Data1[selectPosition]!=null&&chartView.Data1[selectPosition].length()>0&&(
				Tooles.isDouble(chartView.Data1[selectPosition])||Tooles.isInteger(chartView.Data1[selectPosition])
				)){
			float t=Float.parseFloat(chartView.Data1[selectPosition]);
			if(t==0){
				numberView.setText("0");
			}else{
				// The value is truncated to one decimal place, for example 123.46 becomes 123.4.
				// The state comes from the truncated value: below 300 is security, below 1500
				// pre-alarm, otherwise alarm.
				t=(float) Math.floor(t*10)/10;
				numberView.setText(""+t);
			}
			if(t<300){
				stateView.setText(R.string.s_security);
			}else if(t<1500){
				stateView.setText(R.string.s_pre_alarm);
			}else{
				stateView.setText(R.string.s_alarm);
			}
			unitView.setVisibility(View.VISIBLE);
			stateView.setVisibility(View.VISIBLE);
		}else{
			numberView.setText(R.string.s_null);
			unitView.setVisibility(View.GONE);
			stateView.setVisibility(View.GONE);
		}
		
	}
	
	
	//-----------------------------------------------------请求数据----------------------
	//加载数据
	private void loadingDatas(){
		// Null project code, date and mac are sent as empty strings, so every form field is always
		// present.
		loadingView.setVisibility(View.VISIBLE);
		String projectCode="";
		if(StaticDatas.accountData!=null&&StaticDatas.accountData.getProjectCode()!=null){
			projectCode=StaticDatas.accountData.getProjectCode();
		}
		String timeString=dateButton.getText().toString();
		if(timeString==null){timeString="";}
		if(mac==null){mac="";}
		
		FormBody.Builder formBuilder=new FormBody.Builder();
		formBuilder.add("projectCode", projectCode);
		formBuilder.add("mac", mac);
		formBuilder.add("dateType", avgType+"");
		formBuilder.add("date", timeString);
		formBuilder.add("Content-Type", "application/json");

		IntefaceManager.sendMacLeakageCurrent(formBuilder, handler,avgType+"");
	}

	private void refreshLineChartView(TempChartData info){
		//Y轴文字，和数据
		String[] y=null,datas=null;
		int max;
		// A new data set clears the remembered button and selects item 0. selectPosition1 is set
		// to -11, which no item index matches, so the first tap after a refresh always moves.
		selectButton=null;
		selectPosition=0;//默认选中第一个
		selectPosition1=-11;

		max=1800;
		if(info!=null){
			datas=info.getDatas1();
			max=info.getMax();
			// The Y range is at least 1800 and otherwise rounded up to a multiple of 300. For
			// example, 2000 becomes 2100, giving row 7 and labels 0 to 2100; 1500 becomes 1800
			// with row 6.
			if(max>1800){
				if(max%300!=0){
					max=(1+max/300)*300;
				}
			}else{
				max=1800;
			}
		}
		row=(max-0)/300;
		y=new String[row+1];
		for(int i=0;i<y.length;i++){
			y[i]=(300*i+0)+"";
		}
		
		//X轴文字，按月时显示为星期几
		String[] x;
		String dateString;
		String timeString;
		if(avgType==1){
			x=new String[24];
			for(int i=0;i<x.length;i++){
				x[i]=i+getString(R.string.s_spot);
			}
		}else{
			// 31 labels are the fallback when the month text cannot be parsed; otherwise the real
			// month length is used, and each label is the weekday of the zero-padded date.
			x=new String[31];
			dateString=dateButton.getText().toString();
			if(dateString!=null&&dateString.length()>0){
				try{
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
					Date d=sdf.parse(dateString);
					Calendar c = Calendar.getInstance();  
					c.setTime(d);
					x=new String[Tooles.getMaxDayByYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1)];
				}catch(Exception e){
				}
			}
			for(int i=0;i<x.length;i++){
				if(dateString!=null&&dateString.length()>0){
					timeString=(1+i)+"";
					if(timeString.length()==1){
						timeString="0"+timeString;
					}
					x[i]=Tooles.getWeekWith(dateString+"-"+timeString, this);
				}else{
					x[i]=(1+i)+"号";
				}
			}
		}

		//可视区域宽度，每项宽度
		int width0=StaticDatas.widthPixels-20-80,width=width0/7;
		//外部canas控件
		int height=width*18/4+70;
		// Each item is one seventh of the visible width (screen minus 100 px). The viewport height
		// equals the chart height at row 6, so only more rows scroll: at 1080 px, width 140 gives
		// viewport 700, while row 7 gives a chart of 805.
		ViewGroup.LayoutParams layoutParams=chartBgView.getLayoutParams();
		layoutParams.height=height;
		chartBgView.setLayoutParams(layoutParams);
		
		layoutParams=scrollView1.getLayoutParams();
		layoutParams.width=width0;
		layoutParams.height=height;
		scrollView1.setLayoutParams(layoutParams);
		
		layoutParams=scrollView2.getLayoutParams();
		layoutParams.width=width0;
		layoutParams.height=height;
		scrollView2.setLayoutParams(layoutParams);
		
		//图状view
		int chartWidth=width*x.length;
		int chartHeight=(row*3*width)/4+70;
		layoutParams=chartView.getLayoutParams();
		layoutParams.width=chartWidth;
		layoutParams.height=chartHeight;
		chartView.number=row;
		chartView.setLayoutParams(layoutParams);
		
		layoutParams=markerView.getLayoutParams();
		layoutParams.height=chartHeight;
		markerView.setLayoutParams(layoutParams);

		//期间y坐标插件
		layoutParams=scrollView3.getLayoutParams();
		layoutParams.width=80;
		layoutParams.height=height;
		scrollView3.setLayoutParams(layoutParams);
		
		layoutParams=yView.getLayoutParams();
		layoutParams.width=80;
		layoutParams.height=chartHeight;
		yView.number=row;
		yView.setLayoutParams(layoutParams);
		
		//X轴滚动视图
		layoutParams=scrollView4.getLayoutParams();
		layoutParams.width=width0;
		scrollView4.setLayoutParams(layoutParams);
		// The X axis is shifted 80 px right to start past the 80 px Y-axis column.
		RelativeLayout.LayoutParams layoutParamsX=(RelativeLayout.LayoutParams) scrollView4.getLayoutParams();
		layoutParamsX.leftMargin=80;
		scrollView4.setLayoutParams(layoutParamsX);
		
		layoutParams=xView.getLayoutParams();
		layoutParams.width=chartWidth;
		xView.setLayoutParams(layoutParams);

		// The data array is set before setInfo, so the chart gets its values together with the
		// axis labels.
		chartView.Data1=datas;
		chartView.setInfo(y, 0, x.length,1);
		yView.setInfo(y);
		xView.setInfo(x,x.length);
		
		// After 100 ms the Y axis is scrolled to the bottom and the X axis to the left, and the
		// marker and triangle are placed on item 0. The value panel is filled at once below.
		final Handler handler=new android.os.Handler();
		final Runnable runnable=new Runnable(){
			@Override
			public void run() {
				scrollView3.fullScroll(ScrollView.FOCUS_DOWN);
				scrollView4.fullScroll(View.FOCUS_LEFT);
				RelativeLayout.LayoutParams marker=(RelativeLayout.LayoutParams) markerView.getLayoutParams();
				marker.leftMargin=xView.XScale/2-10;
				markerView.setLayoutParams(marker);

				RelativeLayout.LayoutParams trianglr1=(RelativeLayout.LayoutParams) triangleView.getLayoutParams();
				trianglr1.leftMargin=(xView.XScale-triangleWidth)/2;
				triangleView.setLayoutParams(trianglr1);

				//移动到当前Y值，显示最合适的位置
				moveToCurrentY();
			}
		};
		handler.postDelayed(runnable, 100);
		showCurrentContentView();
	}
}
