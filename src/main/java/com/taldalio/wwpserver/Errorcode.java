/*
 * Turns numeric result codes from the server into names and HTTP status codes into readable text.
 * getErrorDescription maps application codes 1 to 21 and 1000 to ErrorCode constant names.
 * getStatusDescription maps a fixed set of HTTP statuses to phrases. Each method logs its choice
 * and stores the result in an instance field, which it then returns. The two enums supply names
 * only: their constructors discard the numeric strings, so the switch statements alone tie numbers
 * to names.
 */
package com.taldalio.wwpserver;

import android.util.Log;

public class Errorcode {

	/**
	 * Holds the last result of getErrorDescription and is returned again when a later code matches
	 * no case.
	 */
	public String errorcode;
	public String statusCode;
	/**
	 * Holds the last result of getStatusDescription; every call overwrites it, through the default
	 * case if nothing else matches.
	 */
	String StatusCodeDescription;
	
	//Common description
	// 200 ok
	//401 unauthorised
	//500 internal server error
	
	public String getErrorDescription(int err) {
		
		
		// Each case sets errorcode to the constant's name: 3 returns "ErrorPasswordMissmatch". A
		// code with no case, such as 42, leaves errorcode alone, so a fresh object returns null
		// and a used one returns its previous answer.
		switch (err) {
		case 1:
			errorcode = ErrorCode.Success.name();
			Log.d("Success",
					ErrorCode.Success.name());
			break;
		case 2:
			errorcode = ErrorCode.VerificationCodeError.name();
			Log.d("VerificationcodeError",
					ErrorCode.VerificationCodeError.name());
			break;
		case 3:
			errorcode = ErrorCode.ErrorPasswordMissmatch.name();
			
			Log.d(" ErrorPasswordMissmatch",
					ErrorCode.ErrorPasswordMissmatch.name());
			break;
		case 4:
			errorcode = ErrorCode.ErrAthentication.name();
			
			Log.d(" ErrAthentication",
					ErrorCode.ErrAthentication.name());
			break;
		case 5:
			errorcode = ErrorCode.Failure.name();
			
			Log.d("Failure",
					ErrorCode.Failure.name());
			break;
		case 6:
			errorcode = ErrorCode.notNull.name();
			
			Log.d("notNull",
					ErrorCode.notNull.name());
			break;
		case 7:
			errorcode = ErrorCode.AlreadyEmailIdExist.name();
			
			Log.d("AlreadyEmailIdExist",
					ErrorCode.AlreadyEmailIdExist.name());
			break;
		case 8:
			errorcode = ErrorCode.VerificationCodeExpired.name();
			
			Log.d("VerificationCodeExpired",
					ErrorCode.VerificationCodeExpired.name());
			break;
		case 9:
			errorcode = ErrorCode.CheckUserName.name();
			
			Log.d("CheckUserName",
					ErrorCode.CheckUserName.name());
			break;
		case 10:
			errorcode = ErrorCode.checkPassword.name();
			
			Log.d("checkPassword",
					ErrorCode.checkPassword.name());
			break;
		case 11:
			errorcode = ErrorCode.checkEmailId.name();
			
			Log.d(" checkEmailId",
					ErrorCode.checkEmailId.name());
			break;
		case 12:
			errorcode = ErrorCode.IsFaceBook.name();
			
			Log.d("IsFaceBook",
					ErrorCode.IsFaceBook.name());
			break;
		case 13:
			errorcode = ErrorCode.NotFacebook.name();
			
			Log.d("NotFacebook",
					ErrorCode.NotFacebook.name());
			break;
		case 14:
			errorcode = ErrorCode.InvitationAlreadySent.name();
			
			Log.d("InvitationAlreadySent",
					ErrorCode.InvitationAlreadySent.name());
			break;
		case 15:
			errorcode = ErrorCode.PurchaseLevel.name();
			
			Log.d("PurchaseLevel",
					ErrorCode.PurchaseLevel.name());
			break;
		case 16:
			errorcode = ErrorCode.PurchaseClue.name();
			
			Log.d("PurchaseClue",
					ErrorCode.PurchaseClue.name());
			break;
		case 17:
			errorcode = ErrorCode.AlreadyPurchaseClue.name();
			
			Log.d("AlreadyPurchaseClue",
					ErrorCode.AlreadyPurchaseClue.name());
			break;
		case 18:
			errorcode = ErrorCode.EmailIdNotRegistered.name();
			
			Log.d("EmailIdNotRegistered",
					ErrorCode.EmailIdNotRegistered.name());
			break;
		case 19:
			errorcode = ErrorCode.CheckVersion.name();
			
			Log.d("CheckVersion",
					ErrorCode.CheckVersion.name());
			break;

		case 20:
			errorcode = ErrorCode.AlreadyPlaying.name();
			
			Log.d("CheckVersion",
					ErrorCode.AlreadyPlaying.name());
			break;
			
      case 21:
			errorcode = ErrorCode.Cancelled.name();
			
			Log.d("CheckVersion",
					ErrorCode.Cancelled.name());
           break;

		case 1000:
			Log.d("Invalid value",
					ErrorCode.InvalidValue.name());
			errorcode = ErrorCode.InvalidValue.name();
			break;
		}
		return errorcode;
	}
	/**
	 * Unlike getErrorDescription, every input gets a fresh value: unlisted statuses such as 302 or
	 * 0 fall to the default text.
	 */
	public String getStatusDescription(int status)
	{
		
		String stat = String.valueOf(status);
		// Logs the incoming status next to the InternalServerError name on every call.
		Log.i("Stast",stat + "->" + StatusCodes.InternalServerError.name());
		switch (status){
		
		case 200:
			StatusCodeDescription = "Ok"; 
			
		       break;
		      
		case 400:
			StatusCodeDescription = "Bad Request";
		       break;
		       
		case 401:
			StatusCodeDescription = "Unauthorized";
		       break;
		       
		case 403:
			StatusCodeDescription = "Forbidden";
		       break;
		       
		case 404:
			StatusCodeDescription = "Not Found";
		       break;
		case 410:
			StatusCodeDescription = "Gone";
		       break;
		       
		case 500:
			Log.d("InternalServerError",
					StatusCodes.InternalServerError.name());
			StatusCodeDescription = "Internal Server Error";
		       break;
		       
		case 501:
			StatusCodeDescription = "Not Implemented";
		       break;
		       
		case 503:
			StatusCodeDescription = "Service Unavailable";
		       break;
		       
		case 550:
			StatusCodeDescription = "Permission Denied";
		       break;
		       
		default:
				StatusCodeDescription = "Server is Unreachable now....";
				break;
				       
		       
		}
		
		return StatusCodeDescription;
		
		
		
	}

