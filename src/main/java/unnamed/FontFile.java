package unnamed;

import androidx.core.provider.FontsContractCompat;

/**
 * One font file of a provider's answer; resultCode 0 means it can be loaded.
 */
public final class FontFile {
    public final FontsContractCompat.FontInfo info;
    public final int resultCode;

    public FontFile(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.resultCode = info.getResultCode();
    }
}
