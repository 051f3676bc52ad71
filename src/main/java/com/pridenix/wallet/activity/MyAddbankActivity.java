/*
 * Lets the user add a bank card: reads a bank list from the bundled bank.json asset, builds a list
 * of bank names and a name-to-key map, and filters that list as the user types into the bank
 * field. Picking or typing an exact bank name sets the shared field object to that bank's key. On
 * confirm, the form is validated, a spinner is shown, and the key, card number and holder name are
 * posted to the server. On success the activity returns result code 201 and closes.
 */
package com.pridenix.wallet.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.BankSeleAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.SinoBaseEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.view.InnerListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *添加银行卡activity
 */
public class MyAddbankActivity extends SinoBaseActivity {

	private EditText addbank_Num_EditText, addbank_Name_EditText,addBank_editText;

	private TextView addBankOK_Button;
	
	private ImageView addBank_mohu,addBank_check_img;

	private LinearLayout addBank_check_layout;

	private InnerListView bank_select_listView;

	private Animation bankChek_anim;

	private BankSeleAdapter adapter;

	/** 数据 */
	private List list;
	
	/**sourse数据**/
	private List sourseList= new ArrayList();
	/**jsonobj**/
	private JSONObject jsonObj;

	
	/**
	 * Key of the chosen bank from map, or null while the bank field text matches no name exactly;
	 * a null value blocks submission in onClick.
	 */
	private Object object;
	
