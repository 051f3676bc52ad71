/*
 * Declares the calls the app makes to its server for version checks, user account data, feedback
 * and avatar upload. Each method returns the server's reply as an entity object. Network and parse
 * failures reach the caller as a checked Exception, so every call site must handle them.
 */
package com.dradatro.frame.api;

import com.dradatro.frame.entity.PersonQuestionVo;
import com.dradatro.frame.entity.ResponseEntity;
import com.dradatro.frame.entity.SinoBaseEntity;
import com.dradatro.frame.entity.ValidateCodeVo;
import com.dradatro.frame.entity.VersionVo;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;

public interface Remote {
    
    /**
     * 验证版本更新接口
     * @return
     * @throws Exception
     */
    public VersionVo getVersionVo(String procode) throws Exception;
    
    /**
     * 根据URL返回服务器给的验证码
     */
    public ValidateCodeVo getUserCenterResultData(ArrayList<NameValuePair> pair, String url) throws Exception;
    
    /**
     * 根据用户ID返回用户基本信息
     */
    public ResponseEntity getInformation(String userID) throws Exception;
    
    /**
     * 编辑个人资料
     */
    public SinoBaseEntity editPersonalInformation(String time, String versionCode,
			String infomationString, String nick, String sex) throws Exception;
    
    /**
     * 问卷调查
     * 
     */
    public PersonQuestionVo userQuestion(String descripsion,String name,String time) throws Exception;
    
    /**
     * Takes a parameter map built by the caller and sends it as is, so the caller chooses the
     * field names the server expects.
     */
    public ValidateCodeVo getUpdatePass(Map<String, Object> params) throws Exception;
    
    /**
     * 上传头像
     */
    public SinoBaseEntity updatePortrait(String url , String userId, String imgUrl)throws Exception;
}
