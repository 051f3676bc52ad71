/*
 * Collects a feedback message of 10 to 140 characters and submits it to the server. A TextWatcher
 * on the input keeps a remaining-character counter up to date and trims text that goes past 140.
 * Tapping the title bar's right-hand text checks the length and, if it passes, starts a background
 * request carrying the text, the stored nickname and a timestamp. The screen closes only when the
 * server answers with code 0000.
 */
package com.pridenix.helper.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.pridenix.sinologin.util.SPUtils;
import com.dradatro.frame.entity.PersonQuestionVo;
import com.dradatro.frame.http.MyAsyncTask;
import com.pridenix.helper.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonQuestionActivity extends SinoBaseActivity {

	private EditText person_userQuestion_et;
	private TextView person_question_num_tv;
	/**
	 * Holds the text read at submit time; the background task in getUserQuestion reads it, so it
	 * must be set before that task runs.
	 */
	private String context;
	private String createDate = null;
	private StringBuffer input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_question);
		init();
	}

	private void init() {
		mTemplateTitleText.setText("问题反馈");
		mTemplateRightText.setVisibility(View.VISIBLE);
		mTemplateRightText.setText("提交");
		mTemplateRightText.setOnClickListener(this);
		person_question_num_tv = (TextView) findViewById(R.id.person_question_num_tv);
		person_userQuestion_et = (EditText) findViewById(R.id.person_userQuestion_et);
		input = new StringBuffer();
		// afterTextChanged relies on temp, which onTextChanged sets first for each edit.
		person_userQuestion_et.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			private int num = 140;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Example: typing a 141st character gives otherNum = 140 - 141 = -1, so the
				// counter shows -1, the limit toast appears, and the length check below removes
				// one character.
				int otherNum = num - temp.length();
				person_question_num_tv.setText(String.valueOf(otherNum));
				input.append(s.toString().toString());
				selectionStart = person_userQuestion_et.getSelectionStart();
				selectionEnd = person_userQuestion_et.getSelectionEnd();
				if (otherNum <= 0) {
					showToast("最多输入140个字哦~");
				}
				if (temp.length() > num) {
					// Removes the character just before the cursor, usually the one just typed,
					// then writes the shortened text back into the field and restores the cursor
					// position.
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					person_userQuestion_et.setText(s);
					person_userQuestion_et.setSelection(tempSelection);
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_right_tv:
			context = person_userQuestion_et.getText().toString();
			// The checks run in order: empty, under 10, over 140, and only a length from 10 to 140
			// submits; a 9-character entry gets the under-10 toast.
			if (context.equals("")) {
				showToast("请输入反馈意见！");
			} else if (context.length() < 10) {
				showToast("请输入10字以上的英文或汉字！");
			} else if (context.length() > 140) {
				showToast("请输入140字以下的英文或汉字！");
			} else {
				getUserQuestion();
			}
			break;
		default:
			break;
		}
	}

	private void getUserQuestion() {
		// Formats the send time from the device clock as year-month-day hour:minute:second on a
		// 24-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		createDate = sdf.format(curDate);
		MyAsyncTask<PersonQuestionVo> versionTask = new MyAsyncTask<PersonQuestionVo>(
				PersonQuestionActivity.this, true) {

			@Override
			public PersonQuestionVo before(Void... params) throws Exception {
				// Runs off the UI thread; the nickname falls back to an empty string when none is
				// stored.
				return RemoteImpl.getInstance().userQuestion(
						context,
						SPUtils.get(PersonQuestionActivity.this,
								"KEY_NICK_NAME", "").toString(), createDate);
			}

			@Override
			public void after(PersonQuestionVo result) {
				// Only "0000" counts as success, which shows the server's message and closes the
				// screen; any other code shows the message and keeps the text for another try.
				if (result.getRescode().equals("0000")) {
					showToast(result.getResdesc());
					finish();
				} else {
					showToast(result.getResdesc());
				}
			}

			@Override
			public void exception() {
			}
		};
		versionTask.execute();
	}
}
