/*
 * Feeds a ListPopupWindow with an AutoListView whose rows come from paged device requests. The
 * first page is asked for in the constructor, and each further page when the list's load listener
 * fires. Each page is appended to datas. After every reply, further loading is switched on only if
 * a full page arrived. A row click reads datas at the row's position less one.
 */
package com.manage.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.BaseActivity;
import com.manage.activity.R;
import com.manage.adapter.BaseListAdapter;
import com.manage.common.StaticDatas;
import com.manage.model.HttpData;
import com.manage.model.MactotalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the project's devices, shown like ListPopupWindow and loaded page by page (20
 * rows) with the same request and rows as the device picker screen. A click puts the device's mac
 * into textView and reports the device name and its row index.
 */
public class LinkageMacPopup extends ListPopupWindow {

    /**
     * Gets the TextView the mac was written into, the device name and the device's index in datas.
     */
    public interface ListPopupListener {
        void onMacClick(TextView tv, String text, int index);
    }

    /**
     * Only ever appended to, so a device's index here is its list position minus 1.
     */
    private final List<MactotalData.Bean> datas = new ArrayList<>();
    private final BaseListAdapter adapter;
    private final AutoListView alvList;
    private ListPopupListener popupListener = null;
    /**
     * Page of the latest request; the constructor's request uses 1.
     */
    private int page = 1;

    /**
     * The context must be a BaseActivity, which the device request runs under.
     */
    public LinkageMacPopup(Context context, View v, int height, TextView textView, ImageView iconView) {
        // Type 0 gives the popup the full width; the protected constructor stores the AutoListView
        // in listView.
        super(context, v, height, textView, iconView, new AutoListView(context, null), 0);
        alvList = (AutoListView) listView;
        adapter = new BaseListAdapter(context, datas, R.layout.item_devicelist, 1);
        alvList.setAdapter(adapter);
        alvList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad(View view) {
                // Raised before the request, so each load asks for the page after the last one.
                page++;
                getDatas();
            }
        });
        alvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AutoListView rows start at position 1.
                MactotalData.Bean data = datas.get(position - 1);
                // The field shows the mac, while the listener is given the name.
                LinkageMacPopup.this.textView.setText(data.getMac());
                if (popupListener != null) {
                    popupListener.onMacClick(LinkageMacPopup.this.textView, data.getName(), position - 1);
                }
                // Closing fires ListPopupWindow's dismiss listener, which resets the arrow icon.
                muenpopup.dismiss();
            }
        });
        getDatas();
    }

    public void setListPopupListener(ListPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    private void getDatas() {
        BaseActivity activity = (BaseActivity) context;
        EasyHttp.post(activity)
                .api(new MactotalData().setProjectCode(StaticDatas.ProjectCode).setPageNo(page).setPageSize("20"))
                .request(new HttpCallback<HttpData<MactotalData.Bean>>(activity) {
                    @Override
                    public void onSucceed(HttpData<MactotalData.Bean> data) {
                        boolean isMore = false;
                        // A null reply or null list adds nothing and leaves isMore false, which
                        // ends paging.
                        if (data != null && data.getDatas() != null) {
                            datas.addAll(data.getDatas());
                            // A full page of 20 means more may follow.
                            isMore = data.getDatas().size() == 20;
                        }
                        // The rows are refreshed first, then the loading state is ended, then
                        // paging is set: 20 rows keep it on, 13 turn it off.
                        adapter.notifyDataSetChanged();
                        alvList.onLoadComplete();
                        alvList.setLoadEnable(isMore, true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // After the default failure handling, paging is switched off, so no
                        // further page is asked for.
                        super.onFail(e);
                        alvList.onLoadComplete();
                        alvList.setLoadEnable(false, true);
                    }
                });
    }
}
