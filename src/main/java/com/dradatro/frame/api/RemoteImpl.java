/*
 * Carries out each remote call in three steps: build the request parameters, send them through
 * ConnectionUtil, and parse the returned JSON text with fastjson into the matching entity class.
 * Requests go either to a URL the caller passes in or to a path built from constants and fixed
 * strings. One instance is created eagerly and shared through getInstance, and the object keeps no
 * mutable state. The device code is read from SinoApplication.sUniquelyCode at call time.
 * Exceptions from the network or from parsing pass to the caller unchanged.
 */
package com.dradatro.frame.api;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.app.SinoApplication;
import com.dradatro.frame.app.SinoConstans;
import com.dradatro.frame.entity.PersonQuestionVo;
import com.dradatro.frame.entity.ResponseEntity;
import com.dradatro.frame.entity.SinoBaseEntity;
import com.dradatro.frame.entity.ValidateCodeVo;
import com.dradatro.frame.entity.VersionVo;
import com.dradatro.frame.http.ConnectionUtil;
import com.dradatro.frame.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

public class RemoteImpl implements Remote {
    
    /**
     * Built when the class is initialized, so getInstance needs no locking and always returns this
     * same object.
     */
    private static RemoteImpl remoteImpl = new RemoteImpl();
    
    /**
     * Private so that the shared instance is the only one.
     */
    private RemoteImpl(){
        
    }
    
    public static RemoteImpl getInstance(){
        
        return remoteImpl;
    }

    @Override
    public VersionVo getVersionVo(String procode) throws Exception {
        
        Map<String , Object> mapPairs = new HashMap<String, Object>();
        mapPairs.put("productCode", procode);
        // The product code goes in the form map, while the URL ends with a json parameter that has
        // nothing after it. The reply is parsed straight into VersionVo.
        String result = ConnectionUtil.post1(mapPairs, SinoConstans.URL + "product/search/getVersion.do?json="); 
        return JSON.parseObject(result, VersionVo.class);
    }

    /**
     * 根据URL返回服务器给的验证码
     */
    @Override
    public ValidateCodeVo getUserCenterResultData(ArrayList<NameValuePair> pair, String url) throws Exception{
        
        // The caller supplies both the full URL and the form pairs, so all this method adds is
        // parsing the reply.
        String result  = ConnectionUtil.httpPost(pair, url); 
        return JSON.parseObject(result, ValidateCodeVo.class);
    }

    @Override
    public ResponseEntity getInformation(String userID) throws Exception {
        
        Map<String , Object> mapPairs = new HashMap<String, Object>();
        mapPairs.put("imei", SinoApplication.sUniquelyCode);
        mapPairs.put("id", userID);
        // The user ID is added to the request path by string concatenation, so a null ID puts the
        // literal text null in the URL.
        String result  = ConnectionUtil.post(SinoConstans.USER_CENTER + "/oneUserById/" + userID); 
        LogUtils.e("result:  " + result);
        return JSON.parseObject(result, ResponseEntity.class);
    }

    @Override
    public SinoBaseEntity editPersonalInformation(String time,
            String versionCode, String infomationString, String nick, String sex)
            throws Exception {
        // Along with the profile fields, the request carries the device code under imei and is
        // posted to the relative update/ path.
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("imei", SinoApplication.sUniquelyCode);
        map.put("id", versionCode);
        map.put("nickname", infomationString);
        map.put("sex", nick);
        map.put("presentAddress", sex);
        
        String result = ConnectionUtil.post("update/",map);
        return JSON.parseObject(result, SinoBaseEntity.class);
    }

    @Override
    public PersonQuestionVo userQuestion(String descripsion, String name,
            String time) throws Exception {
        
        // Sends the device code, name, description and creation time as the feedback form. The
        // time string is passed as given, so the caller decides its format.
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("imei", SinoApplication.sUniquelyCode);
        map.put("nickname", name);
        map.put("descriptions", descripsion);
        map.put("createDate", time);
        
        String result = ConnectionUtil.post(map, "/init/" + "saveFeedback/", 0);
        
        return JSON.parseObject(result, PersonQuestionVo.class);
    }

    @Override
    public ValidateCodeVo getUpdatePass(Map<String, Object> params) throws Exception {
        // The caller's map goes unchanged to the updatePwd path, and the reply is parsed into
        // ValidateCodeVo.
        String result = ConnectionUtil.post("updatePwd", params);
        return JSON.parseObject(result, ValidateCodeVo.class);
    }

    @Override
    public SinoBaseEntity updatePortrait(String url, String userId, String imgUrl)
            throws Exception {
        // The map is typed String to String to match titlePost. The imgUrl value is stored under
        // the base64 key unchanged, so any encoding must already be done by the caller.
        Map<String,String> map = new HashMap<String,String>();
        map.put("id", userId);
        map.put("base64", imgUrl);
        String result = ConnectionUtil.titlePost(url, map);
        return JSON.parseObject(result, SinoBaseEntity.class);
    }

}
