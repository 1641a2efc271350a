/*
 * Reports whether the JVM default locale is Chinese, in any region, or exactly US English.
 */
package cn.elretix.utils.language;

import java.util.Locale;

public class LanguageUtils {
    public static boolean isZh() {
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Compares the whole locale, so both the en language and the US country must match.
     */
    public static boolean isUs(){
         return Locale.US.equals(Locale.getDefault());
    }
}
