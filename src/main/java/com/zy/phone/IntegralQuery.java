/*
 * Posts one form field, MSG, holding the caller's string to the api.php endpoint and returns the
 * response body as UTF-8 text. Each call builds its own client with 30-second connect and read
 * timeouts. It shuts the connection manager down in the finally block, so connections are released
 * even when the request throws, and errors propagate to the caller.
 */
package com.zy.phone;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class IntegralQuery {
	public static String analysisjson(String str_params) throws Exception {
		HttpClient hc_request = new DefaultHttpClient();

		HttpParams param = hc_request.getParams();
		param.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		param.setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

		// The zy.host property overrides the default host and must end with a slash, since api.php
		// is appended directly.
		HttpPost httppost = new HttpPost(System.getProperty("zy.host", "http://sdk.chinazmob.com/") + "api.php");

		httppost.setParams(param);

		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("MSG", str_params);

		formparams.add(pair);

		HttpEntity entity = new UrlEncodedFormEntity(formparams, "UTF-8");

		httppost.setEntity(entity);

		try {
			HttpResponse response = hc_request.execute(httppost);

			String retSrc = EntityUtils.toString(response.getEntity(), "UTF-8");

			return retSrc;
		} finally {
			hc_request.getConnectionManager().shutdown();
		}
	}
}
