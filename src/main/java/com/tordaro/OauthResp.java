/*
 * Holds the result of a third-party OAuth login, with the open id, tokens, response code and login
 * type, and can render it as a JSON string.
 */
package com.tordaro;

public class OauthResp {

	private String accessToken;
	private String refreshToken;
	private String wxRespCode;
	private String openId;
	private int loginType;
	
	public OauthResp(String openId , String wxRespCode , String accessToken , String refreshToken , int loginType ){
		this.openId = openId;
		this.wxRespCode = wxRespCode;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.loginType = loginType;
	}
	
	/**
	 * The short form leaves wxRespCode and refreshToken null.
	 */
	public OauthResp(String openId , String accessToken , int loginType ){
		this.openId = openId;
		this.accessToken = accessToken;
		this.loginType = loginType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int getLoginType() {
		return loginType;
	}

	public String getOpenId() {
		return openId;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getWxRespCode() {
		return wxRespCode;
	}
	
	public String toJson(){
		// Null fields appear as the text null inside quotes, and loginType is written as a quoted
		// string, so 2 becomes "2".
		return "{ \"accessToken\":\"" + accessToken
				+ "\", \"refreshToken\":\"" + refreshToken
				+ "\", \"wxRespCode\":\"" + wxRespCode
				+ "\", \"openId\":\"" + openId
				+ "\", \"loginType\":\"" + loginType + "\"}";
	}
}
