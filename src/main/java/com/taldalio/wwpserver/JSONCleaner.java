/*
 * Removes every backslash, then strips one leading and one trailing double quote, so the quoted
 * text "{\"a\":1}" becomes {"a":1}.
 */
package com.taldalio.wwpserver;

public class JSONCleaner 
{
	public static String clean(String response)
	{
		return response.replace("\\", "").replaceAll("^\"|\"$", "");
	}

}
