/*
 * Holds one app-wide static flag, which starts false and is not final, so any class can change it.
 */
package id.mivozo.morissetteamonmusic.utility;

public class Constant {

    public static boolean APP_AD_OPEN = false ;

}
