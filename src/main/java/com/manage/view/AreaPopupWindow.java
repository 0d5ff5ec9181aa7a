/*
 * Lets the user pick a province, city and district in a popup and stores the choice in
 * StaticDatas.areaData for the rest of the app. Each show() reads area.json from the assets and
 * parses it into three maps: provinces grouped by first letter, cities keyed by province id, and
 * districts keyed by city id. The provinces are then merged into the four letter-range lists of
 * areaDict, and the AreaAdapter gets this instance. selectArray holds the chosen path in order.
 * Saving joins that path with "-", posts "MapArea" on LiveDataBus and dismisses. Dismissing clears
 * every map and list, so the next show() parses again from scratch.
 */
package com.manage.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.adapter.AreaAdapter;
import com.manage.common.StaticDatas;
import com.manage.model.AreaData;
import com.manage.toole.LiveDataBus;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//选择行政区域
public class AreaPopupWindow {
	private  PopupWindow muenpopup; //菜单弹出框
	private  View view; //菜单布局文件
	 private Context context;
	 private TextView textView; //弹出框按钮文件
	 private ImageView  iconView; //图标控件
	 
	 private TextView allText;//全部按钮
 	private TextView privinceText; //省按钮文字
 	private TextView cityText; //市按钮文字
 	private TextView districtText; //区按钮文字
 	
 	private RelativeLayout cityBgView; //市的背景
 	private RelativeLayout districtBgView; //区的背景
 	
 	/**
 	 * Current tab, from 1 to 3 (province, city, district). It equals the tab button's tag divided
 	 * by 100 and is changed only through setSelectedIndex.
 	 */
 	public  int tabIndex =1; //选中页
 	
 	private  AreaAdapter adapter; //适配器
 	private  View parent;
 	
 	/**
 	 * Order matters: index 0 is the province, 1 the city and 2 the district. The delete handlers
 	 * trim entries from the end, so a city never stays without its province.
 	 */
 	public  List<AreaData> selectArray =new ArrayList<>(); //选中数组，0--省,1--市，2--区
 	/**
 	 * Taken from cityDict by the selected province's id in getAreaData. It is the same list object
 	 * stored in the map, not a copy, and is set to null when the province is deleted.
 	 */
 	public List<AreaData> cityArray;  //市数组
 	public List<AreaData> districtArray;  //区数组
 	/**
 	 * Holds the same four range strings that getAreaData uses as keys in areaDict.
 	 */
 	public String[] keyArray = {"A-G", "H-K", "L-S","T-Z"};  //字母数组
 	/**
 	 * Each of the four range keys maps to the provinces whose firstLetter falls in that range, in
 	 * A-to-Z order.
 	 */
 	public HashMap<String, List<AreaData>> areaDict =new HashMap<String, List<AreaData>>();  //行政区域字典
 	/**
 	 * Keyed by the raw firstLetter value. Entries without one go under "其它" and never reach
 	 * areaDict, because the grouping loop only visits A to Z.
 	 */
 	private HashMap<String, List<AreaData>> privinceDict =new HashMap<String, List<AreaData>>();  //省字典
 	/**
 	 * Keyed by a province id, giving that province's cities in file order.
 	 */
 	public HashMap<String, List<AreaData>> cityDict =new HashMap<String, List<AreaData>>();  //市字典
 	/**
 	 * Keyed by a city id, giving that city's districts.
 	 */
 	public HashMap<String, List<AreaData>> districtDict =new HashMap<String, List<AreaData>>();  //区字典
    private View lineView;
    
    private RelativeLayout rlLoading;
	//构造弹出框
	public AreaPopupWindow (Context aContext,View aView,int aHeight,TextView aItem,ImageView aImageview) {
		    context = aContext;
		    parent = aView;
        	textView = aItem;
        	iconView = aImageview;
        	// The field initializer for height runs before the constructor body, so this value
        	// survives. It must be set before initMuenPopupMenu, which sizes the popup from it.
        	height =aHeight;
			initMuenPopupMenu();			
	}
	
