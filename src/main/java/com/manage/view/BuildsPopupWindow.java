/*
 * Shows a small drop-down list, sized as a fraction of the screen, under an anchor view, and
 * writes the tapped entry into a caller's TextView. Each constructor stores its arguments and then
 * calls initMuenPopupMenu. That method inflates the layout, sets the header caption from type, and
 * sizes the popup, header and divider. The setBuilds, setUnits and setRooms methods fill the datas
 * list after construction. show() toggles the popup and works out a horizontal offset from the
 * anchor and, in modify mode, from the width of the target text. A tapped row is reported through
 * the nested PopupListener interface.
 */
package com.manage.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.adapter.OptionsAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuildsPopupWindow {
    private Context context;
    private PopupWindow muenpopup;
    private TextView nameView;
    private TextView textView;
    private List<String> datas;
    private View parent;
    /**
     * Header caption selector: 1 building, 2 unit, 3 room. Any other value leaves the layout's own
     * text.
     */
    private int type;
    private PopupListener popupListener = null;
    private int maxDay;
    /**
     * When true, show() places the popup from the width of textView's content instead of aligning
     * it to the anchor's right edge.
     */
    private boolean isModify;

    public BuildsPopupWindow(Context context, View v, TextView textView, int type){
        this.context = context;
        this.parent = v;
        this.textView = textView;
        this.type = type;
        initMuenPopupMenu();
    }
    public BuildsPopupWindow(Context context, View v, TextView textView, int type, int maxDay){
        this.context = context;
        this.parent = v;
        this.textView = textView;
        this.type = type;
        this.maxDay = maxDay;
        initMuenPopupMenu();
    }
    public BuildsPopupWindow(Context context, View v, TextView textView, int type, boolean isModify){
        this.context = context;
        this.parent = v;
        this.textView = textView;
        this.type = type;
        this.isModify = isModify;
        initMuenPopupMenu();
    }


    /**
     * The context is cast to Activity here and in show() to read the display size, so passing any
     * other Context throws ClassCastException.
     */
    private void initMuenPopupMenu(){

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.pop_builds, null);

        nameView = view.findViewById(R.id.tvName);
        nameView.setVisibility(View.VISIBLE);

        View line = view.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);

        ListView lvList = view.findViewById(R.id.lvList);
        lvList.setOnItemClickListener(itemClickListener);
        initDatas();
        lvList.setAdapter(new OptionsAdapter(context, datas));

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sizes scale against a 720x1280 reference screen using integer arithmetic. On 1080x1920
        // the width is 300*1080/720=450, the height 675 and the header 105 px. The divider is then
        // 450-100=350 px.
        int width =(int) (300 * metrics.widthPixels / 720);
        int height = (int) (450 * metrics.heightPixels / 1280);
        int nameHeight = (int) (70 * metrics.heightPixels / 1280);
        line.getLayoutParams().width = width-100;
        nameView.getLayoutParams().height = nameHeight;
        // Only screens that are both under 900 px tall and under 500 px wide get the smaller 13sp
        // header text.
        if(metrics.heightPixels<900 && metrics.widthPixels<500){
            nameView.setTextSize(13);
        }

        muenpopup = new PopupWindow(view, width, height, true);
        muenpopup.setOutsideTouchable(true);
        muenpopup.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.part_32));
    }
    /**
     * Writes the full row text into textView, notifies the listener and closes the popup.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String item = datas.get(position);
            textView.setText(item);
            if(popupListener!=null){
                popupListener.onPopupClick(textView);
            }
            muenpopup.dismiss();
        }
    };

    private void initDatas(){
        datas = new ArrayList<String>();
        if(type==1){
            nameView.setText(R.string.s_build);
        }else if(type==2){
            nameView.setText(R.string.s_unit);
        }else if(type==3){
            nameView.setText(R.string.s_room);
        }
    }
    /**
     * A null or empty list is ignored and the earlier entries stay. Otherwise it replaces the
     * contents of the list handed to the adapter. The other two setters are identical.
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
    public void show() {
        if (muenpopup != null) {
            if (muenpopup.isShowing()) {
                muenpopup.dismiss();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // By default the popup's right edge lines up with the anchor's right edge. For
                // example, with an anchor 600 wide and a popup 450 wide the offset is 150. A
                // TextView anchor shifts it 5 px further right, to 155.
                int offX = parent.getWidth()-muenpopup.getWidth();
                if(parent instanceof TextView){
                    offX = offX+5;
                }
                if(isModify){
                    // measure(0,0) asks for the text's natural size with no constraint, so
                    // getMeasuredWidth gives the content width even before layout.
                    textView.measure(0,0);
                    int textWidth = textView.getMeasuredWidth();
                    int d = (int) context.getResources().getDimension(R.dimen.dp_2);
                    int e = (int) context.getResources().getDimension(R.dimen.dp_11);
                    // Example with anchor 600, text 100, d 4 and e 22: (726)/2=363, minus
                    // 450*3/4=337, minus 15, gives 11. A negative result is clamped to 0 so the
                    // popup does not start left of the anchor.
                    offX = (parent.getWidth()+textWidth+d+e)/2-muenpopup.getWidth()*3/4-15;
                    if(offX<0)offX = 0;
                }
                muenpopup.showAsDropDown(parent, offX, 0);
            }
        }
    }
    public void setPopupListener(PopupListener popupListener){
        this.popupListener = popupListener;
    }
    public interface PopupListener{
        void onPopupClick(TextView textView);
    }

}