	/**
	 * The string values match the HTTP codes but are not stored, so only name() and ordinal() are
	 * available at run time.
	 */
	public enum StatusCodes {
		Ok("200"),

		Badrequest("400"),
		
		Unauthorized("401"),
		
		Forbidden("403"),
		
		NotFound("404"),
		
		Gone("410"),
		
		InternalServerError("500"),
		
		NotImplemented("501"),
		
		ServiceUnavailable("503"),	
		
		PermissionDenied("550");
		
	
		private StatusCodes(String value) {
		}

	}

	/**
	 * The names here are the strings that getErrorDescription returns, and ChangePassword uses
	 * InvalidValue's name as a log tag. Renaming a constant changes those outputs.
	 */
	public enum ErrorCode {
		Success("1"),

		VerificationCodeError("2"),

		ErrorPasswordMissmatch("3"),

		ErrAthentication("4"),

		Failure("5"),

		notNull("6"),

		AlreadyEmailIdExist("7"),

		VerificationCodeExpired("8"),

		CheckUserName("9"),

		checkPassword("10"),

		checkEmailId("11"),

		
		IsFaceBook("12"),
		
		NotFacebook("13"),
		
		InvitationAlreadySent("14"),
		
		PurchaseLevel ("15"),
		PurchaseClue ("16"),
		AlreadyPurchaseClue("17"),
		
		EmailIdNotRegistered("18"),
		CheckVersion("19"),
     
		AlreadyPlaying("20"),
		Cancelled("21"),

		InvalidValue("1000");

		private ErrorCode(String value) {
		}

	}

}
