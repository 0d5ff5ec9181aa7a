/*
 * Lets the user tick rooms in a building, unit and room tree and send one new password to the mac
 * of every ticked room. initData loads the buildings from StaticDatas.hashBuilds and shows the
 * first building's units and that unit's rooms. The row-click listeners change which children the
 * unit and room lists show. The public View-taking check actions set check flags on the same Bean
 * objects that all three adapters draw. saveAction validates the two entries, gathers distinct
 * checked macs and posts a SETLOGINPWD form through IntefaceManager. handlerMessage then closes
 * the loading dialog and shows success for what 1 or failure for what 2.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.manage.adapter.BuildAdapter;
import com.manage.adapter.RoomAdapter;
import com.manage.adapter.UnitAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.BuildData;
import com.manage.model.BuildData.Bean;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class PChangePasswordActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
		private EditText	newPawordInputBox1,newPawordInputBox2;
		/**
		 * The adapters hold these exact list instances, so the lists are only cleared and
		 * refilled, never reassigned. Otherwise the lists would stop updating.
		 */
		private List<BuildData.Bean>	builds = new ArrayList<BuildData.Bean>();
		private List<Bean.Unit> units = new ArrayList<Bean.Unit>();
		private List<Bean.Unit.Room> rooms = new ArrayList<Bean.Unit.Room>();
		private ListView listView1,listView2,listView3;
		private BuildAdapter buildAdapter;
		private UnitAdapter unitAdapter;
		private RoomAdapter roomAdapter;
		private Button allCheckView;
		/**
		 * The loading dialog from the latest save. It is dismissed by handlerMessage, by an empty
		 * selection, or in onDestroy.
		 */
		private Dialog dialog;
		private HandlerUtil.HandlerMessage handler;
		
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	       
	        setContentView(R.layout.act_changepassword);
	        handler = new HandlerUtil.HandlerMessage(this);
	        
			init();
			initData();
			SysApplication.getInstance().addActivity(this);
	    }

	 @Override
		public void onDestroy() {
			super.onDestroy();
			
			// The buildings are the same objects held in StaticDatas.hashBuilds. Unchecking them
			// all here means the next visit starts with nothing ticked.
			buildAllCheck(false);
			handler.removeCallbacksAndMessages(null);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			
			SysApplication.getInstance().removeActivity(this);
		}
	
	private void init(){
		TextView	password1 =findViewById(R.id.password1);
		TextView	password2 =findViewById(R.id.password2);
		ImageView iv_tishi = findViewById(R.id.iv_tishi);
		// The "zh" language gets the tishi image. Every other language gets the tishi_yin image
		// and 12sp labels.
		if (StaticDatas.language.length()>0 && StaticDatas.language.equals("zh")){

			iv_tishi.setBackgroundResource(R.mipmap.tishi);
		}else {

			password1.setTextSize(12);
			password2.setTextSize(12);
			iv_tishi.setBackgroundResource(R.mipmap.tishi_yin);
		}
		allCheckView = findViewById(R.id.build_allcheck);
		listView1 = findViewById(R.id.list1);
		listView2 = findViewById(R.id.list2);
		listView3 = findViewById(R.id.list3);
		
		
		newPawordInputBox1 = findViewById(R.id.changepassword_newpwd1);
		newPawordInputBox2 = findViewById(R.id.changepassword_newpwd2);
		
		// Each adapter shares its list with this activity and is refreshed only through
		// notifyDataSetChanged.
		buildAdapter = new  BuildAdapter(PChangePasswordActivity.this, builds);
		listView1.setAdapter(buildAdapter);
		listView1.setOnItemClickListener(buildListener);
		
		unitAdapter = new  UnitAdapter(PChangePasswordActivity.this, units);
		listView2.setAdapter(unitAdapter);
		listView2.setOnItemClickListener(unitListener);
		
		roomAdapter = new  RoomAdapter(PChangePasswordActivity.this, rooms);
		listView3.setAdapter(roomAdapter);
		
	}
	/**加载数据**/
	private void initData(){
		if(StaticDatas.hashBuilds !=null &&  StaticDatas.hashBuilds.size()>0){
			// Clearing first keeps a repeated call from duplicating buildings. Their order follows
			// the map's key iteration.
			if(builds != null) builds.clear();
			for(String key : StaticDatas.hashBuilds.keySet()){
				try {
					builds.add(StaticDatas.hashBuilds.get(key));
				} catch (Exception e) {
					
				}
				
			}
			if(buildAdapter!=null) buildAdapter.notifyDataSetChanged();
			
			// The first building and its first unit are the initial selection, so the unit list
			// shows building 0's units and the room list shows unit 0's rooms.
			if(builds != null && builds.size() > 0){
				if(units!= null)units.clear();
				units.addAll(builds.get(0).getUnits());
				if(unitAdapter!= null)unitAdapter.unitDatas = builds.get(0).getHashUnit();
			}
			if(unitAdapter!= null)unitAdapter.notifyDataSetChanged();
			
			if(units != null && units.size() > 0){
				if(rooms!= null)rooms.clear();
				rooms.addAll(units.get(0).getRooms());
				
			}
			if(roomAdapter!= null)roomAdapter.notifyDataSetChanged();
			
		}
	}
	
	
	AdapterView.OnItemClickListener buildListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
			// A position past the list end is ignored rather than throwing.
			if(builds == null || builds.size() <= position) return;
			
			buildAdapter.selePosition = position;
			// Choosing a new building also selects its first unit. For example, tapping building 2
			// highlights it, lists its units with unit 0 marked, and fills the rooms from that
			// unit 0.
			unitAdapter.selePosition = 0;
			
			if(units != null) units.clear();
			units.addAll(builds.get(position).getUnits());
			if(unitAdapter!=null)unitAdapter.unitDatas = builds.get(position).getHashUnit();
			
			if(rooms!= null)rooms.clear();
			if(units != null && units.size()>0 )rooms.addAll(units.get(0).getRooms());
			
			if(buildAdapter!= null)buildAdapter.notifyDataSetChanged();
			if(unitAdapter!= null)unitAdapter.notifyDataSetChanged();
			if(roomAdapter!= null)roomAdapter.notifyDataSetChanged();
		}
	};
	
	
	AdapterView.OnItemClickListener unitListener = new AdapterView.OnItemClickListener() {


		@Override
		public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
			
			L.i("unitListener："+position);
			if(units == null || units.size() <= position) return;

			// Only the unit selection moves; the selected building stays as it was.
			unitAdapter.selePosition = position;
			
			if(rooms!= null)rooms.clear();
			rooms.addAll(units.get(position).getRooms());
			
			if(unitAdapter!= null)unitAdapter.notifyDataSetChanged();
			if(roomAdapter!= null)roomAdapter.notifyDataSetChanged();
		}
	};
	
	/**楼栋全选**/
	public void buildAllCheckAction(View v){
		// The button's selected state is toggled, and the new state is applied to every building,
		// unit and room.
		boolean bl = allCheckView.isSelected();
		
		allCheckView.setSelected(!bl);
		
		buildAllCheck(!bl);
	
	}
	
	/**楼栋全选**/
	public void buildAllCheck(boolean check){
		
		if(builds != null && builds.size() > 0){
			for (int i = 0; i < builds.size(); i++) {
				getBuild("",i, check);
			}
		}
		
		if(buildAdapter !=  null)buildAdapter.notifyDataSetChanged();
		if(unitAdapter !=  null)unitAdapter.notifyDataSetChanged();
		if(roomAdapter !=  null)roomAdapter.notifyDataSetChanged();
	}

	/**楼栋单选**/
	public void buildCheckAction(View v){
		// The tag is read as the row index. bl is the state before the tap, so true means this tap
		// unchecks. Unchecking a building also clears the select-all button, and getBuild then
		// cascades the new flag down to the rooms.
		int position = (Integer)v.getTag();
		boolean bl = v.isSelected();
	
		if(builds != null && builds.size() > 0){
			Bean build =builds.get(position);
			if(bl){
				allCheckView.setSelected(false);
				build.setCheck(false);
				build.setData(build.getUnits(), false);
			}else {
				build.setCheck(true);
				build.setData(build.getUnits(), true);
			}
			getBuild("",position, !bl);
		}
		if(buildAdapter !=  null)buildAdapter.notifyDataSetChanged();
		if(unitAdapter !=  null)unitAdapter.notifyDataSetChanged();
		if(roomAdapter !=  null)roomAdapter.notifyDataSetChanged();
	}
	
	/**单元单选**/
	public void unitCheckAction(View v){
		// Unchecking a unit also unchecks the currently selected building and select-all. Checking
		// one sets only the unit and its rooms, even when every unit ends up checked. An index
		// outside units throws inside the try and is ignored.
		int position = (Integer)v.getTag();
		boolean bl = v.isSelected();
		
		try {
			if(units != null && units.size() > 0){

				Bean.Unit unit  = units.get(position);
				
				if(bl){
					allCheckView.setSelected(false);
					
					builds.get(buildAdapter.selePosition).setCheck(false);
					unit.setCheck(false);
					unit.setData(unit.getRooms(), false);
				}else {
					unit.setCheck(true);
					unit.setData(unit.getRooms(), true);
				}
				getUnit("",position, !bl);
				if(buildAdapter !=  null)buildAdapter.notifyDataSetChanged();
				if(unitAdapter !=  null)unitAdapter.notifyDataSetChanged();
				if(roomAdapter !=  null)roomAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {}
	}
	
	/**选择房间单选**/
	public void roomCheckAction(View v){
		// Unchecking a room clears select-all and the flags of the selected building and unit.
		// Checking it marks only the room itself.
		int position = (Integer)v.getTag();
		boolean bl = v.isSelected();

		try {
			if(rooms != null && rooms.size() > position){
				
				Bean.Unit.Room room = rooms.get(position);
				
				if(bl){
					allCheckView.setSelected(false);
					builds.get(buildAdapter.selePosition).setCheck(false);
					units.get(unitAdapter.selePosition).setCheck(false);
					room.setCheck(false);
				}else {
					room.setCheck(true);
				}
				
				if(buildAdapter !=  null)buildAdapter.notifyDataSetChanged();
				if(unitAdapter !=  null)unitAdapter.notifyDataSetChanged();
				if(roomAdapter !=  null)roomAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {}
	}
	
	/**获取，并且选中楼栋**/
	private  void getBuild(String room,int position,boolean check){
		
		try {
			// Sets the building's flag, passes it to setData for its units, then calls setData on
			// each unit's rooms so the whole subtree takes the same value.
			if(builds != null && builds.size() > position){
				
				Bean build =builds.get(position);
				build.setCheck(check);
				build.setData(build.getUnits(), check);
				
				for(int j=0;j<build.getUnits().size();j++){
					build.getUnits().get(j).setData(build.getUnits().get(j).getRooms(), check);
				}
			}
		} catch (Exception e) {}
	}
	
	/**获取，并且选中单元**/
	private  void getUnit(String room,int position,boolean check){
		
		try {
			// Applies the flag to the unit and, through setData, to its rooms. A position past the
			// end changes nothing.
			if(units != null && units.size() > position){
				
				Bean.Unit unit  = units.get(position);
				unit.setCheck(check);
				unit.setData(unit.getRooms(), check);
			}
		} catch (Exception e) {}
	}
	
	/**保存**/
	public void saveAction(View v){
		
		// The loading dialog appears only after check passes, so an invalid entry never leaves a
		// spinner open.
		if(check()){
			dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
			dialog.show();
			
			// Every chosen mac gets the same password, so value2 stays parallel to mac, with index
			// i holding the password for mac i. For example, checked rooms with macs m1, m1 and m2
			// give mac [m1, m2] and value2 [pwd, pwd].
			String pwd = newPawordInputBox1.getText().toString();
				ArrayList<String>  mac = new ArrayList<String>();
				ArrayList<String>  value2 = new ArrayList<String>();
			
			try {
				if(builds != null && builds.size() > 0){
					for(Bean build :builds){
						for(Bean.Unit unit  : build.getUnits()){
							for(Bean.Unit.Room room : unit.getRooms() ){
								String	macStr = room.getMac();
								// Only checked rooms with a non-empty mac count, and a repeated
								// mac is skipped. An exception anywhere in the walk ends it and
								// keeps the macs gathered so far.
								if(room.isCheck() && macStr.length() > 0 && !mac.contains(macStr)){
									mac.add(room.getMac());
									value2.add(pwd);
								}
							}
						}
					}
				}
				
			} catch (Exception e) {}
			
			// With nothing ticked, the dialog is closed and a toast is shown, so no request is
			// sent.
			if(mac.size() < 1){
				dialog.dismiss();
				ToastUtils.showTextToast(this,getString(R.string.limit_toast_room));
				return;
			}
			
			
			
			if(mac.size() >0 ){
				Gson gson = new Gson(); 
				// Gson writes each list as a JSON array of strings, such as ["m1","m2"].
				String maclist = gson.toJson(mac);
				String value2list = gson.toJson(value2);
				
				if(maclist != null && maclist.length() > 0 && value2list != null && value2list.length() > 0){
					FormBody.Builder  formbody  = new FormBody.Builder();
					formbody.add("cmd", "SETLOGINPWD");
					formbody.add("mac",maclist );
					formbody.add("value2",value2list );
					formbody.add("Content-Type","application/json");
					
					L.i("mac："+maclist);
					// The reply is handled in handlerMessage, which also dismisses the dialog.
					IntefaceManager.sendLimit(formbody, handler);
				}else {
					// Posting what 2 goes through handlerMessage, so the dialog closes and the
					// failure toast appears.
					handler.sendEmptyMessage(2);
				}
				
			}else {
				handler.sendEmptyMessage(2);
			}
		}
		
		
	}
	/**保存前检验**/
	private boolean check(){
		
		// The checks run in order: empty first box, empty second box, mismatch, then no network
		// (checkNetState returning 0). Only the first failure's toast is shown.
		String pwd1 = newPawordInputBox1.getText().toString();
		String pwd2 = newPawordInputBox2.getText().toString();
		
		if(pwd1.length() == 0){
			ToastUtils.showTextToast(this, getString(R.string.changepassword_newpassword));
			return false;
		}
		
		if(pwd2.length() == 0){
			ToastUtils.showTextToast(this, getString(R.string.changepassword_newpasswork2_toast));
			return false;
		}
		
		if(!pwd1.equals(pwd2)){
			ToastUtils.showTextToast(this, getString(R.string.changepassword_newpasswork2_toast_error));
			return false;
		}
		
		if(Tooles.checkNetState(this) ==0 ){
			ToastUtils.showTextToast(this, getString(R.string.http_no_network));
			return false;
		}
		
		return true;
	
	}
	

	@Override
	public void handlerMessage(Message msg) {
		// The dialog closes for every message, including what values that show no toast.
		if(dialog != null) dialog.dismiss();
		
		switch (msg.what) {
		case 1:
			ToastUtils.showCenterViewToast(this,getString(R.string.s_save_succes),0);
			break;
		case 2:
			ToastUtils.showCenterViewToast(this,getString(R.string.s_save_fail),1);
			break;
		}
	}
	
}
