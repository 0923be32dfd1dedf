package loading.indicator;

import com.wang.avi.Indicator;

/**
 * The app's loading animations, drawn by AVLoadingIndicatorView.
 */
public abstract class LoadingIndicator extends Indicator {
}
