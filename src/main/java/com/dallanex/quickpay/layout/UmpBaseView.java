/*
 * Abstract base for full-screen payment views. A subclass supplies its widgets through bodyContent
 * and, if it wants one, a title through bodyTitle; the caller then invokes getView to assemble
 * them into this LinearLayout. getView builds a vertical container with a fixed background color
 * and adds the title and body. It can also append a bottom logo and wrap everything in a
 * ScrollView. The constructors capture screen width, density and orientation from the owning
 * DallanexActivity, which every helper also uses as its Context, and the other methods build
 * preconfigured widgets for subclasses to place.
 */
package com.dallanex.quickpay.layout;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.layout.drawable.Ump_btn;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.model.QuickPayRequest;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public abstract class UmpBaseView extends LinearLayout {
	/**
	 * The owning activity is the Context of every widget created here and the source of the
	 * request returned by getInitEntity.
	 */
	protected DallanexActivity context;
	protected boolean DEBUG = false;
	/**
	 * The static factories are named by width, then height: F is fill parent, W is wrap content
	 * and Z is an explicit pixel size taken from the argument. Each call returns a new object, so
	 * a caller can change its margins without affecting other views.
	 */
	public static LinearLayout.LayoutParams linParamsFF() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	}
	public static LinearLayout.LayoutParams linParamsFW() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	/**
	 * Despite the parameter name, the value becomes the height: linParamsFZ(2) gives full width
	 * and a height of 2 pixels, as line() uses it.
	 */
	public static LinearLayout.LayoutParams linParamsFZ(int width) {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, width);
	}
	public static LinearLayout.LayoutParams linParamsWF() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
	}
	public static LinearLayout.LayoutParams linParamsWW() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	/**
	 * Here too the argument sets the height, and the width wraps the content.
	 */
	public static LinearLayout.LayoutParams linParamsWZ(int width) {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width);
	}

	/**
	 * These RelativeLayout variants are for widgets placed inside a RelativeLayout, where rules
	 * such as ALIGN_PARENT_LEFT can be added to them.
	 */
	public static RelativeLayout.LayoutParams relaParamsFF() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	}
	public static RelativeLayout.LayoutParams relaParamsFW() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	public static RelativeLayout.LayoutParams relaParamsWW() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Width is the given pixel count and height wraps; smsButton uses this for any non-zero width.
	 */
	public static RelativeLayout.LayoutParams relaParamsZW(int width) {
		return new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
	protected String cardType;
	protected String payType;
	protected String payTypeName;
	public int ump_body_linearlayout_id = 2097154;
	public int base_openorder_btn_id = 2097155;
	/**
	 * Width of the default display in pixels, read once at construction.
	 */
	protected int screenWidth;
	protected float density;
	/**
	 * A Configuration orientation value read at construction; this class never updates it
	 * afterwards.
	 */
	protected int currentScreenOrientation;
	protected View orderInfoView = null;
	
	/**
	 * When true, getView wraps the assembled content in a ScrollView.
	 */
	private boolean isScroll = false;
	/** 是否添加了底部的LOGO */
	private boolean isAddBottom = false;
	/**
	 * Read only by getHeaderTitle; getView does not display it, and the on-screen title comes from
	 * bodyTitle instead.
	 */
	private String headerTitle = "";
	private PopupWindow orderDetilPopup;
	/**
	 * Short form: no header title, no scrolling and no bottom logo, so getView attaches the
	 * content directly to this view.
	 */
	public UmpBaseView(DallanexActivity context) {
		super(context);
		this.context = context;
		this.setLayoutParams(linParamsFF());
		screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		currentScreenOrientation = this.getResources().getConfiguration().orientation;
	}

	/**
	 * The three extra arguments take effect only when getView is called later.
	 */
	public UmpBaseView(DallanexActivity context, String headerTitle, boolean isScroll, boolean isAddBottom) {
		super(context);
		this.context = context;
		this.setLayoutParams(linParamsFF());
		this.isScroll = isScroll;
		this.isAddBottom = isAddBottom;
		this.headerTitle = headerTitle;
		screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		currentScreenOrientation = this.getResources().getConfiguration().orientation;
	}

	/**
	 * 重写此函数对布局内容进行加载
	 * 
	 * @param layout
	 */
	protected abstract void bodyContent(LinearLayout layout);

	/**
	 * 获取Body title,如果没有标题，就不要重写，重写后可以给当前view附加标题
	 * 
	 * @return
	 */
	protected String bodyTitle() {
		return null;
	}

	/**
	 * 创建按钮
	 * 
	 * @param id
	 * @param str
	 * @param width
	 * @return
	 */
	public View button(int id, String str, int width) {
		Button view = new Button(context);
		// A width of 0 means full parent width; any other value is an exact pixel width with
		// wrapped height.
		LinearLayout.LayoutParams lp = (width == 0 ? linParamsFW() : linParamsZW(width));
		// Top and bottom margins are 7, passed through DensityUtil.dip2px; left and right stay 0.
		lp.setMargins(0, DensityUtil.dip2px(context, 7f), 0, DensityUtil.dip2px(context, 7f));
		view.setLayoutParams(lp);
		view.setBackgroundDrawable((new Ump_btn(context)).getUmp_btn());
		view.setText(str);
		view.setTextColor(ColorValues.Dallanex_color_btn);
		view.setTextSize(16);
		view.setId(id);
		return view;
	}

	public View getBottomLogoView() {
		// The logo is centered horizontally with margins of 17 above and 10 below; getView appends
		// it only when isAddBottom is true.
		ImageView bottomlogo = new ImageView(context);
		bottomlogo.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_bottom_logo"));
		LinearLayout.LayoutParams  bottomlogoParam = linParamsWW();
		bottomlogoParam.gravity=Gravity.CENTER_HORIZONTAL;
		bottomlogoParam.setMargins(0, DensityUtil.dip2px(context, 17.0F), 0,DensityUtil.dip2px(context, 10.0F));
		bottomlogo.setLayoutParams(bottomlogoParam);
		return bottomlogo;
	}

	public int getCurrentScreenOrientation() {
		return currentScreenOrientation;
	}

	public String getHeaderTitle() {
		return headerTitle;
	}

	protected QuickPayRequest getInitEntity() {
		// Reads the activity's initEntity field, so every view on the same activity reads the same
		// request object.
		return context.initEntity;
	}

	/**
	 * 获取内容分割线
	 * 
	 * @param name
	 * @return
	 */
	protected View getLineView(String name) {
		ImageView line = new ImageView(context);
		LinearLayout.LayoutParams lp = linParamsFW();
		// Inset by 5 on each side; the drawable is looked up by resource name, so name must match
		// a drawable in the app.
		lp.setMargins(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
		line.setLayoutParams(lp);
		line.setBackgroundResource(ResourceUtil.getDrawableId(context, name));
		return line;
	}

	/**
	 * Each call creates a new container and appends it to this view, so calling this again adds
	 * the content a second time.
	 */
	public UmpBaseView getView() {
		LinearLayout view_1 = new LinearLayout(context);
		view_1.setOrientation(LinearLayout.VERTICAL);
		view_1.setBackgroundColor(Color.rgb(236, 239, 242));
		if(isAddBottom){
			// With a bottom logo, the body gets its own vertical layout with weight 1, so it takes
			// all spare height in view_1 and pushes the logo to the bottom edge.
			LinearLayout bodyContent=new LinearLayout(context);
			bodyContent.setOrientation(LinearLayout.VERTICAL);
			bodyContent.setBackgroundColor(Color.rgb(236, 239, 242));
			// bodyTitle is called twice, once to test and once to build the title, so an override
			// should return the same value on each call.
			if (bodyTitle() != null) {
				bodyContent.addView(title(bodyTitle()));
			}
			//添加子view
			bodyContent(bodyContent);
			LinearLayout.LayoutParams bodyParams = linParamsFW();
			bodyParams.weight=1;
			view_1.addView(bodyContent, bodyParams);
			//添加底部图片
			view_1.addView(getBottomLogoView());

		}else{
			if (bodyTitle() != null) {
				view_1.addView(title(bodyTitle()));
			}
			//添加子view
			bodyContent(view_1);
		}
		// fillViewport stretches view_1 to the ScrollView's height when the content is shorter,
		// which lets the weighted body push the logo down. ScrollView is a FrameLayout, hence
		// FrameLayout.LayoutParams for its child.
		if (isScroll) {
			ScrollView scrollView = new ScrollView(context);
			scrollView.setFillViewport(true);
			FrameLayout.LayoutParams  paramsNew= new FrameLayout.LayoutParams (FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			scrollView.addView(view_1, paramsNew);
			addView(scrollView, linParamsFF());
		} else {
			addView(view_1, linParamsFF());
		}
		return this;
	}

	/**
	 * 创建超链接,内容由子类自定
	 * 
	 * @param text
	 * @param listener
	 * @return
	 */
	protected TextView hyperLink(String text, View.OnClickListener listener) {
		// Defaults to a single ALIGN_PARENT_LEFT rule.
		return hyperLink(text, new int[] { RelativeLayout.ALIGN_PARENT_LEFT }, listener);
	}

	/**
	 * 创建超链接,内容由子类自定
	 * 
	 * @param text
	 *            显示的文本
	 * @param alignRelative
	 *            相对布局的位置，在右边/左边/上下等的位置
	 * @param listener
	 *            点击事件
	 * @return
	 */
	protected TextView hyperLink(String text, int[] alignRelative, View.OnClickListener listener) {
		TextView view = new TextView(context);
		RelativeLayout.LayoutParams llp = relaParamsWW();
		// Each entry is added as a rule with no anchor view: {ALIGN_PARENT_RIGHT, CENTER_VERTICAL}
		// pins the link to the right and centers it vertically, and an empty array adds no rule.
		for (int e : alignRelative) {
			llp.addRule(e);
		}
		view.setLayoutParams(llp);
		view.setText(text);
		// The underline is set as a paint flag rather than a span, so it covers the whole text.
		view.getPaint().setUnderlineText(true);
		view.setTextColor(ColorValues.Dallanex_color_link);
		view.setTextSize(12);
		view.setOnClickListener(listener);
		return view;
	}

	/**
	 * 创建编辑框
	 * 
	 * @return
	 */
	public EditText input() {
		// Chains down to input("", -1, 0): no hint, id -1 (View.NO_ID) and full width.
		return input(0);
	}

	/**
	 * 创建编辑框
	 * 
	 * @param width
	 * @return
	 */
	public EditText input(int width) {
		return input("", -1, width);
	}

	/**
	 * 创建编辑框
	 * 
	 * @param hint
	 * @param id
	 * @return
	 */
	public EditText input(String hint, int id) {
		return input(hint, id, 0);
	}

	/**
	 * 创建编辑框
	 * 
	 * @param hint
	 * @param id
	 * @param width
	 * @return
	 */
	public EditText input(String hint, int id, int width) {
		EditText in = new EditText(context);
		// Width codes: 0 gives full width, 1 gives wrapped width and any other value is an exact
		// pixel width, so a width of exactly 1 pixel cannot be requested.
		if (width == 0) {
			in.setLayoutParams(linParamsFW());
		} else {
			if (width == 1) {
				in.setLayoutParams(linParamsWW());
			} else {
				in.setLayoutParams(linParamsZW(width));
			}
		}

		in.setId(id);
		in.setHint(hint);
		in.setHintTextColor(ColorValues.Dallanex_color_text_hint);
		in.setSingleLine(true);
		// Float arithmetic gives 13 * 4 / 3 = 17.33 as the text size in sp.
		in.setTextSize((float) 13 * 4 / 3);
		in.setTextColor(ColorValues.Dallanex_color_lable);
		// The background comes from UmpSimpleBtn, built from a normal drawable name and a focus
		// drawable name.
		in.setBackgroundDrawable((new UmpSimpleBtn(context, "ump_edit_bg_normal", "ump_edit_bg_focus")).getBtn());
		return in;
	}

	/**
	 * Keeps any spans already in the text; no color is set, so the text uses the default color.
	 */
	public TextView lable(Spanned labelWithSpan, int size) {
		TextView view = new TextView(context);
		view.setLayoutParams(linParamsWW());
		view.setText(labelWithSpan);
		view.setTextSize(size);
		return view;
	}

	/**
	 * 创建文本
	 * 
	 * @param str
	 * @param color
	 * @param textSize
	 * @return
	 */
	public TextView lable(String str, int color, int textSize) {
		TextView view = new TextView(context);
		// Single-line, neither clickable nor focusable, so the label takes no touches or focus;
		// padding of 3 goes on every side.
		view.setSingleLine(true);
		view.setClickable(false);
		view.setFocusable(false);
		LinearLayout.LayoutParams lp = linParamsWW();
		view.setPadding(DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3));

		view.setLayoutParams(lp);
		view.setText(str);
		view.setTextSize(textSize);
		view.setTextColor(color);
		return view;
	}

	/**
	 * 创建可点击的文本
	 * 
	 * @param fullStr
	 * @param textSize
	 * @param startIndex
	 * @param endIndex
	 * @param listener
	 * @return
	 */
	public TextView lable(String fullStr, int textSize, int startIndex, int endIndex, final android.view.View.OnClickListener listener) {
		// Only characters from startIndex (inclusive) to endIndex (exclusive) react to taps: for
		// "Agree to terms" with 9 and 14, only "terms" is clickable. Indices outside the string
		// make setSpan throw IndexOutOfBoundsException.
		SpannableString msp = new SpannableString(fullStr);
		ClickableSpan clickspan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				// listener must be non-null, or a tap on the span throws NullPointerException.
				listener.onClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// super applies the default link styling, including the underline, and the color
				// is then replaced with the link color.
				super.updateDrawState(ds);
				ds.setColor(ColorValues.Dallanex_color_link);
			}

		};
		msp.setSpan(clickspan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams lp = linParamsWW();
		textView.setPadding(DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 3));
		textView.setLayoutParams(lp);
		textView.setText(msp);
		textView.setTextSize(textSize);
		// Adds 7 pixels of extra space between lines, with a multiplier of 1.
		textView.setLineSpacing(7, 1);
		textView.setTextColor(Color.rgb(51, 51, 51));
		// Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		return textView;
	}

	/**
	 * 创建LinearLayout的LayoutParams
	 * 
	 * @param width
	 * @return
	 */
	public LinearLayout.LayoutParams linParamsZW(int width) {
		// The height uses the RelativeLayout constant, which holds the same WRAP_CONTENT value
		// inherited from ViewGroup.LayoutParams.
		return new LinearLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	public View line() {
		LinearLayout view = new LinearLayout(context);
		// The container is 2 pixels tall for both stacked images together, with a margin of 5
		// above and below.
		LinearLayout.LayoutParams lp = linParamsFZ(2);
		lp.setMargins(0, DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5));
		view.setLayoutParams(lp);
		view.setOrientation(LinearLayout.VERTICAL);

		ImageView line1 = new ImageView(context);
		line1.setLayoutParams(linParamsFW());
		line1.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_line_1"));

		ImageView line2 = new ImageView(context);
		line2.setLayoutParams(linParamsFW());
		line2.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_line"));

		view.addView(line1);
		view.addView(line2);
		return view;
	}

	/**
	 * 创建超链接,内容和id由子类自定
	 * 
	 * @param id
	 * @param str
	 * @param color
	 *            字体颜色
	 * @param textSize
	 *            字体大小
	 * @return
	 */
	public TextView link(int id, String str, int color, int textSize) {
		TextView view = new TextView(context);
		// No rules are added, so inside a RelativeLayout the link sits at the top-left unless the
		// caller adds rules.
		view.setLayoutParams(relaParamsWW());
		view.setText(str);
		view.getPaint().setUnderlineText(true);
		view.setTextColor(color);
		view.setTextSize(textSize);
		view.setId(id);
		return view;
	}

	/**
	 * 订单模块的标签控件
	 * 
	 * @param label
	 *            标签显示内容
	 * @param content
	 *            订单内容
	 * @return
	 */
	public View orderLableView(String label, String content) {
		// Passes no icon and uses the default content color for the content text.
		return orderLableView("", label, null, content, ColorValues.Dallanex_color_content);
	}

	/**
	 * 订单模块的标签控件
	 * 
	 * @param backgroundName
	 *            背景图片
	 * @param label
	 *            标签显示内容
	 * @param iconName
	 *            图标图片
	 * @param content
	 *            订单内容
	 * @return
	 */
	public View orderLableView(String backgroundName, String label, String iconName, String content) {
		return orderLableView(backgroundName, label, iconName, content, ColorValues.Dallanex_color_content);
	}

	/**
	 * 订单模块的标签控件
	 * 
	 * @param backgroundName
	 *            背景图片
	 * @param label
	 *            标签显示内容
	 * @param iconName
	 *            图标图片
	 * @param content
	 *            订单内容
	 * @param lableColor
	 *            字体颜色
	 * @return
	 */
	public LinearLayout orderLableView(String backgroundName, String label, String iconName, String content, int lableColor) {
		LinearLayout tagView = new LinearLayout(context);
		tagView.setBackgroundResource(ResourceUtil.getDrawableId(context, backgroundName));
		tagView.setGravity(Gravity.CENTER_VERTICAL);
		// The icon is added only when iconName is non-null, and always ahead of the two texts.
		if (iconName != null) {
			ImageView zhifubaoIcon = new ImageView(context);
			LinearLayout.LayoutParams lp = linParamsWW();
			lp.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 3));
			zhifubaoIcon.setLayoutParams(lp);
			zhifubaoIcon.setImageResource(ResourceUtil.getDrawableId(context, iconName));
			tagView.addView(zhifubaoIcon);
		}

		// The label always uses the fixed content color; the lableColor argument applies to the
		// content text instead.
		TextView textView1 = new TextView(context);
		textView1.setId(2386054);
		LinearLayout.LayoutParams deruveLp = linParamsWW();
		deruveLp.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 3));
		textView1.setLayoutParams(deruveLp);
		textView1.setText(label);
		textView1.setTextSize(15.0F);
		textView1.setTextColor(ColorValues.Dallanex_color_content);

		TextView textView2 = new TextView(context);
		LinearLayout.LayoutParams fareLp = linParamsWW();
		fareLp.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 3));
		textView2.setLayoutParams(fareLp);
		textView2.setText(content);
		textView2.setTextSize(15.0F);
		textView2.setTextColor(lableColor);

		// In this horizontal layout the order is icon, then label, then content.
		tagView.addView(textView1);
		tagView.addView(textView2);
		return tagView;

	}

	/**
	 * Empty hook for subclasses to override after an orientation change; the base class does
	 * nothing.
	 */
	public void screenChangeRefreshView(int screenOrientation) {
	}

	/**
	 * 创建发送短信按钮
	 * 
	 * @param id
	 * @param str
	 * @param width
	 * @return
	 */
	public View smsButton(int id, String str, int width) {
		Button view = new Button(context);
		// 0 means full width and other values are exact pixel widths; the RelativeLayout params
		// mean the button belongs in a RelativeLayout.
		RelativeLayout.LayoutParams lp = (width == 0 ? relaParamsFW() : relaParamsZW(width));
		view.setLayoutParams(lp);
		view.setPadding(0, 0, 0, 0);
		view.setBackgroundDrawable((new Ump_btn(context)).getObtainSmsCodebtn());
		view.setText(str);
		view.setTextColor(Color.parseColor("#848584"));
		// A null typeface with BOLD gives the default font family in bold.
		view.setTypeface(null, Typeface.BOLD);
		view.setTextSize((float) 15);
		view.setId(id);
		return view;
	}

	/**
	 * 创建标题
	 * 
	 * @param title
	 * @return
	 */
	public View title(String title) {
		TextView view = new TextView(context);
		view.setLayoutParams(linParamsWW());
		// Padding of 8 above and 3 below sets the title apart from the content that follows.
		view.setPadding(0, DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 3));
		view.setText(title);
		view.setTextColor(ColorValues.Dallanex_color_title);
		view.setTextSize(16.0F);
		return view;
	}
}
