/*
 * Builds and drives a card-details form for a pay or card-signing request. It lays out an order
 * summary, the bank name, input rows chosen by card type, an agreement checkbox and a confirm
 * button, then validates the input and sends network requests. Text watchers on every field call
 * changePayButtonStatus, so the confirm button is enabled only while every required field holds
 * something. The get-code button and the confirm button both run cardBinNet first, which checks
 * the typed card number against the selected bank and card type, and they continue to
 * requestSmsCode or confirmPayDo only on a match. Every response comes back through
 * onRequestSuccess or onRequestFailure, switched on a request code: 3 for card bin, 4 for pay, 14
 * for sign and 513 for SMS; for signing, the regTrace from the SMS response is stored and sent
 * with the sign request.
 */
package com.dallanex.quickpay.layout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.AdditionParams;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.UmpPayInfoBean;
import com.dallanex.quickpay.UmpSdkParamBean;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.layout.drawable.Ump_btn;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.model.CardRegisterParams;
import com.dallanex.quickpay.model.PayInfo;
import com.dallanex.quickpay.model.QuickPayInfo;
import com.dallanex.quickpay.base.BaseBean;
import com.dallanex.quickpay.net.LoadingDialog;
import com.dallanex.quickpay.net.RequestListener;
import com.dallanex.quickpay.net.HttpClient2;
import com.dallanex.quickpay.net.HttpRequest;
import com.dallanex.quickpay.net.ResultCallback;
import com.dradatro.frame.view.WordImageView;
import com.dallanex.quickpay.util.AmountFormatter;
import com.dallanex.quickpay.util.DataEncryptor;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.InputFormatWatcher;
import com.dallanex.quickpay.util.InputMasker;
import com.dallanex.quickpay.util.KeyboardHelper;
import com.dallanex.quickpay.util.LogUtil2;
import com.dallanex.quickpay.util.ResourceUtil;
import com.dallanex.quickpay.util.ResponseParser;
import com.dallanex.quickpay.util.SmsCountdown;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds the form state in fields that all the listeners share. The EditText references stay null
 * for rows the chosen card type does not build, and each check and request builder that reads one
 * of those fields skips it when it is null.
 */
