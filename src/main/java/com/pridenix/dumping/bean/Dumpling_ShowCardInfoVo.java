/*
 * Holds a user id, card picture and card wish, all as Strings.
 */
package com.pridenix.dumping.bean;

public class Dumpling_ShowCardInfoVo {

	private String userid; //用户id
	private String card_pic; //卡片
	private String card_wish; //卡片寄语
	
	/**
	 * Arguments go in the order userid, card_pic, card_wish; all are Strings, so a wrong order
	 * compiles silently, and no no-argument constructor exists.
	 */
	public Dumpling_ShowCardInfoVo(String userid,String card_pic,String card_wish){
		this.userid = userid ;
		this.card_pic = card_pic ;
		this.card_wish = card_wish ;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCard_pic() {
		return card_pic;
	}
	public void setCard_pic(String card_pic) {
		this.card_pic = card_pic;
	}
	public String getCard_wish() {
		return card_wish;
	}
	public void setCard_wish(String card_wish) {
		this.card_wish = card_wish;
	}
}
