/*
 * Shows one scene's details and its channels, and lets the user rename it, edit its timers, add or
 * delete channels and switch the whole scene open or closed. Server requests go through
 * IntefaceManager with the shared handler, and handlerMessage reacts to the numbered replies by
 * refreshing channelDatas, the title and both list adapters. initData sends the scene info
 * request. It is called on start, on swipe-to-refresh, after sub-screens return under request code
 * 800, and after deletions. The comma-joined MAC list built during a load is passed to
 * sendBoxesRate with true after a visible load and with false in onDestroy.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.EditSceneAdapter;
import com.manage.adapter.SceneChannelAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.model.ChannelData;
import com.manage.model.DeviceData;
import com.manage.model.SceneData;
import com.manage.model.TimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EditSceneActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HandlerUtil.OnReceiveMessage {
    private TextView titleView;
    private ListView listView1;
    private ListView listView2;
    private LinearLayout loadingBgView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private Dialog _dialog;
    /**
     * Starts as the "Data" extra and is replaced by the SceneData carried in each successful load
     * message.
     */
    public SceneData sceneData;
    /**
     * Comma-joined MACs of the scene's devices that have a non-empty MAC; rebuilt on every load.
     */
    private String macs = "";
    private HandlerUtil.HandlerMessage handler;

    private EditSceneAdapter adapter1;
    private SceneChannelAdapter adapter2;

    @Override
    public void handlerMessage(Message msg) {
        // Every reply closes the waiting dialog, whichever action opened it.
        if (_dialog != null) {
            _dialog.dismiss();
        }

        switch (msg.what) {
            // Scene loaded: the title, channel list and MAC list are rebuilt from the new
            // SceneData.
            case 1:
                if (msg.obj != null) {
                    sceneData = (SceneData) msg.obj;
                    if (sceneData != null) {
                        titleView.setText(sceneData.getSceneName());
                        macs = "";
                        // Cleared before refilling so repeated loads do not duplicate rows.
                        channelDatas.clear();
                        for (DeviceData dd : sceneData.getDeviceDataList()) {
                            Set<String> channelSet = dd.getDatas().keySet();
                            List<String> listStr = new ArrayList<String>(channelSet);
                            // Orders channel keys numerically when both are numbers: "2" comes
                            // before "10" because parseInt gives 2 < 10. Any other pair returns 1.
                            Collections.sort(listStr, new Comparator<Object>() {
                                public int compare(Object o1, Object o2) {
                                    String name1 = (String) o1;
                                    String name2 = (String) o2;
                                    if (name1 != null && name2 != null && Tooles.isNumber(name1) && Tooles.isNumber(name2) && Integer.parseInt(name1) < Integer.parseInt(name2)) {
                                        return -1;
                                    } else {
                                        return 1;
                                    }
                                }
                            });

                            // Channels are appended device by device, so rows stay grouped by
                            // device in the order getDeviceDataList returns them.
                            for (String key : listStr) {
                                ChannelData cd = (ChannelData) dd.getDatas().get(key);
                                channelDatas.add(cd);
                            }

                            if (dd.getMac() != null && dd.getMac().length() > 0) {
                                if (macs != null && macs.length() > 0) {
                                    macs = macs + "," + dd.getMac();
                                } else {
                                    macs = dd.getMac();
                                }
                            }
                        }

                        if (adapter1 != null) {
                            adapter1.notifyDataSetChanged();
                        }

                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }

                // The overlay is visible only for loads started with isLoading true, so
                // sendBoxesRate(true) is called for those loads and not for swipe or background
                // reloads.
                if (loadingBgView.getVisibility() == View.VISIBLE) {
                    if (macs != null && macs.length() > 0) {
                        IntefaceManager.sendBoxesRate(true, macs);
                    }
                }

                // The overlay and the swipe spinner are cleared even when msg.obj is null.
                loadingBgView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;
            // Channel deleted: obj is the index sent as the fourth delete parameter. The row is
            // removed locally at once, then a full reload follows.
            case 2:
                if (msg.obj != null) {
                    String indexStr = (String) msg.obj;
                    if (indexStr != null && indexStr.length() > 0 && Tooles.isNumber(indexStr)) {
                        int index = Integer.parseInt(indexStr);
                        // The bounds check keeps an out-of-range index from throwing.
                        if (index < channelDatas.size() && index > -1) {
                            channelDatas.remove(index);
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }
                initData(false);
                ToastUtils.showCenterViewToast(this, getString(R.string.s_delete_succes),0);
                break;
            case 3:
                ToastUtils.showCenterViewToast(this, getString(R.string.s_delete_fail),1);
                break;
            // Open or close submitted: a reload is scheduled 8000 ms later as message 6, and
            // onDestroy drops it if the screen closes first.
            case 4:
                handler.sendEmptyMessageDelayed(6, 8000);
                ToastUtils.showCenterViewToast(this, getString(R.string.s_submitted),0);
                break;
            // A text obj is shown as it is; a null obj shows the generic network error.
            case 5:
                if (msg.obj != null) {
                    ToastUtils.showTextToast(this, (String) msg.obj);
                } else {
                    ToastUtils.showCenterViewToast(this, getString(R.string.http_network_error),1);
                }
                break;
            case 6:
                initData(false);
                break;
        }
    }

    /**
     * Rows for the channel list. deleteAction's tag and message 2's index both refer to positions
     * in this list.
     */
    public List<ChannelData> channelDatas = new ArrayList<ChannelData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and may be null; every action that checks sceneData then does
        // nothing.
        sceneData = (SceneData) getIntent().getSerializableExtra("Data");
        setContentView(R.layout.edit_scene);

        handler = new HandlerUtil.HandlerMessage(this);
        swipeRefreshLayout=findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        titleView = findViewById(R.id.title);
        loadingBgView = findViewById(R.id.loadingbg);

        listView1 = findViewById(R.id.list1);
        listView2 = findViewById(R.id.list2);

        Button button = findViewById(R.id.btn_edit_scene);
        button.setSelected(true);

        adapter1 = new EditSceneAdapter(this);
        listView1.setAdapter(adapter1);

        adapter2 = new SceneChannelAdapter(this);
        listView2.setAdapter(adapter2);

        // The first load shows the overlay, which also lets its reply call sendBoxesRate.
        initData(true);
		SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the sendBoxesRate(true, macs) call made after a visible load.
        if (macs != null && macs.length() > 0) {
            IntefaceManager.sendBoxesRate(false, macs);
        }
        // Drops pending replies and the delayed reload so nothing touches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (_dialog != null && _dialog.isShowing()) {
            _dialog.dismiss();
        }
		
		SysApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All sub-screens are started with request code 800. Result 500 is a rename carrying
        // "name", and results 600 and 700 trigger a full reload with the overlay.
        if (requestCode == 800 && resultCode == 500) {
            String name = data.getStringExtra("name");
            if (name != null && sceneData != null) {
                sceneData.setSceneName(name);
                adapter1.notifyDataSetChanged();
                initData(false);
            }
            // Passes result 600 on to this screen's own caller.
            setResult(600, new Intent());
        } else if (requestCode == 800 && resultCode == 600) {
            initData(true);
        } else if (requestCode == 800 && resultCode == 700) {
            initData(true);
        }
    }

    /**
     * Does nothing without a scene or scene id. Otherwise it shows the current title at once,
     * shows the overlay only when isLoading is true, and sends the scene info request through the
     * shared handler.
     */
    private void initData(boolean isLoading) {
        if (sceneData == null) {
            return;
        }

        if (sceneData.getSceneId() == null) {
            return;
        }

        titleView.setText(sceneData.getSceneName());
        if (isLoading) {
            loadingBgView.setVisibility(View.VISIBLE);
        }
        IntefaceManager.sendSceneInfo(sceneData.getSceneId(), handler);
    }

    public void switchAction(View view) {
        if (sceneData == null) {
            return;
        }

        if (sceneData.getSceneId() == null) {
            return;
        }

        // Three choices: qr1 sends "open", qr2 sends "close", and qx does nothing. The first two
        // show a waiting dialog that the next handler message closes.
        SmallDialog smallDialog = new SmallDialog();
        smallDialog.createThreeBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_button_control));
        smallDialog.setMultipleOnClickLitenter(new SmallDialog.multipleOnClick() {
            @Override
            public void qr1() {
                _dialog = Tooles.createLoadingDialog(EditSceneActivity.this, getString(R.string.s_waiting));
                _dialog.show();
                String sceneId = sceneData.getSceneId();
                if (sceneId == null) {
                    sceneId = "";
                }

                IntefaceManager.sendSceneOc(sceneId, "open", handler);
            }

            @Override
            public void qr2() {
                _dialog = Tooles.createLoadingDialog(EditSceneActivity.this, getString(R.string.s_waiting));
                _dialog.show();
                String sceneId = sceneData.getSceneId();
                if (sceneId == null) {
                    sceneId = "";
                }

                IntefaceManager.sendSceneOc(sceneId, "close", handler);
            }

            @Override
            public void qx() {

            }
        });
    }

    public void addAction(View v) {
        if (sceneData == null) {
            return;
        }

        if (sceneData.getSceneId() == null) {
            return;
        }

        // A new static map is filled on each call, so the picker gets the scene's current devices
        // through this static field rather than through the Intent.
        SelectSceneChannelActivity.deviceDatas = new HashMap<String, DeviceData>();
        if (sceneData != null && sceneData.getDeviceDatas().size() > 0) {
            Set<String> set = sceneData.getDeviceDatas().keySet();
            for (String key : set) {
                DeviceData dd = (DeviceData) sceneData.getDeviceDatas().get(key);
                SelectSceneChannelActivity.deviceDatas.put(key, dd);
            }
        }

        Intent intent = new Intent(this, SelectSceneChannelActivity.class);
        // The type 2 and sceneId extras go with the launch, and the result comes back to
        // onActivityResult under request code 800.
        intent.putExtra("type", 2);
        intent.putExtra("sceneId", sceneData.getSceneId());
        startActivityForResult(intent, 800);
    }

    /**
     * Opens the timer sync screen for this scene without waiting for a result.
     */
    public void syncAction(View view) {
        Intent intent = new Intent(this, SyncTimerActivity.class);
        intent.putExtra("sceneId", sceneData.getSceneId());
        startActivity(intent);
    }

    public void itemAction(View view) {
        if (sceneData == null) {
            return;
        }

        if (sceneData.getSceneId() == null) {
            return;
        }

        // Tag 1 opens the name editor with the current name (empty if null) and tag 2 opens the
        // timer editor; other tags do nothing.
        int tag = (Integer) view.getTag();
        if (tag == 1) {
            String sceneName = sceneData.getSceneName();
            if (sceneName == null) {
                sceneName = "";
            }
            Intent intent = new Intent(this, SceneNameActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("name", sceneName);
            intent.putExtra("sceneId", sceneData.getSceneId());
            startActivityForResult(intent, 800);
        } else if (tag == 2) {
            // The timer screen reads its list from this static field, which is filled with the
            // deepClone() results of the scene's timers.
            TimerActivity.timeDatas = new ArrayList<TimeData>();
            if (sceneData.getTimeDatas().size() > 0) {
                for (TimeData data : sceneData.getTimeDatas()) {
                    TimerActivity.timeDatas.add(data.deepClone());
                }
            }

            Intent intent = new Intent(this, TimerActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("sceneId", sceneData.getSceneId());
            startActivityForResult(intent, 800);
        }
    }

    public void deleteAction(View view) {
        // The row tag is the channel index when the dialog opens. The channel's current index is
        // sent as the fourth parameter so message 2 can remove the same row.
        final int position = (Integer) view.getTag();
        // Rejects tags outside the current list before any dialog opens.
        if (position >= channelDatas.size() || position <= -1) {
            return;
        }

        if (sceneData == null) {
            return;
        }

        final ChannelData channelData = channelDatas.get(position);
        SmallDialog smallDialog = new SmallDialog();
        smallDialog.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_delete_road));
        smallDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qr() {
                _dialog = Tooles.createLoadingDialog(EditSceneActivity.this, getString(R.string.s_waiting));
                _dialog.show();
                String id = sceneData.getSceneId();
                if (id == null) {
                    id = "";
                }

                String mac = channelData.getMac();
                if (mac == null) {
                    mac = "";
                }

                String addr = channelData.getAddr() + "";
                if (addr == null) {
                    addr = "";
                }

                // Parameter order is scene id, channel MAC, channel address, then the row's
                // current index.
                String[] params = new String[4];
                params[0] = id;
                params[1] = mac;
                params[2] = addr;
                params[3] = channelDatas.indexOf(channelData) + "";
                IntefaceManager.sendDeleteSceneChannel(params, handler);
            }

            @Override
            public void qx() {

            }
        });
    }

    /**
     * Swipe-to-refresh reloads without the overlay; message 1 stops the spinner.
     */
    @Override
    public void onRefresh() {
        initData(false);
    }
}
