/*
 * Drives up to five wheel views, looked up in the given layout by the ids year, month, day, hour
 * and min. initDateTimePicker sets each wheel's range, label, starting position and visibility. It
 * also keeps the day wheel's length in step with the chosen month and year through change
 * listeners. getTime, getHour and getMins read the wheel positions back, so they only work after
 * initDateTimePicker has run. The year range is static and shared by all instances, and
 * screenheight must be set before initialisation because it fixes the text size.
 */
package com.manage.model;

import android.content.Context;
import android.view.View;

import com.manage.activity.R;
import com.manage.adapter.WheelNumericAdapter;
import com.manage.interfaces.OnWheelChangedListener;
import com.manage.view.WheelView;

import java.util.Arrays;
import java.util.List;

public class DatePick {
	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	/**
	 * Static, so every DatePick shares one range; setSTART_YEAR and setEND_YEAR change the offset
	 * that getTime and the listeners add to the year wheel index, in every instance.
	 */
	private static int START_YEAR = 1990, END_YEAR = 2100;

	//DatePicker 样式
	private int datePickerMode = 1;
	// 是否有时分秒
	private boolean hasSelectTime = false;
	/**
	 * Set only by the three-argument constructor; initDateTimePicker reads every wheel label
	 * through it.
	 */
	private Context context;
	/**
	 * Read once, when initDateTimePicker computes the text size, so assign it before that call.
	 */
	public int screenheight;
	
	public DatePick(View view) {
		super();
		this.view = view;
		setView(view);
	}

