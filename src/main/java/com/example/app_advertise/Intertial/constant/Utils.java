/*
 * Static string constants and one URL check. The one-character main fields are joined when the
 * class loads to build host, base_url and main_api_adver, and the AppLogo and AppBanner folders
 * are added to base_url. urlValidator tests a whole string against a precompiled pattern. Static
 * fields are initialised from top to bottom, so every joined string depends on the
 * single-character fields declared above it.
 */
package com.example.app_advertise.Intertial.constant;

import java.util.regex.Pattern;

public class Utils {

    public static String main0 = "h";
    public static String main1 = "p";
    public static String main2 = "t";
    public static String main3 = "/";
    public static String main4 = "a";
    public static String main5 = ":";
    public static String main6 = "i";
    public static String main7 = ".";
    public static String main8 = "e";
    public static String main9 = "r";
    public static String main10 = "o";
    public static String main11 = "d";
    public static String main12 = "l";
    public static String main14 = "y";
    public static String main17 = "m";
    public static String main18 = "b";
    public static String main21 = "n";
    public static String main22 = "s";
    public static String main24 = "?";
    public static String main25 = "k";
    public static String main28 = "=";
    public static String main29 = "S";
    public static String main30 = "(";
    public static String main277 = ")";
    public static String main333 = "&";
    public static String main335 = "_";
    public static String main300 = "9";
    public static String main555 = "409";
    public static String main156 = "c";
    /**
     * Built from the same fields, in the same order, as the part of base_url between its two
     * leading main3 separators and the main17 that follows.
     */
    public static String host = main4 + main1 + main6 + main7 + main1 + main8
            + main2 + main9 + main10 + main12 + main2 + main10 + main11 + main4 + main14 + main7 + main156 + main10 + main17;
    /**
     * Ends with main3 ("/"), so the folder names in app_logo_url and app_banner_url can be added
     * directly with no separator of their own.
     */
    public static String base_url = main0 + main2 + main2 + main1 + main22 + main5 +
            main3 + main3 + main4 + main1 + main6 + main7 + main1 + main8 + main2 + main9 +
            main10 + main12 + main2 + main10 + main11 + main4 + main14 + main7 + main156
            + main10 + main17 + main3 + main18 + main8 + main22 + main2 + main3;

    /**
     * Starts with exactly the fields that make up base_url, then adds a path and query made of
     * further single-character fields.
     */
    public static String main_api_adver = main0 + main2 + main2 + main1 + main22 + main5 +
            main3 + main3 + main4 + main1 + main6 + main7 + main1 + main8 + main2 + main9 +
            main10 + main12 + main2 + main10 + main11 + main4 + main14 + main7 + main156
            + main10 + main17 + main3 + main18 + main8 + main22 + main2 + main3
            + main156 + main10 + main21 + main2 + main4 + main156 + main2 + main11 + main4
            + main2 + main4 + main7 + main1 + main0 + main1 + main24 + main25
            + main8 + main14 + main28 + main29 + main4 + main2 + main14
            + main30 + main6 + main22 + main277 + main300 + main156
            + main8 + main333 + main4 + main1 + main1 + main335 + main6 + main11 + main28 + main555;

    public static String app_logo_url = base_url+"AppLogo/";
    public static String app_banner_url = base_url+"AppBanner/";

    /**
     * Anchored at both ends. It needs one of the listed schemes with "://" (the "s" in https and
     * ftps is optional), or a mailto:, news: or api prefix. After that come one or more percent
     * escapes such as %20 or characters from the allowed set, with an optional trailing part.
     */
    private static final String URL_REGEX = "^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:|api))"
            + "(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)"
            + "([).!';/?:,][[:blank:]])?$";
    /**
     * Compiled once when the class loads, so each urlValidator call only builds a new matcher.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

    public static boolean urlValidator(String s)
    {
        // A null string returns false instead of reaching the matcher.
        if( s == null )
            return false;

        return URL_PATTERN.matcher(s).matches();
    }
}
