/*
 * Builds and shows a full-screen reward dialog through the nested Builder, whose builder() calls
 * the private constructor. The constructor copies every Builder field, inflates the layout and
 * then runs initView, initClick, initData and initType in that order. initData fills the title,
 * content, hint, button texts and avatar, hiding empty texts. initType then shows one reward view
 * chosen by the type, but only when the core field is non-empty. Each button dismisses the dialog;
 * when a callback is set, it first hides the ImageView handed in through the Builder and then
 * calls the matching callback method.
 */
package com.pridenix.dumping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.dumping.R;
import com.squareup.picasso.Picasso;

/**
 * 咻一咻领红包的dialog
 * 
 */
public class Dumpling_GetMoneyDialog extends Dialog {

	private Context mContext;
	private LayoutInflater mInflater;

	private ImageView imgIcon;
	private TextView tvTitle;
	private TextView tvMoney;
	private TextView tvBlessing;
	private TextView tvGreetingCard;// 祝福卡
	private ImageView imgCouponSmall;// 小的优惠券图片
	private ImageView imgCouponBig;// 大的优惠券图片
	private TextView tvContent;
	private TextView tvToast;
	private TextView tvBtnLeft;
	private TextView tvBtnRight;
	private TextView tvClose;

	/**
	 * Passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE; the
	 * Builder's default of 0 equals View.VISIBLE, so buttons show unless hidden explicitly.
	 */
	private int btnLeftVISIBLE;// 是否显示左边按钮
	private int btnRightVISIBLE;// 是否显示右边按钮

	private String strImgUrl;// 图片网络地址
	private String strTitle;
	private String strCoreField;// 内容（具体根据不同活动显示不同数据）
	private String strContent;
	private String strToast;// Toast内容
	private String strBtnLeftText;
	private String strBtnRightText;
	private GetMoneyOnSureClick mClick;

	public static final int TYPE_MONEY = 1;// 红包（红包）
	public static final int TYPE_BLESSING = 2;// 祝福（电子代码）
	public static final int TYPE_COUPON = 3;// 优惠券（电子代码）
	/**
	 * The coupon size constants are compared only against couponSize, never against mType, so they
	 * do not clash with the type values.
	 */
	public static final int COUPONSIZE_SMALL = 4;// 小优惠券
	public static final int COUPONSIZE_BIG = 5;// 大优惠券
	public static final int TYPE_GREETINGCARD = 6;// 发祝福卡

	// 得到的奖励类型
	private int mType;// 影响到布局的变化
	private int couponSize;// 当类型为优惠券时影响到布局

	private Toast toast;
	/**
	 * 为了当点击关闭的时候隐藏使用，因为是咻一咻的dialog,具体意义不大所以放在这里了
	 */
	private ImageView ivDumpling;

	/**
	 * 当dialog显示的时候按钮所处的操作
	 * 
	 */
	public interface GetMoneyOnSureClick {
		/**
		 * 左边按钮的操作
		 */
		public void onBtnLeftClick();

		/**
		 * 右边按钮的操作
		 */
		public void onBtnRightClick();

		/**
		 * 关闭按钮的操作
		 */
		public void onCloseClick();

	}

	private Dumpling_GetMoneyDialog(Context context, Builder builder) {
		super(context, R.style.dumpling_get_money_dialog);
		this.mContext = context;
		mInflater = LayoutInflater.from(context);

		// Touches outside the window do not cancel the dialog.
		setCanceledOnTouchOutside(false);

		strImgUrl = builder.strImgUrl;
		strTitle = builder.strTitle;
		strCoreField = builder.strCoreField;
		strContent = builder.strContent;
		strToast = builder.strToast;
		strBtnLeftText = builder.strBtnLeftText;
		strBtnRightText = builder.strBtnRightText;
		mClick = builder.mClick;
		btnLeftVISIBLE = builder.btnLeftVISIBLE;
		btnRightVISIBLE = builder.btnRightVISIBLE;
		mType = builder.mType;
		couponSize = builder.couponSize;
		ivDumpling = builder.imageView;

		// Inflated with a null parent, so the root's XML layout size is not applied; the window is
		// instead sized in show().
		View v = this.mInflater.inflate(R.layout.dumpling_dialog_money, null);
		this.setContentView(v);

		// initView must run first because the other three init methods use the views it looks up;
		// initType runs after initData so the reward views are set last.
		initView(v);
		initClick();


		initData();
		initType();
	}

