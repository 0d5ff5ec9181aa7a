/*
 * Screen for picking one device from a server-side list that is filtered by project code, a
 * comma-separated equipment type list and optional MAC text, and loaded 20 rows per page. getDatas
 * posts one page request, and its callback appends rows to mactotalData, which the adapter shares.
 * Whether the callback succeeds or fails, it sends message 1 so handlerMessage can end the refresh
 * spinner and load-more footer and redraw the list. Refresh, search, clearing the search and
 * changing the type in the popup all empty the list and set page back to 1 before fetching again.
 * Tapping a row hands back its mac, name and type with result code 200 and closes the screen.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.manage.adapter.BaseListAdapter;
import com.manage.application.SysApplication;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.model.HttpData;
import com.manage.model.MactotalData;
import com.manage.toole.HandlerUtil;
import com.manage.view.AutoListView;
import com.manage.view.ClearableEditText;
import com.manage.view.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询设备列表
 */

public class LinkageMacActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{
    /**
     * Bound to this activity, so messages sent from the network callbacks reach handlerMessage,
     * which updates the list widgets.
     */
    private HandlerUtil.HandlerMessage handler;
    /**
     * Backing list shared with the adapter; each page is appended here and every reset path clears
     * it in place, so the adapter keeps the same reference.
     */
    private List<MactotalData.Bean> mactotalData = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo; reset to 1 by refresh, search, clear and type change,
     * and raised by one for each load-more.
     */
    private int page = 1;
    private BaseListAdapter adapter;
    /**
     * Comma-separated type filter sent as equipmentTypes, e.g. "1,2" by default or a single code
     * from the popup; it also chooses the title text.
     */
    private String equipmentType = "";
    private LinearLayout loadingbg;
    private SwipeRefreshLayout swipeRefreshLayout; // 刷新控件
    private AutoListView alvList; // 自定义的listView控件
    private ClearableEditText edSearch;
    /**
     * MAC filter sent with every request; empty until a search is submitted and set back to empty
     * when the field is cleared.
     */
    private String searchmac = "";
    /**
     * Taken from the intent; when true the header icon stays visible and optionAction opens the
     * type popup.
     */
    private boolean isAllDevice = false;
    /**
     * Whether the last page looked full; handlerMessage passes it to the list to switch load-more
     * on or off.
     */
    private boolean isLoad = false;


