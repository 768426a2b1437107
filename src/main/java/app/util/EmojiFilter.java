/*
 * Input filter that drops inserted text when it equals one entry of a fixed set of single code
 * points. A static initializer fills the shared emojis set from listed code points and inclusive
 * ranges, turning each into a one-code-point String, so values above 0xFFFF become two-char
 * surrogate pairs. filter then looks up the whole inserted source in that set.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * 非法情况和输入内容判定类
 *
 */
public class EmojiFilter implements InputFilter {

    /**
     * Shared by every instance and filled once when the class loads; it is public and mutable, so
     * changes made elsewhere reach all filters.
     */
    public static Set<String> emojis = new HashSet<>();

    /**
     * Adds every code point from start to end inclusive; for example (8617, 8618) adds two
     * strings. A null set argument or start greater than end adds nothing, and otherwise entries
     * go into the static emojis set.
     */
    public static void addRange(Set<String> set, int start, int end) {
        if (set == null) {
            return;
        }
        if (start > end) {
            return;
        }
        for (; start <= end; start++) {
            // Builds the string from exactly one code point, so a supplementary value yields two
            // chars.
            emojis.add(new String(new int[]{start}, 0, 1));
        }
    }

    public static void addCode(Set<String> set, int codePoint) {
        if (set == null) {
            return;
        }
        emojis.add(new String(new int[]{codePoint}, 0, 1));
    }

    static {
        // Several ranges overlap, such as 128513 to 128591 and 128512 to 128566; the set keeps one
        // copy of each string.
        addRange(emojis, 128513, 128591);
        addRange(emojis, 9986, 10160);
        addRange(emojis, 128640, 128704);
        addCode(emojis, 9410);
        addRange(emojis, 127344, 127569);
        addRange(emojis, 128512, 128566);
        addRange(emojis, 128641, 128709);
        addRange(emojis, 127757, 128359);
        addCode(emojis, 126980);
        addCode(emojis, 127183);
        addRange(emojis, 127744, 127757);
        addRange(emojis, 128507, 128511);
        addCode(emojis, 169);
        addCode(emojis, 174);
        addCode(emojis, 35);
        addCode(emojis, 8252);
        addCode(emojis, 8265);
        addCode(emojis, 8419);
        addCode(emojis, 8482);
        addCode(emojis, 8505);
        addRange(emojis, 8596, 8601);
        addRange(emojis, 8617, 8618);
        addRange(emojis, 8986, 8987);
        addRange(emojis, 9193, 9196);
        addCode(emojis, 9200);
        addCode(emojis, 9203);
        addRange(emojis, 9642, 9643);
        addRange(emojis, 9723, 9726);
        addRange(emojis, 9728, 9982);
        addRange(emojis, 10548, 10549);
        addRange(emojis, 11013, 11015);
        addRange(emojis, 11035, 11036);
        addCode(emojis, 11088);
        addCode(emojis, 11093);
        addCode(emojis, 12336);
        addCode(emojis, 12349);
        addCode(emojis, 12951);
        addCode(emojis, 12953);
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The whole source is compared, so one listed character typed alone is dropped, while a
        // paste holding it among other text passes unchanged.
        if (emojis.contains(source.toString())) {
            // An empty replacement discards the insertion entirely.
            return "";
        }

        return source;
    }
}
