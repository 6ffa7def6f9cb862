// Stand-in for the Google Play services security provider, which no registry here serves.
package platform.services.security.provider.update;

import android.content.Context;

public class SecurityProviderUpdater {
    // There is no provider to update here.
    public static void update(Context context) throws com.google.android.gms.common.f, com.google.android.gms.common.e_2 {
    }
}
