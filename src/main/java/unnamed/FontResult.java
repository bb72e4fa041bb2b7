/*
 * Copies a FontsContractCompat family result into plain fields: the status code, and one FontFile
 * per returned FontInfo in the same order.
 */
package unnamed;

import androidx.core.provider.FontsContractCompat;

/**
 * A font provider's answer: status 0 is OK, 1 wrong certificates, 2 unexpected data.
 */
public final class FontResult {
    public final int status;
    public final FontFile[] fonts;

    public FontResult(FontsContractCompat.FontFamilyResult result) {
        this.status = result.getStatusCode();
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        // A missing font list leaves fonts null rather than empty, so readers must check for null.
        if (infos == null) {
            this.fonts = null;
            return;
        }
        this.fonts = new FontFile[infos.length];
        for (int i = 0; i < infos.length; i++) {
            this.fonts[i] = new FontFile(infos[i]);
        }
    }
}
