/*
 * A dialog configured through its nested Builder, which collects texts, an image URL, button
 * visibility and a click callback; builder() passes the Builder itself to the private constructor.
 * The constructor inflates the layout, finds the views, copies the builder's values, wires the
 * buttons and then fills the views once. Later changes to the builder therefore do not reach a
 * dialog already built. Empty or null texts hide their rows, while the two buttons fall back to
 * string resources.
 */
package com.pridenix.dumping.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.ImageLoaderUtils;

public class GetMoneyDialog extends Dialog {
	private ImageView imgIcon; // 头像
	private TextView tvTitle; // 标题
	private TextView tvMoney; // 金额
	private TextView tvContent; // 正文内容
	private TextView tvToast; // 备注
	private TextView tvBtnRight; // 右按钮
	private TextView tvBtnLeft; // 左按钮
	private TextView tvClose; // 关闭

	private Context mContext;
	private LayoutInflater mInflater;

	private String strImgUrl; // 头像地址
	private String strTitle; // 标题
	private String strMoney; // 金额
	private String strContent; // 正文内容
	private String strToast; // 备注

	/**
	 * These hold view visibility constants for the two buttons. Left at the int default 0, which
	 * equals View.VISIBLE, a button shows unless the builder sets another value.
	 */
	private int btnLeftVISIBLE;
	private int btnRightVISIBLE;
	private String strBtnLeftText; // 左按钮
	private String strBtnRightText; // 右按钮
	private GetMoneyOnSureClick mClick;
	
	private Toast toast;

	/**
	 * Order matters: initView must run before initClick and initData, which use the views it
	 * finds, and the fields must be copied before initData reads them.
	 */
	private GetMoneyDialog(Context context, Builder builder) {
		super(context, R.style.dialog);
		mContext = context;
		mInflater = LayoutInflater.from(context);

		setCanceledOnTouchOutside(false);
		View mView = mInflater.inflate(R.layout.dialog_money, null);
		setContentView(mView);

		initView(mView);

		strImgUrl = builder.strImgUrl;
		strTitle = builder.strTitle;
		strMoney = builder.strMoney;
		strContent = builder.strContent;
		strToast = builder.strToast;

		strBtnLeftText = builder.strBtnLeftText;
		strBtnRightText = builder.strBtnRightText;
		mClick = builder.mClick;
		btnLeftVISIBLE = builder.btnLeftVISIBLE;
		btnRightVISIBLE = builder.btnRightVISIBLE;

		initClick();

		initData();

	}

	private void initView(View v) {
		imgIcon = (ImageView) v.findViewById(R.id.dialog_money_img_icon);
		// initData keeps the image shown, either with a loaded image or with the default avatar.
		imgIcon.setVisibility(View.VISIBLE);
		tvTitle = (TextView) v.findViewById(R.id.dialog_money_tv_title);
		tvMoney = (TextView) v.findViewById(R.id.dialog_money_tv_money);
		tvContent = (TextView) v.findViewById(R.id.dialog_money_tv_content);
		tvToast = (TextView) v.findViewById(R.id.dialog_money_tv_toast);
		tvBtnLeft = (TextView) v.findViewById(R.id.dialog_money_tv_left);
		tvBtnRight = (TextView) v.findViewById(R.id.dialog_money_tv_right);
		tvClose = (TextView) v.findViewById(R.id.dialog_money_tv_close);
	}

