/*
 * Shows a full-width drop-down list for choosing a building, unit or room, under an anchor view,
 * and writes the choice into a caller's TextView. The constructor builds the whole popup once: it
 * inflates the layout, wires the header and row clicks, and gives the adapter the datas list. The
 * setBuilds, setUnits and setRooms methods later refill that same list object in place. show()
 * toggles the popup and flips an arrow icon between up and down. Any dismissal resets the arrow to
 * down. Selections and header clears are reported through an optional ListPopupListener.
 */
package com.manage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.adapter.BuildUnitAdapter;
import com.manage.interfaces.ListPopupListener;

import java.util.ArrayList;
import java.util.List;

public class BuildUnitPopupWindow {
    private Context context;
    private PopupWindow muenpopup;
    private TextView tvName;
    private TextView textView;
    private List<String> datas;
    private ImageView iconView;
    private View parent;
    private ListPopupListener popupListener = null;
    private int height = 0;
    /**
     * Selects the header caption (1 building, 2 unit, 3 room) and which hint a header click
     * restores.
     */
    private int type = 0;

    public BuildUnitPopupWindow(Context context, View v, int height, TextView textView, ImageView iconView, int type){
        this.context = context;
        this.parent = v;
        this.textView = textView;
        this.iconView = iconView;
        this.height = height;
        this.type = type;
        initMuenPopupMenu();
    }


    /**
     * Must run after all constructor fields are set: the click handlers and the popup read
     * context, textView, iconView, height and type.
     */
    private void initMuenPopupMenu(){

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.pop_options, null);

        tvName = view.findViewById(R.id.tvName);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header click clears the choice. Types 1 and 2 restore a hint, report position
                // -1 so the listener can tell a clear from a row, and close the popup. For type 3
                // only the text is cleared.
                textView.setText("");
                if(type==1){
                    textView.setHint(context.getString(R.string.limit_mac_selebuild));
                    if(popupListener!=null){
                        popupListener.onPopupListener(textView,-1);
                    }
                    muenpopup.dismiss();
                }else if(type==2){
                    textView.setHint(context.getString(R.string.limit_mac_seleunit));
                    if(popupListener!=null){
                        popupListener.onPopupListener(textView,-1);
                    }
                    muenpopup.dismiss();
                }

            }
        });


        ListView lvList = view.findViewById(R.id.lvList);
        lvList.setOnItemClickListener(itemClickListener);
        // initDatas has to run before the adapter is created, because it is what allocates the
        // datas list.
        initDatas();
        lvList.setAdapter(new BuildUnitAdapter(context, datas));


        LinearLayout llDismiss = view.findViewById(R.id.llDismiss);
        // Width fills the parent and height is the caller's value. The last argument makes the
        // popup focusable.
        muenpopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, height, true);
        muenpopup.setOutsideTouchable(true);
        muenpopup.setTouchable(true);
        // Covers every way the popup closes, including outside touches, so the arrow icon cannot
        // stay pointing up.
        muenpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iconView.setImageResource(R.drawable.ic_black_lower);
            }
        });

        llDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            iconView.setImageResource(R.drawable.ic_black_lower);
            muenpopup.dismiss();
            }
        });
    }
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Keeps only the text before the first "(", so a row "3(12)" is written as "3". The
            // position passed on is the row index in datas.
            String item = datas.get(position);
            try{
                String it[] = item.split("\\(");
                item = it[0];
            }catch (Exception e){}
            textView.setText(item);
            if(popupListener!=null){
                popupListener.onPopupListener(textView,position);
            }
            muenpopup.dismiss();
        }
    };

    private void initDatas(){
        datas = new ArrayList<String>();

        tvName.setVisibility(View.VISIBLE);
        if(type==1){
            tvName.setText(R.string.s_build);
        }else if(type==2){
            tvName.setText(R.string.s_unit);
        }else if(type==3){
            tvName.setText(R.string.s_room);
        }
    }
    /**
     * A null or empty list is ignored, so the previous entries stay. A non-empty list replaces
     * them in the object the adapter was given. setUnits and setRooms behave the same way.
     */
    public void setBuilds(List<String> list){
        if(list!=null && list.size()>0){
            datas.clear();
            datas.addAll(list);
        }
    }
    public void setUnits(List<String> list){
        if(list!=null && list.size()>0){
            datas.clear();
            datas.addAll(list);
        }
    }
    public void setRooms(List<String> list){
        if(list!=null && list.size()>0){
            datas.clear();
            datas.addAll(list);
        }
    }
    /**
     * Acts as a toggle: a second call while the popup is open closes it. The popup opens with its
     * top left at the anchor's bottom left corner.
     */
    public void show() {
        if (muenpopup != null) {
            if (muenpopup.isShowing()) {
                iconView.setImageResource(R.drawable.ic_black_lower);
                muenpopup.dismiss();
            } else {
                iconView.setImageResource(R.drawable.ic_black_upper);
                muenpopup.showAsDropDown(parent, 0, 0);
            }
        }
    }
    public void setListPopupListener(ListPopupListener popupListener){
        this.popupListener = popupListener;
    }
}
