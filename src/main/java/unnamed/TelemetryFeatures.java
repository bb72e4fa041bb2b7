/*
 * Declares one feature descriptor, CLIENT_TELEMETRY at version 1, and an array holding only that
 * descriptor.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] allFeatures = {
            TelemetryFeatures.clientTelemetryFeature
    };
}
