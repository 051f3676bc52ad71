/*
 * Builds a time picker layout: two ScrollWheelView wheels side by side above a full-width confirm
 * button. The views get fixed ids (left, right and ok) so a caller can find them with findViewById
 * after inserting the returned view. The wheel contents and the click handling are not set here.
 */
package com.dallanex.quickpay.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallanex.quickpay.widget.ScrollWheelView;
import com.dallanex.quickpay.util.DensityUtil;

public class Ump_layout_scroll_time {
    private Context context;
    /**
     * Short aliases for the two layout sizes used below.
     */
    public static final int W = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int F = ViewGroup.LayoutParams.MATCH_PARENT;
    private int p10;
    public static final int left = 9896;
    public static final int right = 6897;
    public static final int ok = 6997;
    public static final int orderinfo_top = 6895;
    public Ump_layout_scroll_time(Context context){
        this.context = context;
        p10 = DensityUtil.dip2px(context,10);

    }
    
    public View ump_layout_scroll_time(){
        LinearLayout bodyView = new LinearLayout(context);
        bodyView.setLayoutParams(new LinearLayout.LayoutParams(
                F,F));
        bodyView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout title = new LinearLayout(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(F,W));
        title.setPadding(p10,0,p10,0);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setOrientation(LinearLayout.HORIZONTAL);
        
        ScrollWheelView sv = new ScrollWheelView(context);
        sv.setId(left);
        // Both wheels have width MATCH_PARENT and weight 1. Each is first measured at the row's
        // full inner width, and the equal weights split the one-width shortfall between them,
        // leaving each wheel half of the row.
        LinearLayout.LayoutParams y = new LinearLayout.LayoutParams(F,W);
        y.weight = 1;
        sv.setLayoutParams(y);
        title.addView(sv);
       
        ScrollWheelView sv2 = new ScrollWheelView(context);
        sv2.setId(right);
        LinearLayout.LayoutParams s = new LinearLayout.LayoutParams(F,W);
        s.weight = 1;
        sv2.setLayoutParams(s);
        title.addView(sv2);
        bodyView.addView(title);
        
        Button ok0 = new Button(context);
        LinearLayout.LayoutParams k = new LinearLayout.LayoutParams(F,W);
        
        // Margins of 10 dp on every side keep the button clear of the wheels and of the screen
        // edges.
        k.setMargins(p10, p10, p10, p10);
        ok0.setLayoutParams(k);
        ok0.setText("确定");
        ok0.setId(ok);
        bodyView.addView(ok0);
        return bodyView;
    }
}
