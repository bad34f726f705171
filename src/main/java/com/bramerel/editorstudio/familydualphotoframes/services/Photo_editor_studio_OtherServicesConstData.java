package com.bramerel.editorstudio.familydualphotoframes.services;

public class Photo_editor_studio_OtherServicesConstData {

	/** The promotion server; the stand-in in stubs/promotion listens here on this machine. */
	public static String SERVER_URL = "http://localhost:8765/";

	/** The key whose promoted apps are fetched. */
	public static String PACKAGE_NAME = null;

	public static String[] apppackagtenamelistbenner = null;
	public static String[] appnamelistbanner = null;
}