	private  int height=0;//弹出菜单的长度
	//初始化菜单框
	private void initMuenPopupMenu() {
		      LayoutInflater inflater = 
					 (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);				
			 view = inflater.inflate(R.layout.area, null);
			 Button okButton = view.findViewById(R.id.button1);//保存按钮
	         Button allButton = view.findViewById(R.id.button2);//全部按钮
	         
	         ImageButton delButton1 = view.findViewById(R.id.privince_delete);//删除省按钮
	         ImageButton delButton2 = view.findViewById(R.id.city_delete);//删除市按钮
	         ImageButton delButton3 = view.findViewById(R.id.district_delete);//删除区按钮
	         allText =view.findViewById(R.id.all);
	         privinceText =view.findViewById(R.id.privince);//省按钮
	         cityText =view.findViewById(R.id.city);//市按钮
	         districtText =view.findViewById(R.id.district);//区按钮
	         
	         cityBgView =view.findViewById(R.id.city_bg);
	         districtBgView =view.findViewById(R.id.district_bg);
	         lineView =view.findViewById(R.id.line);//线条
	         
	         ListView list =view.findViewById(R.id.list);//列表
	         
	         rlLoading =view.findViewById(R.id.rlLoading);//加载进度
			 
	         okButton.setOnClickListener(saveClickListener);
	         allButton.setOnClickListener(allClickListener);
	         
	         delButton1.setOnClickListener(deleteClickListener1);
	         delButton2.setOnClickListener(deleteClickListener2);
	         delButton3.setOnClickListener(deleteClickListener3);
	         
	         // Finds the tab buttons by the string tags "100", "200" and "300". For example, i=2
	         // gives 2*100+"" = "200". Tab 1 starts selected, matching tabIndex's initial value.
	         for(int i=1;i<4;i++) { //默认选中第一页（省）
	        	 Button tabButton =(Button)view.findViewWithTag(i*100+"");	
	        	 if(i==1) {
	        		 tabButton.setSelected(true);
	        		 }else {
	        			 tabButton.setSelected(false);
	        		 }
	        	 tabButton.setOnClickListener(tabClickListener);
	         }
	         adapter=new AreaAdapter(context, this);
	         list.setAdapter(adapter);
	         
	         int height2 = height;
	         // The popup is 20 pixels narrower than the screen width kept in StaticDatas.
	         int width = StaticDatas.widthPixels- 20;
	         // Passing true makes the popup focusable, so it takes input while shown.
	         muenpopup =new PopupWindow(view,width,height2,true);
	         muenpopup.setOutsideTouchable(true);//点击界面收起窗口	         
	         Resources resource=(Resources)context.getResources();
	         // Setting a background drawable together with outside-touchable lets a touch outside
	         // the popup dismiss it.
	         Drawable bgd =resource.getDrawable(R.drawable.area_bg);
	         muenpopup.setBackgroundDrawable(bgd);// 背景图片
	         
	         //关闭时恢复图标并清空数据
	         muenpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
	             @Override 
	             public void onDismiss() {
	             	iconView.setImageResource(R.drawable.ic_arrow_lower);	
	             	// getAreaData only adds to these collections, so without this clearing the
	             	// next show() would list every area twice.
	             	areaDict.clear();
		            privinceDict.clear();
		            cityDict.clear();
		            districtDict.clear();
		            selectArray.clear();
		            
		            // cityArray and districtArray point to lists stored in cityDict and
		            // districtDict, so clearing them empties those shared lists too.
		            if(cityArray!=null) {
		            	cityArray.clear();
		            }
		            if(districtArray!=null) {
		            	districtArray.clear();
		            }
	        	 }
	        });	         
	}
	
    //显示菜单
	public void show() {
		if(muenpopup!=null) {			
        // Acts as a toggle: a second call while the popup is showing closes it. The dismiss
        // listener then resets the data.
        if(muenpopup.isShowing()) {
        	iconView.setImageResource(R.drawable.ic_arrow_lower);	
        	muenpopup.dismiss();
        }else {
        	iconView.setImageResource(R.drawable.ic_arrow_upper);	
        	muenpopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10);
        	// Loading and parsing run on the calling thread after the popup appears. rlLoading is
        	// hidden only when the parsing ends.
        	getAreaData();
        }	
        }
	}

	//设置选中页
	public void setSelectedIndex(int index) {
		// Marks only the button whose tag divided by 100 equals index as selected.
		for(int i=1;i<4;i++) { //默认选中索引
	       	 Button tabButton =(Button)view.findViewWithTag(i*100+"");	
	       	 if(i==index) {
	       		 tabButton.setSelected(true);
	       		 }else {
	       			 tabButton.setSelected(false);
	       		 }
	     }
		
		tabIndex =index;
		      //刷新数组
	   		adapter.notifyDataSetChanged();
	   		
		// The divider line shows only on the city or district tab when that tab's list has items.
		// On tab 1 it is always hidden.
		if(tabIndex==2&&cityArray!=null&&cityArray.size()>0) {
			 lineView.setVisibility(View.VISIBLE);
		 }else if (tabIndex==3&&districtArray!=null&&districtArray.size()>0) {
			 lineView.setVisibility(View.VISIBLE);
		 }else {
			 lineView.setVisibility(View.INVISIBLE);
		 }
	}
	
	//显示选择的行政区划的列表
    public  void showSelectArea() {
    		// Resets all three labels and hides the city and district backgrounds first, so
    		// entries that were removed disappear.
    		cityBgView.setVisibility(View.INVISIBLE);
    	 	districtBgView.setVisibility(View.INVISIBLE);
            privinceText.setText("");
            cityText.setText("");
            districtText.setText("");
        	
            if(selectArray.size()>0) {
		        allText.setVisibility(View.GONE);//全部按钮(选中状态时不显示，不选时显示全部按钮）
		        // Position decides the label. With more than three entries, every index from 2 on
		        // writes districtText, so the last one wins.
		        for(int i=0;i<selectArray.size();i++) {
		        	String areaName =selectArray.get(i).getAreaName();
		        	if(i==0) {
		        		privinceText.setText(areaName);
		        	}else if (i==1) {
		        		cityText.setText(areaName);	
		        		cityBgView.setVisibility(View.VISIBLE);
		        	}else {
		        		districtText.setText(areaName);
		        		districtBgView.setVisibility(View.VISIBLE);
		        	}
		        }
            }else {
		        allText.setVisibility(View.VISIBLE);//全部按钮(选中状态时不显示，不选时显示全部按钮）
            }
	}
    
    //行政区域-全部
    private OnClickListener allClickListener = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				   // A null area means no filter is applied. Listeners are told through the same
				   // "MapArea" channel that saving uses.
				   StaticDatas.areaData = null;	
			          textView.setText("全部");//显示文字	
				   LiveDataBus.get().with("MapArea").setValue("切换位置了");//通知区域已切换
				   muenpopup.dismiss();
			}
     };
     
	//按钮点击-切换省、市、区页
	private OnClickListener tabClickListener = new OnClickListener() {			
		@Override
		public void onClick(View v) {
			 // The tag string such as "300" is parsed and divided by 100, which gives tab 3.
			 int index =Integer.parseInt((String)(v.getTag()))/100;
			 setSelectedIndex(index);
		}
	};			
	
	    //行政区域-保存
	    private OnClickListener saveClickListener = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				  // Joins ids and names in selection order. For example, ids "11" then "1101"
				  // become "11-1101", and names are joined the same way. getAreaData later splits
				  // this with "-".
				  if(selectArray!=null&&selectArray.size()>0) {
					  String areaId =null;
					  String areaName =null;
					  for(AreaData data :selectArray) {
						  String tempId =data.getAreaId();
						  String tempName =data.getAreaName();
						  if(areaId==null) {
							  areaId =tempId;
						  }else {
							  areaId =areaId+"-"+tempId;
						  }
						  if(areaName==null) {
							  areaName =tempName;
						  }else {
							  areaName =areaName+"-"+tempName;
						  }
					  }
					  // With a non-empty selection, areaId is non-null here, so this check fails
					  // only if the first id is empty.
					  if(areaId!=null&&areaId.length()>0) {
						  AreaData data =new AreaData();
						  data.setAreaId(areaId);
						  data.setAreaName(areaName);
						  StaticDatas.areaData =data;
					  }else {
						  // An empty selection is stored as null, the same as "全部".
						  StaticDatas.areaData =null;
					  }					  
				  }else {
					  StaticDatas.areaData =null;
				  }
				  
				  if(StaticDatas.areaData!=null) {
					 textView.setText(StaticDatas.areaData.getAreaName());//显示文字
				  }else {
					  textView.setText("全部");//显示文字
				  }
				  
				  LiveDataBus.get().with("MapArea").setValue("切换位置了");//通知区域已切换
				  muenpopup.dismiss();
			}
      };
    
      //行政区域-删除省
      private OnClickListener deleteClickListener1 = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				  selectArray.clear();		
				  cityArray = null;
				  districtArray = null;
				  showSelectArea();
				  setSelectedIndex(1);
			}
     };
     
     //行政区域-删除市
     private OnClickListener deleteClickListener2 = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				  // The two ifs are separate, so both can run. With size 3, remove(2) leaves size
				  // 2, then remove(1) leaves only the province.
				  if(selectArray.size()>2) {
					  selectArray.remove(2);
				  }if(selectArray.size()>1) {
					  selectArray.remove(1);
				  }
				  // cityArray is kept because the province, and so its city list, stays selected.
				  districtArray = null;
                  showSelectArea();					  
                  setSelectedIndex(2);					 				
			}
    };
    
    //行政区域-删除区
    private OnClickListener deleteClickListener3 = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 // districtArray is kept because the selected city, which determines it, stays.
				 if(selectArray.size()>2) {
					 selectArray.remove(2);
				 }
				 showSelectArea();				 
				 setSelectedIndex(3);					 
			}
   };

	
   //获取省、市和区选择的区域数据
   private  void getAreaData() {		 
		// Rebuilds selectArray from the saved selection. The ids and names split on "-" are paired
		// by position, and the loop runs over the number of names.
		if(StaticDatas.areaData!=null) {
			String tempIds=StaticDatas.areaData.getAreaId();
			String tempNames=StaticDatas.areaData.getAreaName();
			 String[] tempIdArray =tempIds.split("-");
			 String[] tempNameArray =tempNames.split("-");
			 for(int i=0;i<tempNameArray.length;i++) {
				 AreaData tempData=new AreaData();
				 tempData.setAreaId(tempIdArray[i]);
				 tempData.setAreaName(tempNameArray[i]);				 
				 selectArray.add(tempData);
			 }

		}
		
		// Any parsing or IO exception is swallowed. Whatever was filled before it stays, and the
		// method goes on to group and display it.
		try {
			//先读取文件
			 InputStream jsonStream =context.getAssets().open("area.json");
			 String json=readFilebyFilePath(jsonStream);
				
				if(json!=null&&json.length()>0) {
					  // Parsing starts only when the text contains a "datas" key. Otherwise every
					  // map stays empty.
					  int position =json.indexOf("\"datas\":");
							
					  if(position!=-1) {
						   JSONObject jsonObject = new JSONObject(json);            	
						   JSONArray jsonArray=jsonObject.getJSONArray("datas");//获取省列表
						   
						   if(jsonArray!=null&&jsonArray.length()>0) {
							   for(int i=0;i<jsonArray.length();i++) {
						 		   JSONObject tempObject = jsonArray.getJSONObject(i);
						 		   // A province without firstLetter is filed under "其它".
						 		   String groupTitle ="其它";
						 		   if(tempObject.has("firstLetter")) {
						 			   groupTitle =tempObject.getString("firstLetter");
						 		   }
						 		  
						 		   String areaId ="";
						 		   if(tempObject.has("value"))
						 			areaId =tempObject.getString("value");
						 		    
						 		  String areaName ="";
						 		  if(tempObject.has("text"))
						 			areaName =tempObject.getString("text");
						 		  
						 		  // An entry with an empty id or name is skipped together with all
						 		  // its children.
						 		  if(areaId.length()==0||areaName.length()==0) {
						 			   continue;
						 		   }						 		  						 		  
						 		  List<AreaData> tempList =privinceDict.get(groupTitle);
						 		  if(tempList==null) {
						 			   tempList =new ArrayList<AreaData>();
						 			   privinceDict.put(groupTitle, tempList);
						 		  }						 		  
						 		   AreaData tempData =new AreaData();
						 		   tempData.setAreaName(areaName);
						 		   tempData.setAreaId(areaId);
						 		   tempList.add(tempData);//保存分组下的省						 		   
						 		   
						 		  // Children are read only when "children" is a JSON array. Any
						 		  // other value means the area has no sub-areas.
						 		  if(tempObject.has("children")&&tempObject.get("children")instanceof JSONArray) {
						 			   //保存子城市
						 			   JSONArray items =tempObject.getJSONArray("children");
						 			   for(int j=0;j<items.length();j++) {
						 				  JSONObject itemObject = items.getJSONObject(j);
						 				 
							 		   String subareaId ="";
							 		   if(itemObject.has("value"))
							 			  subareaId =itemObject.getString("value");
							 		    
							 		  String subareaName ="";
							 		  if(itemObject.has("text"))
							 			  subareaName =itemObject.getString("text");
							 		  
							 		  if(subareaId.length()==0||subareaName.length()==0) {
							 			   continue;
							 		   }	
							 		  // Cities are filed under their parent province's id, which
							 		  // is how cityArray is later found.
							 		  List<AreaData> citylist =cityDict.get(areaId);
							 		  if(citylist==null) {
							 			  citylist =new ArrayList<AreaData>();
							 			  cityDict.put(areaId, citylist);
							 		  }								 		  
							 		   AreaData subareaData =new AreaData();
							 		   subareaData.setAreaName(subareaName);
							 		   subareaData.setAreaId(subareaId);
							 		   citylist.add(subareaData);//保存省下的市							 		   
							 		
							 		  if(itemObject.has("children")&&itemObject.get("children")instanceof JSONArray) {							 		    	
   										JSONArray contries =itemObject.getJSONArray("children");
   									 for(int k=0;k<contries.length();k++) {						 				  
   										JSONObject contry = contries.getJSONObject(k);
   										 
   										String contryId ="";
   										if(contry.has("value"))
   											contryId =contry.getString("value");
   							 		    
   										String contryName ="";
   										if(contry.has("text"))
   											contryName =contry.getString("text");
   							 		   if(contryId.length()==0||contryName.length()==0) {
   							 			   continue;
   							 		   }						 		  						 		  
   							 		    // Districts are filed under their parent city's id, which
   							 		    // getAreaData later uses to fill districtArray.
   							 		    List<AreaData> regionValues =districtDict.get(subareaId);
   									 if(regionValues==null) {
   										regionValues =new ArrayList<AreaData>();
   										districtDict.put(subareaId, regionValues);
   									 }	
   									 
   									 AreaData areaData =new AreaData();
   									 areaData.setAreaId(contryId);
   									 areaData.setAreaName(contryName);
   									 regionValues.add(areaData);				 						 		   
   									 }
   						 		 }
							 		 								 		   							 		   							 		  
						 		 }								 		   
						 		}						 		   						 		   							 		   									 		 					 					 		 
							}
			              }
					  }				  
				   }
		}catch(Exception e){
		
		}
		
		
		//进行分组处理
		String[] aLetterArray={"A","B","C","D","E","F","G","H","I","J",
		    		           "K","L","M","N","O","P","Q","R","S","T",
		    		           "U","V","W","X","Y","Z"};
		// Indices 0–6 (A–G), 7–10 (H–K), 11–18 (L–S) and 19–25 (T–Z) map to the four keys. Each
		// key is always created, even when it stays empty. Keys other than single capital letters
		// are never merged.
		for(int i=0;i<aLetterArray.length;i++) {
			String key=aLetterArray[i];
			if(i<7) {
				List<AreaData> valueList =areaDict.get("A-G");
				if(valueList==null) {
					valueList =new ArrayList<AreaData>();
					areaDict.put("A-G", valueList);
				}
				if(privinceDict.containsKey(key)) {
					List<AreaData> dataList =privinceDict.get(key);
					valueList.addAll(dataList);
				} 
			}else if(i<11) {
				List<AreaData> valueList =areaDict.get("H-K");
				if(valueList==null) {
					valueList =new ArrayList<AreaData>();
					areaDict.put("H-K", valueList);
				}
				if(privinceDict.containsKey(key)) {
					List<AreaData> dataList =privinceDict.get(key);
					valueList.addAll(dataList);
				} 
			}else if(i<19) {
				List<AreaData> valueList =areaDict.get("L-S");
				if(valueList==null) {
					valueList =new ArrayList<AreaData>();
					areaDict.put("L-S", valueList);
				}
				if(privinceDict.containsKey(key)) {
					List<AreaData> dataList =privinceDict.get(key);
					valueList.addAll(dataList);
				} 
			}else{
				List<AreaData> valueList =areaDict.get("T-Z");
				if(valueList==null) {
					valueList =new ArrayList<AreaData>();
					areaDict.put("T-Z", valueList);
				}
				if(privinceDict.containsKey(key)) {
					List<AreaData> dataList =privinceDict.get(key);
					valueList.addAll(dataList);
				} 
			}				
		}
		
		//获取市信息
		if(selectArray.size()>0) {
		   // If the province id has no entry in cityDict, cityArray becomes null and the city tab
		   // has nothing to list.
		   AreaData proData =selectArray.get(0);
		   if(proData.getAreaId()!=null) {
		     cityArray =cityDict.get(proData.getAreaId());
		     }
		}
		
		//获取区信息
		if(selectArray.size()>1) {
			   // Districts are looked up only when a city is selected, using that city's id.
			   AreaData cityData =selectArray.get(1);
			   if(cityData.getAreaId()!=null) {
			     districtArray =districtDict.get(cityData.getAreaId());
			     }
			}
		
		// Labels and list are refreshed only after all maps and the selected lists are filled.
		showSelectArea();
         //刷新数组
		 if(adapter!=null)
   		 adapter.notifyDataSetChanged();
         
		 // Reached even after a swallowed parse error, so the loading overlay never stays visible.
		 if(rlLoading!=null)
   		rlLoading.setVisibility(View.GONE);        
   		
	}
		
	
	/**
	* 从输入流读取字符串
	* @param is
	* @return
	*/
	private String readFilebyFilePath(InputStream is){
	  // Lines are appended without their line breaks. JSON does not need them, but text that
	  // relies on newlines would lose them.
	  StringBuffer sb=new StringBuffer();
	   InputStreamReader ir=null;
	   BufferedReader br=null;
	  String data;
	         try {

	        	 // Decodes the bytes as UTF-8. An IO error leaves whatever was read so far,
	        	 // possibly an empty string, which getAreaData then skips.
	        	 ir = new InputStreamReader(is, "UTF-8");
	             br = new BufferedReader(ir);
	             while((data=br.readLine()) != null){
	                 sb.append(data);
	            }
	         } catch (FileNotFoundException e) {
	         } catch (IOException e) {
	         } finally {
	             // Closes the stream and both readers on every path. Any error while closing is
	             // ignored.
	             try {
	            	 if(is!=null) 
	                 is.close();
	            	 if(ir!=null) 
	                 ir.close();
	            	 if(br!=null) 
	                 br.close();
	            } catch (Exception e) {

	            }
	         }

	     return sb.toString();
	     }
}
