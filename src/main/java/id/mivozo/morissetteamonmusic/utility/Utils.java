package id.mivozo.morissetteamonmusic.utility;

public class Utils {

    // lyric .html files in assets are named lyrics_<position>.html
    public static String getLyricFileName(int position) {
        return "file:///android_asset/lyrics_" + position + ".html";
    }

    public static String getBioAssetName() {
        return "file:///android_asset/biography.html";
    }

}