public class UmpPayElementsInputView extends UmpBaseView implements
		RequestListener {
	/**
	 * Shown when the card-bin result's card type or bank id differs from the selected ones;
	 * cardBinFailedDo also puts it on the card tip through upDateTips.
	 */
	private static final String CARDBINTEXT = "您输入的卡号与所选银行不符，请重新输入";
	/**
	 * Comma-separated row codes that inputDataView reads in order: 01 card number, 02 CVV2, 03
	 * validity, 04 name, 06 identity number, 08 phone and SMS code. The debit list builds the
	 * name, identity, card and SMS rows.
	 */
	private static final String PAYINPUTEIDTS_DEBIT = "04,06,01,08";
	/**
	 * Credit cards add the validity and CVV2 rows after the card number.
	 */
	private static final String PAYINPUTEIDTS_CREDITE = "04,06,01,03,02,08";
	/**
	 * Used only for credit cards of bank B007; because codes 04 and 06 are absent, the name and
	 * identity fields stay null.
	 */
	private static final String PAYINPUTEIDTS_CREDITE_CMB = "01,03,02,08";
	private static final boolean isHasSmsCheck = true;
	/**
	 * Function code of the pay request, also reused as the code recorded when a pay request fails.
	 */
	private static final String payFonCode = "104004";
	private static final int id_input_unionLogo = 275780;
	private static final int id_input_cardText = 275779;
	private String TAG = "UmpPayElementsInputView";
	/** 卡号与卡bin结果 */
	private Map cardBinMap = new HashMap();
	/** 储蓄卡或信用卡 0/1 */
	String CARDTYPE = "1";
	/** 获取短信id */
	public static final int REQUESTID_SENDSMS = 513;
	/** regTrace */
	private String regTrace = "";
	/**
	 * Id handed to pwdInput for the password row; none of the three row lists contains code 07, so
	 * inputDataView does not build that row from them.
	 */
	int input_password_edit_id = 0x30007;
	private int input_confrim_btn_id = 0x30009;
	/** CVV2 */
	int input_cvv2_edit_id = 0x30011;
	/** 姓名,身份认证 */
	private int input_name_edit_id = 0x30003;
	private int input_identity_edit_id = 0x30004;
	/** 手机号码 */
	public int sms_phone_edit_id = 0x20001;
	/** 短信 */
	public static final int sms_confrim_btn_id = 0x20002;
	/** 银行logo */
	public int bank_logo_id = 0x20003;
	/** 收取短信的手机号 */
	String current_MobileID = "";
	/** 年date */
	int mDateOfYearTask = -1;
	/** 月date */
	int mDateOfMonthTask = -1;
	/** 月年选择 */
	Boolean isPaySelectMonth = false;
	/**
	 * Set true by the year and month pickers; once the validity row exists, checkNoneEmpty and
	 * checkValidity require both flags.
	 */
	Boolean isPaySelectYear = false;
	/** 月 */
	String mCreditDateOfMonth;
	Button mCreditCardMonthBtn;
	Button mCreditCardYearBtn;
	/** 年 */
	String mCreditDateOfYear;
	/**
	 * Set true by inputDataView when it builds the validity row (code 03); it gates the validity
	 * checks and the validDate field of the request.
	 */
	private boolean isHasValidity = false;
	/**
	 * Set by the get-code button as soon as the phone number passes checkMobile; checkData refuses
	 * to submit until it is true.
	 */
	public boolean isGetSmsClicked = false;// 获取短信按钮是否已被点击
	private int input_card_edit_id = 0x301230;
	private int input_indate_edit_id = 0x30012;
	private Handler myHandler = new Handler();
	/**
	 * Hides the soft keyboard whenever the password or CVV2 field is touched; returning false
	 * leaves the touch to the field's normal handling, so focus and cursor still work.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			AmountFormatter.hideSoftInput(dallanexActivity);
			return false;
		}
	};
	/**
	 * Written only after a network card-bin check that matched; a cached match does not update it.
	 */
	public String lastCardBinRightCardNo = null;// 最近一次通过卡bin校验的卡号
	/**
	 * Target of the card-bin check in progress; cardBinNetOp reports to it when the response
	 * arrives, so a newer cardBinNet call replaces the target of a response still outstanding.
	 */
	private CardBinNetListener currentCardBinNetListener;
	/**
	 * Card number, spaces removed, captured when the card-bin request is sent; cardBinNetOp files
	 * the result under it even if the field was edited meanwhile.
	 */
	private String inputCardId = "";

	private RotateAnimation animation_rotate;
	private ImageView cardBinProgressBar;// 用于显示卡Bin校验进行中——小圆点旋转的View
	private TextView cardText;// 提示文字
	private String binBankId;
	private RelativeLayout cardInputLinearLayout;
	final DallanexActivity dallanexActivity;
	final UmpSdkParamBean payInfoBean;
	EditText input_card_Medit;
	EditText input_name_edit;
	EditText input_identity_edit;
	EditText sms_phone_edit;
	EditText sms_message_edit;
	EditText input_password_edit;
	EditText input_cvv2_edit;
	/** 按钮 */
	Button his_confirm_btn;// 确认支付按钮
	private Button sms_confrim_btn;
	/** 保存cvv2 */
	List cvv2Info;
	/** 提示窗口 */
	PopupWindow promptWindow;
	/** 提示窗口宽度 */
	int mErrorHihtPopWidth;
	ImageView phoneTip;
	ImageView nameTip;
	ImageView identityTip;
	ImageView cardTip;
	ImageView cvv2Tip;
	ImageView smsTip;
	ImageView passwordTip;
	/** 清除按钮 */
	ImageView phoneClear;
	ImageView nameClear;
	ImageView identityClear;
	ImageView cardClear;
	ImageView smsClear;
	TextView promptText;
	/** focusTempEdit */
	EditText focusTempEdit;
	/** 保存密码 */
	List passwordInfo;
	private AlertDialog aAlert_mounth;
	private AlertDialog aAlert_year;
	private BankBean bankBean;// 本次选中的银行信息
	/** 同意U付用户服务协议 */
	CheckBox checkBox;
	/**
	 * Loading dialog shown by requestSmsCode; it is dismissed when a pay, sign or SMS response
	 * arrives, on any request failure, and in cardBinFailedDo.
	 */
	LoadingDialog httpController;
	KeyboardHelper Keyborad;
	private PayInfo historyBankBean;
	/**
	 * Last card number, spaces removed, written by checkBankCard and makeSendBean.
	 */
	private String mCardId;
	/**
	 * Order summary added at the top by bodyContent; its prompt text is later passed to the result
	 * views.
	 */
	private UmpOrderView orderView;

	public UmpPayElementsInputView(final DallanexActivity dallanexActivity,
			final UmpSdkParamBean payInfoBean) {
		super(dallanexActivity, "", true, true);
		this.CARDTYPE = payInfoBean.getCardType();
		this.dallanexActivity = dallanexActivity;
		this.payInfoBean = payInfoBean;
		// The selected bank; checkCardBinIsRight requires card-bin results to carry its id.
		this.bankBean = payInfoBean.getBankBean();
		httpController = new LoadingDialog(dallanexActivity);
		// Both lists start empty; makeSendBean sends the last entry when one exists, and otherwise
		// falls back to the CVV2 field text or an empty password.
		passwordInfo = new ArrayList();
		cvv2Info = new ArrayList();
		// Builds the shared popup that the tip icons use to show their message.
		initPromptWindow();
	}

	@Override
	protected void bodyContent(LinearLayout ll) {
		// Order summary on top; for a signing request its amount text is set empty.
		orderView = new UmpOrderView(dallanexActivity, bankBean.getBankId(), false);
		if (context.sdkParam.getRequestType() == AdditionParams.SIGN) {
			orderView.setMontyText("");
		}
		ll.addView(orderView);// 上半部
		// This local promptText hides the popup's TextView field of the same name within this
		// method.
		UmpRequestPromptText promptText = new UmpRequestPromptText(dallanexActivity);// 查询请求提示信息
		promptText.requestPromptText(orderView, CARDTYPE, bankBean.getBankName());
		// getInputView creates every field, so the presets below can only be applied after this
		// call.
		ll.addView(getInputView());
		// 设置数据
		setChooseInputEditText(input_name_edit, payInfoBean.getPayInfoBean()
				.getCardHolder(), InputMasker.maskName(payInfoBean
				.getPayInfoBean().getCardHolder()));
		// Each preset is shown masked by InputMasker while the unmasked value stays in the bean;
		// getInputVaule later reads the bean, and clearMaskedPreset drops the value once the user
		// focuses a masked field.
		setChooseInputEditText(sms_phone_edit, payInfoBean.getPayInfoBean()
				.getMobileId(), InputMasker.maskMobile(payInfoBean
				.getPayInfoBean().getMobileId()));
		setChooseInputEditText(input_identity_edit, payInfoBean.getPayInfoBean()
				.getIdentityCode(), InputMasker.maskIdentityCode(payInfoBean
				.getPayInfoBean().getIdentityCode()));
		setChooseInputEditText(input_card_Medit, payInfoBean.getPayInfoBean().getCardNo(),
				InputMasker.maskCardNo(payInfoBean.getPayInfoBean().getCardNo()));
		// Name and identity fields are absent for bank B007 credit cards, hence the null checks;
		// the phone field is always built because every row list contains 08.
		if (input_identity_edit != null) {
			// Posted so the hide runs after the view's pending UI work, leaving the clear icon
			// hidden when the screen first appears.
			input_identity_edit.post(new Runnable() {
				@Override
				public void run() {
					identityClear.setVisibility(View.GONE);
				}
			});
		}
		if (input_name_edit != null) {
			input_name_edit.post(new Runnable() {
				@Override
				public void run() {
					nameClear.setVisibility(View.GONE);
				}
			});
		}
		if (input_card_Medit != null) {
			input_card_Medit.post(new Runnable() {
				@Override
				public void run() {
					cardClear.setVisibility(View.GONE);
				}
			});
		}
		sms_phone_edit.post(new Runnable() {
			@Override
			public void run() {
				phoneClear.setVisibility(View.GONE);
			}
		});
	}

	/** 根据提示与输入状态切换提示图标和清除按钮 */
	final void changeVisibilityByStatusOnTextChange(boolean prompst,
			boolean compare, ImageView promptImage, ImageView clearImage,
			boolean hasFocus) {
		// prompst says whether the tip has a message and compare whether the field is empty. A
		// message with non-empty text shows the clear icon in place of the tip; no message with
		// empty text hides both; losing focus with neither swaps a visible tip for the clear icon.
		// Any other combination, such as a message with an empty field, changes nothing.
		if (prompst && !compare) {
			clearImage.setVisibility(View.VISIBLE);
			promptImage.setVisibility(View.GONE);
		} else if (!prompst && compare) {
			clearImage.setVisibility(View.GONE);
			promptImage.setVisibility(View.GONE);
		} else if (!prompst && !compare && !hasFocus
				&& promptImage.getVisibility() == View.VISIBLE) {
			// 当失去焦点时
			promptImage.setVisibility(View.GONE);
			clearImage.setVisibility(View.VISIBLE);
		}
	}

	/** 卡bin返回的卡性质和银行id,需和bankbean中一致 */
	private boolean checkCardBinIsRight(String cardType,
			String binBankId) {
		// Both must match. For example, bank B007 selected as credit ("1") accepts a result of
		// type "1" with bank id B007, while type "0" or another bank id fails with CARDBINTEXT.
		return cardType.equals(CARDTYPE) && binBankId.equals(this.bankBean.getBankId());
	}

	/** 校验卡bin，已校验过的卡号不再联网 */
	final void cardBinNet(CardBinNetListener currentCardBinNetListener) {
		// Stored first because both paths report to it: at once on a cache hit, or later from
		// cardBinNetOp when the response arrives.
		this.currentCardBinNetListener = currentCardBinNetListener;
		// A cached result means no request is made.
		QuickPayInfo checkedInfo = isCardNumHasChecked();
		if (checkedInfo != null) {
			LogUtil2.log("用户输入的卡号之前做过CardBin，不用联网做卡bin");
			if (checkCardBinIsRight(checkedInfo.getCardType(), checkedInfo.getBinBankId())) {
				LogUtil2.log("用户输入的卡号，已经正确通过校验了，直接调用支付");
				currentCardBinNetListener.onCardBinNetRightDo();
			} else {
				currentCardBinNetListener.onCardBinNetWrongDo(CARDBINTEXT);
			}
		} else {
			LogUtil2.log("发起网络校验卡BI");
			// Recorded so the response is cached under the number that was actually sent.
			inputCardId = getInputCardNoWhitOutSpace();
			// The card number is encrypted with the key from getKey(context, 1) before sending;
			// the response comes back through onRequestSuccess under request code 3.
			String secreCardId = DataEncryptor.encrypt(inputCardId, AmountFormatter.getKey(context, 1));
			HttpClient2.getInstance(context).post(context, "http://m.pay.example:8080/wirelessbusi/commenurl",
					new HttpRequest("100009", 3, new String[][]{{"secretCardId", secreCardId}}, context),
					new ResultCallback(this));
		}
	}

	/** 处理卡bin应答 */
	private void cardBinNetOp(String result) {
		// Only retCode "0000" counts as success; any other code passes the server's retMsg to the
		// listener, and nothing is cached.
		Map map = ResponseParser.parse(result);
		String retCode = (String) map.get("retCode");
		String retMsg = (String) map.get("retMsg");
		if ("0000".equals(retCode)) {
			binBankId = (String) map.get("binBankId");
			String cardType = (String) map.get("cardType");
			String bankName = (String) map.get("bankName");
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200008",
					AmountFormatter.formatResult(retCode, retMsg), false);
			// Card type "2" is counted as credit, so it can match CARDTYPE "1".
			if (!TextUtils.isEmpty(cardType) && "2".equals(cardType)) {
				cardType = "1";
			}
			// Cached before the match test, so a mismatching number is also remembered and
			// rejected locally the next time.
			cardBinMap.put(inputCardId, new QuickPayInfo(binBankId, cardType, bankName));
			if (checkCardBinIsRight(cardType, binBankId)) {
				LogUtil2.log("卡号与选择银行相同，则发起支付");
				// Read from the field now rather than from inputCardId, so it reflects any edit
				// made while the request was out.
				lastCardBinRightCardNo = getInputCardNoWhitOutSpace();
				currentCardBinNetListener.onCardBinNetRightDo();
			} else {
				currentCardBinNetListener.onCardBinNetWrongDo(CARDBINTEXT);
			}
		} else {
			currentCardBinNetListener.onCardBinNetWrongDo(retMsg);
		}
	}

	/** 卡号输入框 */
	private View cardInput(String tagStr, String hint, int input,
			int maxLength) {
		// Card row: a RelativeLayout holding the field, with the tip, the clear icon and the
		// card-bin spinner stacked at its right edge.
		cardInputLinearLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams params = linParamsFW();
		params.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		cardInputLinearLayout.setLayoutParams(params);
		cardInputLinearLayout.setGravity(Gravity.CENTER);
		input_card_Medit = input(hint, input, maxLength);
		// Two watchers are added: InputFormatWatcher's, then CustomTextWatcher, which refreshes
		// the confirm button and cuts the text at 23 characters, spaces counted.
		input_card_Medit.addTextChangedListener(new InputFormatWatcher(
				input_card_Medit).getWatcher());
		input_card_Medit.addTextChangedListener(new CustomTextWatcher(
				input_card_Medit, 23));
		// The phone input class brings up a dial-pad style keyboard for the card number.
		input_card_Medit.setInputType(InputType.TYPE_CLASS_PHONE);
		input_card_Medit.setFocusable(true);
		input_card_Medit.setPadding(
				DensityUtil.dip2px(context, 10.0f), 0, 0, 0);
		// 卡的焦点
		input_card_Medit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasfocus) {
						// A null tag would become the text null, so prompt is false only when the
						// tag is an empty string.
						final CharSequence cardIdP = cardTip.getTag() + "";
						final boolean prompt = !TextUtils.isEmpty(cardIdP);
						final boolean compare = TextUtils
								.isEmpty(input_card_Medit.getEditableText()
										.toString());
						try {
							changeVisibilityByStatusOnTextChange(prompt,
									compare, cardTip, cardClear, hasfocus);
						} catch (Exception e) {
							if (compare && prompt) {
								cardTip.setVisibility(View.GONE);
							} else if (prompt && !compare) {
								cardClear.setVisibility(View.GONE);
								cardTip.setVisibility(View.VISIBLE);
							}
						}
						// Gaining focus clears a masked preset so the user types the full number;
						// the clear icon stays hidden while the field has focus.
						if (hasfocus) {
							clearMaskedPreset(input_card_Medit);
							cardClear.setVisibility(View.GONE);
							return;
						}
						// Leaving the field shows the tip when the number, spaces removed, is not
						// 15 to 25 characters long.
						if (!checkBankCard()) {
							showTipOut(cardTip);
						}
					}
				});
		LinearLayout.LayoutParams params2 = linParamsFW();
		params2.weight = 1;
		params2.height = DensityUtil.dip2px(dallanexActivity, 42.666668f);
		cardInputLinearLayout.addView(input_card_Medit, params2);
		cardTip = getTipImage("请正确输入银行卡号");
		cardInputLinearLayout.addView(cardTip);
		cardClear = getClearIcon(this.input_card_Medit);
		cardInputLinearLayout.addView(cardClear);
		// The spinner sits at the same right edge as the tip and clear icon and starts hidden.
		cardBinProgressBar = getCardBinProgressBar();
		RelativeLayout.LayoutParams params3 = relaParamsWW();
		params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params3.addRule(RelativeLayout.CENTER_VERTICAL);
		params3.setMargins(0, 0, DensityUtil.dip2px(context,
				3.0f), 0);
		cardInputLinearLayout.addView(cardBinProgressBar, params3);
		return cardInputLinearLayout;
	}

	/** 卡bin失败提示 */
	final void cardBinFailedDo(String text) {
		// Shared failure path for both card-bin callers: it shows and records the message, then
		// undoes what the callers set up.
		AmountFormatter.showDialog(context, "提示", text);
		AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", text, true);
		// 恢复支付按钮
		httpController.dismiss();
		// Undoes the setClickable(false) from the confirm button's click so the user can retry.
		his_confirm_btn.setClickable(true);
		// Puts the message on the card tip, so tapping the tip shows the card-bin reason instead
		// of the default hint.
		upDateTips(text);
	}

	private ImageView getClearIcon(final EditText editText) {
		// The clear icon sits at the right edge and starts hidden; tapping it empties the field,
		// which fires its watchers and refreshes the confirm button.
		ImageView image = new WordImageView(context);
		image.setContentDescription("清除");
		image.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_iocn_delete"));
		image.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams params = relaParamsWW();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(0, 0, DensityUtil.dip2px(context,
				3.0f), 0);
		image.setLayoutParams(params);
		image.setVisibility(View.GONE);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				editText.setText("");
			}
		});
		return image;
	}

	private ImageView getTipImage(final String tag) {
		ImageView image = new WordImageView(context);
		image.setContentDescription("提示");
		// The tag holds the message; upDateTips may replace it later, and the click reads the
		// current tag.
		image.setTag(tag);
		image.setBackgroundResource(ResourceUtil.getDrawableId(context,
				"ump_allpage_tip_icon"));
		image.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams params = relaParamsWW();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(0, 0, DensityUtil.dip2px(context,
				3.0f), 0);
		image.setLayoutParams(params);
		image.setVisibility(View.GONE);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object currentTag = v.getTag();
				// Falls back to the message given at creation when the tag has been set to null.
				promptText.setText(currentTag != null ? currentTag.toString() : tag);
				// Opens the shared popup just below the tapped icon.
				promptWindow.showAsDropDown(v);
			}
		});
		return image;
	}

	/** 手机号和验证码 */
	private View smsCheckView() {
		// Phone and SMS block: the phone row on top, then smsInputIcon's code row. The container
		// is focusable in touch mode so it can hold focus itself.
		LinearLayout sms_check = new LinearLayout(context);
		LinearLayout.LayoutParams sms_check_params = linParamsFW();
		sms_check_params.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		sms_check.setLayoutParams(sms_check_params);
		sms_check.setOrientation(LinearLayout.VERTICAL);
		sms_check.setFocusable(true);
		sms_check.setFocusableInTouchMode(true);
		RelativeLayout firstlayout = new RelativeLayout(context);
		LinearLayout.LayoutParams firstParams = linParamsFW();
		firstlayout.setLayoutParams(firstParams);
		// 手机号码
		sms_phone_edit = input("银行预留手机号码", sms_phone_edit_id);
		sms_phone_edit.setPadding(
				DensityUtil.dip2px(context,
						10.0f), 0, 0, 0);
		// Phone input class for the digits of the mobile number reserved with the bank.
		sms_phone_edit.setInputType(InputType.TYPE_CLASS_PHONE);
		sms_phone_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							// Gaining focus clears a masked preset number, so requests then use
							// what the user types.
							clearMaskedPreset(sms_phone_edit);
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_focus"));
							v.setBackgroundDrawable(bg_drawable);
							final CharSequence mobileIDP = phoneTip.getTag()
									+ "";
							final boolean prompt = !TextUtils.isEmpty(mobileIDP);
							final boolean compare = TextUtils
									.isEmpty(sms_phone_edit.getEditableText()
											.toString());
							try {
								changeVisibilityByStatusOnTextChange(prompt,
										compare, phoneTip, phoneClear, hasFocus);
							} catch (Exception e) {
								if (compare && prompt) {
									phoneTip.setVisibility(View.GONE);
								} else if (prompt && !compare) {
									phoneClear.setVisibility(View.GONE);
									phoneTip.setVisibility(View.VISIBLE);
								}
							}
						} else {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_unfocus"));
							v.setBackgroundDrawable(bg_drawable);
							// Leaving the field with a number that AmountFormatter.isMobileNo
							// rejects shows the tip.
							if (!checkMobile()) {
								showTipOut(phoneTip);
							}
						}
						// Runs after either branch, so the clear icon is hidden on every focus
						// change.
						phoneClear.setVisibility(View.GONE);
					}

				});
		// Text beyond 11 characters is cut off; each change also refreshes the confirm button.
		sms_phone_edit.addTextChangedListener(new CustomTextWatcher(sms_phone_edit, 11));
		LinearLayout.LayoutParams params = linParamsFW();
		params.height = DensityUtil.dip2px(dallanexActivity, 42.666668f);
		sms_phone_edit.setLayoutParams(params);
		firstlayout.addView(sms_phone_edit);
		/** 提示信息 */
		phoneTip = getTipImage("请正确输入银行预留手机号码");
		firstlayout.addView(phoneTip);
		/** 清除信息 */
		phoneClear = getClearIcon(sms_phone_edit);
		firstlayout.addView(phoneClear);
		sms_check.addView(firstlayout);
		sms_check.addView(smsInputIcon());
		return sms_check;
	}

	/**
	 * Hides the keyboard, shows the tip, and redraws it now and again after queued UI work, so the
	 * icon appears even when it is shown during a focus change.
	 */
	final void showTipOut(ImageView image) {
		AmountFormatter.hideSoftInput(dallanexActivity);
		image.setVisibility(View.VISIBLE);
		image.invalidate();
		image.post(new Runnable() {
					@Override
					public void run() {
						image.invalidate();
					}
				});
	}

	/** 短信验证码输入及获取按钮 */
	private View smsInputIcon() {
		// Code row: the code field fills the width left of the get-code button, and the tip and
		// clear icon are also placed left of the button.
		RelativeLayout sms_layout = new RelativeLayout(context);
		LinearLayout.LayoutParams paramsA = linParamsFW();
		paramsA.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		sms_layout.setLayoutParams(paramsA);
		sms_message_edit = input(0);
		sms_message_edit.setHint("短信验证码");
		sms_message_edit.setPadding(
				DensityUtil.dip2px(context,
						10.0f), 0, 0, 0);
		RelativeLayout.LayoutParams params1 = relaParamsFW();
		// Placed left of the view whose id is sms_confrim_btn_id; the 36.67dp right margin leaves
		// a gap between field and button.
		params1.addRule(RelativeLayout.LEFT_OF, sms_confrim_btn_id);
		params1.rightMargin = DensityUtil.dip2px(dallanexActivity, 36.666668f);
		params1.height = DensityUtil.dip2px(dallanexActivity,
				42.666668f);
		sms_message_edit.setLayoutParams(params1);
		sms_message_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		sms_message_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_focus"));
							v.setBackgroundDrawable(bg_drawable);
							final CharSequence smsIdP = smsTip.getTag() + "";
							final boolean prompt = !TextUtils.isEmpty(smsIdP);
							final boolean compare = TextUtils
									.isEmpty(sms_message_edit.getEditableText()
											.toString());
							try {
								changeVisibilityByStatusOnTextChange(prompt,
										compare, smsTip, smsClear, hasFocus);
							} catch (Exception e) {
								if (compare && prompt) {
									smsTip.setVisibility(View.GONE);
								} else if (prompt && !compare) {
									smsClear.setVisibility(View.GONE);
									smsTip.setVisibility(View.VISIBLE);
								}
							}
						} else {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_unfocus"));
							v.setBackgroundDrawable(bg_drawable);
							if (!checkCode()) {
								showTipOut(smsTip);
							}
						}
						smsClear.setVisibility(View.GONE);
					}

				});
		sms_message_edit.setId(0x325432);
		// Codes longer than 4 characters are cut; checkCode accepts exactly 4.
		sms_message_edit.addTextChangedListener(new CustomTextWatcher(sms_message_edit, 4));
		sms_layout.addView(sms_message_edit);
		// The get-code button is 110dp wide, pinned to the right edge and vertically centred.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				DensityUtil
						.dip2px(dallanexActivity,
								110.0f),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins(0, 0, DensityUtil.dip2px(context,
				1.0f), 0);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2
				.addRule(RelativeLayout.CENTER_VERTICAL);
		sms_confrim_btn = (Button) smsButton(sms_confrim_btn_id, "获  取",
				0);
		sms_confrim_btn.setLayoutParams(params2);
		sms_confrim_btn
				.setHeight(DensityUtil.dip2px(dallanexActivity,
						42.666668f));
		sms_confrim_btn.setText(" 获   取 ");
		UmpSimpleBtn sms_check_btn = new UmpSimpleBtn(dallanexActivity,
				ColorValues.ump_color_smsbtn_normal,
				ColorValues.ump_color_smsbtn_focus,
				ColorValues.ump_color_smsbtn_disable);
		sms_confrim_btn.setTextColor(sms_check_btn.getColorList());
		// The countdown singleton is given this button; it is started only after a successful SMS
		// response.
		SmsCountdown.getInstance().setButton(sms_confrim_btn);
		sms_confrim_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				AmountFormatter.hideSoftInput(dallanexActivity);
				// The phone number must pass checkMobile before anything is sent.
				if (!checkMobile()) {
					showTipOut(phoneTip);
					return;
				}
				// Kept for the confirmation message once the code is sent; a preset number wins
				// over the field text.
				current_MobileID = getInputVaule(sms_phone_edit,
						payInfoBean.getPayInfoBean().getMobileId());
				// Set before any request is made, so checkData accepts a submit once this button
				// has been pressed with a valid number.
				isGetSmsClicked = true;
				sms_message_edit.requestFocus();
				// The card number is checked against the selected bank first; the SMS request goes
				// out only on a match.
				cardBinNet(new CardBinNetListener() {
					public void onCardBinNetRightDo() {
						requestSmsCode();
					}

					public void onCardBinNetWrongDo(String msg) {
						cardBinFailedDo(msg);
					}
				});
			}
		});
		sms_layout.addView(sms_confrim_btn);
		smsTip = getTipImage("请正确输入短信验证码");
		RelativeLayout.LayoutParams params000 = relaParamsWW();
		params000.addRule(RelativeLayout.LEFT_OF, sms_confrim_btn_id);
		// 3dp plus the code field's 36.67dp margin, so the tip sits 3dp inside the right end of
		// the field.
		params000.setMargins(0, 0, DensityUtil.dip2px(context, 3.0f)
				+ DensityUtil.dip2px(dallanexActivity, 36.666668f), 0);
		params000.addRule(RelativeLayout.CENTER_VERTICAL);
		smsTip.setLayoutParams(params000);
		sms_layout.addView(smsTip);
		smsClear = getClearIcon(sms_message_edit);
		RelativeLayout.LayoutParams params0001 = relaParamsWW();
		params0001.addRule(RelativeLayout.LEFT_OF, sms_confrim_btn_id);
		params0001.addRule(RelativeLayout.CENTER_VERTICAL);
		params0001.setMargins(0, 0, DensityUtil.dip2px(context, 3.0f)
				+ DensityUtil.dip2px(dallanexActivity, 36.666668f), 0);
		smsClear.setLayoutParams(params0001);
		sms_layout.addView(smsClear);
		return sms_layout;
	}

	/** 支付密码键入 */
	private View pwdInput(String nameTag, String hint, int input,
			int maxLength) {
		// Password row: a field with a tip icon and no clear icon.
		RelativeLayout payPwd_layout = new RelativeLayout(context);
		LinearLayout.LayoutParams params = linParamsFW();
		params.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		payPwd_layout.setLayoutParams(params);
		// 输入框
		input_password_edit = input(hint, input, maxLength);
		input_password_edit.setPadding(DensityUtil.dip2px(
				context, 10.0f), 0, 0, 0);
		input_password_edit.setOnTouchListener(touchListener);
		input_password_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_focus"));
							v.setBackgroundDrawable(bg_drawable);
							final CharSequence pwdIdP = passwordTip.getTag()
									+ "";
							final boolean prompt = !TextUtils.isEmpty(pwdIdP);
							final boolean compare = TextUtils
									.isEmpty(input_password_edit.getEditableText()
											.toString());
							try {
								// This row has no clear icon, so null is passed; if the helper
								// reaches a call on it, it throws and the catch below applies the
								// tip-only handling.
								changeVisibilityByStatusOnTextChange(prompt,
										compare, passwordTip, null, hasFocus);
							} catch (Exception e) {
								if (compare && prompt) {
									passwordTip.setVisibility(View.GONE);
								} else if (prompt && !compare) {
									passwordTip.setVisibility(View.VISIBLE);
								}
							}
						} else {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_unfocus"));
							v.setBackgroundDrawable(bg_drawable);
							if (!checkPassword()) {
								showTipOut(passwordTip);
							}
						}
					}
				});
		// Cut at 6 characters, the exact length checkPassword demands.
		input_password_edit.addTextChangedListener(new CustomTextWatcher(input_password_edit, 6));
		RelativeLayout.LayoutParams params2 = relaParamsFW();
		params2.height = DensityUtil.dip2px(dallanexActivity, 42.666668f);
		payPwd_layout.addView(input_password_edit, params2);
		// 密码错误提示icon
		passwordTip = getTipImage("密码填写错误");
		payPwd_layout.addView(passwordTip);
		return payPwd_layout;
	}

	/** 密码校验 */
	final boolean checkPassword() {
		// Valid means exactly 6 characters, with any characters allowed.
		String payPassword = input_password_edit.getText().toString();
		return !TextUtils.isEmpty(payPassword) && payPassword.length() == 6;
	}

	private ImageView getCardBinProgressBar() {
		// 7200 degrees over 20000 ms is 20 turns in 20 seconds, one turn per second at a steady
		// rate about the view's own centre, restarted endlessly.
		animation_rotate = new RotateAnimation(0, 7200,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation_rotate.setStartOffset(0);
		animation_rotate.setDuration(20000L);
		animation_rotate.setRepeatCount(Animation.INFINITE);
		LinearInterpolator lin = new LinearInterpolator();
		animation_rotate.setInterpolator(lin);
		animation_rotate.setRepeatMode(Animation.RESTART);
		Drawable drawable3 = context.getResources().getDrawable(ResourceUtil.getDrawableId(
				dallanexActivity, "ump_main_progressbar"));
		ImageView progressBar = new ImageView(context);
		progressBar.setImageDrawable(drawable3);
		// Starts hidden; the animation is attached, but the view is not shown.
		progressBar.setVisibility(View.GONE);
		progressBar.setAnimation(animation_rotate);
		return progressBar;
	}

	private void hideCardBinPg() {
		if (cardBinProgressBar != null && cardBinProgressBar.isShown()) {
			cardBinProgressBar.clearAnimation();
			cardBinProgressBar.setVisibility(View.GONE);
		}
	}

	private void showCardBinPg() {
		if (cardBinProgressBar != null && !cardBinProgressBar.isShown()) {
			LogUtil2.log("播放动画");
			cardTip.setVisibility(View.GONE);
			cardClear.setVisibility(View.GONE);
			int cardInputHeight = cardInputLinearLayout.getHeight();
			cardBinProgressBar.setLayoutParams(linParamsWZ(cardInputHeight - 4));
			cardBinProgressBar.setVisibility(View.VISIBLE);
			cardBinProgressBar.setAnimation(animation_rotate);
			animation_rotate.startNow();
		}
	}

	/** 根据type返回日期输入框，1为年，2为月 */
	private LinearLayout getDateInputItem(int type) {
		// Each picker is a button followed by its unit label, and clicking the button opens the
		// matching picker dialog; any other type returns an empty row.
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = linParamsWF();
		params.weight = 1;
		linearLayout.setLayoutParams(params);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		// 年
		if (type == 1) {
			mCreditCardYearBtn = new Button(context);
			mCreditCardYearBtn.setGravity(Gravity.CENTER);
			mCreditCardYearBtn.setTextColor(Color.BLACK);
			mCreditCardYearBtn.setTextSize(15);
			LinearLayout.LayoutParams year_params = linParamsFW();
			year_params.weight = 1;
			year_params.leftMargin = DensityUtil.dip2px(dallanexActivity,
					13.333333f);
			year_params.rightMargin = DensityUtil.dip2px(dallanexActivity,
					6.6666665f);
			mCreditCardYearBtn.setLayoutParams(year_params);
			UmpSimpleBtn year_btn = new UmpSimpleBtn(context,
					"ump_selectdate_btn_normal", "ump_selectdate_btn_down");
			mCreditCardYearBtn.setBackgroundDrawable(year_btn.getBtn());
			mCreditCardYearBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectPayDateYear();
				}
			});
			linearLayout.addView(mCreditCardYearBtn);
			linearLayout.addView(getInditeText("年"));
		}
		// 月
		else if (type == 2) {
			mCreditCardMonthBtn = new Button(context);
			mCreditCardMonthBtn.setTextColor(Color.BLACK);
			mCreditCardMonthBtn.setTextSize(15);
			mCreditCardMonthBtn.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams year_params = linParamsFW();
			year_params.weight = 1;
			year_params.leftMargin = DensityUtil.dip2px(dallanexActivity,
					13.333333f);
			year_params.rightMargin = DensityUtil.dip2px(dallanexActivity,
					6.6666665f);
			mCreditCardMonthBtn.setLayoutParams(year_params);
			UmpSimpleBtn month_btn = new UmpSimpleBtn(context,
					"ump_selectdate_btn_normal", "ump_selectdate_btn_down");
			mCreditCardMonthBtn.setBackgroundDrawable(month_btn.getBtn());
			mCreditCardMonthBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectPayDateMonth();
				}
			});
			linearLayout.addView(mCreditCardMonthBtn);
			linearLayout.addView(getInditeText("月"));
		}
		return linearLayout;
	}

	final void selectPayDateMonth() {

		// Months are two-digit strings, so the chosen value joins the year directly; for example
		// "06" and "30" give "0630" in checkValidity.
		String[] arrayYear = { "01", "02", "03", "04", "05", "06", "07", "08",
				"09", "10", "11", "12" };
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("有效期-月");
		// mDateOfMonthTask preselects the last choice; -1, its initial value, selects nothing.
		builder.setSingleChoiceItems(arrayYear, mDateOfMonthTask,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mCreditDateOfMonth = arrayYear[which];
						mDateOfMonthTask = which;
						mCreditCardMonthBtn.setText(mCreditDateOfMonth);
						isPaySelectMonth = true;
						dialog.dismiss();
						// Refreshes the confirm button, since validity is complete only once both
						// month and year are picked.
						changePayButtonStatus();
					}
				});
		aAlert_mounth = builder.create();
		aAlert_mounth.show();
	}

	/**
	 * Called by every field watcher and by both date pickers; a disabled button gets the unable
	 * background and an enabled one a new Ump_btn drawable.
	 */
	final void changePayButtonStatus() {
		LogUtil2.log("检查确认支付按钮是否可以被点击");
		boolean canPay = checkNoneEmpty();
		// Null until getInputView has created the button, which happens after the input rows are
		// built.
		if (his_confirm_btn != null) {
			if (!canPay) {
				his_confirm_btn.setEnabled(false);
				his_confirm_btn.setBackgroundResource(ResourceUtil.getDrawableId(context,
						"ump_edit_bg_unable"));
			} else {
				his_confirm_btn.setEnabled(true);
				his_confirm_btn.setBackgroundDrawable(new Ump_btn(context)
						.getUmp_btn());
			}
		}
	}

	private boolean checkNoneEmpty() {
		// Passes only if every built field is non-empty. A null field counts as satisfied, name
		// and identity count as filled when a preset exists, and validity counts only once both
		// pickers have a choice. Content is not validated here; checkData does that on click.
		boolean check = false;
		if (input_card_Medit == null || checkNoEmpty(input_card_Medit)) {
			if (input_name_edit == null
					|| !TextUtils
							.isEmpty(getInputVaule(input_name_edit, payInfoBean.getPayInfoBean().getCardHolder()))) {
				if (input_identity_edit == null || !TextUtils
						.isEmpty(getInputVaule(input_identity_edit, payInfoBean.getPayInfoBean().getIdentityCode()))) {
					if (!isHasValidity || (isPaySelectYear && isPaySelectMonth)) {
						if (input_cvv2_edit == null || checkNoEmpty(input_cvv2_edit)) {
							if (input_password_edit == null || checkNoEmpty(input_password_edit)) {
								if (sms_phone_edit == null || checkNoEmpty(sms_phone_edit)) {
									if (sms_message_edit == null
											|| checkNoEmpty(sms_message_edit)) {
										check = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return check;
	}

	final boolean checkNoEmpty(EditText editText) {
		return !TextUtils.isEmpty(editText.getText().toString());
	}

	private void closeDialog(AlertDialog aAlert) {
		if (aAlert != null && aAlert.isShowing()) {
			aAlert.dismiss();
		}
	}

	private void closeAllDialog() {
		closeDialog(aAlert_year);
		closeDialog(aAlert_mounth);
	}

	final void selectPayDateYear() {
		// Offers 20 years, starting with the current one.
		Calendar ca = Calendar.getInstance();
		// 从今年起的20个年份
		String[] arrayYear = new String[20];
		int year = ca.get(Calendar.YEAR);
		for (int i = 0; i < 20; i++) {
			arrayYear[i] = "" + (year + i);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("有效期-年");
		builder.setSingleChoiceItems(arrayYear, mDateOfYearTask,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mCreditDateOfYear = arrayYear[which];
						// A year starting with 20 keeps only its last two digits, matching the
						// two-digit year in checkValidity's MMYY string and in makeSendBean's YYMM
						// validDate.
						if (mCreditDateOfYear.startsWith("20")) {
							mCreditDateOfYear = mCreditDateOfYear.substring(2,
									mCreditDateOfYear.length());
						}
						// The index is stored rather than the year, so the same row is preselected
						// when the dialog reopens.
						mDateOfYearTask = which;
						mCreditCardYearBtn.setText(mCreditDateOfYear);
						isPaySelectYear = true;
						dialog.dismiss();
						changePayButtonStatus();
					}
				});
		aAlert_year = builder.create();
		aAlert_year.show();
	}

	private TextView getInditeText(String name) {
		TextView textV = new TextView(context);
		LinearLayout.LayoutParams params = linParamsWW();
		params.weight = 0;
		textV.setLayoutParams(params);
		textV.setTextSize(16.666666f);
		textV.setTextColor(Color.rgb(76, 89, 110));
		textV.setText(name);
		return textV;
	}

	final boolean checkCvv2() {
		boolean ret = false;
		String cvv2 = this.input_cvv2_edit.getEditableText().toString();
		// Valid means exactly 3 characters.
		if (!TextUtils.isEmpty(cvv2) && cvv2.length() == 3) {
			ret = true;
		}
		return ret;
	}

	/** CVV2输入框 */
	private View cvv2Input(String tag, String hint, int input, int maxLength) {
		// CVV2 row: the field and its tip take the remaining width, followed by the ump_cvv2_tip
		// image on the right.
		LinearLayout cvv_lin = new LinearLayout(context);
		LinearLayout.LayoutParams params = linParamsFW();
		params.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		cvv_lin.setLayoutParams(params);
		cvv_lin.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout cvv_rela = new RelativeLayout(context);
		LinearLayout.LayoutParams childPrams = linParamsFW();
		childPrams.weight = 1;
		childPrams.setMargins(
				0,
				0,
				DensityUtil.dip2px(context,
						17.333334f), 0);
		cvv_rela.setLayoutParams(childPrams);
		input_cvv2_edit = input(hint, input, maxLength);
		input_cvv2_edit.setOnTouchListener(touchListener);
		input_cvv2_edit.setPadding(DensityUtil.dip2px(context,
				10.0f), 0, 0, 0);
		input_cvv2_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_focus"));
							v.setBackgroundDrawable(bg_drawable);
							final CharSequence pwdIdP = cvv2Tip.getTag() + "";
							final boolean prompt = !TextUtils.isEmpty(pwdIdP);
							final boolean compare = TextUtils
									.isEmpty(input_cvv2_edit.getEditableText()
											.toString());
							try {
								changeVisibilityByStatusOnTextChange(prompt,
										compare, cvv2Tip, null, hasFocus);
							} catch (Exception e) {
								if (compare && prompt) {
									cvv2Tip.setVisibility(View.GONE);
								} else if (prompt && !compare) {
									cvv2Tip.setVisibility(View.VISIBLE);
								}
							}
						} else {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_unfocus"));
							v.setBackgroundDrawable(bg_drawable);
							if (!checkCvv2()) {
								showTipOut(cvv2Tip);
							}
						}
					}
				});
		// Cut at 3 characters, the length checkCvv2 requires.
		input_cvv2_edit.addTextChangedListener(new CustomTextWatcher(input_cvv2_edit, 3));
		RelativeLayout.LayoutParams params1 = relaParamsFW();
		params1.height = DensityUtil.dip2px(dallanexActivity, 42.666668f);
		cvv_rela.addView(input_cvv2_edit, params1);
		/** 提示信息 */
		cvv2Tip = getTipImage("请正确输入CVN2");
		cvv_rela.addView(cvv2Tip);
		cvv_lin.addView(cvv_rela);

		ImageView cvv_question = new ImageView(context);
		cvv_question.setImageResource(ResourceUtil.getDrawableId(context, "ump_cvv2_tip"));
		LinearLayout.LayoutParams params2 = linParamsWW();
		cvv_lin.addView(cvv_question, params2);
		return cvv_lin;
	}

	/** 身份证输入框 */
	private View identityInput(String tag, String hint, int input, int maxLength) {
		// Identity row; the 40dp right padding keeps the text clear of the tip and clear icon.
		RelativeLayout input_lin = new RelativeLayout(context);
		LinearLayout.LayoutParams params = linParamsFW();
		params.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		input_lin.setLayoutParams(params);
		input_identity_edit = input(hint, input, maxLength);
		input_identity_edit.setPadding(
				DensityUtil.dip2px(context,
						10.0f), 0, DensityUtil.dip2px(context,
						40.0f), 0);
		input_identity_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							// Gaining focus clears a masked preset, so the user must type the full
							// number.
							clearMaskedPreset(input_identity_edit);
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_focus"));
							input_identity_edit
									.setBackgroundDrawable(bg_drawable);
							final CharSequence identityIdP = identityTip
									.getTag() + "";
							final boolean prompt = !TextUtils
									.isEmpty(identityIdP);
							final boolean compare = TextUtils
									.isEmpty(input_identity_edit
											.getEditableText().toString());
							try {
								changeVisibilityByStatusOnTextChange(prompt,
										compare, identityTip, identityClear,
										hasFocus);
							} catch (Exception e) {
								if (compare && prompt) {
									identityTip.setVisibility(View.GONE);
								} else if (prompt && !compare) {
									identityClear.setVisibility(View.GONE);
									identityTip.setVisibility(View.VISIBLE);
								}
							}
						} else {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_unfocus"));
							input_identity_edit
									.setBackgroundDrawable(bg_drawable);
							if (!checkIdentity()) {
								showTipOut(identityTip);
							}
						}
						// Runs after either branch, so the clear icon is hidden on every focus
						// change.
						identityClear.setVisibility(View.GONE);
					}

				});

		input_identity_edit.setCursorVisible(true);
		// Cut at 18 characters, the length the pattern in checkIdentity matches.
		input_identity_edit.addTextChangedListener(new CustomTextWatcher(input_identity_edit, 18));
		input_identity_edit.setClickable(true);
		input_identity_edit.setFocusable(true);
		RelativeLayout.LayoutParams params1 = relaParamsFW();
		params1.height = DensityUtil.dip2px(dallanexActivity, 42.666668f);
		input_lin.addView(input_identity_edit, params1);
		/** 提示信息 */
		identityTip = getTipImage("请正确输入身份证号码");
		input_lin.addView(identityTip);
		identityClear = getClearIcon(input_identity_edit);
		input_lin.addView(identityClear);
		return input_lin;
	}

	final boolean checkIdentity() {
		boolean res = true;
		// For bank B007 credit cards the identity row is not built and the check passes.
		if (!isCMBCrediteCard()) {// 招行信用卡不校验
			// The preset wins over the field text, so an unedited masked field is judged by the
			// unmasked preset.
			String identityCard = getInputVaule(input_identity_edit, payInfoBean.getPayInfoBean().getIdentityCode());
			if (TextUtils.isEmpty(identityCard)) {
				res = false;
			} else {
				// Upper-casing lets a lower-case x in the last position pass; the pattern wants 17
				// digits and then one more character, 18 in all.
				String upperCard = identityCard.toString().toUpperCase();
				if (!Pattern.compile("[0-9]{17}[0-9,x,X]").matcher(upperCard).matches()) {
					res = false;
				}
			}
		}
		return res;
	}

	private boolean isIdentity(String idString) {
		idString = idString.toUpperCase();
		Pattern pattern = Pattern.compile("[0-9X]{18}");
		return pattern.matcher(idString).matches();
	}

	private String formatIdentity(String id) {
		return id.substring(0, 6) + "******"
				+ id.substring(id.length() - 2, id.length());
	}

	/** 检查是否同意协议，未同意时弹框询问 */
	private boolean checkProtocol() {
		// Returns true only when the box is already ticked. Otherwise it shows a yes/no dialog and
		// returns false; yes ticks the box and calls confirmPayDo directly, while no or back only
		// closes the dialog.
		boolean ret = false;
		if (!checkBox.isChecked()) {
			alertDia(context, "错误", "您是否同意并已阅读乐享用户服务协议？", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					checkBox.setChecked(true);
					confirmPayDo();
					arg0.dismiss();
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
				}
			}, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int arg1,
						KeyEvent arg2) {
					// Only the release of the back key is handled and consumed, dismissing the
					// dialog without confirming.
					if (arg2.getAction() == KeyEvent.ACTION_UP
							&& arg1 == KeyEvent.KEYCODE_BACK) {
						arg0.dismiss();
						return true;
					}
					return false;
				}
			});
		} else {
			ret = true;
		}
		return ret;
	}

	/** “是”对应listener_neg，“否”对应listener_pos */
	private void alertDia(DallanexActivity activity, String title, String message,
			DialogInterface.OnClickListener listener_neg,
			DialogInterface.OnClickListener listener_pos,
			DialogInterface.OnKeyListener keyListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("否", listener_pos);
		builder.setNegativeButton("是", listener_neg);
		builder.setOnKeyListener(keyListener);
		builder.create();
		builder.show();
	}

	protected LinearLayout getInputView() {
		// Stacks the input area, the agreement row and the confirm button.
		LinearLayout inputvee = new LinearLayout(context);
		inputvee.setLayoutParams(linParamsFF());
		inputvee.setOrientation(LinearLayout.VERTICAL);
		inputvee.addView(getInputArea());
		inputvee.addView(protocol());
		// The label depends on the request type: pay gets the pay label, and any other type gets
		// the open label.
		if (payInfoBean.getRequestType() == AdditionParams.PAY) {
			his_confirm_btn = (Button) button(input_confrim_btn_id, "支    付", 0);
		} else {
			his_confirm_btn = (Button) button(input_confrim_btn_id, "开    通", 0);
		}
		LinearLayout.LayoutParams confrimBTNParams = (LinearLayout.LayoutParams) his_confirm_btn.getLayoutParams();
		confrimBTNParams.leftMargin = DensityUtil.dip2px(dallanexActivity, 18.0f);
		confrimBTNParams.topMargin = DensityUtil.dip2px(dallanexActivity, 26.666666f);
		confrimBTNParams.rightMargin = confrimBTNParams.leftMargin;
		// Starts disabled; field watchers and the date pickers enable it through
		// changePayButtonStatus once checkNoneEmpty passes.
		his_confirm_btn.setEnabled(false);
		his_confirm_btn.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_edit_bg_unable"));
		his_confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkData shows its own dialog for the first problem it finds.
				if (!checkData()) {
					return;
				}
				// Blocks repeat taps while the card-bin check and the pay or sign request run; the
				// response handlers, the failure handler and cardBinFailedDo make it clickable
				// again.
				v.setClickable(false);
				// On a card-bin match the pay or sign request is sent; on a mismatch or refused
				// response cardBinFailedDo shows why.
				cardBinNet(new CardBinNetListener() {
					public void onCardBinNetRightDo() {
						confirmPayDo();
					}

					public void onCardBinNetWrongDo(String msg) {
						cardBinFailedDo(msg);
					}
				});
			}
		});
		inputvee.addView(his_confirm_btn);
		return inputvee;
	}

	private void setChooseInputEditText(EditText inputEditText, String tag,
			String text) {
		// Does nothing when there is no preset (tag empty) or the row was not built.
		if (!TextUtils.isEmpty(tag) && inputEditText != null) {
			// Every lower-case x in the masked text becomes X.
			String text_ = text.replaceAll("x", "X");
			// editFlag "0" locks the field: grey, disabled and unfocusable, so its focus listener
			// never clears the preset. Any other value leaves it editable.
			if (!payInfoBean.getPayInfoBean().getEditFlag().equals("0")) {
				inputEditText.setText(text_);
				inputEditText.setEnabled(true);
			} else {
				inputEditText.setText(text_);
				inputEditText.setEnabled(false);
				inputEditText.setFocusable(false);
				inputEditText.setTextColor(Color.GRAY);
			}
		}
	}

	final boolean checkMobile() {
		// The preset number wins over the field text; AmountFormatter.isMobileNo decides validity.
		return AmountFormatter.isMobileNo(getInputVaule(sms_phone_edit, payInfoBean.getPayInfoBean().getMobileId()));
	}

	final boolean checkBankCard() {
		// Valid means 15 to 25 characters once spaces are removed; for example "1234 5678 9012
		// 3456" becomes 16 digits and passes. Only the length is checked.
		mCardId = getInputCardNoWhitOutSpace();
		mCardId = mCardId.replaceAll(" ", "");
		boolean correctCard;
		if (mCardId.length() < 15 || mCardId.length() > 25) {
			correctCard = false;
		} else {
			correctCard = true;
		}
		return correctCard;
	}

	final boolean checkCode() {
		boolean ret = false;
		// Valid means exactly 4 characters.
		String code = sms_message_edit.getText().toString();
		if (code != null && code.length() == 4) {
			ret = true;
		}
		return ret;
	}

	final boolean checkValidity() {
		// Month first, then year: "06" and "30" give "0630". The selection flags are tested before
		// isValidDate, so an unpicked half never reaches it.
		String date = mCreditDateOfMonth + mCreditDateOfYear;
		if (isPaySelectYear && isPaySelectMonth
				&& AmountFormatter.isValidDate(context, date)) {
			return true;
		}
		return false;
	}

	/** 检查所有输入信息 */
	final boolean checkData() {
		// Checks run in a fixed order and stop at the first failure, which is recorded and shown:
		// card, name, identity, validity, CVV2, password, phone, SMS code, then whether the
		// get-code button was pressed. A row that was not built is skipped.
		boolean ret = false;
		if (this.input_card_Medit != null && !checkBankCard()) {
			AmountFormatter.showDialog(context, "错误", "输入错误，请重新输入");
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", "卡号输入错误", true);
		} else if (input_name_edit != null && !checkName()) {
			AppInfo.recordMessage(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007姓名输入错误", true);
			AmountFormatter.showDialog(context, "错误", "输入错误，请重新输入");
		} else if (input_identity_edit != null && !checkIdentity()) {
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", "证件号输入错误", true);
			AmountFormatter.showDialog(context, "错误", "输入错误，请重新输入");
		} else if (isHasValidity && !checkValidity()) {
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", "有效期输入错误", true);
			AmountFormatter.showDialog(context, "错误", "请选择正确的有效期");
		} else if (this.input_cvv2_edit != null && !checkCvv2()) {
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", "安全码输入错误", true);
			AmountFormatter.showDialog(context, "错误", "输入错误，请重新输入");
		} else if (this.input_password_edit != null && !checkPassword()) {
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", "密码输入错误", true);
			AmountFormatter.showDialog(context, "错误", "输入错误，请重新输入");
		} else if (this.sms_phone_edit != null && !checkMobile()) {
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", "手机号输入错误", true);
			AmountFormatter.showDialog(context, "错误", "输入错误，请重新输入");
		} else if (this.sms_message_edit != null && !checkCode()) {
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", "短信验证码号输入错误", true);
			AmountFormatter.showDialog(context, "错误", "输入错误，请重新输入");
		} else if (!isGetSmsClicked) {
			AmountFormatter.showDialog(context, "错误", "请获取短信验证码");
		} else if (!(payInfoBean.getRequestType() == AdditionParams.SIGN)
				|| checkProtocol()) {
			// Reached when a pay request passes every check, or when a sign request has the
			// agreement ticked; an unticked sign request returns false here and continues from
			// checkProtocol's dialog.
			ret = true;
		}
		return ret;
	}

	protected CardRegisterParams makeSignSendBean(String regTrace_2) {
		// Signing reuses the pay fields but sends an empty trade number and the regTrace from the
		// SMS response.
		CardRegisterParams bean = makeSendBean();
		bean.setTradeNo("");
		bean.setRegTrace(regTrace_2);
		return bean;
	}

	private void upDateTips(String hint) {
		// Tags the card tip with the message so tapping it shows this text; the clear icon is
		// hidden because it shares the same spot.
		cardTip.setVisibility(View.VISIBLE);
		cardTip.setTag(hint);
		showTipOut(cardTip);
		cardClear.setVisibility(View.GONE);
	}

	final boolean checkName() {
		boolean res = true;
		// For bank B007 credit cards the check passes; otherwise the name, preset first, must be 2
		// to 8 characters long, with any characters allowed.
		if (!isCMBCrediteCard()) {
			String cardHolder = getInputVaule(input_name_edit, payInfoBean.getPayInfoBean().getCardHolder());
			if (TextUtils.isEmpty(cardHolder) || !isCardHolder(cardHolder)) {
				res = false;
			}
		}
		return res;
	}

	/** 姓名长度为2到8 */
	private boolean isCardHolder(String cardHolder) {
		return cardHolder.length() >= 2 && cardHolder.length() <= 8;
	}

	/** 输入的卡号，未输入时取预置卡号 */
	private String getInputCardNo() {
		return getInputVaule(input_card_Medit, payInfoBean.getPayInfoBean().getCardNo());
	}

	/** 取当前卡号已保存的卡Bin结果，没有则返回null */
	private QuickPayInfo isCardNumHasChecked() {
		// An empty number, no cache entry, or an entry missing its bank id or card type all count
		// as unchecked, which sends cardBinNet to the network.
		String currentCardId = getInputCardNoWhitOutSpace();
		QuickPayInfo res = (QuickPayInfo) cardBinMap.get(currentCardId);
		if (TextUtils.isEmpty(currentCardId) || res == null
				|| TextUtils.isEmpty(res.getBinBankId())
				|| TextUtils.isEmpty(res.getCardType())) {
			res = null;
		}
		return res;
	}

	/** 是否为招行(B007)信用卡 */
	final boolean isCMBCrediteCard() {
		// Reads the bank from payInfoBean, the same source the constructor set bankBean from.
		return "1".equals(CARDTYPE) && "B007".equals(payInfoBean.getBankBean().getBankId());
	}

	final String getInputCardNoWhitOutSpace() {
		// Removes every space; for example "1234 5678" gives "12345678".
		return getInputCardNo().replace(" ", "");
	}

	/** 输入框为空时返回""，预置值为空时取输入内容 */
	final String getInputVaule(EditText editText, String userInput) {
		String inputvalue;
		// For example, with a preset mobile number the field showing its masked form still yields
		// the preset; after clearMaskedPreset empties the preset, the typed text is returned.
		if (editText == null) {
			inputvalue = "";
		} else if (TextUtils.isEmpty(userInput)) {
			inputvalue = editText.getText().toString();
		} else {
			inputvalue = userInput;
		}
		return inputvalue;
	}

	/** 签约结果的处理 */
	private void onSignResult(String result) {
		// Closes the loading dialog first, then records the outcome.
		httpController.dismiss();
		LogUtil2.logTag(TAG, "确认支付-->" + result);
		BaseBean baseBean = ResponseParser.toBaseBean(ResponseParser.parse(result));
		AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200010",
				AmountFormatter.formatResult(baseBean.getRetCode(), baseBean.getRetMsg()), false);
		// On "0000" the card holder details are written back, and the sign result view replaces
		// this screen; its callback finishes the activity.
		if (baseBean != null && "0000".equals(baseBean.getRetCode())) {
			String string = makeBandInfo();
			UmpBaseView view = new UmpSignResultView(context, baseBean.getRetCode(),
					orderView.getPromptText(), payInfoBean, string, !isCMBCrediteCard()).getView();
			try {
				context.getViewController().setCurrentView(view, new ActivityInterface() {
					public void destoryActivity() {
						dallanexActivity.finish();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Any other result shows the server message and, once confirmed, returns the code and
			// message to the calling app.
			AmountFormatter.showConfirmDialog(context, "签约失败", baseBean.getRetMsg(),
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int id) {
							dialog.dismiss();
							dallanexActivity.returnToApp(baseBean.getRetCode(), baseBean.getRetMsg());
						}
					});
		}
	}

	/**
	 * 把输入的身份信息写回支付信息，返回输入的卡号
	 */
	private String makeBandInfo() {
		// Identity, holder and mobile are copied back into the shared info bean, preset values
		// first, so later screens see the values that were used.
		String string = getInputCardNoWhitOutSpace();
		UmpPayInfoBean info = payInfoBean.getPayInfoBean();
		info.setIdentityCode(getInputVaule(input_identity_edit, payInfoBean.getPayInfoBean().getIdentityCode()));
		info.setCardHolder(getInputVaule(input_name_edit, payInfoBean.getPayInfoBean().getCardHolder()));
		info.setMobileId(getInputVaule(sms_phone_edit, payInfoBean.getPayInfoBean().getMobileId()));
		return string;
	}

	/** 输入变化时刷新支付按钮状态 */
	class CustomTextWatcher implements TextWatcher {
		/**
		 * Shared by every field: each change refreshes the confirm button, and text beyond
		 * maxLength is deleted after the change.
		 */
		EditText mEditText;
		private int maxLength;

		CustomTextWatcher(EditText editText, int maxLength) {
			this.mEditText = editText;
			this.maxLength = maxLength;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Runs on every edit, including the edit made by the truncation below.
			changePayButtonStatus();
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 超出最大长度时截断
			if (s != null && s.length() > maxLength) {
				// Deleting the tail fires the watchers again; that second pass is within the limit
				// and stops. For example, pasting 13 digits into the phone field (limit 11)
				// removes the last 2.
				s.delete(maxLength, s.length());
			}
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, Object data) {
			// Ignored once the activity is finishing; otherwise every response re-enables the
			// confirm button before dispatching on requestCode.
			if (!this.context.isFinishing()) {
				his_confirm_btn.setClickable(true);
				String result = (String) data;
				LogUtil2.logTag(TAG, "request.requestId:" + data + "----"
						+ result.replaceAll("\n", "   "));
				switch (requestCode) {
				case 3:// 卡bin
					// Card-bin response: cardBinNetOp reports to the stored listener.
					cardBinNetOp(result);
					break;
				case 4:// 支付
					httpController.dismiss();
					LogUtil2.logTag(TAG, "确认支付-->" + result);
					BaseBean baseBean1 = ResponseParser.toBaseBean(ResponseParser
							.parse(result));
					AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200010",
							AmountFormatter.formatResult(baseBean1.getRetCode(), baseBean1.getRetMsg()),
							false);
					// Success without bind info shows the plain result view; with bind info, the
					// details are written back and passed to the result view.
					if (baseBean1 != null && "0000".equals(baseBean1.getRetCode())) {
						UmpBaseView view;
						if (TextUtils.isEmpty(baseBean1.getBindInfo())) {
							view = new UmpResultView(context, baseBean1
									.getRetCode()).getView();
						} else {
							String info = makeBandInfo();
							view = new UmpResultView(
									context,
									baseBean1.getRetCode(),
									orderView.getPromptText(),
									payInfoBean, info,
									!isCMBCrediteCard()).getView();
						}
						try {
							context.getViewController().setCurrentView(view,
									new ActivityInterface() {
										public void destoryActivity() {
											// The view controller calls this to close the activity
											// from the result view.
											dallanexActivity.finish();
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// A failed payment is recorded, and the server message is shown; once
						// confirmed, the code and message go back to the calling app.
						AppInfo.recordMessage(context, ClassTags.getTag(UmpPayElementsInputView.class),
								"10000007" + baseBean1.getRetMsg(), false);
						AmountFormatter.showConfirmDialog(context, "支付失败", baseBean1.getRetMsg(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										dialog.dismiss();
										dallanexActivity.returnToApp(baseBean1.getRetCode(), baseBean1.getRetMsg());
									}
								});
					}
					break;
				case 14:// 签约
					onSignResult(result);
					break;
				case REQUESTID_SENDSMS:// 获取短信
					httpController.dismiss();
					Map map = ResponseParser.parse(result);
					String retCode1 = (String) map.get("retCode");
					String retMsg1 = (String) map.get("retMsg");
					AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200004",
							AmountFormatter.formatResult(retCode1, retMsg1), false);
					if ("0000".equals(retCode1)) {
						// The countdown starts only after the server accepted the SMS request.
						SmsCountdown.getInstance().start();
						String Msg = "短信验证码已下发至" + current_MobileID + "，请注意查收";
						if (payInfoBean.getRequestType() == AdditionParams.SIGN) {
							// For signing, the regTrace from this response is kept; confirmPayDo
							// sends it with the sign request, so the code must be fetched before
							// confirming.
							regTrace = (String) map.get("regTrace");
						}
						AmountFormatter.showDialog(context, "提示", Msg);
						AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", Msg, true);
					} else {
						AmountFormatter.showDialog(context, "提示", retMsg1);
						AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007", retMsg1, true);
					}
					break;
				default:
					break;
				}
			}
	}

	@Override
	public void onRequestFailure(int requestCode, Throwable error, Object data) {
			// Ignored once the activity is finishing; otherwise the confirm button and loading
			// dialog are reset for every failed request.
			if (!this.context.isFinishing()) {
				his_confirm_btn.setClickable(true);
				httpController.dismiss();
				switch (requestCode) {
				// A failed card-bin request is only recorded; the card-bin listener is not called,
				// so neither the SMS nor the pay step follows.
				case 3:
					AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200008",
							AmountFormatter.formatResult("100009", "网络异常"),
							false);
					break;
				case 4:
					AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200010",
							AmountFormatter.formatResult(payFonCode, "网络异常"),
							false);
					break;
				case REQUESTID_SENDSMS:
					AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200004",
							AmountFormatter.formatResult("101002", "网络异常"),
							false);
					break;
				default:
					break;
				}

				// The dialog text separates having no connection from any other network failure.
				if (!AmountFormatter.isNetworkConnected(context)) {
					AmountFormatter.showDialog(context, "注意", "网络未连接，请设置网络！");
					AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007",
							"网络未连接，请设置网络！", true);
				} else {
					AmountFormatter.showDialog(context, "注意", "网络异常,请稍后重试！");
					AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10000007",
							"网络异常,请稍后重试！", true);
				}
			}
	}

	/** 下发短信验证码：支付104002，签约104007 */
	private void requestSmsCode() {
		// The loading dialog stays up until onRequestSuccess or onRequestFailure handles request
		// code 513.
		httpController.show("正在请求下发短信验证码...");
		// Function code 104007 for signing and 104002 otherwise; the body is the full makeSendBean
		// parameter set, including the code field as it stands.
		HttpClient2.getInstance(context).post(context, "http://m.pay-service.example:8080/wirelessbusi/commenurl",
				new HttpRequest(payInfoBean.getRequestType() == AdditionParams.SIGN ? "104007" : "104002",
						REQUESTID_SENDSMS, makeSendBean(), context), new ResultCallback(this));
	}

	/** 获得焦点时清除掩码显示的预置值，改用用户输入 */
	final void clearMaskedPreset(EditText edit) {
		// An asterisk marks text set from a masked preset. Both the field and the preset are
		// emptied, so getInputVaule falls back to what the user types; text without an asterisk is
		// left alone.
		if (edit.getText().toString().contains("*")) {
			edit.setText("");
			UmpPayInfoBean info = payInfoBean.getPayInfoBean();
			// Comparing references picks which preset to empty; any other field has no preset to
			// clear.
			if (edit == input_name_edit) info.setCardHolder("");
			else if (edit == input_identity_edit) info.setIdentityCode("");
			else if (edit == sms_phone_edit) info.setMobileId("");
			else if (edit == input_card_Medit) info.setCardNo("");
		}
	}

	/** 发起签约或支付请求 */
	final void confirmPayDo() {
		// Sign requests use function code 104008 and request code 14, handled by onSignResult;
		// other requests use payFonCode and request code 4, handled in onRequestSuccess.
		AmountFormatter.hideSoftInput(dallanexActivity);
		if (payInfoBean.getRequestType() == AdditionParams.SIGN) {
			// regTrace is empty unless an SMS response for signing has arrived.
			CardRegisterParams sendBean = makeSignSendBean(regTrace);
			LogUtil2.log("签约参数");
			HttpClient2.getInstance(context).post(context,
					"http://m.pay.example:8080/wirelessbusi/commenurl",
					new HttpRequest("104008", 14, sendBean, context),
					new ResultCallback(this));
		} else {
			AppInfo.record(context, ClassTags.getTag(UmpPayElementsInputView.class), "10200009",
					"(" + payFonCode + ")", false);
			CardRegisterParams sendBean = makeSendBean();
			LogUtil2.log("支付参数");
			HttpClient2.getInstance(context).post(context,
					"http://m.pay.example:8080/wirelessbusi/commenurl",
					new HttpRequest(payFonCode, 4, sendBean, context),
					new ResultCallback(this));
		}
	}

	/** 组装支付请求参数 */
	protected CardRegisterParams makeSendBean() {
		// Builds one parameter set shared by the SMS, pay and sign requests; rows that were not
		// built leave their fields unset.
		CardRegisterParams bean = new CardRegisterParams();
		bean.setMediaType("1");
		bean.setCardType(payInfoBean.getCardType());
		bean.setMerCustId(context.merCustId);
		bean.setTradeNo(context.tradeNo);
		bean.setMerId(this.context.merchant.getMerId());
		// Card number without spaces, encrypted with the same key as the card-bin request.
		mCardId = getInputCardNoWhitOutSpace();
		bean.setCardId(DataEncryptor.encrypt(mCardId, AmountFormatter.getKey(context, 1)));
		if (isHasValidity) {
			// Year, then month: year "30" and month "06" give "3006", the reverse of
			// checkValidity's order.
			bean.setValidDate(mCreditDateOfYear + mCreditDateOfMonth);
		}
		if (input_cvv2_edit != null) {
			// Sends the last stored CVV2 entry when the list has one, and otherwise the field
			// text.
			bean.setCvv2((cvv2Info.size() > 0) ? (String) cvv2Info.get(cvv2Info.size() - 1) : input_cvv2_edit.getText().toString());
		}
		if (input_name_edit != null) {
			bean.setCardHolder(getInputVaule(input_name_edit, payInfoBean.getPayInfoBean().getCardHolder()));
		}
		if (input_identity_edit != null) {
			// Upper-cased so a final x is sent as X; the identity type is fixed to "1".
			bean.setIdentityCode(getInputVaule(input_identity_edit, payInfoBean.getPayInfoBean().getIdentityCode()).toUpperCase());
			bean.setIdentityType("1");
		}
		if (sms_phone_edit != null) {
			bean.setMediaId(getInputVaule(sms_phone_edit, payInfoBean.getPayInfoBean().getMobileId()));
		}
		if (sms_message_edit != null) {
			bean.setVerifyCode(sms_message_edit.getText().toString());
		}
		if (input_password_edit != null) {
			// Sends the last stored password entry, or an empty string when none is stored.
			bean.setPassWd((passwordInfo.size() > 0) ? (String) passwordInfo.get(passwordInfo.size() - 1) : "");
		}
		// The agreement flag is "1" when the box is ticked and "0" otherwise.
		if (checkBox.isChecked()) {
			bean.setIsRegAgreement("1");
		} else {
			bean.setIsRegAgreement("0");
		}
		return bean;
	}

	private View protocolText() {
		LinearLayout protocol = new LinearLayout(context);
		protocol.setLayoutParams(linParamsWW());
		protocol.setClickable(false);
		protocol.addView(lable("我同意乐享用户服务协议",
				15, 3, "乐享用户服务协议".length() + 3,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the label flips the checkbox, which also swaps its drawable
						// through the listener set in protocol().
						checkBox.setChecked(!checkBox.isChecked());
					}
				}));
		return protocol;
	}

	private View protocol() {
		LinearLayout protocol = new LinearLayout(context);
		LinearLayout.LayoutParams protocol_parmas = linParamsFW();
		int margin = DensityUtil.dip2px(dallanexActivity, 31.333334f);
		protocol_parmas.setMargins(margin,
				DensityUtil.dip2px(dallanexActivity, 16.666666f), margin, 0);
		protocol_parmas.gravity = Gravity.CENTER_HORIZONTAL;
		protocol.setLayoutParams(protocol_parmas);
		protocol.setOrientation(LinearLayout.HORIZONTAL);
		checkBox = new CheckBox(context);
		LinearLayout.LayoutParams checkbox_params = linParamsWW();
		checkbox_params.gravity = Gravity.CENTER_VERTICAL;
		// Ticked at the start, so requests carry the agreement flag "1" unless the user unticks
		// it.
		checkBox.setChecked(true);
		checkBox.setText(null);
		int input = ResourceUtil.getDrawableId(context, "ump_checkbox_focus");
		Drawable d = getResources().getDrawable(input);
		// The width is set to the drawable's own width so no text space follows the box.
		checkBox.setWidth(d.getIntrinsicWidth());
		checkBox.setButtonDrawable(input);
		checkBox.setBackgroundDrawable(null);
		checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton check, boolean isRun) {
						// Ticked shows the focus drawable, unticked the nofocus drawable.
						if (isRun) {
							check.setButtonDrawable(input);
						} else {
							Drawable d = getResources().getDrawable(
									ResourceUtil.getDrawableId(dallanexActivity,
											"ump_checkbox_nofocus"));
							check.setButtonDrawable(d);
						}
					}
				});
		protocol.addView(checkBox, checkbox_params);
		LinearLayout.LayoutParams text_param = linParamsWW();
		text_param.gravity = Gravity.CENTER_VERTICAL;
		protocol.addView(protocolText(), text_param);
		return protocol;
	}

	/** 初始化提示pop */
	private void initPromptWindow() {
		// The popup is 160dp wide, wraps its height and closes on outside touches.
		mErrorHihtPopWidth = DensityUtil.dip2px(
				context, 160.0f);
		LinearLayout popLayout = new LinearLayout(context);
		popLayout.setLayoutParams(linParamsWW());
		popLayout.setBackgroundResource(ResourceUtil.getDrawableId(context,
				"ump_allpage_prompt_bg"));
		// 提示框
		promptText = new TextView(context);
		promptText.setTextColor(ColorValues.ump_color_prompt);
		popLayout.addView(promptText);
		promptWindow = new PopupWindow(popLayout, mErrorHihtPopWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		promptWindow.setTouchable(true);
		promptWindow.setFocusable(true);
		promptWindow.setOutsideTouchable(true);
		// A background drawable, even an empty one, is what lets a PopupWindow close on outside
		// touches and the back key on many Android versions.
		promptWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	private RelativeLayout getWarnView() {
		// Fixed reminder text, shown between the bank name and the input rows, asking the user to
		// confirm the card is their own.
		RelativeLayout relativeLayout = new RelativeLayout(dallanexActivity);
		relativeLayout.setLayoutParams(linParamsFW());
		TextView view = new TextView(dallanexActivity);
		view.setTextSize(16.666666f);
		view.setText("请确认使用本人银行卡");
		RelativeLayout.LayoutParams txtvParams = relaParamsWW();
		view.setLayoutParams(txtvParams);
		relativeLayout.addView(view);
		return relativeLayout;
	}

	private LinearLayout getInputArea() {
		// Bank name, reminder text and input rows, with 31.33dp margins on both sides.
		LinearLayout fields = new LinearLayout(context);
		LinearLayout.LayoutParams paraml = linParamsFW();
		int margin = DensityUtil.dip2px(dallanexActivity, 31.333334f);
		paraml.setMargins(margin, 0, margin, 0);
		fields.setLayoutParams(paraml);
		fields.setOrientation(LinearLayout.VERTICAL);
		fields.addView(getTopLayout());
		fields.addView(getWarnView());
		fields.addView(inputDataView());
		return fields;
	}

	/** 按卡类型生成输入项 */
	private View inputDataView() {
		LinearLayout idata = new LinearLayout(context);
		idata.setLayoutParams(linParamsFW());
		idata.setOrientation(LinearLayout.VERTICAL);
		// 不可见的输入框，用于占据初始焦点
		focusTempEdit = input("just for Focus", -1, 0);
		focusTempEdit.setClickable(true);
		focusTempEdit.setFocusable(true);
		focusTempEdit.requestFocus();
		focusTempEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// Zero width and height, so the field takes no space.
		LinearLayout.LayoutParams tempParmas = new LinearLayout.LayoutParams(
				0, 0);
		tempParmas.setMargins(0, DensityUtil.dip2px(context, 0.0f),
				0, 0);
		focusTempEdit.setLayoutParams(tempParmas);
		idata.addView(focusTempEdit);
		String allInfo;
		// Credit cards use the B007 list or the general credit list; any other card type gets the
		// debit list.
		if ("1".equals(CARDTYPE)) {
			if (isCMBCrediteCard()) {
				allInfo = PAYINPUTEIDTS_CREDITE_CMB;
			} else {
				allInfo = PAYINPUTEIDTS_CREDITE;
			}
		} else {
			allInfo = PAYINPUTEIDTS_DEBIT;
		}
		// Rows are built in list order; codes starting with [ and codes with no branch, such as
		// 05, add nothing.
		for (String field : allInfo.split(",")) {
			if (!field.startsWith("[")) {
				if (field.equals("01")) {
					getCardNoInputView(idata);
				} else if (field.equals("04")) {
					idata.addView(nameInput("", "持卡人姓名", input_name_edit_id,
							-1));
				} else if (field.equals("05")) {

				} else if (field.equals("06")) {
					idata.addView(identityInput("", "持卡人身份证号码",
							input_identity_edit_id, 0));
				} else if (field.equals("03")) {
					// Set during building, before any check reads it.
					isHasValidity = true;
					idata.addView(indateInput(
							"卡正面有效期，如：06/15", "有效期", input_indate_edit_id,
							-1));
				} else if (field.equals("02")) {
					idata.addView(cvv2Input("卡背面签名栏末尾3位数字",
							"安全码", input_cvv2_edit_id, -1));
				} else if (field.equals("07")) {
					idata.addView(pwdInput("", "密码", input_password_edit_id,
							-1));
				} else if (field.equals("08")) {
					idata.addView(smsCheckView());
				}
			}
		}
		return idata;
	}

	private void getCardNoInputView(LinearLayout view) {
		// The hint is the debit label for "0" and the credit label for any other value.
		view.addView(CARDTYPE.equals("0") ? cardInput("储蓄卡卡号", "储蓄卡卡号", input_card_edit_id, 0)
				: cardInput("信用卡卡号", "信用卡卡号", input_card_edit_id, 0));
	}

	/** 姓名输入框 */
	private View nameInput(String tag, String hint, int input, int maxLength) {
		// Name row with tip and clear icon; the 40dp right padding keeps the text clear of them.
		RelativeLayout name_lin = new RelativeLayout(context);
		LinearLayout.LayoutParams params = linParamsFW();
		params.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		name_lin.setLayoutParams(params);
		input_name_edit = input(hint, input, maxLength);
		input_name_edit.setPadding(
				DensityUtil.dip2px(context,
						10.0f), 0, DensityUtil.dip2px(context,
						40.0f), 0);
		// Integer.MAX_VALUE never truncates, so this watcher only refreshes the confirm button.
		input_name_edit.addTextChangedListener(new CustomTextWatcher(input_name_edit, Integer.MAX_VALUE));
		input_name_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							// Gaining focus clears a masked name preset so the user types the full
							// name.
							clearMaskedPreset(input_name_edit);
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_focus"));
							v.setBackgroundDrawable(bg_drawable);
							final CharSequence nameIdP = nameTip.getTag() + "";
							final boolean prompt = !TextUtils.isEmpty(nameIdP);
							final boolean compare = TextUtils
									.isEmpty(input_name_edit.getEditableText()
											.toString());
							try {
								changeVisibilityByStatusOnTextChange(prompt,
										compare, nameTip, nameClear, hasFocus);
							} catch (Exception e) {
								if (compare && prompt) {
									nameTip.setVisibility(View.GONE);
								} else if (prompt && !compare) {
									nameClear.setVisibility(View.GONE);
									nameTip.setVisibility(View.VISIBLE);
								}
							}
						} else {
							Drawable bg_drawable = getResources().getDrawable(
									ResourceUtil.getDrawableId(context,
											"ump_edit_bg_unfocus"));
							v.setBackgroundDrawable(bg_drawable);
							// Leaving the field shows the tip when checkName fails, for a name
							// outside 2 to 8 characters.
							if (!checkName()) {
								showTipOut(nameTip);
							}
						}
						nameClear.setVisibility(View.GONE);
					}
				});
		RelativeLayout.LayoutParams params1 = relaParamsFW();
		params1.height = DensityUtil.dip2px(dallanexActivity, 42.666668f);
		name_lin.addView(input_name_edit, params1);
		/** 提示信息 */
		nameTip = getTipImage("请正确输入姓名");
		name_lin.addView(nameTip);
		nameClear = getClearIcon(input_name_edit);
		name_lin.addView(nameClear);
		return name_lin;
	}

	private View indateInput(String tag, String hint, int input, int maxLength) {
		// Validity row: a label, then the month picker before the year picker, in the same
		// month-year order that checkValidity uses.
		LinearLayout indate_lin = new LinearLayout(context);
		LinearLayout.LayoutParams params = linParamsFW();
		params.height = DensityUtil.dip2px(dallanexActivity,
				42.666668f);
		params.setMargins(0, DensityUtil.dip2px(context,
				6.6666665f), 0, 0);
		indate_lin.setLayoutParams(params);
		indate_lin.setGravity(Gravity.CENTER_VERTICAL);
		/** 日期title */
		TextView date_info = new TextView(context);
		date_info.setText("有效期");
		date_info.setTextSize(16.666666f);
		date_info.setTextColor(Color.rgb(111, 111, 111));
		indate_lin.addView(date_info, linParamsWW());
		indate_lin.addView(getDateInputItem(2));
		indate_lin.addView(getDateInputItem(1));
		return indate_lin;
	}

	private RelativeLayout getTopLayout() {
		// Shows the bank name with a credit or debit suffix; for a CARDTYPE other than 0 or 1 the
		// text stays empty.
		RelativeLayout topLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams topLayoutParams = linParamsFW();
		topLayout.setLayoutParams(topLayoutParams);
		TextView bankName = new TextView(context);
		if (CARDTYPE.equals("1")) {
			bankName.setText(bankBean.getBankName() + "信用卡");
		} else if (CARDTYPE.equals("0")) {
			bankName.setText(bankBean.getBankName() + "借记卡");
		}
		bankName.setId(804);
		bankName.setIncludeFontPadding(false);
		bankName.setTextSize(16.666666f);
		RelativeLayout.LayoutParams rellParams = relaParamsWW();
		rellParams.topMargin = DensityUtil.dip2px(dallanexActivity,
				13.333333f);
		rellParams.addRule(RelativeLayout.ALIGN_LEFT);
		bankName.setLayoutParams(rellParams);
		bankName.setTextColor(ColorValues.Dallanex_color_text_bankname);
		topLayout.addView(bankName);
		return topLayout;
	}

	/** 不使用新卡：关闭对话框并清空卡号 */
	private void notUseNewBankdo(DialogInterface di) {
		di.dismiss();
		if (input_card_Medit != null) {
			input_card_Medit.setText("");
		}
	}

}
