/*
 * Runs the 包饺子 screen. Tapping one image shows two option panels with a chained animation, and
 * tapping it again collapses them. One option opens the dumpling-making activity, and the other
 * choices show a "coming soon" toast. A network check shows exactly one of two content views.
 * friend_flag records whether the panels are open. Every option click except the person image, and
 * every onResume, puts it back to the collapsed state: default image, both panels hidden, flag
 * false.
 */
package com.pridenix.dumping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_CongratulationCardActivity;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_MakeDumplingActivity;
import com.pridenix.dumping.base.Dumpling_NetWorkUtil;
import com.pridenix.dumping.base.Dumpling_SinoBaseFragment;

public class Dumpling_MakeDumplingFragment extends Dumpling_SinoBaseFragment {

	private ImageView dumpling_make_main_friend;
	private ImageView dumpling_make_person;
	private ImageView dumpling_make_main_money;
	private ImageView dumpling_make_main_card;
	private LinearLayout dumpling_make_main_moneyLayout;
	private LinearLayout dumpling_make_main_cardLayout;
	private View view;

	private Animation animation;

	/**
	 * True from the moment friendAnimation shows the panels until any of the collapse paths clears
	 * it; the friend image click reads it to choose between expanding and collapsing.
	 */
	private boolean friend_flag = false;
	private View noNet;
	private View hasNet;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.dumpling_make_dumpling_fragment,
				container, false);

		// init must run after inflation because every lookup inside it goes through the inflated
		// view.
		init();
		return view;
	}

	private void init() {
		dumpling_make_main_friend = (ImageView) view
				.findViewById(R.id.dumpling_make_main_friend);
		dumpling_make_person = (ImageView) view
				.findViewById(R.id.dumpling_make_person);
		dumpling_make_main_money = (ImageView) view
				.findViewById(R.id.dumpling_make_main_money);
		dumpling_make_main_card = (ImageView) view
				.findViewById(R.id.dumpling_make_main_card);
		dumpling_make_main_moneyLayout = (LinearLayout) view
				.findViewById(R.id.dumpling_make_main_moneyLayout);
		dumpling_make_main_cardLayout = (LinearLayout) view
				.findViewById(R.id.dumpling_make_main_cardLayout);
		// The fragment itself is the click listener for all four image buttons, so it must
		// implement View.OnClickListener through its base class.
		dumpling_make_main_friend.setOnClickListener(this);
		dumpling_make_person.setOnClickListener(this);
		dumpling_make_main_money.setOnClickListener(this);
		dumpling_make_main_card.setOnClickListener(this);
		noNet=view.findViewById(R.id.dumpling_make_no_network);
		hasNet=view.findViewById(R.id.dumpling_make_have_network);
		// The check runs once at creation, and the no-network view's own click listener repeats it
		// so the user can retry.
		checkNetwork();
		noNet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				checkNetwork();	
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((Dumpling_MainActivity)getActivity()).mTemplateTitleText.setText("包饺子");
		hideViewForGone(getActivity().findViewById(R.id.dumpling_title_right_btn_treaty));
	}
	
	/**
	 * 防抖动
	 */
	@Override
	public void onAntiViolence(View view) {
		super.onAntiViolence(view);
		int id = view.getId();
		// The friend image toggles on friend_flag: false swaps to the pressed image and expands
		// the panels, true restores the default image and collapses them.
		if (id == R.id.dumpling_make_main_friend) {
			if (!friend_flag) {
				dumpling_make_main_friend
						.setImageResource(R.drawable.dumpling_baojiaozi_sy_py_dianji);
				friendAnimation();
			} else {
				dumpling_make_main_friend
						.setImageResource(R.drawable.dumpling_baojiaozi_sy_py_moren);
				hideView(dumpling_make_main_moneyLayout);
				hideView(dumpling_make_main_cardLayout);
				friend_flag = false;
			}
		} else if (id == R.id.dumpling_make_main_money) {
			// Opens the making activity first, then collapses the panels so they are closed when
			// the user comes back; onResume repeats the same reset.
			Intent mIntent = new Intent();
			mIntent.setClass(getActivity(), Dumpling_MakeDumplingActivity.class);
			startActivity(mIntent);

			dumpling_make_main_friend
					.setImageResource(R.drawable.dumpling_baojiaozi_sy_py_moren);
			hideView(dumpling_make_main_moneyLayout);
			hideView(dumpling_make_main_cardLayout);
			friend_flag = false;
		} else if (id == R.id.dumpling_make_main_card) {
			// The card option is not implemented and only shows a toast, but it still collapses
			// the panels like the money option.
			showToast("功能在路上，敬请期待！");
			dumpling_make_main_friend
					.setImageResource(R.drawable.dumpling_baojiaozi_sy_py_moren);
			hideView(dumpling_make_main_moneyLayout);
			hideView(dumpling_make_main_cardLayout);
			friend_flag = false;
		} else if (id == R.id.dumpling_make_person) {
			// Unlike the panel options, the person image leaves the panel state and friend_flag
			// untouched.
			showToast("功能在路上，敬请期待！");
		}
	}

	/**
	 * 启动发送红包界面
	 * 
	 * @param type
	 *            发送类型
	 */
	private void startCongratulationCardActivity(String type) {
		Intent mIntent = new Intent();
		mIntent.putExtra("sendType", type);
		mIntent.setClass(getActivity(), Dumpling_CongratulationCardActivity.class);
		startActivity(mIntent);
	}

	/**
	 * Shows both panels and sets the flag before any animation runs. One Animation instance loaded
	 * from friend1 is shared by both layouts and is kept in the animation field.
	 */
	private void friendAnimation() {
		showView(dumpling_make_main_moneyLayout);
		showView(dumpling_make_main_cardLayout);
		friend_flag = true;
		animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.dumpling_make_dumpling_friend1);
		dumpling_make_main_moneyLayout.setAnimation(animation);
		dumpling_make_main_cardLayout.setAnimation(animation);
		
		// When friend1 ends, both layouts get fresh friend2 animations through setAnimation, which
		// attaches an animation without starting it.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dumpling_make_main_moneyLayout
						.setAnimation(AnimationUtils.loadAnimation(
								getActivity(),
								R.anim.dumpling_make_dumpling_friend2));
				dumpling_make_main_cardLayout
						.setAnimation(AnimationUtils.loadAnimation(
								getActivity(),
								R.anim.dumpling_make_dumpling_friend2));
				// This replacement listener goes on the animation passed to onAnimationEnd, the
				// shared friend1 instance, not on the friend2 animations.
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

						// On a repeat, friend3 is both attached and started on each layout;
						// startAnimation begins it at once, and each call loads its own instance.
						dumpling_make_main_moneyLayout
								.setAnimation(AnimationUtils.loadAnimation(
										getActivity(),
										R.anim.dumpling_make_dumpling_friend3));
						dumpling_make_main_cardLayout
								.setAnimation(AnimationUtils.loadAnimation(
										getActivity(),
										R.anim.dumpling_make_dumpling_friend3));

						dumpling_make_main_moneyLayout
								.startAnimation(AnimationUtils
										.loadAnimation(
												getActivity(),
												R.anim.dumpling_make_dumpling_friend3));
						dumpling_make_main_cardLayout
								.startAnimation(AnimationUtils
										.loadAnimation(
												getActivity(),
												R.anim.dumpling_make_dumpling_friend3));
					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}
				});
			}
		});
	}

	/**
	 * When getNetWork returns true the no-network view is shown and the content view hidden;
	 * otherwise the reverse. Exactly one of the two is visible after each call.
	 */
	private void checkNetwork() {
		if(Dumpling_NetWorkUtil.getNetWork(getActivity())) {
			noNet.setVisibility(View.VISIBLE);
			hasNet.setVisibility(View.GONE);
		}else{
			hasNet.setVisibility(View.VISIBLE);
			noNet.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resets to the collapsed state whenever the fragment returns, for example after the
		// activity started by the money option closes.
		dumpling_make_main_friend
				.setImageResource(R.drawable.dumpling_baojiaozi_sy_py_moren);
		friend_flag = false;
		hideView(dumpling_make_main_moneyLayout);
		hideView(dumpling_make_main_cardLayout);
	}

}