	private void initView(View view) {
		imgIcon = (ImageView) view.findViewById(R.id.dialog_money_img_icon);
		// Nothing later hides the icon, so it shows the default avatar when no URL is given.
		imgIcon.setVisibility(View.VISIBLE);
		tvTitle = (TextView) view.findViewById(R.id.dialog_money_tv_title);
		tvMoney = (TextView) view.findViewById(R.id.dialog_money_tv_money);
		tvBlessing = (TextView) view.findViewById(R.id.dialog_money_tv_blessing);
		tvGreetingCard = (TextView) view.findViewById(R.id.dialog_money_tv_greetingcard);
		imgCouponSmall = (ImageView) view.findViewById(R.id.dialog_money_img_coupon_small);
		imgCouponBig = (ImageView) view.findViewById(R.id.dialog_money_img_coupon_big);
		tvContent = (TextView) view.findViewById(R.id.dialog_money_tv_content);
		tvToast = (TextView) view.findViewById(R.id.dialog_money_tv_toast);
		tvBtnLeft = (TextView) view.findViewById(R.id.dialog_money_tv_left);
		tvBtnRight = (TextView) view.findViewById(R.id.dialog_money_tv_right);
		tvClose = (TextView) view.findViewById(R.id.dialog_money_tv_close);
	}