	private void initClick() {
		tvBtnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The left button dismisses only when a callback is set, whereas right and close
				// dismiss regardless.
				if (mClick != null) {
					mClick.onBtnLeftClick();
					dismiss();
				}
			}
		});

		tvBtnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onBtnRightClick();
				}
				if (isShowing()) {
					dismiss();
				}
			}
		});

		tvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onCloseClick();
				}
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}

	private void initData() {
		// Each text row shows only when its string is non-empty; for example, a null strToast
		// gives empty text and GONE.
		tvTitle.setText(IsNull(strTitle) ? strTitle : "");
		tvTitle.setVisibility(IsNull(strTitle) ? View.VISIBLE : View.GONE);

		tvMoney.setText(IsNull(strMoney) ? strMoney : "");
		tvMoney.setVisibility(IsNull(strMoney) ? View.VISIBLE : View.GONE);

		tvContent.setText(IsNull(strContent) ? strContent : "");
		tvContent.setVisibility(IsNull(strContent) ? View.VISIBLE : View.GONE);

		tvToast.setText(IsNull(strToast) ? strToast : "");
		tvToast.setVisibility(IsNull(strToast) ? View.VISIBLE : View.GONE);

		// An empty or null label falls back to a string resource, but the button's visibility
		// comes only from the builder.
		tvBtnLeft.setText(IsNull(strBtnLeftText) ? strBtnLeftText : mContext.getString(R.string.go_monery));
		tvBtnLeft.setVisibility(btnLeftVISIBLE);
		tvBtnRight.setText(IsNull(strBtnRightText) ? strBtnRightText : mContext.getString(R.string.goon));
		tvBtnRight.setVisibility(btnRightVISIBLE);

		// A non-empty URL is loaded through ImageLoaderUtils; otherwise the default avatar
		// drawable is set.
		if (IsNull(strImgUrl)) {
			ImageLoaderUtils.LoadImage(strImgUrl, imgIcon, 360);
			imgIcon.setVisibility(View.VISIBLE);
		} else {
			imgIcon.setImageResource(R.drawable.default_avatar);
		}
	}

	/**
	 * Returns true only for a non-null string with length at least one.
	 */
	private boolean IsNull(String str) {
		return (str != null && str.length() > 0) ? true : false;
	}

	/**
	 * Reuses one Toast and replaces its text, so repeated calls update a single toast instead of
	 * queueing new ones.
	 */
	private void showToast(String str) {
		if (toast == null) {
			toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	/**
	 * Every setter returns the builder for chaining; unset strings stay null and unset
	 * visibilities stay 0.
	 */
	public static class Builder {
		private Context mContext;
		private String strImgUrl; // 头像地址
		private String strTitle; // 标题
		private String strMoney; // 金额
		private String strContent; // 正文内容
		private String strToast; // 备注

		private String strBtnLeftText; // 左按钮
		private String strBtnRightText; // 右按钮
		private int btnLeftVISIBLE;
		private int btnRightVISIBLE;
		private GetMoneyOnSureClick mClick;

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder setImgUrl(String strImgUrl) {
			this.strImgUrl = strImgUrl;
			return this;
		}

		public Builder setTitle(String strTitle) {
			this.strTitle = strTitle;
			return this;
		}

		public Builder setMoney(String strMoney) {
			this.strMoney = strMoney;
			return this;
		}

		public Builder setContent(String strContent) {
			this.strContent = strContent;
			return this;
		}

		public Builder setToast(String strToast) {
			this.strToast = strToast;
			return this;
		}
		
		public Builder setBtnLeftVISIBLE(int VISIBLE) {
			this.btnLeftVISIBLE = VISIBLE;
			return this;
		}
		
		public Builder setBtnRightVISIBLE(int VISIBLE) {
			this.btnRightVISIBLE = VISIBLE;
			return this;
		}

		public Builder setBtnLeftText(String strBtnLeftText) {
			this.strBtnLeftText = strBtnLeftText;
			return this;
		}

		public Builder setBtnRightText(String strBtnRightText) {
			this.strBtnRightText = strBtnRightText;
			return this;
		}

		public Builder setOnClick(GetMoneyOnSureClick mClick) {
			this.mClick = mClick;
			return this;
		}

		/**
		 * Each call creates a new dialog from the builder's current values, so the builder can be
		 * reused.
		 */
		public GetMoneyDialog builder() {
			GetMoneyDialog mDialog = new GetMoneyDialog(mContext, this);
			return mDialog;
		}
	}

	/**
	 * Callbacks for the close, left and right buttons.
	 */
	public interface GetMoneyOnSureClick {
		void onCloseClick();

		void onBtnLeftClick();

		void onBtnRightClick();
	}

	public ImageView getImgIcon() {
		return imgIcon;
	}

	public TextView getTvTitle() {
		return tvTitle;
	}

	public TextView getTvMoney() {
		return tvMoney;
	}

	public TextView getTvContent() {
		return tvContent;
	}

	public TextView getTvToast() {
		return tvToast;
	}

	public TextView getTvBtnRight() {
		return tvBtnRight;
	}

	public TextView getTvBtnLeft() {
		return tvBtnLeft;
	}

	public TextView getTvClose() {
		return tvClose;
	}
}
