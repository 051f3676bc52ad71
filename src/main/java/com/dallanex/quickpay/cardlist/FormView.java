/*
 * Abstract base for form screens that builds every widget in code. The constructor records the
 * screen width, density and orientation. getView then assembles the page: an optional title, the
 * subclass's bodyContent and, in split layout, a bottom logo, all optionally wrapped in a
 * ScrollView. The remaining methods are factories for buttons, inputs, labels, links and lines
 * with fixed sizes and colours, and with drawables looked up by name through ResourceUtil.
 * Subclasses must supply bodyContent and may override bodyTitle.
 */
package com.dallanex.quickpay.cardlist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.layout.UmpBaseView;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.layout.drawable.Ump_btn;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public abstract class FormView extends UmpBaseView {
	/**
	 * 产生线性布局，填充所占空间。
	 */
	public static LinearLayout.LayoutParams newLinearFill() {
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT in all of these factories.
		return new LinearLayout.LayoutParams(-1, -1);
	}

	/**
	 * 产生线性布局，填充父容器宽度。
	 */
	public static LinearLayout.LayoutParams newLinearMatchWidth() {
		return new LinearLayout.LayoutParams(-1, -2);
	}

	/**
	 * 产生线性布局，填充父容器宽度，指定高度。
	 */
	public static LinearLayout.LayoutParams newLinearHeight(int height) {
		return new LinearLayout.LayoutParams(-1, height);
	}

	/**
	 * 产生线性布局，适应内容大小。
	 */
	public static LinearLayout.LayoutParams newLinearWrap() {
		return new LinearLayout.LayoutParams(-2, -2);
	}

	/**
	 * 产生相对布局，填充父容器宽度。
	 */
	public static RelativeLayout.LayoutParams newRelativeMatchWidth() {
		return new RelativeLayout.LayoutParams(-1, -2);
	}

	/**
	 * 产生相对布局，适应内容大小。
	 */
	public static RelativeLayout.LayoutParams newRelativeWrap() {
		return new RelativeLayout.LayoutParams(-2, -2);
	}

	/**
	 * The width is in pixels and the height wraps the content.
	 */
	public static RelativeLayout.LayoutParams newRelativeWidth(int width) {
		return new RelativeLayout.LayoutParams(width, -2);
	}

	protected boolean pending = false;
	public int idPrimary = 0x200002;
	public int idSecondary = 0x200003;
	private String headerTitle = "";
	protected Activity activity;
	protected View rootView = null;
	protected int screenWidth;
	protected float density;
	protected int orientation;

	private boolean scrollEnabled;
	private boolean splitLayout;

	public FormView(DallanexActivity activity, String title, boolean scrollEnabled, boolean splitLayout) {
		super(activity);
		this.activity = activity;
		this.setLayoutParams(newLinearFill());
		this.scrollEnabled = scrollEnabled;
		this.splitLayout = splitLayout;
		this.headerTitle = title;
		// Display.getWidth gives the pixel width for the rotation current at construction.
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		DisplayMetrics df = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(df);
		density = df.density;
		// Read once here, so getCurrentScreenOrientation keeps returning the orientation from
		// construction even after a rotation.
		orientation = getResources().getConfiguration().orientation;
	}
	
	/**
	 * 基本按钮
	 * 
	 * @param id
	 * @param text
	 * @param width
	 *            像素
	 */
	@Override
	public View button(int id, String text, int width) {
		Button button = new Button(activity);
		LinearLayout.LayoutParams tab = null;
		// A width of 0 means full width; any other value is a width in pixels.
		if (width == 0) {
			tab = newLinearMatchWidth();
		} else {
			tab = linParamsZW(width);
		}
		tab.setMargins(0, DensityUtil.dip2px(activity, 7), 0, DensityUtil.dip2px(activity, 7));
		button.setLayoutParams(tab);
		Ump_btn ub = new Ump_btn(activity);
		button.setBackgroundDrawable(ub.getUmp_btn());
		button.setText(text);
		button.setTextColor(ColorValues.Dallanex_color_btn);
		button.setTextSize(16);
		button.setId(id);
		return button;
	}

	// 底部标志
	@Override
	public View getBottomLogoView() {
		ImageView bottomLogo = new ImageView(activity);
		bottomLogo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_bottom_logo"));
		LinearLayout.LayoutParams param = newLinearWrap();
		param.gravity = Gravity.CENTER_HORIZONTAL;
		param.setMargins(0, DensityUtil.dip2px(activity, 17), 0, DensityUtil.dip2px(activity, 10));
		bottomLogo.setLayoutParams(param);
		return bottomLogo;
	}

	@Override
	public int getCurrentScreenOrientation() {
		return orientation;
	}

	@Override
	public String getHeaderTitle() {
		return headerTitle;
	}

	// 水平线
	@Override
	protected View getLineView(String bgName) {
		ImageView image = new ImageView(activity);
		LinearLayout.LayoutParams param = newLinearMatchWidth();
		param.setMargins(DensityUtil.dip2px(activity, 5), 0, DensityUtil.dip2px(activity, 5), 0);
		image.setLayoutParams(param);
		image.setBackgroundResource(ResourceUtil.getDrawableId(activity, bgName));
		return image;
	}

	@Override
	public FormView getView() {
		LinearLayout vecbboValue = new LinearLayout(activity);
		vecbboValue.setOrientation(LinearLayout.VERTICAL);
		// The same light grey is used for both the outer column and the split wrapper.
		vecbboValue.setBackgroundColor(Color.rgb(236, 239, 242));
		// In split mode the title and body share a wrapper with weight 1, which takes the spare
		// height and pushes the bottom logo to the end of the column.
		if (splitLayout) {
			LinearLayout bodyViewWaper = new LinearLayout(activity);
			bodyViewWaper.setOrientation(LinearLayout.VERTICAL);
			bodyViewWaper.setBackgroundColor(Color.rgb(236, 239, 242));
			if (bodyTitle() != null) {
				bodyViewWaper.addView(title(bodyTitle()));
			}
			bodyContent(bodyViewWaper);
			LinearLayout.LayoutParams param = newLinearMatchWidth();
			param.weight = 1;
			vecbboValue.addView(bodyViewWaper, param);
			vecbboValue.addView(getBottomLogoView());
		} else {
			// Without split mode the title and body go straight into the column, and no logo is
			// added.
			if (bodyTitle() != null) {
				vecbboValue.addView(title(bodyTitle()));
			}
			bodyContent(vecbboValue);
		}
		if (scrollEnabled) {
			ScrollView scrollView = new ScrollView(activity);
			// Lets the content stretch to fill the viewport when it is shorter than the screen.
			scrollView.setFillViewport(true);
			scrollView.addView(vecbboValue, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			this.addView(scrollView, newLinearFill());
		} else {
			this.addView(vecbboValue, newLinearFill());
		}
		// Each call adds another child to this view.
		return this;
	}

	/**
	 * 通过重载此方法来调整各个子View的布局。
	 * 
	 * @param parentView
	 */
	@Override
	protected abstract void bodyContent(LinearLayout parentView);

	@Override
	protected String bodyTitle() {
		// A null title means getView adds no title view.
		return null;
	}

	// 超链接
	@Override
	protected TextView hyperLink(String text, View.OnClickListener listener) {
		// The default rule places the link at the parent's left edge. These RelativeLayout params
		// take effect only inside a RelativeLayout.
		return hyperLink(text, new int[] { RelativeLayout.ALIGN_PARENT_LEFT }, listener);
	}

	// 超链接
	@Override
	protected TextView hyperLink(String text, int[] rules, View.OnClickListener listener) {
		TextView textView = new TextView(activity);
		RelativeLayout.LayoutParams param = newRelativeWrap();
		for (int i = 0; i < rules.length; i++) {
			param.addRule(rules[i]);
		}
		textView.setLayoutParams(param);
		textView.setText(text);
		// The underline is set on the paint, so the whole text is underlined.
		textView.getPaint().setUnderlineText(true);
		textView.setTextColor(ColorValues.Dallanex_color_link);
		textView.setTextSize(12);
		textView.setOnClickListener(listener);
		return textView;
	}

	@Override
	public EditText input() {
		return input(0);
	}

	@Override
	public EditText input(int width) {
		// An id of -1 equals View.NO_ID.
		return input("", -1, width);
	}

	@Override
	public EditText input(String hint, int id) {
		return input(hint, id, 0);
	}

	@Override
	public EditText input(String hint, int id, int width) {
		EditText input = new EditText(activity);
		LinearLayout.LayoutParams tab = null;
		// 0 gives full width, 1 wraps the content, and any other value is a width in pixels, so a
		// width of exactly 1 pixel cannot be requested.
		if (width == 0) {
			tab = newLinearMatchWidth();
		} else if (width == 1) {
			tab = newLinearWrap();
		} else {
			tab = linParamsZW(width);
		}
		input.setLayoutParams(tab);
		input.setId(id);
		input.setHint(hint);
		input.setHintTextColor(ColorValues.Dallanex_color_text_hint);
		input.setSingleLine(true);
		// 26 / 1.5 gives a text size of about 17.33 sp.
		input.setTextSize(26.00f / 1.5f);
		input.setTextColor(ColorValues.Dallanex_color_lable);
		// UmpSimpleBtn is given one drawable name for the normal state and one for the focused
		// state.
		UmpSimpleBtn usb = new UmpSimpleBtn(activity, "ump_edit_bg_normal", "ump_edit_bg_focus");
		input.setBackgroundDrawable(usb.getBtn());
		return input;
	}

	@Override
	public TextView lable(Spanned text, int textSize) {
		TextView titleView = new TextView(activity);
		titleView.setLayoutParams(newLinearWrap());
		titleView.setText(text);
		titleView.setTextSize(textSize);
		return titleView;
	}

	// 提示标签
	@Override
	public TextView lable(String text, int textColor, int textSize) {
		TextView titleView = new TextView(activity);
		titleView.setSingleLine(true);
		titleView.setClickable(false);
		titleView.setFocusable(false);
		LinearLayout.LayoutParams tab = newLinearWrap();
		titleView.setPadding(DensityUtil.dip2px(activity, 3), DensityUtil.dip2px(activity, 3),
				DensityUtil.dip2px(activity, 3), DensityUtil.dip2px(activity, 3));
		titleView.setLayoutParams(tab);
		titleView.setText(text);
		titleView.setTextSize(textSize);
		titleView.setTextColor(textColor);
		return titleView;
	}

	// 可点击标签
	@Override
	public TextView lable(String text, int textSize, int start, int end, View.OnClickListener listener) {
		SpannableString spanText = new SpannableString(text);
		// Only the characters from start up to end - 1 are clickable, and EXCLUSIVE_EXCLUSIVE
		// keeps text inserted at either edge out of the span. For "Read terms" with start 5 and
		// end 10, only "terms" reacts.
		spanText.setSpan(new ClickSpan(this, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView titleView = new TextView(activity);
		LinearLayout.LayoutParams tab = newLinearWrap();
		titleView.setPadding(DensityUtil.dip2px(activity, 3), DensityUtil.dip2px(activity, 3),
				DensityUtil.dip2px(activity, 3), DensityUtil.dip2px(activity, 3));
		titleView.setLayoutParams(tab);
		titleView.setText(spanText);
		titleView.setTextSize(textSize);
		// Adds 7 pixels between lines on top of the normal line height.
		titleView.setLineSpacing(7.0f, 1.0f);
		titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
		titleView.setMovementMethod(LinkMovementMethod.getInstance());
		return titleView;
	}

	@Override
	public LinearLayout.LayoutParams linParamsZW(int width) {
		return new LinearLayout.LayoutParams(width, -2);
	}

	@Override
	public void screenChangeRefreshView(int orient) {
	}

	// 水平条
	@Override
	public View line() {
		LinearLayout ll = new LinearLayout(activity);
		// A bar 2 pixels tall that holds two stacked line images, with margins above and below it.
		LinearLayout.LayoutParams tab = newLinearHeight(2);
		tab.setMargins(0, DensityUtil.dip2px(activity, 5), 0, DensityUtil.dip2px(activity, 5));
		ll.setLayoutParams(tab);
		ll.setOrientation(LinearLayout.VERTICAL);
		ImageView imageTop = new ImageView(activity);
		imageTop.setLayoutParams(newLinearMatchWidth());
		imageTop.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_line_1"));
		ImageView imageDown = new ImageView(activity);
		imageDown.setLayoutParams(newLinearMatchWidth());
		imageDown.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_line"));
		ll.addView(imageTop);
		ll.addView(imageDown);
		return ll;
	}

	// 超链接
	@Override
	public TextView link(int id, String text, int width, int gravity) {
		TextView link = new TextView(activity);
		RelativeLayout.LayoutParams tab = newRelativeWrap();
		link.setLayoutParams(tab);
		link.setText(text);
		link.getPaint().setUnderlineText(true);
		// The width argument is applied as the text colour and gravity as the text size.
		link.setTextColor(width);
		link.setTextSize(gravity);
		link.setId(id);
		return link;
	}

	// 标签显示,带图标的
	@Override
	public View orderLableView(String leftText, String rightText) {
		// Shows no icon and passes an empty background name.
		return orderLableView("", leftText, null, rightText, ColorValues.Dallanex_color_content);
	}

	@Override
	public View orderLableView(String background, String leftText, String iconName, String rightText) {
		return orderLableView(background, leftText, iconName, rightText, ColorValues.Dallanex_color_content);
	}

	@Override
	public LinearLayout orderLableView(String background, String leftText, String iconName, String rightText, int rightTextColor) {
		LinearLayout orderLableViewWaper = new LinearLayout(activity);
		orderLableViewWaper.setBackgroundResource(ResourceUtil.getDrawableId(activity, background));
		orderLableViewWaper.setGravity(Gravity.CENTER_VERTICAL);
		// A null iconName leaves the icon out, so the left text comes first.
		if (iconName != null) {
			ImageView icon = new ImageView(activity);
			LinearLayout.LayoutParams iconTab = newLinearWrap();
			iconTab.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 3), 0, DensityUtil.dip2px(activity, 3));
			icon.setLayoutParams(iconTab);
			icon.setImageResource(ResourceUtil.getDrawableId(activity, iconName));
			orderLableViewWaper.addView(icon);
		}
		TextView left = new TextView(activity);
		// The left text gets a fixed id; the right text gets none.
		left.setId(2386054);
		LinearLayout.LayoutParams lTab = newLinearWrap();
		lTab.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 3), 0, DensityUtil.dip2px(activity, 3));
		left.setLayoutParams(lTab);
		left.setText(leftText);
		left.setTextSize(15);
		left.setTextColor(ColorValues.Dallanex_color_content);
		TextView right = new TextView(activity);
		LinearLayout.LayoutParams rTab = newLinearWrap();
		rTab.setMargins(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 3), 0, DensityUtil.dip2px(activity, 3));
		right.setLayoutParams(rTab);
		right.setText(rightText);
		right.setTextSize(15);
		right.setTextColor(rightTextColor);
		orderLableViewWaper.addView(left);
		orderLableViewWaper.addView(right);
		return orderLableViewWaper;
	}

	@Override
	public View smsButton(int id, String text, int width) {
		Button button = new Button(activity);
		RelativeLayout.LayoutParams param = null;
		// Same width rule as button, but with RelativeLayout params for placing the button inside
		// a RelativeLayout.
		if (width == 0) {
			param = newRelativeMatchWidth();
		} else {
			param = newRelativeWidth(width);
		}
		button.setLayoutParams(param);
		button.setPadding(0, 0, 0, 0);
		Ump_btn ub = new Ump_btn(activity);
		button.setBackgroundDrawable(ub.getObtainSmsCodebtn());
		button.setText(text);
		button.setTextColor(Color.parseColor("#848584"));
		button.setTypeface(null, Typeface.BOLD);
		button.setTextSize(15);
		button.setId(id);
		return button;
	}

	// 标题
	@Override
	public View title(String text) {
		TextView title = new TextView(activity);
		title.setLayoutParams(newLinearWrap());
		title.setPadding(0, DensityUtil.dip2px(activity, 8), 0, DensityUtil.dip2px(activity, 3));
		title.setText(text);
		title.setTextColor(ColorValues.Dallanex_color_title);
		title.setTextSize(16);
		return title;
	}
}
