/*
 * Holds app-wide constants: the display name reused for dialog titles and storage names, a
 * crash-report address and a debug flag.
 */
package com.meltaro.config;

public class Constants {
	public static final String APP_NAME 						= "Sai Baba Wallpaper";
	public static final String CRASH_REPORT_EMAIL_ID 			= "crashreports@mail.example";
	
	public static final boolean DEBUG 							= true;
}