	private void initClick() {
		tvBtnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ImageView is hidden and the callback called only when a callback exists;
				// without one the button just dismisses the dialog.
				if (mClick != null) {
					if (ivDumpling != null) {
						// INVISIBLE keeps the image's space in its layout, while the close button
						// uses GONE, which removes it from layout.
						ivDumpling.setVisibility(View.INVISIBLE);
					}
					mClick.onBtnLeftClick();
				}
				// Checked because the callback runs first and may already have closed the dialog.
				if (Dumpling_GetMoneyDialog.this.isShowing()) {
					Dumpling_GetMoneyDialog.this.dismiss();
				}
			}
		});

		tvBtnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					if (ivDumpling != null) {
						ivDumpling.setVisibility(View.INVISIBLE);
					}
					mClick.onBtnRightClick();
				}
				if (Dumpling_GetMoneyDialog.this.isShowing()) {
					Dumpling_GetMoneyDialog.this.dismiss();
				}
			}
		});

		tvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					if (ivDumpling != null) {
						ivDumpling.setVisibility(View.GONE);
					}
					mClick.onCloseClick();
				}
				if (Dumpling_GetMoneyDialog.this.isShowing()) {
					Dumpling_GetMoneyDialog.this.dismiss();
				}
			}
		});

		/**
		 * 为了点击祝福卡tv，dialog消失掉
		 */
		tvGreetingCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses only when the core field is non-empty, and calls no callback and
				// leaves the ImageView alone.
				if (!TextUtils.isEmpty(strCoreField)) {
					if (Dumpling_GetMoneyDialog.this.isShowing()) {
						Dumpling_GetMoneyDialog.this.dismiss();
					}
				}
			}
		});
	}

	private void initData() {
		if (!TextUtils.isEmpty(strTitle)) {
			// The title is wrapped in a font tag so only the name gets that colour; the fixed
			// suffix is appended afterwards as plain text.
			tvTitle.setText(Html.fromHtml("<font color = '#ffc21d' >" + strTitle + "</font>"));
			tvTitle.append(" 给你包了一个饺子");
		} else {
			tvTitle.setText("");
		}
		tvTitle.setVisibility(!TextUtils.isEmpty(strTitle) ? View.VISIBLE : View.GONE);

		tvContent.setText(!TextUtils.isEmpty(strContent) ? strContent : "");
		tvContent.setVisibility(!TextUtils.isEmpty(strContent) ? View.VISIBLE : View.GONE);

		tvToast.setText(!TextUtils.isEmpty(strToast) ? strToast : "");
		tvToast.setVisibility(!TextUtils.isEmpty(strToast) ? View.VISIBLE : View.GONE);

		// A null or empty button text falls back to the string resource.
		tvBtnLeft.setText(!TextUtils.isEmpty(strBtnLeftText) ? strBtnLeftText : mContext
				.getString(R.string.dumpling_go_monery));
		tvBtnLeft.setVisibility(btnLeftVISIBLE);

		tvBtnRight.setText(!TextUtils.isEmpty(strBtnRightText) ? strBtnRightText : mContext
				.getString(R.string.dumpling_goon));
		tvBtnRight.setVisibility(btnRightVISIBLE);

		// Picasso loads the image asynchronously, shows the default avatar if the load fails and
		// passes the bitmap through Dumpling_PicassoCircleTransform first.
		if (!TextUtils.isEmpty(strImgUrl)) {
			Picasso.with(mContext).load(strImgUrl).error(R.drawable.dumpling_default_avatar)
					.transform(new Dumpling_PicassoCircleTransform()).into(imgIcon);
			imgIcon.setVisibility(View.VISIBLE);
		} else {
			imgIcon.setImageResource(R.drawable.dumpling_default_avatar);
		}
	}

	/**
	 * 根据不同的活动类型显示不同的布局
	 */
	private void initType() {
		// With an empty core field the five reward views are left as the layout defines them;
		// otherwise all are hidden and at most one is shown, so the inner isEmpty checks always
		// pass here. Example: mType 3 with couponSize 5 shows only imgCouponBig, while couponSize
		// 7 or an unknown mType leaves all five hidden.
		if (!TextUtils.isEmpty(strCoreField)) {
			tvMoney.setVisibility(View.GONE);
			tvBlessing.setVisibility(View.GONE);
			tvGreetingCard.setVisibility(View.GONE);
			imgCouponSmall.setVisibility(View.GONE);
			imgCouponBig.setVisibility(View.GONE);

			if (mType == TYPE_MONEY) {
				tvMoney.setVisibility(TextUtils.isEmpty(strCoreField) ? View.GONE : View.VISIBLE);
				tvMoney.setText(!TextUtils.isEmpty(strCoreField) ? strCoreField : "");
			} else if (mType == TYPE_BLESSING) {
				tvBlessing.setVisibility(TextUtils.isEmpty(strCoreField) ? View.GONE : View.VISIBLE);
				tvBlessing.setText(!TextUtils.isEmpty(strCoreField) ? strCoreField : "");
			} else if (mType == TYPE_GREETINGCARD) {
				tvGreetingCard.setVisibility(TextUtils.isEmpty(strCoreField) ? View.GONE : View.VISIBLE);
			} else if (mType == TYPE_COUPON) {
				// For coupons the core field is treated as an image URL, not as text; the local
				// coupon drawable shows while loading and on failure.
				if (COUPONSIZE_SMALL == couponSize) {
					imgCouponSmall.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(strCoreField).placeholder(R.drawable.dumpling_coupon_small)
							.error(R.drawable.dumpling_coupon_small).into(imgCouponSmall);
				} else if (COUPONSIZE_BIG == couponSize) {
					imgCouponBig.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(strCoreField).placeholder(R.drawable.dumpling_coupon_big)
							.error(R.drawable.dumpling_coupon_big).into(imgCouponBig);
				}
			}
		}
	}

	@Override
	public void show() {
		// super.show() runs first so the window exists before its attributes are changed. mContext
		// is cast to Activity, so a non-Activity context throws ClassCastException here. The
		// window is then stretched to the default display's full width and height.
		super.show();
		WindowManager windowManager = ((Activity) mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		lp.height = display.getHeight();
		getWindow().setAttributes(lp);
	}

	/**
	 * Every setter is optional and returns the Builder for chaining; unset int fields stay 0, so
	 * the default type shows no reward view and both buttons stay visible.
	 */
	public static class Builder {

		private Context mContext;

		// 属性

		private String strImgUrl;// 图片网络地址

		private String strTitle;

		private String strCoreField;// 内容（具体根据不同活动显示不同数据）

		private int mType;// 影响到布局的变化

		private int couponSize;// 当类型为优惠券时影响到布局

		private String strContent;

		private String strToast;// Toast内容

		private int btnLeftVISIBLE;// 是否显示左边按钮

		private int btnRightVISIBLE;// 是否显示右边按钮

		private String strBtnLeftText;

		private String strBtnRightText;

		private GetMoneyOnSureClick mClick;

		private ImageView imageView;

		/**
		 * This context becomes the dialog's context; show() requires it to be an Activity.
		 */
		public Builder(Context context) {
			mContext = context;
		}

		public Builder setImgUrl(String url) {
			strImgUrl = url;
			return this;
		}

		public Builder setTitle(String title) {
			strTitle = title;
			return this;
		}

		public Builder setCoreField(String coreText) {
			strCoreField = coreText;
			return this;
		}

		public Builder setContent(String content) {
			strContent = content;
			return this;
		}

		public Builder setToast(String toast) {
			strToast = toast;
			return this;
		}

		public Builder setBtnLeftVISIBLE(int leftvisible) {
			btnLeftVISIBLE = leftvisible;
			return this;
		}

		public Builder setBtnRightVISIBLE(int rightvisible) {
			btnRightVISIBLE = rightvisible;
			return this;
		}

		public Builder setBtnLeftText(String textleft) {
			strBtnLeftText = textleft;
			return this;
		}

		public Builder setBtnRightText(String textright) {
			strBtnRightText = textright;
			return this;
		}

		public Builder setOnClick(GetMoneyOnSureClick click) {
			mClick = click;
			return this;
		}

		public Builder setType(int type) {
			mType = type;
			return this;
		}

		public Builder setCouponSize(int size) {
			couponSize = size;
			return this;
		}

		public Builder setImageView(ImageView imageView) {
			this.imageView = imageView;
			return this;
		}

		/**
		 * Each call creates a new dialog from the Builder's current values.
		 */
		public Dumpling_GetMoneyDialog builder() {
			return new Dumpling_GetMoneyDialog(mContext, this);
		}
	}
}
