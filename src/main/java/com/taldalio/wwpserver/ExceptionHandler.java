/*
 * Checked exception with an optional message; exceptioncode is static, so all instances share it.
 */
package com.taldalio.wwpserver;

public class ExceptionHandler extends Exception {
	
	public static Integer exceptioncode;
	
	  public ExceptionHandler(){}
	  
	  public ExceptionHandler(String msg)
	  {
	    super(msg);
	  }
}
