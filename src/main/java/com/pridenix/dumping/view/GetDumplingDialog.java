/*
 * A dialog with two panels: a success panel with an amount and three buttons, and a failure panel
 * with one confirm button; changeState switches which one is visible. The constructor inflates the
 * layout and wires every button with no callback. initClick later installs the real
 * GetDumplingOnSureClick, and because the listeners read mClick at click time, the callback set
 * last wins. Callers then show the dialog through showGetDumplingSuccess or
 * showGetDumplingFailure.
 */
package com.pridenix.dumping.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.TextUtil;

public class GetDumplingDialog extends Dialog {

	private LinearLayout llSuccess; // 领取成功
	private LinearLayout llFailure; // 领取失败
	private ImageView imgIcon; // 图标
	private TextView tvtitle; // 标题
	private TextView tvMonery; // 中奖金额
	private TextView tvLeft; // 领取宝箱
	private TextView tvRight; // 继续抢饺子
	private TextView tvClose; // 关闭
	private TextView tvFailureSure; // 领取失败确定
	private TextView tvToast; // 分享多得话费

	private Context mContext;
	private LayoutInflater mInflater;
	private GetDumplingOnSureClick mClick;

	public GetDumplingDialog(Context context) {
		super(context, R.style.dialog);
		mContext = context;
		mInflater = LayoutInflater.from(context);

		// Touching outside does not close the dialog.
		setCanceledOnTouchOutside(false);
		View inflate = mInflater.inflate(R.layout.dialog_getdumpling, null);
		setContentView(inflate);

		llSuccess = (LinearLayout) inflate.findViewById(R.id.dialog_getdumpling_ll_success);
		llFailure = (LinearLayout) inflate.findViewById(R.id.dialog_getdumpling_ll_failure);

		imgIcon = (ImageView) inflate.findViewById(R.id.dialog_getdumpling_img_icon);
		tvtitle = (TextView) inflate.findViewById(R.id.dialog_getdumpling_tv_title);
		tvMonery = (TextView) inflate.findViewById(R.id.dialog_getdumpling_tv_monery);
		tvLeft = (TextView) inflate.findViewById(R.id.dialog_getdumpling_tv_left);
		tvRight = (TextView) inflate.findViewById(R.id.dialog_getdumpling_tv_right);
		tvClose = (TextView) inflate.findViewById(R.id.dialog_getdumpling_tv_close);
		tvFailureSure = (TextView) inflate.findViewById(R.id.dialog_getdumpling_tv_failure_sure);
		tvToast = (TextView) inflate.findViewById(R.id.dialog_getdumpling_tv_toast_share);
		// With a null callback, the left and right buttons do nothing, while close and confirm
		// only dismiss.
		initClick(null);

	}

	/**
	 * Replaces the listeners on all four buttons; passing null makes left and right inert.
	 */
	public void initClick(GetDumplingOnSureClick click) {
		mClick = click;

		tvLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The left and right buttons dismiss only when a callback is set, unlike close and
				// the failure confirm, which dismiss regardless.
				if (mClick != null) {
					mClick.onSuccessLeftClick();
					dismiss();
				}
			}
		});

		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onSuccessRightClick();
					dismiss();
				}
			}
		});

		tvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onSuccessCloseClick();
				}
				if (isShowing()) {
					dismiss();
				}
			}
		});

		tvFailureSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onFailureSureClick();
				}
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}

	// 领取成功
	public void showGetDumplingSuccess(String strMonery) {
		changeState(true, strMonery);
		show();
	}

	// 领取失败
	public void showGetDumplingFailure() {
		changeState(false, null);
		// Requires the context to be a FragmentActivity, and skips showing while that activity is
		// finishing.
		if (!((FragmentActivity) mContext).isFinishing()) {
			show();
		}
	}

	/**
	 * Sets the icon, the title and which panel and extras are visible; the share hint and the
	 * close button appear only on success.
	 */
	void changeState(boolean ifSuccess, String strMonery) {
		if (ifSuccess) {
			imgIcon.setImageResource(R.drawable.dumpling_happly);
			tvtitle.setText(mContext.getResources().getString(R.string.getdumpling_success));

			tvToast.setVisibility(View.VISIBLE);
			tvClose.setVisibility(View.VISIBLE);

			llFailure.setVisibility(View.GONE);
			llSuccess.setVisibility(View.VISIBLE);
		} else {
			imgIcon.setImageResource(R.drawable.dumpling_nothappy);
			tvtitle.setText(mContext.getResources().getString(R.string.getdumpling_failure));

			tvToast.setVisibility(View.GONE);
			tvClose.setVisibility(View.GONE);

			llFailure.setVisibility(View.VISIBLE);
			llSuccess.setVisibility(View.GONE);
		}

		// The amount row shows only when TextUtil.stringIsNotNull accepts the string; otherwise
		// its text is cleared and the row is hidden. The failure path passes null here.
		if (TextUtil.stringIsNotNull(strMonery)) {
			tvMonery.setText(strMonery);
			tvMonery.setVisibility(View.VISIBLE);

		} else {
			tvMonery.setText("");
			tvMonery.setVisibility(View.GONE);
		}
	}

	/**
	 * The three success callbacks map to the left, right and close buttons, and onFailureSureClick
	 * maps to the failure panel's confirm button.
	 */
	public interface GetDumplingOnSureClick {
		void onSuccessLeftClick();

		void onSuccessRightClick();

		void onSuccessCloseClick();

		void onFailureSureClick();
	}

	/**
	 * The getters expose the views so callers can restyle them after construction, though
	 * changeState overwrites the icon, title and amount on the next show.
	 */
	public ImageView getImgIcon() {
		return imgIcon;
	}

	public TextView getTvtitle() {
		return tvtitle;
	}

	public TextView getTvMonery() {
		return tvMonery;
	}

	public TextView getTvLeft() {
		return tvLeft;
	}

	public TextView getTvRight() {
		return tvRight;
	}

	public TextView getTvClose() {
		return tvClose;
	}

	public TextView getTvFailureSure() {
		return tvFailureSure;
	}

	public TextView getTvToast() {
		return tvToast;
	}
}