    @Override
    public void handlerMessage(Message msg) {
        // Message 1 follows every request, whether it succeeded or failed; it releases the spinner
        // and footer, hides the overlay and redraws rows from mactotalData.
        switch (msg.what) {
            case 1:
                swipeRefreshLayout.setRefreshing(false); // 结束刷新
                alvList.onLoadComplete(); // 加载的一些收尾工作
                alvList.setLoadEnable(isLoad, true);
                loadingbg.setVisibility(View.GONE);
                if(adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 2:
                // Message 2 turns load-more off outright instead of reading isLoad, and does not
                // redraw the adapter.
                alvList.setLoadEnable(false, true);
                swipeRefreshLayout.setRefreshing(false); // 结束刷新
                loadingbg.setVisibility(View.GONE);
                break;
        }
    }

    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View v) {
            // The page advances before the request, so the next 20 rows are appended below the
            // ones already shown.
            page++;
            getDatas(false);
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            //清空并重新从服务器中获得数据
            mactotalData.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // Going back to page 1 after clearing rebuilds the list from the first page instead of
            // appending later pages.
            page = 1;
            getDatas(false);
        }
    };

    /**
     * Builds one page request from project code, page, the fixed page size "20", the type filter
     * and the MAC text; the callback appends rows and always finishes by sending message 1.
     */
    private void getDatas(boolean isAddLoading) {
        // Only the first load and the clear-text action show the full-screen loading view;
        // refresh, search, load-more and type change rely on the spinner or footer.
        if (isAddLoading) {
            loadingbg.setVisibility(View.VISIBLE);
        }

        ((PostRequest) EasyHttp.post(this)
                .api(new MactotalData().setProjectCode(StaticDatas.ProjectCode).setPageNo(page).setPageSize("20").setEquipmentTypes(equipmentType).setMac(searchmac)))
                .request(new HttpCallback<HttpData<MactotalData.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<MactotalData.Bean> data) {
                        try {
                            // isLoad starts false and ends true only for a page of 20 or more
                            // rows: 20 rows keep load-more on, while 7 rows or an empty or null
                            // result turn it off.
                            isLoad = false;

                            if (data != null && data.getDatas() != null) {
                                if (data.getDatas().size() > 0) {
                                    mactotalData.addAll(data.getDatas());
                                    isLoad = true;
                                    if(data.getDatas().size() < 20){
                                        isLoad = false;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        // Sent even if handling the data threw, so the refresh widgets are always
                        // released.
                        handler.sendEmptyMessage(1);
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure load-more is switched off and the rows already loaded stay as
                        // they are.
                        isLoad = false;
                        handler.sendEmptyMessage(1);

                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linkage_mac);
        handler = new HandlerUtil.HandlerMessage(this);

        // Both extras may be absent: a missing type becomes "1,2" below and a missing flag
        // defaults to false.
        equipmentType = getIntent().getStringExtra("equipmentType");
        isAllDevice = getIntent().getBooleanExtra("isAllDevice",false);

        try{
            // equipmentType must be non-null before initView, which calls equals on it to pick the
            // title.
            if(equipmentType == null || equipmentType.length()<0){
                equipmentType = "1,2";
            }
        }catch (Exception e){
            equipmentType = "";
        }

        //初始化页面
        initView();

        //初始化数据
        initdata();

        // Paired with removeActivity in onDestroy.
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued, so handlerMessage is not run for this destroyed screen by
        // messages already waiting.
        handler.removeCallbacksAndMessages(null);

        SysApplication.getInstance().removeActivity(this);
    }

    private ImageView iconView; // 改变的图标
    private TextView nameView; // 名字
    private LinearLayout llAllView;

    private void initView() {
        loadingbg = findViewById(R.id.loadingbg);
        // 获取SwipeRefreshLayout对象
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        // 设置颜色属性的时候一定要注意是引用了资源文件还是直接设置16进制的颜色，因为都是int值容易搞混
        // 设置下拉进度的主题颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        swipeRefreshLayout.setOnRefreshListener(onRefresh);
        // 获取listView控件对象
        alvList = findViewById(R.id.alvList);
        alvList.setOnLoadListener(onLoad);

        llAllView = findViewById(R.id.llAllView);


        // The spinner shows at once for the first load started by initdata; message 1 turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);

        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
        // The title uses one string per single type code; "1,2" and any code not listed fall
        // through to the generic mac_type text.
        if (equipmentType.equals("11")) {
            nameView.setText(getString(R.string.mac_type11));
        }else if (equipmentType.equals("4")) {
            nameView.setText(getString(R.string.mac_type4));
        } else if (equipmentType.equals("5")) {
            nameView.setText(getString(R.string.mac_type5));
        } else if (equipmentType.equals("6")) {
            nameView.setText(getString(R.string.mac_type6));
        } else if (equipmentType.equals("7")) {
            nameView.setText(getString(R.string.mac_type7));
        } else if (equipmentType.equals("10")) {
            nameView.setText(getString(R.string.mac_type10));
        } else if (equipmentType.equals("13")) {
            nameView.setText(getString(R.string.mac_type13));
        } else if (equipmentType.equals("14")) {
            nameView.setText(getString(R.string.mac_type14));
        } else if (equipmentType.equals("18")) {
            nameView.setText(getString(R.string.mac_type18));
        } else {
            nameView.setText(getString(R.string.mac_type));
        }

        // Without isAllDevice the dropdown icon is hidden, and optionAction then does nothing.
        if (!isAllDevice) {
            iconView.setVisibility(View.GONE);
        }

        edSearch = findViewById(R.id.edSearch);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                // Only the search IME action runs a query: the field text becomes the MAC filter,
                // rows are cleared and loading restarts at page 1. Returning false leaves the
                // event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchmac = edSearch.getText().toString();
                    mactotalData.clear();
                    page = 1;

                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    getDatas(false);

                }
                return false;
            }
        });

        edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                // Clearing the field drops the MAC filter and reloads page 1 with the full loading
                // view.
                searchmac = "";
                mactotalData.clear();
                page = 1;
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                getDatas(true);
            }
        });
    }

    // 初始化数据
    private void initdata() {
        adapter = new BaseListAdapter(this, mactotalData, R.layout.item_devicelist, 1);
        alvList.setAdapter(adapter);
        alvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //item点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // Rows are read at position minus one, so a tap at position 1 reads
                    // mactotalData.get(0); any exception leaves the screen open with no result
                    // set.
                    MactotalData.Bean datas = mactotalData.get(position-1);
                    String mac = datas.getMac();
                    String name = datas.getName();
                    // This local holds the tapped row's own type and hides the filter field of the
                    // same name.
                    String equipmentType = datas.getEquipmentType()+"";
                    Intent intent = new Intent();
                    intent.putExtra("mac",mac);
                    intent.putExtra("macName",name);
                    intent.putExtra("equipmentType",equipmentType);
                    setResult(200, intent);
                    finish();

                } catch (Exception e) {

                }
            }

        });
        // First page load, with the loading overlay shown.
        getDatas(true);
    }

    /**
     * Called from the layout. When isAllDevice is true, the popup height is the container height
     * minus the dp_50 dimension, truncated to int: a 1200 px container and a 150 px dimension give
     * 1050 px.
     */
    public void optionAction(View view) {
        if (isAllDevice) {
            int bgHeight = llAllView.getHeight();
            float gap = this.getResources().getDimension(R.dimen.dp_50);
            int height = (int)(bgHeight-gap);
            ListPopupWindow popupWindow = new ListPopupWindow(this, view, height, nameView, iconView, getResources().getStringArray(R.array.linkageDevicesType));
            popupWindow.setListPopupListener(onPopupListener); // 监听
            popupWindow.show();
        }
    }

    ListPopupListener onPopupListener = new ListPopupListener() {

        @Override
        public void onPopupListener(TextView textView, int position) {
            if (nameView.getText().toString().equals(textView)) {
                //异常情况处理
                return;
            }
            // Maps the popup row to a type filter: row 0 gives "1,2" and rows 1 to 9 give single
            // codes. Any other position keeps the current filter, but the list still reloads.
            switch (position) {
                case 0:
                    equipmentType = "1,2";
                    break;
                case 1:
                    equipmentType = "4";
                    break;
                case 2:
                    equipmentType = "5";
                    break;
                case 3:
                    equipmentType = "11";
                    break;
                case 4:
                    equipmentType = "14";
                    break;
                case 5:
                    equipmentType = "18";
                    break;
                case 6:
                    equipmentType = "6";
                    break;
                case 7:
                    equipmentType = "7";
                    break;
                case 8:
                    equipmentType = "10";
                    break;
                case 9:
                    equipmentType = "13";
                    break;
            }

            // 刷新列表数据
            if (mactotalData != null)
                mactotalData.clear();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Reloads from page 1 with the new filter, without showing the loading overlay.
            page = 1;
            getDatas(false);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both request and result codes are 400 and the filter is exactly "1"; a
        // mac extra longer than two characters then replaces the title and shows the icon with the
        // ic_black_lower image.
        if (requestCode == 400 && resultCode == 400) {
            if (equipmentType.equals("1")) {
                String mac = data.getStringExtra("mac");
                if (mac != null && mac.length() > 2) {
                    nameView.setText(mac);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.ic_black_lower);
                }
            }

        }
    }
}
