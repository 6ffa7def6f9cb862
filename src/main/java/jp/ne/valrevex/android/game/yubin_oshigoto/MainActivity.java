/*
 * Hosts the game inside a layout that also holds an adaptive banner ad. It drives both views
 * through the activity lifecycle. onCreate sets up the ad SDK, creates the banner and the game
 * view, and tries to update the security provider. Pause, resume and destroy are forwarded to the
 * game view and the ad view. The started flag makes the game centre its camera only on the first
 * resume.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import engine.app.android.base.GameUtil;
import engine.app.android.base.core.AppInfo;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;

public class MainActivity extends Activity {

    private YubinOshigotoGame gameView = null;
    private boolean started = false;
    private AdView adView = null;

    /**
     * The adaptive banner API takes its width in density-independent units. The pixel width is
     * therefore divided by the density: 1080 px at density 3.0 gives 360.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_main);
        LinearLayout layout = findViewById(R.id.main_layout);

        GameUtil.setName(
                "example_dev"
        );

        // パッケージ名
        AppInfo.setPackageName(this.getPackageName());
        
        // 広告
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // An empty list registers no test devices.
        List<String> testDeviceIds = Collections.emptyList();
        RequestConfiguration.Builder configBuilder =
                new RequestConfiguration.Builder();
        configBuilder.setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(configBuilder.build());

        // Create the adView.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad view is added to the layout before the game view, so it comes first in the
        // LinearLayout's order.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(createAdSize());
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                GameUtil.log("receive ad failed (" + error + ").");
            }
        });

        // レイアウトにAdViewを追加します。
        layout.addView(adView);

        // Resetting started here makes the next onResume run the one-time camera focus.
        started = false;
        gameView = new YubinOshigotoGame(this);
        layout.addView(gameView);

        // セキュリティプロバイダアップデート
        try {
            // Any failure while updating the provider or building a TLSv1.3 context is only
            // logged; the game keeps running either way.
            ProviderInstaller.installIfNeeded(this.getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.3");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException |
                GooglePlayServicesNotAvailableException |
                NoSuchAlgorithmException |
                KeyManagementException e) {
            GameUtil.log("SSL handshake error");
        }
    }

    @Override
    public void onDestroy() {
        gameView.destroy();
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        gameView.pause();
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The camera is focused only on the first resume after creation; later resumes just
        // restore and resume the game.
        if (!started) {
            started = true;
            gameView.updateCameraFocus();
        }
        gameView.restore();
        gameView.resume();
        super.onResume();
        adView.resume();
    }
}
