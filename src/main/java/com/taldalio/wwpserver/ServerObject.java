/*
 * Base for server messages: ToJSON builds a request and FromJSON reads a reply.
 */
package com.taldalio.wwpserver;

abstract public class ServerObject {

	public abstract String ToJSON();
	public abstract void FromJSON(String strJSON);



	public enum ReturnCode {
		Success

	};
}
