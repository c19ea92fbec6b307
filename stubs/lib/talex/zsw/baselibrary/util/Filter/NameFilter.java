// Stand-in for BaseLibrary's NameFilter: an input filter that keeps only Chinese characters, Latin
// letters and digits.
package talex.zsw.baselibrary.util.Filter;

import android.text.InputFilter;
import android.text.Spanned;

public class NameFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) && (c < 0x80 || (c >= 0x4e00 && c <= 0x9fa5))) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