	/**
	 * Maps each bank name ("s") to its key ("key"); a repeated name keeps only the last key, while
	 * list holds every occurrence.
	 */
	private Map map= new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_addbank_activity);
		mTemplateTitleText.setText("我的银行卡");
		jsonAs();
		list= new ArrayList();
		
		try {
			// Fails with JSONException if the asset has no usable bank list, leaving list empty so
			// filtering shows nothing.
			JSONArray  jsonArray= new JSONArray(jsonAs());
			 int iSize=jsonArray.length();
			for(int i=0;i<iSize;i++){
                 jsonObj = jsonArray.getJSONObject(i);
                 list.add(jsonObj.get("s"));
                 map.put(jsonObj.get("s"),jsonObj.get("key"));
             }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		init();
	}

	private void init() {
		addbank_Num_EditText = (EditText) findViewById(R.id.addbank_Num_EditText);
		addbank_Num_EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		addbank_Name_EditText = (EditText) findViewById(R.id.addbank_Name_EditText);
		addBankOK_Button = (TextView) findViewById(R.id.addBankOK_Button);
		addBankOK_Button.setOnClickListener(this);
		addBank_mohu = (ImageView) findViewById(R.id.addBank_mohu);
		addBank_check_layout = (LinearLayout) findViewById(R.id.addBank_check_layout);
		addBank_check_img = (ImageView) findViewById(R.id.addBank_check_img);

		addBank_editText = (EditText) findViewById(R.id.addBank_editText);
		bank_select_listView = (InnerListView) findViewById(R.id.bank_select_listView); 
		
		addbank_Name_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String editable = addbank_Name_EditText.getText().toString();
				// Calling setText re-enters this watcher, but the second pass finds the text
				// already filtered and stops; the cursor is moved to the end because setText
				// resets it. Example: "Li 3" becomes "Li".
				String str = stringFilter(editable.toString());
				if (!editable.equals(str)) {
					addbank_Name_EditText.setText(str);
					addbank_Name_EditText.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		addBank_editText.addTextChangedListener(new TextWatcher() {

			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				addBank_editText.setSelection(s.length());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Only an exact trimmed match of a bank name yields a key; partial text such as a
				// prefix leaves object null.
				object= map.get(addBank_editText.getText().toString().trim());
				if (addBank_editText.getText().toString().trim().length()>0) {
					bank_select_listView.setVisibility(View.VISIBLE);
					addBank_mohu.setVisibility(View.VISIBLE);
				setForInfos();
				}else{
					bank_select_listView.setVisibility(View.INVISIBLE);
					addBank_mohu.setVisibility(View.INVISIBLE);
				}
				
			}
		});
 
		bank_select_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// setText fires the bank watcher, which re-shows and refilters the list, so the
				// hide calls below must come after it. position indexes sourseList, the filtered
				// list the adapter shows.
				addBank_editText.setText(sourseList.get(position).toString().trim());
				object= map.get(addBank_editText.getText().toString().trim());
				bank_select_listView.setVisibility(View.INVISIBLE);
				addBank_mohu.setVisibility(View.INVISIBLE);
			}
		});
		
	}
	
	/**
	 * 按输入内容筛选银行列表
	 */
	public void setForInfos() {
		// Case-sensitive substring match against the trimmed input; an empty result leads
		// setChildAdapter to hide the list and show the error toast.
		sourseList.clear();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).toString()
						.contains(addBank_editText.getText().toString().trim())) {
					sourseList.add(list.get(i));
				}
			}
			setChildAdapter();
		}else{
			bank_select_listView.setVisibility(View.INVISIBLE);
			addBank_mohu.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * 显示筛选后的银行列表
	 */
	public void setChildAdapter() {
		// Shows the list only when the input passes isContainChinese as false and at least one
		// name matched; a new adapter is built on each keystroke.
		if (sourseList!=null&&sourseList.size()!=0&&!isContainChinese(addBank_editText.getText().toString())) {
			bank_select_listView.setVisibility(View.VISIBLE);
			addBank_mohu.setVisibility(View.VISIBLE);
			adapter = new BankSeleAdapter(MyAddbankActivity.this);
			bank_select_listView.setAdapter(adapter);
			adapter.setList(sourseList);
		}else{
			bank_select_listView.setVisibility(View.INVISIBLE);
			addBank_mohu.setVisibility(View.INVISIBLE);
			showToast("请输入正确的银行名称");
		}
	}
	
	/**
	 * 读取json文件
	 * @return
	 */
	private String jsonAs(){
		/**解析banklist的json**/
		 String jsonContent = null;
		AssetManager am = MyAddbankActivity.this.getResources().getAssets();
		InputStream is;
		try {
			is = am.open("bank.json");
			 // Reads the whole asset into memory and decodes it as UTF-8.
			 byte[] b = new byte[is.available()];
				is.read(b);
				jsonContent = new String(b,"utf-8");
				is.close();
				   try {
						 JSONObject jsonOb = new JSONObject(jsonContent);
						// getString returns the JSON text of the "banklist" value, which onCreate
						// parses as an array; null is returned when it is empty or reading or
						// parsing fails.
						String jHuiz = jsonOb.getString("banklist");
						if (jHuiz != null && jHuiz.toCharArray().length > 0) {
							return jHuiz;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 添加银行卡
	 */
	private void getAddBank() {
		MyAsyncTask<SinoBaseEntity> myAsyncTask = new MyAsyncTask<SinoBaseEntity>(
				false, this, true) {
			@Override
			public SinoBaseEntity before(Void... params) throws Exception {
				// object+"" sends the bank key as its string form, together with the trimmed card
				// number and holder name.
				return RemoteImpl.getInstance().getAddBank(
						MyAddbankActivity.this, object+"",
						addbank_Num_EditText.getText().toString().trim(),
						addbank_Name_EditText.getText().toString().trim());
			}

			@Override
			public void exception() {
			}

			@Override
			public void after(SinoBaseEntity result) {
				// Code "100" means success: result 201 tells the caller a card was added. On
				// either branch the spinner is stopped and hidden.
				if (result.getCode().equals("100")) {// 100成功
					if (result != null) {
						setResult(201);
						finish();
						showToast("添加成功");
						addBank_check_img.clearAnimation();
						addBank_check_layout.setVisibility(View.INVISIBLE);
					}
				} else {
					showToast(result.getMsg());
					addBank_check_img.clearAnimation();
					addBank_check_layout.setVisibility(View.INVISIBLE);
				}
			}
		};
		myAsyncTask.execute();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.addBankOK_Button) {
			// Checks run in order so only the first missing or wrong field is reported; a card
			// number needs at least 16 digits.
			if (addBank_editText.getText().toString().trim().equals("")) {
				showToast("请输入所属银行");
			} else if (addbank_Num_EditText.getText().toString().trim().equals("")) {
				showToast("请输入银行卡号");
			} else if (addbank_Name_EditText.getText().toString().trim().equals("")) {
				showToast("请输入姓名");
			} else if (addbank_Num_EditText.getText().toString().trim().length() < 16) {
				showToast("卡号输入有误");
			} else {
				addBank_check_layout.setVisibility(View.VISIBLE);
				/** 动画 */
				bankChek_anim = AnimationUtils.loadAnimation(this,
						R.anim.rotata_show);
				addBank_check_img.startAnimation(bankChek_anim);
				// object is non-null only if the bank field text exactly matches a known bank
				// name, so free text is rejected here after the spinner has started.
				if (object!=null) {
					// 网络添加银行卡
					getAddBank();
				}else{
					showToast("请输入正确银行卡信息");
					addBank_check_img.clearAnimation();
					addBank_check_layout.setVisibility(View.INVISIBLE);
				}
				
			}
		} else if (id == R.id.noData) {
			loadError(false);
		}
	}

  /**
   * 判断是否包含中文
   * @param str
   * @return
   */
    public static boolean isContainChinese(String str) {  
          
          // Returns true when find() locates any character of this class anywhere in str.
          Pattern p = Pattern.compile("[u4e00-u9fa5]");  
          Matcher m = p.matcher(str);  
          if (m.find()) {  
              return true;  
          }else{
        	  return false;
          }
    }
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只保留字母和中文
        String regEx = "[^a-zA-Z\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
         // Drops every character that is not an ASCII letter or in the U+4E00 to U+9FA5 range,
         // then trims. Example: "张三1" becomes "张三".
         return m.replaceAll("").trim();
    }

	

}
