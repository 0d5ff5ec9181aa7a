/*
 * Shows the circuits of one device, identified by the "mac" intent extra, in a three-column grid,
 * along with live readings and switch controls for the selected circuit. init starts a RealTime
 * feed and registers LiveDataBus observers. These observers rebuild datas and post message 1 or 2
 * to the handler, so all view updates run in handlerMessage, updateView and showChannelData. The
 * grid, detail and limit screens, and every control action, share datas and channelData. Control
 * actions pass check and then a confirmation dialog before calling IntefaceManager with the same
 * handler, which later dismisses loadingDialog and shows a toast for codes 5 to 9. onDestroy stops
 * the feed and drops any pending messages.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.manage.activity.databinding.ActSwitchBinding;
import com.manage.adapter.SwitchAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.RealTime;
import com.manage.common.StaticDatas;
import com.manage.interfaces.PopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.ChannelData;
import com.manage.model.EleBoxData;
import com.manage.model.RealTimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.ControlPopupWindow;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HandlerUtil.OnReceiveMessage so that both feed updates and request results reach the
 * views through handlerMessage.
 */
public class SwitchActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{

    private ActSwitchBinding _Binding;
    private HandlerUtil.HandlerMessage handler;
    private RealTimeData realTimeData = null;
    private String mac = "";
    /**
     * Taken from the "online" extra, defaulting to 0; check treats any value other than 1 as
     * offline when the device is reached over WAN.
     */
    private int online = 0;
    private RealTime realTime = null;
    private SwitchAdapter adapter = null;
    /**
     * Visible circuits from the latest snapshot, in feed order; they are cleared and refilled on
     * every "realChannel" event.
     */
    public List<ChannelData> datas = new ArrayList<>();
    /**
     * The selected circuit, null until updateView picks the first one or the user taps an item;
     * every action and the detail panel read it.
     */
    public ChannelData channelData = null;
    /**
     * Replaced each time a request starts; handler codes 5 to 8 dismiss whichever dialog is
     * current.
     */
    private Dialog loadingDialog = null;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case 2://无回路数据
                // The empty state appears only while nothing is selected, so a circuit that is
                // already on screen stays visible when a later "noRealChannel" event arrives.
                if(adapter==null||channelData==null){
                    _Binding.llNoneMac.setVisibility(View.VISIBLE);
                    _Binding.rlLoading.setVisibility(View.GONE);
                }
                break;
            case 1://回路实时数据
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                updateView();
                break;
            case 5:
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                ToastUtils.showTextToast(SwitchActivity.this,getString(R.string.s_unlocked));
                break;
            case 6:
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                ToastUtils.showTextToast(SwitchActivity.this,getString(R.string.s_nounlocked));
                break;
            case 7:
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                ToastUtils.showLeftBottomViewToast(SwitchActivity.this,getString(R.string.s_submitted),0);
                break;
            case 8:
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                // Code 8 may carry a String message in obj; without one, the generic network error
                // text is shown.
                if(msg.obj!=null){
                    ToastUtils.showTextToast(SwitchActivity.this,(String)msg.obj);
                }else {
                    ToastUtils.showTextToast(SwitchActivity.this,getString(R.string.http_network_error));
                }
                break;
            // Unlike codes 5 to 8, this case leaves loadingDialog open.
            case 9:
                ToastUtils.showTextToast(SwitchActivity.this,getString(R.string.http_network_error));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init and handlerMessage use _Binding
        // immediately.
        _Binding = DataBindingUtil.setContentView(SwitchActivity.this, R.layout.act_switch);
        handler = new HandlerUtil.HandlerMessage(SwitchActivity.this);
        // mac may be null if the extra is missing; resetAction refuses to send when mac is null or
        // shorter than 2 characters.
        mac = getIntent().getStringExtra("mac");
        online = getIntent().getIntExtra("online",0);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the live feed so it no longer publishes for this screen.
        if(realTime!=null){
            realTime.kill();
            realTime = null;
        }
        // Dropping queued messages keeps updateView and showChannelData from touching views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // Dismissing a dialog that is still showing avoids leaking its window past the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //页面进入
    private void init(){
        //设置回路列表内容
        adapter = new SwitchAdapter(SwitchActivity.this);
        _Binding.rvList.setLayoutManager(new GridLayoutManager(SwitchActivity.this,3));
        _Binding.rvList.setAdapter(adapter);
        // The limit button is shown only when account data exists and isParameter is true;
        // otherwise it is hidden.
        if(StaticDatas.accountData!=null&&StaticDatas.accountData.isParameter()){
            _Binding.ibLimit.setVisibility(View.VISIBLE);
        }else{
            _Binding.ibLimit.setVisibility(View.GONE);
        }

        // The feed is started before the observers are registered; because LiveDataBus observers
        // are bound to this activity's lifecycle, they stop with it.
        realTime = new RealTime(SwitchActivity.this,mac);
        realTime.start();

        //实时获取回路数据
        LiveDataBus.get().with("realChannel",RealTimeData.class).observe(SwitchActivity.this, new Observer<RealTimeData>() {
            @Override
            public void onChanged(RealTimeData realTimeData) {
                // The list is cleared before the null checks, so a null snapshot or a null channel
                // list leaves datas empty without posting message 1.
                if(datas!=null){
                    datas.clear();
                }
                if(realTimeData==null){
                    return;
                }
                List<ChannelData> channelDataList = realTimeData.getDatas();
                if(channelDataList==null){
                    return;
                }
                // The whole snapshot is kept so limitAction can pass it on as "RealData".
                SwitchActivity.this.realTimeData = realTimeData;
                for(ChannelData channelData : channelDataList){
                    boolean visibility = true;
                    try{
                        // If isVisibility throws, the circuit stays listed because visibility
                        // keeps its default of true.
                        visibility = channelData.isVisibility(); //是否可视
                    }catch (Exception e){
                    }
                    if(visibility){
                        datas.add(channelData);
                    }
                }
                // The refresh is posted rather than run directly, so adapter and view work happens
                // in handlerMessage.
                handler.sendEmptyMessage(1);
            }
        });

        //无回路数据
        LiveDataBus.get().with("noRealChannel",String.class).observe(SwitchActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handler.sendEmptyMessage(2);
            }
        });

        //点击回路
        adapter.setOnItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                try{
                    // An out-of-range position throws here and is swallowed, which leaves the
                    // previous selection unchanged.
                    channelData = datas.get(position);
                    showChannelData();
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                }
            }
        });
    }

    //点击查看详情
    public void detailClickAction(View view) {
        if(channelData==null){
            return;
        }
        Intent intent = new Intent(SwitchActivity.this, SwitchDetailActivity.class);
        // Passing ChannelData through putExtra requires it to be Serializable or Parcelable.
        intent.putExtra("addr",channelData.getAddr());
        intent.putExtra("Data",channelData);
        startActivity(intent);
    }

    //合闸/分闸
    public void switchAction(View view) {
        if(!check(channelData)){
            return;
        }
        String chanlName = channelData.getTitle();
        String tips = getString(R.string.dialog_open)+chanlName+"？";
        // isOc true means the circuit is closed, so the prompt offers to shut it off; otherwise it
        // offers to close it.
        if(channelData.isOc()){ //当前回路是合闸状态
            tips = getString(R.string.dialog_shutoff)+chanlName+"？";
        }
        SmallDialog qrqxDialog = new SmallDialog();
        qrqxDialog.createBoxDialog(SwitchActivity.this,getString(R.string.dialog_tip),tips);
        qrqxDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qr() {
                loadingDialog = Tooles.createLoadingDialog(SwitchActivity.this,SwitchActivity.this.getString(R.string.s_waiting));
                loadingDialog.show();
                // The target state sent is the opposite of the current isOc value. channelData is
                // read at the moment of confirmation, not when the dialog opened, so a refresh or
                // tap in between changes which object is used.
                IntefaceManager.sendOpenClose(mac,channelData.getAddr()+"",!channelData.isOc(),handler);
            }

            @Override
            public void qx() {

            }
        });

    }

    //本地解锁
    public void switchLockAction(View view) {
        if(!check(channelData)){
            return;
        }
        // check still runs first: it rejects locally locked circuits and circuits with network
        // control disabled that are not lock-flagged, so this prompt is reached for lock-flagged
        // circuits.
        String tips = channelData.getTitle()+"可能由于现场人为手动分闸或短路、漏电保护等故障锁定，需要确认现场可以安全合闸后才能解锁。" +
                "此解锁操作后远程合闸不受限制，解锁、合闸造成的风险自行承担。";
        SmallDialog qrqxDialog = new SmallDialog();
        qrqxDialog.createBoxDialog(SwitchActivity.this,getString(R.string.dialog_tip),tips);
        qrqxDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qr() {
                loadingDialog = Tooles.createLoadingDialog(SwitchActivity.this,"请稍等...");
                loadingDialog.show();
                // The result comes back through the handler; codes 5 and 6 dismiss this dialog and
                // show a toast.
                IntefaceManager.sendSwitchUnlock(mac,channelData.getAddr()+"",handler);
            }

            @Override
            public void qx() {

            }
        });
    }

    //检查数据
    private boolean check(ChannelData channelData){
        // A return value of 0 from checkNetState is treated as having no network at all.
        int netState = Tooles.checkNetState(SwitchActivity.this);
        if(netState==0){
            ToastUtils.showTextToast(SwitchActivity.this,getString(R.string.http_no_network));
            return false;
        }
        EleBoxData boxData = StaticDatas.deviceDatas.get(mac);
        String network = "WAN";
        // A device counts as LAN only when its cached entry has a non-empty IP and a non-empty
        // port. For example, any device with a non-empty IP and port skips the online check, while
        // a device with no cache entry is treated as WAN.
        if (boxData != null && boxData.getIp() != null && boxData.getIp().length() > 0
                && boxData.getPort() != null && boxData.getPort().length() > 0) {
            network = "LAN";
        }
        if(network.equals("WAN")){ //当前是互联网
            if(online!=1){ //设备当前是不在线的
                ToastUtils.showTextToast(SwitchActivity.this,getString(R.string.s_mac_toast1));
                return false;
            }
        }
        if(channelData==null){
            ToastUtils.showTextToast(SwitchActivity.this,getString(R.string.s_mac_toast2));
            return false;
        }
        if(channelData!=null){
            String chanlName = channelData.getTitle();
            if(channelData.isLocalLock()){
                SmallDialog.createTipDialog(SwitchActivity.this,(chanlName+getString(R.string.s_mac_lock2)));
                return false;
            }
            // Only the combination of network control disabled and no lock flag is rejected here;
            // a lock-flagged circuit passes through to the later checks.
            if((!channelData.isEnablenetctrl())&&(!channelData.isLockFlag())){
                if(chanlName==null||chanlName.length()==0){
                    chanlName = getString(R.string.s_this_switch);
                }
                SmallDialog.createTipDialog(SwitchActivity.this,(chanlName+getString(R.string.s_mac_lock1)));
                return false;
            }
            if(channelData!=null&&!channelData.isControl()){
                String channelName = channelData.getTitle();
                if(channelName==null||channelName.length()==0){
                    channelName = getString(R.string.s_this_switch);
                }
                ToastUtils.showTextToast(SwitchActivity.this,channelName+getString(R.string.s_mac_lock3));
                return false;
            }
            boolean oc = channelData.isOc(); //当前回路的开关合闸状态
            // The remote lock blocks only an open circuit; a closed circuit with isRemoteLock true
            // still passes.
            if(!oc){//分闸
                if(channelData.isRemoteLock()){//远程锁定
                    SmallDialog.createTipDialog(SwitchActivity.this,getString(R.string.s_mac_lock4));
                    return false;
                }
            }
        }
        return true;
    }

    //参数限值按钮
    public void limitAction(View view) {
        try{
            Intent intent = new Intent(SwitchActivity.this, SwitchLimitActivity.class);
            intent.putExtra("mac",mac);
            intent.putExtra("online",online);
            // The circuit and the snapshot are added only when a circuit is selected, so the limit
            // screen may receive only mac and online.
            if(channelData!=null){
                intent.putExtra("Data",channelData);
                intent.putExtra("RealData",realTimeData);
            }
            startActivity(intent);
        }catch (Exception e){

        }
    }

    //设置显示的内容
    private void showChannelData(){
        if(channelData==null){
            return;
        }
        boolean isOn = channelData.isOc(); //trueTag:合闸  falseTag：分闸
        String eleLineType = channelData.getLineType(); //回路类型
        boolean enableNetCtrl = channelData.isEnablenetctrl(); //控制锁定
        boolean lockFlag = channelData.isLockFlag(); //本地已锁定
        // Line types "120" and "180" replace the switch buttons with the status badge, and the
        // refresh control appears only when isEnableCtl is true.
        if(eleLineType!=null&&(eleLineType.equals("120")||eleLineType.equals("180"))){
            _Binding.btnOnOff.setVisibility(View.GONE);
            _Binding.btnLock.setVisibility(View.GONE);
            _Binding.tvSwitch.setVisibility(View.VISIBLE);
            try{
                if(StaticDatas.accountData!=null&&StaticDatas.accountData.isEnableCtl()){
                    _Binding.llRefresh.setVisibility(View.VISIBLE);
                }else{
                    _Binding.llRefresh.setVisibility(View.GONE);
                }
            }catch (Exception e){
                _Binding.llRefresh.setVisibility(View.GONE);
            }
        }else{
            _Binding.tvSwitch.setVisibility(View.GONE);
            _Binding.llRefresh.setVisibility(View.GONE);
            _Binding.btnOnOff.setVisibility(View.VISIBLE);
            _Binding.btnLock.setVisibility(View.GONE);
            try{
                if(StaticDatas.accountData!=null&&StaticDatas.accountData.isEnableCtl()){
                    // The unlock button replaces on/off only when network control is disabled and
                    // the lock flag is set. Without control permission, all three controls are
                    // hidden.
                    if((!enableNetCtrl)&&lockFlag){//控制锁定&&本地已锁定
                        _Binding.btnOnOff.setVisibility(View.GONE);
                        _Binding.btnLock.setVisibility(View.VISIBLE);
                    }else{
                        _Binding.btnOnOff.setVisibility(View.VISIBLE);
                        _Binding.btnLock.setVisibility(View.GONE);
                    }
                }else{
                    _Binding.btnOnOff.setVisibility(View.GONE);
                    _Binding.btnLock.setVisibility(View.GONE);
                    _Binding.tvSwitch.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
        }
        String eq = "";
        int gAs = channelData.getAlarmState();//预警、报警状态
        // An alarm state of -100 selects the alarm badge and -200 the pre-alarm badge; any other
        // value shows the normal badge.
        if(gAs==-100){
            eq = getString(R.string.s_alarm);
            _Binding.tvSwitch.setText(eq);
            _Binding.tvSwitch.setTextColor(getResources().getColor(R.color.switch_alarm));
            _Binding.tvSwitch.setBackgroundResource(R.drawable.switch_circular1);
        }else if(gAs==-200){
            eq = getString(R.string.s_pre_alarm);
            _Binding.tvSwitch.setText(eq);
            _Binding.tvSwitch.setTextColor(getResources().getColor(R.color.switch_pre_alarm));
            _Binding.tvSwitch.setBackgroundResource(R.drawable.switch_circular2);
        }else{
            eq = getString(R.string.s_normal);
            _Binding.tvSwitch.setText(eq);
            _Binding.tvSwitch.setTextColor(getResources().getColor(R.color.switch_normal));
            _Binding.tvSwitch.setBackgroundResource(R.drawable.switch_circular0);
        }
        eq = "";
        // The suffix chosen here is appended to the circuit name further down; the bottom bar
        // colors and the on/off button background follow the closed or open state.
        if(isOn){
            eq = " · "+getString(R.string.mac_line_yt);
            _Binding.llBottom.setBackgroundColor(0xFFF77C55);
            _Binding.lineView.setBackgroundColor(0xFFFBBDA9);
            _Binding.btnOnOff.setBackgroundResource(R.drawable.switch_but_off);
        }else{
            eq = " · "+getString(R.string.mac_line_yd);
            _Binding.llBottom.setBackgroundColor(0xFF7AC058);
            _Binding.lineView.setBackgroundColor(0xFFBCE0AB);
            _Binding.btnOnOff.setBackgroundResource(R.drawable.switch_but_on);
        }
        int leakageFlag = channelData.getLeakageFlag();//是否支持剩余电流
        // The leakage row is hidden only when the flag is exactly 0.
        if(leakageFlag==0){
            _Binding.llAld.setVisibility(View.GONE);
        }else{
            _Binding.llAld.setVisibility(View.VISIBLE);
        }


        String chanelName = channelData.getTitle(); //回路名称
        // An empty or null title leaves tvLineName showing its previous text.
        if(chanelName!=null&&chanelName.length()>0){
            _Binding.tvLineName.setText((chanelName+eq));
        }
        String _ald = channelData.getgLd(); //漏电电流
        float fAld = 0;
        // The readings are expected to be numeric text; Float.parseFloat throws
        // NumberFormatException on anything else.
        if(_ald!=null&&_ald.length()>0){
            fAld = Float.parseFloat(_ald);
        }
        String _ap = channelData.getgW(); //功率-功率单位
        float fAp = 0;
        if(_ap!=null&&_ap.length()>0){
            fAp = Float.parseFloat(_ap);
            // At 10000 or more, the value is formatted by Tooles.mathDouble and labeled "千瓦".
            // Below that it is truncated to an integer and labeled "瓦", so "856.7" becomes "856".
            if(fAp>=10000){
                _ap = Tooles.mathDouble(_ap);
                _Binding.apInit.setText("千瓦");
            }else{
                _ap = (int)fAp+"";
                _Binding.apInit.setText("瓦");
            }
        }else{
            // With no power value, the text becomes "0" but apInit keeps whatever unit label it
            // last had.
            _ap = "0";
        }
        String _at = channelData.getgT(); //温度
        int fAt = 0;
        if(_at!=null&&_at.length()>0){
            // The temperature is truncated toward zero, so "-12.7" becomes -12.
            fAt = (int)Float.parseFloat(_at);
        }
        String _aa = channelData.getgA(); //电流
        float fAa = 0;
        if(_aa!=null&&_aa.length()>0){
            fAa = Float.parseFloat(_aa);
        }
        String _av = channelData.getgV(); //电压
        float fAv = 0;
        if(_av!=null&&_av.length()>0){
            fAv = Float.parseFloat(_av);
        }
        _Binding.tvAld.setText((int)fAld+"");
        _Binding.tvAp.setText(_ap);
        // Readings below -60 are treated as invalid: the placeholder string replaces the number
        // and the unit is hidden.
        if(fAt<-60){ //温度无效
            _Binding.tvAt.setText(getString(R.string.s_wjtt));
            _Binding.tvAtUnit.setVisibility(View.GONE);
        }else{
            _Binding.tvAt.setText(fAt+"");
            _Binding.tvAtUnit.setVisibility(View.VISIBLE);
        }
        // Current is shown as its raw string; voltage is formatted with the "0.#" pattern.
        _Binding.tvAa.setText(_aa);
        _Binding.tvAv.setText(Tooles.floatDot(_av,"0.#"));
    }

    //更新页面相关内容
    private void updateView(){
        // The loading panel is hidden on the first update only, since it is never shown again
        // here.
        if(_Binding.rlLoading.getVisibility()==View.VISIBLE){ //加载中
            _Binding.rlLoading.setVisibility(View.GONE);
            _Binding.llNoneMac.setVisibility(View.GONE);
        }
        // With an empty list, nothing below runs, so the previous selection and the panel stay as
        // they were.
        if(datas!=null&&datas.size()>0){
            _Binding.llNoneMac.setVisibility(View.GONE);
            if((channelData!=null)||(datas.size()<=0)){ //选中的有值
                // The selection is re-pointed to the new object with the same addr so the readings
                // refresh. For example, if addr 3 is selected and the new snapshot contains addr
                // 3, channelData becomes that new object; if addr 3 is absent, the old object is
                // kept.
                int oChannlAddr = channelData.getAddr();
                for(ChannelData d : datas){
                    if(d.getAddr()==oChannlAddr){
                        channelData = d;
                        break;
                    }
                }
            }else{
                // With no selection yet, the first visible circuit is chosen.
                channelData = datas.get(0);
            }
            showChannelData();
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Routes the label of the chosen popup item to resetAction.
     */
    PopupListener listener = new PopupListener() {
        @Override
        public void onPopupClick(String s, int pos) {
            resetAction(s);
        }
    };
    //控制弹窗
    public void controlAction(View view) {
        // The popup is anchored to the tapped view and also given btnRefresh and the value 2.
        ControlPopupWindow popupWindow = new ControlPopupWindow(SwitchActivity.this,
                view,
                _Binding.btnRefresh,2);
        popupWindow.setPopupListener(listener);
        popupWindow.show();
    }

    public void resetAction(String s){
        String title = "";
        // The label selects the prompt text; any other label leaves the title empty.
        switch (s){
            case "复位":
                title = getString(R.string.dialog_title2)+getString(R.string.s_control2)+"?";
                break;
            case "消音":
                title = getString(R.string.dialog_title2)+getString(R.string.s_control1)+"?";
                break;
            case "分闸":
                title = getString(R.string.dialog_title2)+getString(R.string.s_control5)+"?";
                break;
        }
        SmallDialog qrqxDialog = new SmallDialog();
        qrqxDialog.createBoxDialog(SwitchActivity.this,getString(R.string.dialog_tip),title);
        qrqxDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qr() {
                // Nothing is sent, and no loading dialog is shown, unless mac has at least 2
                // characters.
                if(mac!=null&&mac.length()>=2){
                    loadingDialog = Tooles.createLoadingDialog(SwitchActivity.this,SwitchActivity.this.getString(R.string.s_waiting));
                    loadingDialog.show();
                    switch (s){
                        case "复位":
                            // "复位" sends "CLEAR_ALARM" and "消音" sends "REMOTE_MUTE" for the whole
                            // device.
                            IntefaceManager.sendBoxsChnlControl(s,mac,"CLEAR_ALARM",handler);
                            break;
                        case "消音":
                            IntefaceManager.sendBoxsChnlControl(s,mac,"REMOTE_MUTE",handler);
                            break;
                        case "分闸":
                            // "分闸" goes through sendOpenClose with address "1" and target state
                            // false, the same value switchAction sends when a closed circuit is
                            // shut off. The loading dialog is dismissed right after sending, so
                            // the reply is shown only as a toast.
                            IntefaceManager.sendOpenClose(mac,"1",false,handler);
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            break;
                    }
                }
            }

            @Override
            public void qx() {

            }
        });
    }

}