	/**
	 * datePickerMode picks the visible wheels and getTime's format: 1 date, 2 year-month, 3 year,
	 * 4 hour-minute, 5 or 6 date with time; other values get the full date format.
	 */
	public DatePick(View view,int datePickerMode,Context context) {
		super();
		this.context=context;
		this.view = view;
		this.datePickerMode = datePickerMode;
		setView(view);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public static int getSTART_YEAR() {
		return START_YEAR;
	}

	public static void setSTART_YEAR(int sTART_YEAR) {
		START_YEAR = sTART_YEAR;
	}

	public static int getEND_YEAR() {
		return END_YEAR;
	}

	public static void setEND_YEAR(int eND_YEAR) {
		END_YEAR = eND_YEAR;
	}

	/**
	 * 初始化时分选择器
	 */
	public void initDateTimePickerHM(int Hour, int Min) {
		// Passes zero for year, month and day, so only the hour and minute wheels get meaningful
		// positions; mode 4 hides the date wheels.
		int year = 0, month = 0, day = 0;
		initDateTimePicker( year, month,  day, Hour,  Min);
	}
	public void initDateTimePicker(int year, int month) {
		int Hour=0, Min=0, day=0;
		initDateTimePicker( year, month,  day, Hour,  Min);
	}
	public void initDateTimePicker(int year, int month, int day) {
		int Hour=0, Min=0;
		initDateTimePicker( year, month,  day, Hour,  Min);
	}
	/**
	 * month is a zero-based index (1 selects the second month), and day is one-based; the wheels
	 * are looked up here, so later reads depend on this call.
	 */
	public void initDateTimePicker(int year, int month, int day, int Hour, int Min) {
		// 添加大小月月份并将其转换为list,方便之后的判断
		String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
		// A month whose number is in neither list is handled as February, whose length depends on
		// the leap-year test.
		String[] months_little = { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		// 年
		wv_year = view.findViewById(R.id.year);
		wv_year.setAdapter(new WheelNumericAdapter(START_YEAR, END_YEAR));
		wv_year.setCyclic(true);
		wv_year.setLabel(context.getString(R.string.s_n1));// 添加文字
		// The wheel index is the offset from START_YEAR: with the default 1990, year 2024 selects
		// index 34.
		wv_year.setCurrentItem(year - START_YEAR);

		// 月
		wv_month = view.findViewById(R.id.month);
		wv_month.setAdapter(new WheelNumericAdapter(1, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel(context.getString(R.string.s_y1));
		// Used directly as the index; getTime adds 1 back when it formats the month.
		wv_month.setCurrentItem(month);

		// 日
		wv_day = view.findViewById(R.id.day);
		// The day adapter is chosen before the current day is set, so that day - 1 indexes into a
		// list of the right length.
		wv_day.setCyclic(true);
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (list_big.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new WheelNumericAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new WheelNumericAdapter(1, 30));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				wv_day.setAdapter(new WheelNumericAdapter(1, 29));
			else
				wv_day.setAdapter(new WheelNumericAdapter(1, 28));
		}
		wv_day.setLabel(context.getString(R.string.s_r1));
		// day 15 selects index 14.
		wv_day.setCurrentItem(day - 1);

		// 小时
		wv_hours = view.findViewById(R.id.hour);
		// 分钟
		wv_mins = view.findViewById(R.id.min);

		// Hours and minutes start at 0, so getTime uses their index unchanged as the value.
		wv_hours.setAdapter(new WheelNumericAdapter(0, 23));
		wv_hours.setCyclic(true);
		wv_hours.setLabel(context.getString(R.string.s_s1));
		wv_hours.setCurrentItem(Hour);

		wv_mins.setAdapter(new WheelNumericAdapter(0, 59));
		wv_mins.setCyclic(true);
		wv_mins.setLabel(context.getString(R.string.s_f1));
		wv_mins.setCurrentItem(Min);
		// Modes 5, 6 and any unlisted value change no visibility, so those wheels appear as the
		// layout declares them.
		if (datePickerMode == 1) {
			wv_year.setVisibility(View.VISIBLE);
			wv_month.setVisibility(View.VISIBLE);
			wv_day.setVisibility(View.VISIBLE);
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		} else if (datePickerMode == 2) {
			wv_day.setVisibility(View.GONE);
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		} else if (datePickerMode == 3) {
			wv_month.setVisibility(View.GONE);
			wv_day.setVisibility(View.GONE);
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		} else if (datePickerMode == 4) {
			wv_year.setVisibility(View.GONE);
			wv_month.setVisibility(View.GONE);
			wv_day.setVisibility(View.GONE);
		}

		// 添加"年"监听
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int year_num = newValue + START_YEAR;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(wv_month
						.getCurrentItem() + 1))) {
					wv_day.setAdapter(new WheelNumericAdapter(1, 31));
					if (wv_day.getCurrentItem() > 30) {
						wv_day.setCurrentItem(0);
					}
				} else if (list_little.contains(String.valueOf(wv_month
						.getCurrentItem() + 1))) {
					wv_day.setAdapter(new WheelNumericAdapter(1, 30));
					if (wv_day.getCurrentItem() > 29) {
						wv_day.setCurrentItem(0);
					}
				} else {
					// Gregorian rule: 2000 is a leap year (divisible by 400), and 1900 is not
					// (divisible by 100 but not by 400).
					if ((year_num % 4 == 0 && year_num % 100 != 0)
							|| year_num % 400 == 0) {
						wv_day.setAdapter(new WheelNumericAdapter(1, 29));
						if (wv_day.getCurrentItem() > 28) {
							wv_day.setCurrentItem(0);
						}
					} else {
						wv_day.setAdapter(new WheelNumericAdapter(1, 28));
						if (wv_day.getCurrentItem() > 27) {
							wv_day.setCurrentItem(0);
						}
					}
				}
			}
		};
		// 添加"月"监听
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new WheelNumericAdapter(1, 31));
					if (wv_day.getCurrentItem() > 30) {
						wv_day.setCurrentItem(0);
					}
				} else if (list_little.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new WheelNumericAdapter(1, 30));
					if (wv_day.getCurrentItem() > 29) {
						wv_day.setCurrentItem(0);
					}
				} else {
					if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
							.getCurrentItem() + START_YEAR) % 100 != 0)
							|| (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
						wv_day.setAdapter(new WheelNumericAdapter(1, 29));
						if (wv_day.getCurrentItem() > 28) {
							wv_day.setCurrentItem(0);
						}
					} else {
						wv_day.setAdapter(new WheelNumericAdapter(1, 28));
						if (wv_day.getCurrentItem() > 27) {
							wv_day.setCurrentItem(0);
						}
					}
				}
			}
		};

		// Registered after the starting positions are set, so the setCurrentItem calls above
		// cannot fire these listeners.
		wv_year.addChangingListener(wheelListener_year);
		wv_month.addChangingListener(wheelListener_month);

		// The integer division runs first: screenheight 1920 gives 19, so mode 1 uses (int)(19 ×
		// 3.5) = 66 and the other modes 19 × 3 = 57; a screenheight below 100 gives 0.
		int textSize = datePickerMode == 1 ? (int) ((screenheight / 100) * 3.5d)
				: ((screenheight / 100) * 3);
		wv_day.TEXT_SIZE = textSize;
		wv_month.TEXT_SIZE = textSize;
		wv_year.TEXT_SIZE = textSize;
		wv_hours.TEXT_SIZE = textSize;
		wv_mins.TEXT_SIZE = textSize;
	}


	/***
	 * 此方法用于各种类型日期的统一处理 通过Model 判断使用哪种DatePickerMode 默认为Date yyyy-MM-dd
	 */
	public String getTime() {
		StringBuffer sb = new StringBuffer();
		// Modes 5 and 6 give yyyy-MM-dd HH:mm, mode 4 gives HH:mm, mode 2 yyyy-MM, mode 3 yyyy,
		// and any other mode yyyy-MM-dd; the year is never padded.
		if (datePickerMode == 5 || datePickerMode == 6) {
			// Each part that is a single character gets a leading "0": month index 2 becomes "3"
			// and then "03".
			String month = (wv_month.getCurrentItem() + 1) + "";
			if (month.length() < 2)
				month = "0" + month;
			String day = (wv_day.getCurrentItem() + 1) + "";
			if (day.length() < 2)
				day = "0" + day;
			String hours = wv_hours.getCurrentItem() + "";
			if (hours.length() < 2)
				hours = "0" + hours;
			String mins = wv_mins.getCurrentItem() + "";
			if (mins.length() < 2)
				mins = "0" + mins;
			sb.append((wv_year.getCurrentItem() + START_YEAR)).append("-")
					.append(month).append("-").append(day).append(" ")
					.append(hours).append(":").append(mins);
		} else {
			if (datePickerMode == 4) {
				String hours = wv_hours.getCurrentItem() + "";
				if (hours.length() < 2) {
					hours = "0" + hours;
				}
				String mins = wv_mins.getCurrentItem() + "";
				if (mins.length() < 2) {
					mins = "0" + mins;
				}
				sb.append(hours).append(":").append(mins);
			} else {
				String year = (wv_year.getCurrentItem() + START_YEAR) + "";
				String month = (wv_month.getCurrentItem() + 1) + "";
				if (month.length() < 2)
					month = "0" + month;
				String day = (wv_day.getCurrentItem() + 1) + "";
				if (day.length() < 2)
					day = "0" + day;

				if (datePickerMode == 2) {
					sb.append(year).append("-").append(month);
				} else if (datePickerMode == 3) {
					sb.append(year);
				} else {
					sb.append(year).append("-").append(month).append("-").append(day);
				}
			}
		}
		return sb.toString();
	}
	/***
	 * 仅适用于时间选择器
	 */
	public String getHour() {
		// Unlike getTime, there is no padding here: hour 5 gives "5", not "05".
		String hours = wv_hours.getCurrentItem() + "";
		return hours;
	}
	/***
	 * 仅适用于时间选择器
	 */
	public String getMins() {
		// Unpadded as well: minute 7 gives "7".
		String mins = wv_mins.getCurrentItem() + "";
		return mins;
	}
}
